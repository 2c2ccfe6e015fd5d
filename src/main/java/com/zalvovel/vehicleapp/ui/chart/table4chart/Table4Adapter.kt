/*
 * Shows ChartTable4Model rows in a RecyclerView, with one row per item showing its name, value and
 * measure time. Assigning list turns on empty-view handling. From then on, each getItemCount call
 * shows emptyView when the list is empty and hides it otherwise, so its visibility follows the
 * list that was set last.
 */
package com.zalvovel.vehicleapp.ui.chart.table4chart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.databinding.ListItemTable1DataBinding
import com.zalvovel.vehicleapp.models.ChartTable4Model

class Table4Adapter(val context: Context, private val emptyView: View? = null) : RecyclerView.Adapter<Table4Adapter.ViewHolder>() {
    var list: List<ChartTable4Model> = ArrayList()
        set(value) {
            field = value
            // Until list is first assigned, the empty view stays hidden, so an empty starting list
            // shows no placeholder before any data arrives.
            enableEmptyView = true
        }

    var enableEmptyView = false

    var onActionClick: ((position: Int) -> Unit)? = null
    override fun getItemCount(): Int {

        // RecyclerView calls this often, so the visibility is checked again on every layout pass.
        if (enableEmptyView && list.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(
            R.layout.list_item_table1_data, parent, false
        )
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position
    : Int) {
        holder.bindData(position)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val binding = ListItemTable1DataBinding.bind(itemView)

        fun bindData(position: Int) {

            // position indexes list directly, so the list must only be swapped together with a
            // notify call, or a stale position could exceed the new size.
            binding.txtDescription.text = list[position].name
            binding.txtValue.text = list[position].value
            binding.txtMeasureTime.text = list[position].measure_time

        }
    }
}
