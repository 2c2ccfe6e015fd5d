/*
 * Hosts the error-code list in a fragment using the same adapter as the activity, but without
 * loading any data. `_binding` holds the view binding from `onCreateView` until `onDestroy`, and
 * `binding` reads it through `!!`. After the view exists, `init` attaches the adapter.
 */
package com.zalvovel.vehicleapp.ui.vehiclecode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalvovel.vehicleapp.base.BaseFragment
import com.zalvovel.vehicleapp.databinding.FragmentVehicleErrorCodeBinding
import com.zalvovel.vehicleapp.models.VehicleErrorModel

class VehicleErrorCodeFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVehicleErrorCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    var _binding: FragmentVehicleErrorCodeBinding? = null
    /**
     * Throws if read before `onCreateView` or after `onDestroy`.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }



    var adapter: VehicleErrorAdapter? = null
    fun init() {
        // A recreated view has a new RecyclerView, which gets the adapter kept from the old one.
        binding.recyclerView.adapter = adapter
        // Creates the adapter only once; later calls keep the existing adapter.
        setAdapter()
    }

    private fun setAdapter(list: MutableList<VehicleErrorModel>? = null) {
        if (adapter == null) {
            adapter = VehicleErrorAdapter(requireActivity(), binding.txtEmptyView).apply {
                onActionClick = {

                }
            }
            binding.recyclerView.adapter = adapter
        }
        // A null list leaves the adapter untouched. Called with none here, the adapter keeps its
        // default empty list and never turns on its empty view.
        list?.run {
            adapter?.list = this
            adapter?.notifyDataSetChanged()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            VehicleErrorCodeFragment()
    }
}
