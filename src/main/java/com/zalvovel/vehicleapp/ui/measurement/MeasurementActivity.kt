/*
 * Shows one vehicle's measurements for a date range, with a pager that has one tab per measurement
 * type. onCreate reads the vehicle id, gets the view model and subscribes to its state. It then
 * builds the date-range picker, which also starts the first load for the last seven days, and
 * finally wires the pager, tabs, toolbar and swipe refresh. Every load passes yyyy-MM-dd strings
 * to loadListOfMeasurements. The states that come back toggle the progress bar, show toasts, or
 * hand the measurement types to the adapter. startDate and endDate are shared by the picker and
 * swipe refresh, so a refresh repeats the last range loaded.
 */
package com.zalvovel.vehicleapp.ui.measurement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.Toast

import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.android.material.tabs.TabLayoutMediator
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseActivity
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.ActivityMeasurementBinding
import com.zalvovel.vehicleapp.helper.subscribeAndObserveOnMainThread
import com.zalvovel.vehicleapp.models.MeasurementsType
import com.zalvovel.vehicleapp.ui.measurement.view.MeasurementAdapter

import java.util.Calendar
import java.util.TimeZone

import javax.inject.Inject

class MeasurementActivity: BaseActivity() {
    private lateinit var binding: ActivityMeasurementBinding

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<MeasurementViewModel>

    private lateinit var measurementViewModel: MeasurementViewModel


    private lateinit var adapter: MeasurementAdapter
    /**
     * Stays 0 when the intent carries no vehicle id extra.
     */
    private var vehicleId: Int = 0
    /**
     * Starts empty, so tabs fall back to the default title until a LoadMeasurement state arrives.
     */
    private var measurementsType: List<MeasurementsType> = listOf<MeasurementsType>()
    private lateinit var materialDatePicker: MaterialDatePicker<Pair<Long, Long>>
    /**
     * Hold the bounds of the range last requested, either the initial seven days or the last
     * picker confirmation. Swipe refresh reuses them.
     */
    private lateinit var startDate: String
    private lateinit var endDate: String



