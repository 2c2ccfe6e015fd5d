/*
 * Adds JSON content headers, Connection: close and a bearer Authorization header to each outgoing
 * OkHttp request. The token is read from TinyDB on every request. Any throwable from the rest of
 * the chain is logged with Timber and rethrown as an IOException that carries only the original
 * message.
 */
package com.zalvovel.vehicleapp.webservices.retrofit

import android.content.Context
import com.zalvovel.vehicleapp.constants.AppConstants
import com.zalvovel.vehicleapp.helper.TinyDB
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class ZalvoVelInterceptorHeaders(val context: Context) : Interceptor {
    /**
     * The token is read on each intercept rather than cached here, so a token saved after
     * construction is still used.
     */
    val tinyDb = TinyDB(context)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        // addHeader appends rather than replaces, so a request that already sets one of these
        // headers sends both values.
        val requestBuilder: Request.Builder = originalRequest.newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("Connection", "close")
            .addHeader("Authorization", "Bearer ${tinyDb.getString(AppConstants.AUTHENTICATION_TOKEN)}")
        val finalRequest: Request = requestBuilder.build()
        try {
            return chain.proceed(finalRequest)
        } catch (e: Throwable) {
            Timber.e(e.fillInStackTrace())
            Timber.e("error in ZalvoVelInterceptorHeaders:\n${e.message}")
            // OkHttp reports an IOException as an ordinary call failure; the original exception
            // type and stack are not kept.
            throw IOException(e.message)
        }
    }
}
