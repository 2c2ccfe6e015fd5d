/*
 * Shows one VehicleMeasurementView per measurement in a RecyclerView. Assigning measurementsItem
 * rebuilds the wrapped adapterItems list and refreshes every row. Each item's view type is the
 * ViewType enum ordinal, which onCreateViewHolder maps back to a view, and onBindViewHolder hands
 * each row its MeasurementsItem.
 */
package com.cymenex.ui.measurement.view

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.annotation.MainThread
import androidx.recyclerview.widget.RecyclerView

import com.zalvovel.vehicleapp.models.MeasurementsItem
import com.zalvovel.vehicleapp.ui.measurement.view.VehicleMeasurementView

class VehicleMeasurementValueAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list gives an empty adapter. Changes to the list after assignment are not shown until
     * the property is assigned again, because the setter copies the elements.
     */
    var measurementsItem: List<MeasurementsItem>? = null
        set(value) {
            field = value
            updateAdapterItems()
        }

    private var adapterItems = emptyList<AdapterItem>()

    @Synchronized
    @MainThread
    private fun updateAdapterItems() {
        // Builds a fresh list and swaps it in whole, so the item count always matches a finished
        // list. For example, 3 measurements give 3 rows after notifyDataSetChanged.
        val newVehicleMeasurementValueList = mutableListOf<AdapterItem>()
        measurementsItem?.forEach {
            newVehicleMeasurementValueList.add(
                AdapterItem.VehicleMeasurementValueViewItem(
                    it
                )
            )
        }
        adapterItems = newVehicleMeasurementValueList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only ordinal 0 is valid; any other view type throws.
            ViewType.VehicleMeasurementValueViewItemType.ordinal -> {
                VehicleMeasurementValueViewHolder(
                    VehicleMeasurementView(
                        context
                    )
                )
            }
            else -> throw IllegalArgumentException("Unsupported ViewType")
        }
    }

    override fun getItemCount() = adapterItems.size

    override fun getItemViewType(position: Int) = adapterItems[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With getOrNull, an out-of-range position binds nothing instead of throwing.
        when (val item = adapterItems.getOrNull(position)) {
            is AdapterItem.VehicleMeasurementValueViewItem -> {
                (holder.itemView as VehicleMeasurementView).bind(item.measurementsItem)
            }
            else -> Unit // No item at this position
        }.let {}
    }

    /**
     * Each item carries its own view type, so getItemViewType only reads it.
     */
    sealed class AdapterItem(val type: Int) {
        data class VehicleMeasurementValueViewItem(val measurementsItem: MeasurementsItem) :
            AdapterItem(ViewType.VehicleMeasurementValueViewItemType.ordinal)
    }

    private class VehicleMeasurementValueViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private enum class ViewType {
        VehicleMeasurementValueViewItemType
    }
}
