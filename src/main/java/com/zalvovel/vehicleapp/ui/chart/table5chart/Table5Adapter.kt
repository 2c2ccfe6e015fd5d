/*
 * Lists ChartTable4Model rows in a RecyclerView, filling only the value and measure time in the
 * list_item_table1_data layout and hiding its description row. Assigning list turns on the
 * optional empty view. After that, each getItemCount call shows the empty view or hides it,
 * depending on whether the list is empty.
 */
package com.zalvovel.vehicleapp.ui.chart.table5chart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.databinding.ListItemTable1DataBinding
import com.zalvovel.vehicleapp.models.ChartTable4Model

class Table5Adapter(val context: Context, private val emptyView: View? = null) :
    RecyclerView.Adapter<Table5Adapter.ViewHolder>() {

    var enableEmptyView = false
    var onActionClick: ((Int) -> Unit)? = null
    var list: List<ChartTable4Model> = ArrayList()
        set(value) {
            field = value
            // This happens on any assignment, even of an empty list. So the empty view stays
            // hidden until the first data is assigned, although the initial list is already empty.
            enableEmptyView = true
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.list_item_table1_data, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        if (enableEmptyView && list.isEmpty()) emptyView?.visibility = View.VISIBLE
        else emptyView?.visibility = View.GONE
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val binding = ListItemTable1DataBinding.bind(itemView)

        fun bindData(position: Int) {
            // The shared row layout has a description row that this table never fills.
            binding.trDescription.visibility = View.GONE
            binding.txtValue.text = list[position].value
            binding.txtMeasureTime.text = list[position].measure_time
        }
    }
}
