/*
 * Declares Retrofit endpoints for reading a vehicle's error frame codes and for saving an error
 * parameter record, each returning an RxJava Single. Each method has an ErrorType annotation
 * naming a model class for its error body. The error-handling call adapter passes these
 * annotations on to RetrofitException.
 */
package com.zalvovel.vehicleapp.webservices.retrofit.apis

import com.zalvovel.vehicleapp.models.ErrorFrameCode
import com.zalvovel.vehicleapp.models.SaveErrorParamRequest
import com.zalvovel.vehicleapp.models.SmartCarErrorResponse
import com.zalvovel.vehicleapp.models.SmartCarVinError
import com.zalvovel.vehicleapp.models.VehicleAppCommonResponse
import com.zalvovel.vehicleapp.webservices.retrofit.ErrorType
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ErrorParamRetrofitAPI {

    /**
     * vehicleId fills the {vehicle} segment, so 42 requests admin/amds/errors/show/42 relative to
     * the base URL.
     */
    @ErrorType(type = SmartCarErrorResponse::class)
    @GET("admin/amds/errors/show/{vehicle}")
    fun getErrorVehicleFrame(@Path("vehicle") vehicleId :Int): Single<List<ErrorFrameCode>>

    /**
     * The request object is sent as the POST body through Retrofit's converter, and errors name
     * SmartCarVinError instead.
     */
    @ErrorType(type = SmartCarVinError::class)
    @POST("admin/amds/errors")
    fun saveErrorPID(@Body saveErrorParamRequest : SaveErrorParamRequest) : Single<VehicleAppCommonResponse>

}
