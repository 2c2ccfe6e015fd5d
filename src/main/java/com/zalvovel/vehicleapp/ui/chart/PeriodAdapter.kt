/*
 * Shows period options as clickable cards, highlights one selected entry and toggles an optional
 * empty-state view. Assigning list arms the empty view, and getItemCount shows or hides it
 * whenever the count is queried. Taps go out through onActionClick with the tapped position; the
 * caller picks the selection by setting selectedPosition and refreshing.
 */
package com.zalvovel.vehicleapp.ui.chart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.databinding.ListItemPeriodBinding
import com.zalvovel.vehicleapp.helper.getThemeColor
import com.zalvovel.vehicleapp.helper.pickColor
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.PeriodModel

class PeriodAdapter(
    val context: Context,
    private val emptyView: View? = null
) : RecyclerView.Adapter<PeriodAdapter.ViewHolder>() {

    /**
     * The setter does not notify the adapter, so the caller must refresh after assigning.
     */
    var list: List<PeriodModel> = arrayListOf()
        set(value) {
            field = value
            // Keeps the empty view hidden until the first assignment, even one of an empty list.
            enableEmptyView = true
        }

    /**
     * -1 matches no position, so nothing is highlighted until it is set.
     */
    var selectedPosition = -1
    var onActionClick: ((position: Int) -> Unit)? = null

    var enableEmptyView = false


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.list_item_period, parent, false)
        return ViewHolder(view)
    }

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


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ListItemPeriodBinding.bind(itemView)

        init {
            binding.cardMain.throttleClick {
                // Reads adapterPosition at tap time, so it follows items that have moved since
                // binding.
                onActionClick?.invoke(adapterPosition)
            }
        }

        fun bindData(position: Int) {
            binding.txtTime.text = list[position].key
            // Both branches set a color because a recycled holder would otherwise keep its
            // previous highlight.
            if (selectedPosition == position) {
                binding.cardMain.setCardBackgroundColor(context.pickColor(R.color.black))
            } else {
                binding.cardMain.setCardBackgroundColor(
                    context.getThemeColor(R.attr.colorPrimary)
                )
            }
        }
    }
}
