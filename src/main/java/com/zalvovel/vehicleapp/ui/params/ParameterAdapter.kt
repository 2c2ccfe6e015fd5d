/*
 * Binds a list of Pid items to checkbox rows and reports each checkbox click through
 * onActionClick, with the row position and new checked state; it also shows or hides an optional
 * empty view whenever the RecyclerView asks for the item count.
 */
package com.zalvovel.vehicleapp.ui.params

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.databinding.ListItemParameterBinding
import com.zalvovel.vehicleapp.models.Pid

class ParameterAdapter(val context: Context, private val emptyView: View? = null) :
    RecyclerView.Adapter<ParameterAdapter.ViewHolder>() {
    var list: List<Pid> = ArrayList()
        set(value) {
            field = value
            // This arms the empty view on the first assignment, including an empty list.
            enableEmptyView = true
        }
    var enableEmptyView = false
    var onActionClick: ((position: Int, isChecked: Boolean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.list_item_parameter, parent, false)
        return ViewHolder(view)
    }

    /**
     * The empty-view visibility is updated here as a side effect, since the RecyclerView calls
     * this method whenever it lays out or refreshes.
     */
    override fun getItemCount(): Int {
        // The empty view is only shown once a list has been assigned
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

        val binding = ListItemParameterBinding.bind(itemView)

        init {
            binding.chkbox.setOnClickListener {
                // adapterPosition is read at click time, not at bind time, so the reported
                // position stays correct after items move.
                onActionClick?.invoke(
                    adapterPosition,
                    binding.chkbox.isChecked
                )
            }
        }


        fun bindData(position: Int) {
            binding.txtPidName.text = list[position].name
            // The checked state is reset from the model on every bind because views are reused;
            // clicks do not change is_selected here, so onActionClick must update it, or a reused
            // row shows the old state.
            binding.chkbox.isChecked = list[position].is_selected

        }
    }
}
