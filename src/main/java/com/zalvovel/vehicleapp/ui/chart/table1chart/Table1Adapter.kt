/*
 * Binds a list of ChartTable1Model rows into list_item_table1_data rows, showing each row's
 * description, value and measure_time text. Assigning list arms the optional empty view, and
 * getItemCount toggles that view's visibility each time RecyclerView asks for the count.
 */
package com.zalvovel.vehicleapp.ui.chart.table1chart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.databinding.ListItemTable1DataBinding
import com.zalvovel.vehicleapp.models.ChartTable1Model

class Table1Adapter(
    val context: Context, private val emptyView: View? = null
) : RecyclerView.Adapter<Table1Adapter.ViewHolder>() {

    /**
     * Stays false until list is first assigned, so the empty view is not shown before any data has
     * been delivered.
     */
    var enableEmptyView = false

    var list: List<ChartTable1Model> = ArrayList()
        set(value) {
            field = value
            enableEmptyView = true
        }

    var onActionClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.list_item_table1_data, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The empty view becomes visible only once a list has been assigned and that list holds no
        // rows; in every other case it is hidden.
        if (enableEmptyView && list.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bindData(position)


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ListItemTable1DataBinding.bind(itemView)

        fun bindData(position: Int) {
            binding.txtDescription.text = list[position].description
            binding.txtValue.text = list[position].value
            binding.txtMeasureTime.text = list[position].measure_time
        }
    }
}
