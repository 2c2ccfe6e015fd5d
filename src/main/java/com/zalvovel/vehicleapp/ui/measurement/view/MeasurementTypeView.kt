/*
 * Hosts a nested list that shows the measured values of one measurement type. The inner adapter is
 * created and attached once during construction, and each bind call only swaps the list it shows.
 * Once onDestroy drops the binding, bind does nothing.
 */
package com.zalvovel.vehicleapp.ui.measurement.view

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cymenex.base.view.ConstraintLayoutWithLifecycle
import com.cymenex.ui.measurement.view.VehicleMeasurementValueAdapter
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.databinding.MeasurementTypeViewBinding
import com.zalvovel.vehicleapp.models.MeasurementsType

class MeasurementTypeView(context: Context) : ConstraintLayoutWithLifecycle(context) {

    private var measurementTypeViewBinding: MeasurementTypeViewBinding? = null
    /**
     * lateinit is assigned in inflateUi during init, so it is set before any bind call.
     */
    private lateinit var vehicleMeasurementValueAdapter: VehicleMeasurementValueAdapter

    init {
        inflateUi()
    }

    private fun inflateUi() {
        val view = View.inflate(context, R.layout.measurement_type_view, this)
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        measurementTypeViewBinding = MeasurementTypeViewBinding.bind(view)

        vehicleMeasurementValueAdapter = VehicleMeasurementValueAdapter(context)
        measurementTypeViewBinding?.measurementValueRecyclerView?.adapter = vehicleMeasurementValueAdapter
    }

    fun bind(measurementsType: MeasurementsType) {
        measurementTypeViewBinding?.apply {
            // Only timed measurements, newest first
            val measurementList = measurementsType.measurements?.filter { it.measureTime != null }?.sortedByDescending { it.measureTime } ?: emptyList()
            vehicleMeasurementValueAdapter.measurementsItem = measurementList
        }
    }

    override fun onDestroy() {
        measurementTypeViewBinding = null
        super.onDestroy()
    }
}
