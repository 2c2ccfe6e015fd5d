/*
 * Binds vehicle error entries to a `RecyclerView`, one row per item of `list`. Replacing `list`
 * also turns on the empty view. The empty view's visibility is then recalculated whenever the
 * `RecyclerView` asks for the item count, so a caller only assigns `list` and calls
 * `notifyDataSetChanged`.
 */
package com.zalvovel.vehicleapp.ui.vehiclecode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.databinding.ListItemErrorCodeBinding
import com.zalvovel.vehicleapp.models.VehicleErrorModel

class VehicleErrorAdapter(
    val context: Context,
    private val emptyView: View? = null
) : RecyclerView.Adapter<VehicleErrorAdapter.ViewHolder>() {

    var onActionClick: ((service: Int) -> Unit)? = null

    // The empty view is only shown once a list has been assigned
    var list: MutableList<VehicleErrorModel> = mutableListOf()
        set(list) {
            field = list
            enableEmptyView = true
        }


    var enableEmptyView: Boolean = false


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // `attachToRoot` is false because the `RecyclerView` adds the row itself.
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.list_item_error_code, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // The empty view is visible only when a list was assigned and it has no items; in every
        // other case, including before any assignment, it is gone.
        if (enableEmptyView && list.isEmpty()) emptyView?.visibility = View.VISIBLE
        else emptyView?.visibility = View.GONE
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    /**
     * Inner so that rows read the adapter's current `list` by position; the list must not change
     * without a notify call, or positions can point past its end.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = ListItemErrorCodeBinding.bind(itemView)

        fun bindData(position: Int) {
            binding.apply {
                txtErrorCode.text = list[position].error_code
                txtServiceNumber.text = list[position].service_number
                txtErrorCode.text = list[position].error_code
            }
        }
    }
}
