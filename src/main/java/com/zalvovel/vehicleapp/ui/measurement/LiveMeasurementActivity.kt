/*
 * Shows live measurements in swipeable tabs. onCreate injects dependencies, builds the view model
 * from the injected factory, starts the model's periodic measurement load, subscribes to its state
 * stream, and then wires the pager, tabs and toolbar. Each LoadMeasurement state replaces the list
 * held here and hands it to the pager adapter.
 */
package com.zalvovel.vehicleapp.ui.measurement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseActivity
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.ActivityLiveMeasurementBinding
import com.zalvovel.vehicleapp.helper.subscribeAndObserveOnMainThread
import com.zalvovel.vehicleapp.models.MeasurementsType
import com.zalvovel.vehicleapp.ui.measurement.view.MeasurementAdapter
import javax.inject.Inject

class LiveMeasurementActivity : BaseActivity() {

    private lateinit var adapter: MeasurementAdapter
    private lateinit var binding: ActivityLiveMeasurementBinding

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<LiveMeasurementViewModel>
    private lateinit var liveMeasurementViewModel: LiveMeasurementViewModel
    /**
     * Holds the tab titles read from the string array resource. It is null until
     * listenToViewEvents runs.
     */
    private var tabArray: Array<String>? = null

    /**
     * Holds the last list received from the view model. It is empty until the first
     * LoadMeasurement state arrives.
     */
    private var measurementsType: List<MeasurementsType> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveMeasurementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before the ViewModelProvider call, because it supplies
        // viewModelFactory. Reading the lateinit factory earlier would throw.
        MyApplication.component.inject(this)
        liveMeasurementViewModel =
            ViewModelProvider(this, viewModelFactory).get(LiveMeasurementViewModel::class.java)
        liveMeasurementViewModel.loadListOfMeasurements()
        listenToViewModel()
        listenToViewEvents()
    }

    private fun listenToViewEvents() {
        adapter = MeasurementAdapter(this)
        binding.viewpager.adapter = adapter
        tabArray = resources.getStringArray(R.array.liveMeasurementTabs)
        // Each tab takes its title from the resource array by position. "Measurement" is used only
        // when the array itself is null.
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            tab.text = tabArray?.get(position) ?: "Measurement"
        }.attach()
        // The toolbar's navigation icon behaves like the system back button.
        binding.vehicleMeasurementToolBar.setNavigationOnClickListener {
            onBackPressed()
        }
    }


    private fun listenToViewModel() {
        // The subscription is registered with the base class's autoDispose. Each LoadMeasurement
        // state updates both the local copy and the adapter.
        autoDispose(
            liveMeasurementViewModel.liveMeasurementVehicleState.subscribeAndObserveOnMainThread { it ->
                when (it) {
                    is LiveMeasurementVehicleState.LoadMeasurement -> {
                        measurementsType = it.listOfMeasurementsType
                        adapter.measurementsType = measurementsType
                    }
                }
            }
        )
    }

    companion object {

        /**
         * Callers start this screen through this explicit intent.
         */
        fun getIntent(context: Context) = Intent(context, LiveMeasurementActivity::class.java)
    }
}
