package com.zalvovel.vehicleapp.ui.mydevices

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.databinding.ListItemMyDevicesBinding
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.DeviceModel

class MyDeviceAdapter(val context: Context, private val emptyView: View? = null) :
    RecyclerView.Adapter<MyDeviceAdapter.ViewHolder>() {

    var enableEmptyView = false

    /**
     * Both callbacks receive the row's adapter position, not a device id.
     */
    var onActionClickEdit: ((Int) -> Unit)? = null
    var onActionClickDelete: ((Int) -> Unit)? = null

    var list: List<DeviceModel> = ArrayList()
        set(value) {
            field = value
            // Setting any list, even an empty one, arms the empty view. Before the first
            // assignment the empty state stays hidden.
            enableEmptyView = true
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDeviceAdapter.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.list_item_my_devices, parent, false)
        return ViewHolder(view)
    }

    /**
     * RecyclerView calls this repeatedly, so the empty view's visibility is refreshed as a side
     * effect of each count query.
     */
    override fun getItemCount(): Int {
        // The empty view is shown only once a list has been set and it is empty
        if (enableEmptyView && list.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
        return list.size
    }

    override fun onBindViewHolder(holder: MyDeviceAdapter.ViewHolder, position: Int) {
        holder.bindData(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ListItemMyDevicesBinding.bind(itemView)

        init {
            binding.imgEdit.throttleClick {
                // The position is read when the click happens, not at bind time, so moved rows
                // report their current position; before the next layout after a list change there
                // is none, and the tap is ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) onActionClickEdit?.invoke(adapterPosition)
            }

            binding.imgDelete.throttleClick {
                if (adapterPosition != RecyclerView.NO_POSITION) onActionClickDelete?.invoke(adapterPosition)
            }
        }

        fun bindData(position: Int) {
            binding.txtDeviceName.text = list[position].device_name
            binding.txtDeviceCode.text = list[position].code
            binding.txtDate.text = list[position].created_at

        }

    }
}
