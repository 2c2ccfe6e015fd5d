/*
 * Shows scanned BLE devices as rows with name and MAC address, and reports taps on each row's
 * connect button through onActionClick with the position and device. An optional empty view is
 * shown or hidden whenever RecyclerView asks for the item count.
 */
package com.zalvovel.vehicleapp.ui.home.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.polidea.rxandroidble2.RxBleDevice
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.databinding.ListItemAvailableDeviceBinding
import com.zalvovel.vehicleapp.helper.throttleClick

class HomeAdapter(val context: Context, private val emptyView: View? = null) :
    RecyclerView.Adapter<HomeAdapter.ViewHolder>() {

    /**
     * Stays false until list is first assigned, so an empty list before that does not show the
     * empty view.
     */
    var enableEmptyView: Boolean = false
    var onActionClick: ((Int, RxBleDevice) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val convertView =
            LayoutInflater.from(context).inflate(R.layout.list_item_available_device, parent, false)
        return ViewHolder(convertView)
    }

    /**
     * Toggles emptyView as a side effect, so it follows the list only after a notify call makes
     * RecyclerView ask for the count again.
     */
    override fun getItemCount(): Int {
        if (enableEmptyView && list.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    /**
     * The setter does not notify RecyclerView; callers must call notifyDataSetChanged afterwards.
     */
    var list: List<RxBleDevice> = ArrayList()
        set(value) {
            field = value
            enableEmptyView = true
        }

    @Suppress("SetTextI18n")
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ListItemAvailableDeviceBinding =
            ListItemAvailableDeviceBinding.bind(itemView)
        fun bindData(position: Int) {
            // A device with no name shows "bluetooth".
            binding.txtDeviceName.text = list[position].name ?: "bluetooth"
            binding.txtMacAddress.text = list[position].macAddress
            //Bond State must be 12 for connectivity
            val deviceBond = list[position].bluetoothDevice.bondState
        }

        /**
         * The listener is set once per holder and reads adapterPosition at tap time, so a recycled
         * holder reports the item it now shows.
         */
        init {
            binding.wifiNetworkConnectButtonView.throttleClick {
                // A tap after notifyDataSetChanged and before the next layout has no position.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onActionClick?.invoke(adapterPosition, list[adapterPosition])
                }
            }
        }
    }
}
