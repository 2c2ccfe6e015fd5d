/*
 * Shows vehicles in RecyclerView rows and passes taps on each row's icons to optional callbacks,
 * keyed by the row's adapter position. Reassigning `list` turns on the empty view. `getItemCount`
 * then shows or hides that view each time RecyclerView asks for the count. Each ViewHolder
 * attaches its click handlers once, when it is created, and reads `adapterPosition` when the tap
 * happens. `bindData` reads the row's fields from the adapter's current `list`.
 */
package com.zalvovel.vehicleapp.ui.vehicle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.databinding.ListItemVehicleBinding
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.VehicleModel

class VehicleAdapter(
        val context: Context,
        private val emptyView: View? = null
) : RecyclerView.Adapter<VehicleAdapter.ViewHolder>() {

    /**
     * Stays false until `list` is reassigned, so the empty view stays hidden before the first data
     * arrives, even though the starting list is empty.
     */
    var enableEmptyView = false

    var list: MutableList<VehicleModel> = mutableListOf()
        set(value) {
            field = value
            // The setter does not notify the adapter, so rows refresh only when a notify call
            // follows the assignment.
            enableEmptyView = true
        }

    /**
     * Each callback gets the adapter position, not a vehicle id. While a callback is null, its tap
     * does nothing.
     */
    var onEditClick: ((Int) -> Unit)? = null
    var onDeleteClick: ((Int) -> Unit)? = null
    var onErrorClick: ((Int) -> Unit)? = null
    var onFuelClick: ((Int) -> Unit)? = null
    var onMeasurementClick: ((Int) -> Unit)? = null
    var onSpidClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
                LayoutInflater.from(context).inflate(R.layout.list_item_vehicle, parent, false)
        return ViewHolder(view)
    }

    /**
     * Changing visibility here is a side effect, so the empty view tracks `list` only when
     * RecyclerView queries the count.
     */
    override fun getItemCount(): Int {
        // Show the empty view only once a list has been assigned and it has no items
        if (enableEmptyView && list.isEmpty())
            emptyView?.visibility = View.VISIBLE
        else
            emptyView?.visibility = View.GONE

        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ListItemVehicleBinding.bind(itemView)

        init {
            // Handlers read `adapterPosition` at tap time, so they stay correct after rows shift.
            // A row that is being removed reports -1, and that value is passed on unchanged.
            binding.imgEdit.throttleClick {
                onEditClick?.invoke(adapterPosition)
            }
            binding.imgDelete.throttleClick {
                onDeleteClick?.invoke(adapterPosition)
            }
            binding.imgError.throttleClick {
                onErrorClick?.invoke(adapterPosition)
            }
            binding.imgSetting.throttleClick {
                onMeasurementClick?.invoke(adapterPosition)
            }
            binding.imgSpid.throttleClick {
                onSpidClick?.invoke(adapterPosition)
            }
            // A tap on the row outside these icons reports a fuel action.
            itemView.throttleClick {
                onFuelClick?.invoke(adapterPosition)
            }
        }

        fun bindData(position: Int) {
            binding.txtManufacture.text = list[position].manufacturer
            binding.txtModel.text = list[position].model
            binding.txtPlate.text = list[position].plate
            // `year_prod` is not text, so it is converted with `toString`.
            binding.txtYear.text = list[position].year_prod.toString()

        }
    }
}
