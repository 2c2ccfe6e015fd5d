/*
 * Turns a list of measurement types into RecyclerView rows, one MeasurementTypeView per type.
 * Assigning measurementsType rebuilds adapterItems and redraws every row. getItemViewType reports
 * the code each item carries, onCreateViewHolder turns that code into a view, and onBindViewHolder
 * passes the item's type to the view at that position.
 */
package com.zalvovel.vehicleapp.ui.measurement.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvovel.vehicleapp.models.MeasurementsType

class MeasurementAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var adapterItems: List<AdapterItem> = emptyList()

    /**
     * Assigning null leaves no rows, and every assignment, even of the same list, triggers a full
     * rebuild.
     */
    var measurementsType: List<MeasurementsType>? = null
        set(value) {
            field = value
            updateAdapterItems()
        }

    @Synchronized
    private fun updateAdapterItems() {
        val adapterList = mutableListOf<AdapterItem>()
        measurementsType?.forEach {
            adapterList.add(AdapterItem.MeasurementTypeViewItem(it))
        }
        // The new list is built completely before it replaces adapterItems, so counting and
        // binding see either the old list or the finished one.
        this.adapterItems = adapterList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = adapterItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            // Only the single enum code, ordinal 0, is accepted here; any other view type throws.
            ViewType.MeasurementTypeViewItemType.ordinal -> {
                viewHolder = MeasurementViewHolder(
                    MeasurementTypeView(context)
                )
            }
            else -> throw IllegalArgumentException("Unsupported ViewType")
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int = adapterItems[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end binds nothing instead of throwing.
        adapterItems.getOrNull(position)?.apply {
            when (this) {
                is AdapterItem.MeasurementTypeViewItem -> {
                    val measurementTypeView = holder.itemView as MeasurementTypeView
                    measurementTypeView.bind(this.measurementsType)
                }
            }
        }
    }

    private class MeasurementViewHolder(view: View) : RecyclerView.ViewHolder(view)

    sealed class AdapterItem(val type: Int) {
        data class MeasurementTypeViewItem(val measurementsType: MeasurementsType) : AdapterItem(ViewType.MeasurementTypeViewItemType.ordinal)
    }

    private enum class ViewType {
        MeasurementTypeViewItemType
    }

}
