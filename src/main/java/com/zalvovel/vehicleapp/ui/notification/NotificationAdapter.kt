/*
 * Shows notifications in a RecyclerView, labelling each row as an alert or an event and giving it
 * a delete icon. The list setter arms the optional empty view, which getItemCount then shows or
 * hides each time RecyclerView asks for the count. Delete taps go to onActionClick with the row's
 * position and notification id.
 */
package com.zalvovel.vehicleapp.ui.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.databinding.ListItemNotificationBinding
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.NotificationModel

class NotificationAdapter(val context: Context, private val emptyView: View? = null) :
    RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    var enableEmptyView = false

    var onActionClick: ((Int, String) -> Unit)? = null

    /**
     * Assigning a list does not notify the adapter, so the caller must call a notify method for
     * rows to redraw.
     */
    var list: List<NotificationModel> = ArrayList()
        set(value) {
            field = value
            enableEmptyView = true
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.list_item_notification, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The empty view is shown only once a list has been set and it is empty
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

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ListItemNotificationBinding.bind(itemView)

        init {
            // The position and id are read when the tap happens, not at bind time, so they match
            // the row's current place in the list.
            binding.imgDelete.throttleClick {
                onActionClick?.invoke(adapterPosition, list[adapterPosition].id)
            }


        }

        fun bindData(position: Int) {
            binding.txtNotificationTitle.text = list[position].data.message
            binding.txtTime.text = list[position].created_at

            // Only the exact string "alert" shows the alarm date row; any other type, including
            // other casing, is labelled as an event.
            if (list[position].data.type == "alert") {
                binding.txtNotificationType.text = context.getString(R.string.alert)
                binding.lDate.visibility = View.VISIBLE
                binding.txtAlarmDate.text = list[position].data.alarm_date
            } else {
                binding.txtNotificationType.text = context.getString(R.string.event)
                // The date row is hidden explicitly because a recycled holder may still show it
                // from an earlier alert row.
                binding.lDate.visibility = View.GONE
            }

        }

    }

}