    companion object {

        const val VEHICLE_ID = "vehicle_id"
        /**
         * Callers should use this builder so the extra key matches the one onCreate reads.
         */
        fun getIntent(context: Context, vehicleId: Int): Intent {
            return Intent(context, MeasurementActivity::class.java).apply {
                putExtra(VEHICLE_ID, vehicleId)
            }

        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMeasurementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        MyApplication.component.inject(this)

        intent?.let {
            vehicleId = it.getIntExtra(VEHICLE_ID, 0)
            measurementViewModel = ViewModelProvider(this, viewModelFactory).get(MeasurementViewModel::class.java)
            // listenToViewModel must run before setupCalendar, which starts the first load: the
            // subject replays only the latest state, so a load that ended before the subscription
            // would leave the screen empty.
            listenToViewModel()

            // setupCalendar must run before listenToViewEvents. It sets materialDatePicker,
            // startDate and endDate, which the menu and refresh listeners read.
            setupCalendar()

            listenToViewEvents()

        }

    }

    private fun listenToViewEvents(){
        adapter = MeasurementAdapter(this)
        binding.viewpager.adapter = adapter

        // Titles are read when the mediator builds the tabs. A position with no matching type, for
        // example any position while the list is still empty, gets "Measurement".
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            val nameMeasurementType = measurementsType.getOrNull(position)?.run {
                key
            }
            tab.text = nameMeasurementType ?: "Measurement"
        }.attach()

        // Menu item 0 gets its own click listener that opens the same picker as the
        // historySelection branch below.
        binding.vehicleMeasurementToolBar.menu.getItem(0).setOnMenuItemClickListener {
            materialDatePicker.show(supportFragmentManager, "MaterialDatePicker")
            true
        }
        binding.vehicleMeasurementToolBar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {

            measurementViewModel.loadListOfMeasurements(vehicleId,startDate,endDate)

            // The swipe spinner is cleared as soon as the load is requested, so ongoing progress
            // shows only through progressBar, which follows LoadingState.
            binding.swipeRefreshLayout.isRefreshing = false
        }

        binding.vehicleMeasurementToolBar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.historySelection -> {
                    materialDatePicker.show(supportFragmentManager, "MaterialDatePicker")
                    true
                }
                else -> {
                    // Other menu items are not consumed.
                    false
                }
            }
        }

    }

    private fun listenToViewModel() {
        autoDispose(measurementViewModel.measurementVehicleState.subscribeAndObserveOnMainThread {

            // Both ErrorMessage and SuccessMessage only show a short toast and change no other
            // view.
            when (it) {
                is MeasurementVehicleState.ErrorMessage -> Toast.makeText(
                    this,
                    it.errorMessage,
                    Toast.LENGTH_SHORT
                ).show()
                is MeasurementVehicleState.SuccessMessage -> {
                    Toast.makeText(
                        this,
                        it.successMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                is MeasurementVehicleState.LoadingState -> {
                    // GONE rather than INVISIBLE, so the bar frees its layout space when hidden.
                    binding.progressBar.visibility =
                        if (it.isLoading) View.VISIBLE else View.GONE
                }

                is MeasurementVehicleState.LoadMeasurement -> {
                    // The field is kept in step with the adapter so tab titles use the same list
                    // the pages are built from.
                    measurementsType = it.listOfMeasurementsType
                    adapter.measurementsType = measurementsType

                }
            }

        })

    }

    private fun setupCalendar() {
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        val nowCalendar = Calendar.getInstance()
        // default range: the last seven days
        val minusSevenDays = Calendar.getInstance()
        // Calendar.add carries across month and year boundaries, so a date early in January moves
        // into the previous December.
        minusSevenDays.add(Calendar.DAY_OF_YEAR, -7)
        builder.setSelection(Pair(minusSevenDays.timeInMillis, nowCalendar.timeInMillis))




        materialDatePicker = builder.build()

        // Cancelling reloads nothing, and startDate and endDate keep their previous values.
        materialDatePicker.addOnNegativeButtonClickListener {
            materialDatePicker.dismiss()
        }

        materialDatePicker.addOnPositiveButtonClickListener(object :
            MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {
            override fun onPositiveButtonClick(selection: Pair<Long, Long>) {
                val startTime = selection.first
                val endTime = selection.second
                // A missing end falls back to the time captured when the picker was built, not the
                // time of the click. A missing start falls back to seven days before that. The
                // picked days are midnights in UTC, so they are formatted in UTC.
                val endDateString = endTime?.let {
                    toMeasureFrameTime(endTime, TimeZone.getTimeZone("UTC"))
                } ?: toMeasureFrameTime(nowCalendar.timeInMillis)

                val startDateString = startTime?.let {
                    toMeasureFrameTime(startTime, TimeZone.getTimeZone("UTC"))
                } ?: toMeasureFrameTime(minusSevenDays.timeInMillis)
                // Stored so a later swipe refresh reloads this picked range instead of the initial
                // one.
                startDate = startDateString
                endDate = endDateString


                measurementViewModel.loadListOfMeasurements(vehicleId, startDateString, endDateString )

            }
        })
        // These bounds come from current timestamps rather than midnights, so they are formatted
        // in the device zone. If the local date is day D, the range is D minus 7 through D.
        startDate = toMeasureFrameTime(minusSevenDays.timeInMillis)
        endDate = toMeasureFrameTime(nowCalendar.timeInMillis)

        // Passes the same strings that were just stored in startDate and endDate.
        measurementViewModel.loadListOfMeasurements(vehicleId, toMeasureFrameTime(minusSevenDays.timeInMillis), toMeasureFrameTime(nowCalendar.timeInMillis))

    }

    /**
     * The date is formatted in [zone], the device's default time zone unless given, as
     * year-month-day, for example "2024-03-05".
     */
    fun toMeasureFrameTime(time: Long, zone: TimeZone = TimeZone.getDefault()): String {
        // DateFormat reads the fields of the Calendar, so the chosen zone decides the day. A UTC
        // midnight viewed in a zone five hours behind is 19:00 on the previous day, so formatting
        // it in the default zone would move the date back by one.
        return DateFormat.format("yyyy-MM-dd", Calendar.getInstance(zone).apply { timeInMillis = time }).toString()
    }




}
