/*
 * Lists parameters by name and reports clicks on a row by position. The caller assigns list, and
 * getItemCount also shows or hides the optional empty view each time RecyclerView asks for the
 * count.
 */
package com.zalvovel.vehicleapp.ui.measurement.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.databinding.ListItemActiveParameterBinding
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.Pid

class NewMeasurementAdapter(val context: Context, private val emptyView: View? = null) : RecyclerView.Adapter<NewMeasurementAdapter.ViewHolder>() {

    /**
     * Stays false until list is first assigned, so the empty view is not shown for the initial
     * default list.
     */
    var enableEmptyView = false
    var onActionClick: ((Int) -> Unit)? = null

    var list: MutableList<Pid> = mutableListOf()
        set(value) {
            // Assigning list does not notify RecyclerView, so the caller has to request the
            // refresh.
            field = value
            enableEmptyView = true
        }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = ListItemActiveParameterBinding.bind(itemView)

        init {
            itemView.throttleClick {
                // The click passes adapterPosition, which is NO_POSITION (-1) when the holder is
                // not bound to an item.
                onActionClick?.invoke(adapterPosition)
            }
        }

        fun bindData(position: Int) {
            binding.apply {
                txtPidName.text = list[position].name
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.list_item_active_parameter, parent, false
            )
        )

    override fun getItemCount(): Int {
        // Shows the empty view once a list has been set and it has no items
        emptyView?.apply {
            if(enableEmptyView && list.isEmpty()){
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

}
