/*
 * Declares the server endpoints the app calls, which Retrofit turns into a working client when
 * RetrofitClient.getApiClient builds it over the shared base URL and OkHttp client. Each method
 * returns an RxJava Single that emits one result or one error. Wrapping the type in Response keeps
 * the HTTP status and headers visible, while the other return types hand over only the parsed
 * body. Methods carrying ErrorType name the class that RetrofitException.asRetrofitException
 * converts an HTTP error body into; for methods without it, the original exception is passed on
 * unchanged. Paths use {name} placeholders filled from Path arguments, and bodies are either typed
 * request models or a JsonObject built by the caller.
 */
package com.zalvovel.vehicleapp.webservices.retrofit

import com.google.gson.JsonObject
import com.zalvovel.vehicleapp.models.ActiveFrameRequest
import com.zalvovel.vehicleapp.models.ChartTable1Response
import com.zalvovel.vehicleapp.models.ChartTable2Response
import com.zalvovel.vehicleapp.models.ChartTable3Response
import com.zalvovel.vehicleapp.models.ChartTable4Response
import com.zalvovel.vehicleapp.models.ChartTableDataModel
import com.zalvovel.vehicleapp.models.DeviceModel
import com.zalvovel.vehicleapp.models.GenieResponse
import com.zalvovel.vehicleapp.models.IziHomeErrorResponse
import com.zalvovel.vehicleapp.models.LoginData
import com.zalvovel.vehicleapp.models.MeasureFrameRequest
import com.zalvovel.vehicleapp.models.MeasurementResponse
import com.zalvovel.vehicleapp.models.NotificationResponseModel
import com.zalvovel.vehicleapp.models.PeriodModel
import com.zalvovel.vehicleapp.models.Pid
import com.zalvovel.vehicleapp.models.PidMeasurementRequest
import com.zalvovel.vehicleapp.models.RefreshData
import com.zalvovel.vehicleapp.models.ReminderModelNew
import com.zalvovel.vehicleapp.models.ReminderRequest
import com.zalvovel.vehicleapp.models.ResponseHandler
import com.zalvovel.vehicleapp.models.SaveErrorParamRequest
import com.zalvovel.vehicleapp.models.SaveSupportedPIDRequest
import com.zalvovel.vehicleapp.models.SmartCarErrorResponse
import com.zalvovel.vehicleapp.models.SmartCarVinError
import com.zalvovel.vehicleapp.models.StoreDeviceRequest
import com.zalvovel.vehicleapp.models.UpdateProfileRequest
import com.zalvovel.vehicleapp.models.VehicleAppCommonResponse
import com.zalvovel.vehicleapp.models.VehicleErrorModel
import com.zalvovel.vehicleapp.models.VehicleMakerModel
import com.zalvovel.vehicleapp.models.VehicleModel
import com.zalvovel.vehicleapp.models.VehicleModelInfo
import com.zalvovel.vehicleapp.models.VehicleParametersResponse
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/*
 * In order to network call you must create interface
 * */
interface ApiCallInterface {
    //create local user api call
    @POST("login")
    fun loginUser(@Body loginResponse: LoginData.LoginResponse): Single<Response<LoginData>>

    /**
     * The raw JsonObject is sent as the JSON body, so its field names are whatever the caller put
     * in. The reply stays inside Response so the caller can check the HTTP status next to the
     * GenieResponse body.
     */
    @POST("register")
    fun registerApi(@Body jsonObject: JsonObject): Single<Response<GenieResponse<JsonObject>>>

    //refresh token api call
    @Multipart
    @POST("refresh")
    @Headers(
        "Accept: application/json",
        "User-Agent: Android"
    )
    /**
     * Sent as multipart with a single "client" part, which Retrofit leaves out when it is null.
     * The token is placed as the entire Cookie header value, so the caller must pass it already
     * formatted as a cookie. The fixed Accept and User-Agent headers apply to this request only.
     */
    fun refreshToken(
        @Header("Cookie") token: String,
        @Part("client") client: RequestBody?
    ): Single<Response<RefreshData>>

    //add vehicle api call
    @ErrorType(type = SmartCarErrorResponse::class)
    @POST("admin/imdi/vehicles")
    fun addVehicle(
        @Body vehicleModel: VehicleModel
    ): Single<Response<GenieResponse<JsonObject>>>

    //api for forgot password call
    @ErrorType(type = VehicleAppCommonResponse::class)
    @POST("password/email")
    fun forgotPassword(
        @Body jsonObject: JsonObject
    ): Single<VehicleAppCommonResponse>

