/*
 * Shows a list of TableInfo rows in a RecyclerView, inflating one list_item_table_data layout per
 * row and filling it through view binding. The inner ViewHolder reads the outer list directly, so
 * each bind uses whatever list is assigned at that moment. An optional empty view is shown or
 * hidden as a side effect of getItemCount, but only after list has been assigned at least once.
 */
package com.zalvovel.vehicleapp.ui.chart.tablechart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.databinding.ListItemTableDataBinding
import com.zalvovel.vehicleapp.models.TableInfo

class TableAdapter(
    val context: Context,
    private val emptyView: View? = null
) : RecyclerView.Adapter<TableAdapter.ViewHolder>() {
    var enableEmptyView: Boolean = false
    public var onActionClick: ((position: Int) -> Unit?)? = null
    /**
     * Assigning any list, even an empty one, turns on the empty-view logic; before the first
     * assignment an adapter with no items keeps the empty view hidden.
     */
    var list: List<TableInfo> = ArrayList()
        set(value) {
            field = value
            enableEmptyView = true
        }

    /**
     * this method will be invoked when recycler view asks the adapter for a new view holder object
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.list_item_table_data,
                parent,
                false
            )
        )
    }

    /**
     * Runs each time RecyclerView asks for the count, so it also keeps the empty view in sync:
     * visible when the list has been assigned and has zero items, gone otherwise; with a null
     * emptyView only the size is returned.
     */
    override fun getItemCount(): Int {
        if (enableEmptyView && list.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
        return list.size
    }

    /**
     * set the data to recycler view
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ListItemTableDataBinding = ListItemTableDataBinding.bind(itemView)
        /**
         * Each optional field controls its own table row: a null description, is_available or
         * is_incomplete sets that row to GONE so it takes no space, otherwise the row is made
         * visible and filled with the text.
         */
        fun bindData(position: Int) {
            binding.txtName.text = list[position].name
            binding.txtMeasureTime.text = list[position].measure_time
            if (list[position].description != null) {
                binding.trDescription.visibility = View.VISIBLE
                binding.txtDescription.text = list[position].description
            } else {
                binding.trDescription.visibility = View.GONE
            }
            if (list[position].is_available != null) {
                binding.trAvailable.visibility = View.VISIBLE
                binding.txtAvailable.text = list[position].is_available
            } else {
                binding.trAvailable.visibility = View.GONE
            }
            if (list[position].is_incomplete != null) {
                binding.trIncomplete.visibility = View.VISIBLE
                binding.txtIsInComplete.text = list[position].is_incomplete
            } else {
                binding.trIncomplete.visibility = View.GONE
            }
        }
    }
}
