/*
 * Exposes the chart screen's server calls as RxJava Singles and holds LiveData slots for their
 * results. Each request method only forwards its arguments to apiInterface and returns the Single
 * unsubscribed, so no request is sent until a caller subscribes. Threading and disposal therefore
 * stay with that caller. The LiveData fields are never written here; whoever handles a response
 * must post it into the matching field for observers to see it.
 */
package com.zalvovel.vehicleapp.ui.chart

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.zalvovel.vehicleapp.base.BaseViewModel
import com.zalvovel.vehicleapp.models.ChartTable1Response
import com.zalvovel.vehicleapp.models.ChartTable2Response
import com.zalvovel.vehicleapp.models.ChartTable3Response
import com.zalvovel.vehicleapp.models.ChartTable4Response
import com.zalvovel.vehicleapp.models.ChartTableDataModel
import com.zalvovel.vehicleapp.models.GenieResponse
import com.zalvovel.vehicleapp.models.PeriodModel
import com.zalvovel.vehicleapp.models.PidMeasurementRequest
import io.reactivex.Single

class ChartViewModel : BaseViewModel() {

    /**
     * One holder per table response model; observers receive nothing until a caller sets a value.
     */
    val chartTableDataModel = MutableLiveData<ChartTableDataModel>()
    val chartTable1Response = MutableLiveData<ChartTable1Response>()
    val chartTable2Response = MutableLiveData<ChartTable2Response>()
    val chartTable3Response = MutableLiveData<ChartTable3Response>()
    val chartTable4Response = MutableLiveData<ChartTable4Response>()

    /**
     * Not filled by getPeriodList itself; the caller must post the list after its Single succeeds.
     */
    val periodList = MutableLiveData<List<PeriodModel>>()


    fun getPeriodList(): Single<GenieResponse<List<PeriodModel>>> {
        return apiInterface.getPeriodList()
    }

    /**
     * Line, spline, bar and step charts come back as a raw JsonObject, so the caller parses their
     * payload instead of receiving a mapped model.
     */
    fun getLineChart(
        pid: Int,
        pidRequest: PidMeasurementRequest
    ): Single<GenieResponse<JsonObject>> {
        return apiInterface.getLineChart(pid, pidRequest)
    }

    fun getSplineChart(
        pid: Int,
        pidRequest: PidMeasurementRequest
    ): Single<GenieResponse<JsonObject>> {
        return apiInterface.getSplineChart(pid, pidRequest)
    }

    fun getBarChart(pid: Int, pidRequest: PidMeasurementRequest): Single<GenieResponse<JsonObject>> {
        return apiInterface.getBarChart(pid, pidRequest)
    }

    fun getStepChart(pid: Int, pidRequest: PidMeasurementRequest): Single<GenieResponse<JsonObject>> {
        return apiInterface.getStepChart(pid, pidRequest)
    }

    /**
     * Table variants return typed GenieResponse payloads rather than raw JSON.
     */
    fun getTableChart(
        pid: Int,
        pidRequest: PidMeasurementRequest
    ): Single<GenieResponse<ChartTableDataModel>> {
        return apiInterface.getTableChart(pid, pidRequest)
    }

    fun getTable1Chart(
        pid: Int,
        pidRequest: PidMeasurementRequest
    ): Single<GenieResponse<ChartTable1Response>> {
        return apiInterface.getTable1Chart(pid, pidRequest)
    }

    fun getTable2Chart(
        pid: Int,
        pidRequest: PidMeasurementRequest
    ): Single<GenieResponse<ChartTable2Response>> {
        return apiInterface.getTable2Chart(pid, pidRequest)
    }

    fun getTable3Chart(
        pid: Int,
        pidRequest: PidMeasurementRequest
    ): Single<GenieResponse<ChartTable3Response>> {
        return apiInterface.getTable3Chart(pid, pidRequest)
    }

    fun getTable4Chart(
        pid: Int,
        pidRequest: PidMeasurementRequest
    ): Single<GenieResponse<ChartTable4Response>> {
        return apiInterface.getTable4Chart(pid, pidRequest)
    }

    /**
     * Uses ChartTable4Response, the same model as getTable4Chart, so both replies are read with
     * one shape.
     */
    fun getTable5Chart(
        pid: Int,
        pidRequest: PidMeasurementRequest
    ): Single<GenieResponse<ChartTable4Response>> {
        return apiInterface.getTable5Chart(pid, pidRequest)
    }

}