    //change password api call
    @ErrorType(type = VehicleAppCommonResponse::class)
    @PUT("admin/profile")
    fun changePassword(
        @Body updateProfileRequest: UpdateProfileRequest
    ): Single<VehicleAppCommonResponse>

    //update profile with photo
    @Multipart
    @ErrorType(type = IziHomeErrorResponse::class)
    @POST("admin/profile")
    fun updateProfilePic(
        @Part image: MultipartBody.Part?,
        @Part("_method") _method: RequestBody,
        @Part("name") name: RequestBody?,
        @Part("personal_information") personalInformation: RequestBody,
        @Part("email") email: RequestBody,
        @Part("phone_number") phoneNumber: RequestBody,
        @Part("terms_of_use") termsOfUse: RequestBody,

        @Part("contact_address[]") contactAddress: RequestBody,
        @Part("contact_address[street]") contactAddressStreet: RequestBody,
        @Part("contact_address[city]") contactAddressCity: RequestBody,
        @Part("contact_address[post_code]") contactAddressPostCode: RequestBody,
        @Part("contact_address[country]") contactAddressCountry: RequestBody,

        @Part("shipping_address[]") shippingAddress: RequestBody,
        @Part("shipping_address[street]") shippingAddressStreet: RequestBody,
        @Part("shipping_address[city]") shippingAddressCity: RequestBody,
        @Part("shipping_address[post_code]") shippingAddressPostCode: RequestBody,
        @Part("shipping_address[country]") shippingAddressCountry: RequestBody,

        @Part("invoice_address[]") invoiceAddress: RequestBody,
        @Part("invoice_address[street]") invoiceAddressStreet: RequestBody,
        @Part("invoice_address[city]") invoiceAddressCity: RequestBody,
        @Part("invoice_address[post_code]") invoiceAddressPostCode: RequestBody,
        @Part("invoice_address[country]") invoiceAddressCountry: RequestBody
    ):
            Single<VehicleAppCommonResponse>

    /**
     * Kept inside Response for status access. With no ErrorType, a failure reaches the caller as
     * the original exception rather than a RetrofitException.
     */
    @GET("admin/profile")
    fun getProfile(): Single<Response<ResponseHandler>>

    /**
     * Returns every vehicle in one list; no paging parameter is sent.
     */
    @GET("admin/imdi/vehicles")
    fun getVehicleListApi(): Single<GenieResponse<List<VehicleModel>>>

    /**
     * The integer id replaces {vehicle}, e.g. 42 gives admin/imdi/vehicles/42.
     */
    @GET("admin/imdi/vehicles/{vehicle}")
    fun getVehicleDetailApi(@Path("vehicle" ) vehicle :Int): Single<GenieResponse<VehicleModel>>

    /**
     * Both the request and the reply are untyped JsonObject, so the caller builds the fields and
     * parses the result.
     */
    @PUT("admin/imdi/devices/{device}")
    fun updateDevice(@Path("device") deviceId: Int,@Body jsonObject: JsonObject): Single<JsonObject>

    @GET("admin/imdi/devices")
    fun getDeviceList(): Single<GenieResponse<List<DeviceModel>>>

    @GET("admin/devices/{device}")
    fun getDeviceDetails(@Path("device") deviceId: Int): Single<JsonObject>

    /**
     * The reply is raw JSON. With no ErrorType, an HTTP failure arrives as the plain
     * HttpException.
     */
    @DELETE("admin/imdi/devices/{device}")
    fun deleteDevice(@Path("device") deviceId: Int): Single<JsonObject>

    //get vehicle parameters api call
    @GET("admin/vehicles/parameters")
    fun getVehicleParams(): Single<GenieResponse<VehicleParametersResponse>>

    //edit vehicle api call
    @ErrorType(type = SmartCarErrorResponse::class)
    @PUT("admin/imdi/vehicles/{vehicle}")
    fun editVehicle(
        @Path("vehicle") vehicle: Int,
        @Body vehicleModel: VehicleModel
    ): Single<GenieResponse<JsonObject>>

    /**
     * Builds a one-entry filter. With value "abc", the query is
     * filtered[0][id]=make&filtered[0][value]=abc. Because value follows a parameter with a
     * default, Kotlin callers that skip field must pass value by name.
     */
    @GET("admin/vehicles/makes")
    fun searchVehicleMakes(
        @Query("filtered[0][id]") field: String = "make",
        @Query("filtered[0][value]") value: String): Single<GenieResponse<List<VehicleMakerModel>>>

