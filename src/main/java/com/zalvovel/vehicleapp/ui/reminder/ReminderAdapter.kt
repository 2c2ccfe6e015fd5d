/*
 * Shows reminders as list rows with their body and alarm date, and sends edit and delete taps back
 * to the screen as row positions through the two callbacks. It also shows or hides an optional
 * empty view, but only after a list has been assigned, so nothing reads as empty before data
 * arrives. Each row's listeners are set once when its holder is built, and the holder's current
 * position is read at tap time.
 */
package com.zalvovel.vehicleapp.ui.reminder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.databinding.ListItemReminderBinding
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.ReminderModelNew

class ReminderAdapter(val context: Context, private val emptyView: View? = null) :
    RecyclerView.Adapter<ReminderAdapter.ViewHolder>() {

    /**
     * Stays false until the list is first assigned, which keeps the empty view hidden during the
     * initial load.
     */
    var enableEmptyView = false
    var onActionDeleteClick: ((position: Int) -> Unit?)? = null
    var onActionEditClick: ((position: Int) -> Unit?)? = null
    /**
     * Assigning a list, even an empty one, turns on empty-view handling for good; the setter does
     * not flag any change to RecyclerView itself.
     */
    var list: List<ReminderModelNew> = ArrayList()
        set(value) {
            field = value
            enableEmptyView = true
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.list_item_reminder, parent, false)
        return ViewHolder(view)
    }

    /**
     * RecyclerView calls this whenever it lays out, so the empty view's visibility follows the
     * current list size. For example, an assigned empty list gives VISIBLE and 0 rows.
     */
    override fun getItemCount(): Int {
        if (enableEmptyView && list.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
        } else
            emptyView?.visibility = View.GONE
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val binding = ListItemReminderBinding.bind(itemView)

        /**
         * These listeners are attached once per holder, while holders are reused for other rows,
         * so adapterPosition is read at click time rather than the bind position.
         */
        init {
            binding.imgEdit.throttleClick {
                onActionEditClick?.invoke(adapterPosition)
            }
            binding.imgDelete.throttleClick {
                onActionDeleteClick?.invoke(adapterPosition)
            }
        }

        fun bindData(position: Int) {
            binding.txtReminder.text = list[position].body
            binding.txtTime.text = list[position].alarm_date
        }
    }
}
