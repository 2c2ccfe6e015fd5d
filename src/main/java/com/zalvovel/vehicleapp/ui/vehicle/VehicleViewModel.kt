/*
 * Holds LiveData slots for vehicles, makers, models and parameters, and offers thin wrappers that
 * return RxJava Singles from the `apiInterface` it inherits from BaseViewModel. Nothing here
 * subscribes to a Single or writes to the LiveData. A caller subscribes and posts the results.
 */
package com.zalvovel.vehicleapp.ui.vehicle

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.zalvovel.vehicleapp.base.BaseViewModel
import com.zalvovel.vehicleapp.models.GenieResponse
import com.zalvovel.vehicleapp.models.VehicleMakerModel
import com.zalvovel.vehicleapp.models.VehicleModel
import com.zalvovel.vehicleapp.models.VehicleModelInfo
import com.zalvovel.vehicleapp.models.VehicleParametersResponse
import io.reactivex.Single
import retrofit2.Response

class VehicleViewModel : BaseViewModel() {

    /**
     * None of these fields is written in this class. Their values come from whoever subscribes to
     * the matching request.
     */
    var vehicleList: MutableLiveData<List<VehicleModel>> = MutableLiveData()
    var vehicleMakerList: MutableLiveData<List<VehicleMakerModel>> = MutableLiveData()
    var vehicleModelList: MutableLiveData<List<VehicleModelInfo>> = MutableLiveData()
    var vehicleParamList: MutableLiveData<VehicleParametersResponse> = MutableLiveData()

    // region Apis for Vehicle Screens

    fun addVehicle(vehicleModel: VehicleModel): Single<Response<GenieResponse<JsonObject>>> =
            apiInterface.addVehicle(vehicleModel)

    /**
     * `addVehicle` returns the Retrofit Response with its HTTP status, but this call and the ones
     * below return only the parsed GenieResponse body.
     */
    fun getVehicleList(): Single<GenieResponse<List<VehicleModel>>> =
            apiInterface.getVehicleListApi()

    fun getVehicleDetail(vehicle: Int): Single<GenieResponse<VehicleModel>> =
            apiInterface.getVehicleDetailApi(vehicle)

    fun editVehicle(vehicle_id: Int, vehicle: VehicleModel): Single<GenieResponse<JsonObject>> =
            apiInterface.editVehicle(vehicle_id, vehicle)

    fun deleteVehicle(vehicle_id: Int): Single<GenieResponse<JsonObject>> =
            apiInterface.deleteVehicle(vehicle_id)

    fun getVehicleMakes(): Single<GenieResponse<List<VehicleMakerModel>>> =
            apiInterface.getVehicleMakes()

    /**
     * The literal "make" is sent with the user's key. `searchVehicleModels` does the same with
     * "model".
     */
    fun searchVehicleMakes(searchKey: String): Single<GenieResponse<List<VehicleMakerModel>>> =
            apiInterface.searchVehicleMakes("make", searchKey)

    fun getVehicleModels(): Single<GenieResponse<List<VehicleModelInfo>>> =
            apiInterface.getVehicleModels()

    fun searchVehicleModels(searchKey: String): Single<GenieResponse<List<VehicleModelInfo>>> =
            apiInterface.searchVehicleModels("model", searchKey)


    /**
     * The parameters come as one VehicleParametersResponse object, not a list, which matches the
     * type of `vehicleParamList`.
     */
    fun getVehicleParams(): Single<GenieResponse<VehicleParametersResponse>> =
            apiInterface.getVehicleParams()

    // endregion
}