    /**
     * Same filter shape as searchVehicleMakes, but field defaults to "model".
     */
    @GET("admin/vehicles/models")
    fun searchVehicleModels(
        @Query("filtered[0][id]") field: String = "model",
        @Query("filtered[0][value]") value: String): Single<GenieResponse<List<VehicleModelInfo>>>

    /**
     * Asks for 30 makes per page unless told otherwise; no page number is sent.
     */
    @GET("admin/vehicles/makes")
    fun getVehicleMakes(@Query("per_page") perPage: Int = 30): Single<GenieResponse<List<VehicleMakerModel>>>

    /**
     * Same paging as getVehicleMakes, applied to models.
     */
    @GET("admin/vehicles/models")
    fun getVehicleModels(@Query("per_page") perPage: Int = 30): Single<GenieResponse<List<VehicleModelInfo>>>


    /**
     * Retrofit drops a null Query from the URL, so a null date sends no bound. The date text
     * format is not fixed here and must match what the server parses. HTTP error bodies become
     * IziHomeErrorResponse.
     */
    @ErrorType(type = IziHomeErrorResponse::class)
    @GET("admin/imdi/measurements/active/{vehicle}")
    fun getVehicleMeasurements(@Path("vehicle") vehicle :Int,@Query("startDate") startDate : String?,@Query("endDate") endDate : String?): Single<JsonObject>

    @DELETE("admin/imdi/vehicles/{vehicle}")
    fun deleteVehicle(@Path("vehicle" ) vehicle :Int): Single<GenieResponse<JsonObject>>

    /**
     * Alarms are addressed by integer id in the path.
     */
    @DELETE("admin/imdi/alarms/{alarm}")
    fun deleteAlarm(@Path("alarm" ) alarm :Int): Single<JsonObject>

    /**
     * Uses the same ReminderRequest body as createAlarm but targets an existing {alarm}.
     */
    @PUT("admin/imdi/alarms/{alarm}")
    fun updateAlarm(@Path("alarm" ) alarm :Int,@Body reminder: ReminderRequest): Single<JsonObject>

    @POST("admin/imdi/alarms")
    fun createAlarm(@Body reminder: ReminderRequest): Single<JsonObject>

    /**
     * The list comes back as ReminderModelNew items inside GenieResponse.
     */
    @GET("admin/imdi/alarms")
    fun getReminderList(): Single<GenieResponse<List<ReminderModelNew>>>

    /**
     * Removes all stored errors of the given vehicle in one call.
     */
    @DELETE("admin/imdi/errors/delete/{vehicle}")
    fun deleteAllErrors(@Path("vehicle" ) vehicle :Int): Single<JsonObject>

    /**
     * Parsed straight into NotificationResponseModel, not wrapped in GenieResponse.
     */
    @GET("admin/notification")
     fun getNotification(): Single<NotificationResponseModel>

    /**
     * The notification id is a String, unlike the integer ids used elsewhere, and is placed into
     * the path exactly as given.
     */
    @DELETE("admin/notification/{notification}")
    fun deleteNotification(@Path("notification") notification_id : String): Single<JsonObject>

    @PUT("admin/localization")
    fun setLocalization( @Body locale : JsonObject): Single<JsonObject>

    /**
     * POST without a body: the dates travel as query parameters, and null dates are left out. HTTP
     * error bodies become IziHomeErrorResponse.
     */
    @ErrorType(type = IziHomeErrorResponse::class)
    @POST("admin/imdi/measurements/fuel-consumption/{vehicle}")
    fun getFuelDetails(@Path("vehicle") vehicle: Int, @Query("startDate") startDate: String?, @Query("endDate") endDate: String?): Single<MeasurementResponse>

    @GET("admin/imdi/errors/show/{vehicle}")
    fun getVehicleError(@Path("vehicle")  vehicle:Int): Single<GenieResponse<List<VehicleErrorModel>>>

    /**
     * Wrapped in Response so the caller sees the status along with the PID list.
     */
    @GET("admin/imdi/pids/{vehicle}")
    fun getVehiclePids(@Path("vehicle")  vehicle:Int): Single<Response<GenieResponse<List<Pid>>>>

    /**
     * Defaults to 30 periods per page, as with makes and models.
     */
    @GET("admin/imdi/periods")
    fun getPeriodList(@Query("per_page") perPage: Int = 30): Single<GenieResponse<List<PeriodModel>>>

    /**
     * The line, spline, step and bar calls share one shape. {pid} selects the PID and
     * PidMeasurementRequest carries the query, and the chart data comes back as a raw JsonObject
     * inside GenieResponse.
     */
    @POST("admin/imdi/measurements/period/line/{pid}")
    fun getLineChart(@Path("pid")  pid:Int, @Body pidRequest:PidMeasurementRequest): Single<GenieResponse<JsonObject>>

