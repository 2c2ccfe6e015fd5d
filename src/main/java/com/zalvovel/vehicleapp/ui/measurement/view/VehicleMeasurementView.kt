/*
 * Shows a single measurement as its value and its measure time in two text views. Once onDestroy
 * drops the binding, bind has no effect.
 */
package com.zalvovel.vehicleapp.ui.measurement.view

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cymenex.base.view.ConstraintLayoutWithLifecycle
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.databinding.VehicleMeasurementViewBinding
import com.zalvovel.vehicleapp.models.MeasurementsItem

class VehicleMeasurementView(context: Context) : ConstraintLayoutWithLifecycle(context) {

    private var vehicleMeasurementViewBinding: VehicleMeasurementViewBinding? = null

    init {
        inflateUi()
    }

    private fun inflateUi() {
        val view = View.inflate(context, R.layout.vehicle_measurement_view, this)
        // WRAP_CONTENT height lets each row take only the space its text needs, unlike
        // MeasurementTypeView, which fills its parent.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        vehicleMeasurementViewBinding = VehicleMeasurementViewBinding.bind(view)
    }

    fun bind(measurementsItem: MeasurementsItem) {
        vehicleMeasurementViewBinding?.apply {
            // value is rendered with toString, so its text follows that type's default formatting.
            vehicleMeasurementValueTextView.text = measurementsItem.value.toString()
            measureTimeTextView.text = measurementsItem.measureTime
        }
    }

    override fun onDestroy() {
        vehicleMeasurementViewBinding = null
        super.onDestroy()
    }
}
