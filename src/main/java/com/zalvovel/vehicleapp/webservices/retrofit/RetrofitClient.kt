/*
 * Lazily builds one shared ApiCallInterface. The first getApiClient call creates an OkHttp client
 * with timeouts and a header interceptor, then a Retrofit instance over it with a lenient Gson
 * converter and an Rx call adapter. Every later call returns the same cached instance, so the
 * Context passed on later calls is not used.
 */
package com.zalvovel.vehicleapp.webservices.retrofit

import android.content.Context
import com.google.gson.GsonBuilder
import com.zalvovel.vehicleapp.constants.WebConstants
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/*
 *  Creation of retrofit object for network call with putting basic headers in every call
 *
 * */

object RetrofitClient {

    private lateinit var apiInterface: ApiCallInterface //Simply to hold retrofit instance
    /**
     * Applied to the connect, read and write timeouts, each in seconds.
     */
    private const val REQUEST_TIMEOUT: Long = 60     //Time for network time out
    private var httpClient: OkHttpClient? = null

    fun getApiClient(context: Context): ApiCallInterface {
        // The OkHttp client has to exist first, because the Retrofit builder below dereferences it
        // with !!.
        if (httpClient == null) {
            initOkHttp(context)
        }
        if (!::apiInterface.isInitialized) {
            // Lenient Gson lets slightly malformed JSON parse instead of failing conversion.
            val builder = Retrofit.Builder()
                .baseUrl(WebConstants.SERVER_MAIN_URL)
                .client(httpClient!!)
                .addCallAdapterFactory(
                    RxErrorHandlingCallAdapterFactory.createAsync()
                ) //Multithreading network call; errors come as RetrofitException (see @ErrorType)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))

            val retrofit = builder.build()

            apiInterface =
                retrofit.create<ApiCallInterface>(ApiCallInterface::class.java)

        }
        return apiInterface
    }


    private fun initOkHttp(context: Context) {
        // With retryOnConnectionFailure, OkHttp retries silently on connection problems before any
        // error reaches the Single.
        val httpClientBuilder = OkHttpClient().newBuilder()
            .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(ZalvoVelInterceptorHeaders(context))
        httpClient = httpClientBuilder.build()
    }

}