    @POST("admin/imdi/measurements/period/spline/{pid}")
    fun getSplineChart(@Path("pid")  pid:Int, @Body pidRequest:PidMeasurementRequest): Single<GenieResponse<JsonObject>>

    @POST("admin/imdi/measurements/period/step/{pid}")
    fun getStepChart(@Path("pid")  pid:Int, @Body pidRequest:PidMeasurementRequest): Single<GenieResponse<JsonObject>>

    @POST("admin/imdi/measurements/period/bar/{pid}")
    fun getBarChart(@Path("pid")  pid:Int, @Body pidRequest:PidMeasurementRequest): Single<GenieResponse<JsonObject>>

    /**
     * Unlike the chart calls above, the table variants parse into typed models.
     */
    @POST("admin/imdi/measurements/period/table/{pid}")
    fun getTableChart(@Path("pid")  pid:Int, @Body pidRequest:PidMeasurementRequest): Single<GenieResponse<ChartTableDataModel>>


    @POST("admin/imdi/measurements/period/table1/{pid}")
    fun getTable1Chart(@Path("pid")  pid:Int, @Body pidRequest:PidMeasurementRequest): Single<GenieResponse<ChartTable1Response>>

    @POST("admin/imdi/measurements/period/table2/{pid}")
    fun getTable2Chart(@Path("pid")  pid:Int, @Body pidRequest:PidMeasurementRequest): Single<GenieResponse<ChartTable2Response>>

    @POST("admin/imdi/measurements/period/table3/{pid}")
    fun getTable3Chart(@Path("pid")  pid:Int, @Body pidRequest:PidMeasurementRequest): Single<GenieResponse<ChartTable3Response>>

    @POST("admin/imdi/measurements/period/table4/{pid}")
    fun getTable4Chart(@Path("pid")  pid:Int, @Body pidRequest:PidMeasurementRequest): Single<GenieResponse<ChartTable4Response>>

    /**
     * Parses into ChartTable4Response, the same model getTable4Chart uses.
     */
    @POST("admin/imdi/measurements/period/table5/{pid}")
    fun getTable5Chart(@Path("pid")  pid:Int, @Body pidRequest:PidMeasurementRequest): Single<GenieResponse<ChartTable4Response>>


    /**
     * POST on the same path that getAllPids reads with GET. The reply is a bare List<String> with
     * no GenieResponse wrapper, and error bodies become SmartCarErrorResponse.
     */
    @ErrorType(type = SmartCarErrorResponse::class)
    @POST("admin/imdi/pids")
    fun getActiveFrame(@Body activeFrameRequest: ActiveFrameRequest): Single<List<String>>

    @GET("admin/imdi/pids")
    fun getAllPids():  Single<GenieResponse<List<Pid>>>

    /**
     * Uploads one measurement frame. Error bodies are converted to SmartCarErrorResponse.
     */
    @ErrorType(type = SmartCarErrorResponse::class)
    @POST("admin/imdi/measurements")
    fun addMeasurementsFrame(@Body measureFrameRequest: MeasureFrameRequest): Single<VehicleAppCommonResponse>

    /**
     * Both PID-upload calls here convert error bodies into SmartCarVinError.
     */
    @ErrorType(type = SmartCarVinError::class)
    @POST("admin/imdi/pids/supported")
    fun saveSupportedPID(@Body saveSupportedPIDRequest: SaveSupportedPIDRequest): Single<VehicleAppCommonResponse>

    @ErrorType(type = SmartCarVinError::class)
    @POST("admin/imdi/errors")
    fun saveErrorPID(@Body saveErrorParamRequest: SaveErrorParamRequest): Single<VehicleAppCommonResponse>

    /**
     * Form-encoded: each array element becomes its own pids[] field, e.g. [3, 7] gives
     * pids[]=3&pids[]=7. Retrofit skips null entries.
     */
    @FormUrlEncoded
    @PUT("admin/imdi/pids/{vehicle}")
    fun savePidsForVehicle(@Path("vehicle") vehicle: Int,@Field("pids[]") pids: Array<Int?>): Single<VehicleAppCommonResponse>

    /**
     * Error bodies become SmartCarErrorResponse.
     */
    @ErrorType(type = SmartCarErrorResponse::class)
    @POST("admin/devices/bluetooth")
    fun saveDevice(@Body storeDeviceRequest: StoreDeviceRequest): Single<VehicleAppCommonResponse>

}
