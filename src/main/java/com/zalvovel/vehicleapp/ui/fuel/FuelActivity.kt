/*
 * Shows a vehicle's fuel measurements for a date range, with one pager tab per returned
 * measurement type. onCreate sets up the view model, pager, tabs and toolbar, and builds the
 * date-range picker, which also sets the first one-week range; it then requests data for that
 * range. Each request, whether the first one or one after a confirmed picker selection, goes
 * through the view model. It toggles the loading state that shows or hides the progress dialog,
 * and stores the returned list both in measurementsType, for tab titles, and in the pager adapter.
 */
package com.zalvovel.vehicleapp.ui.fuel

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayoutMediator
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.base.BaseActivity
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.databinding.ActivityFuelBinding
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.MeasurementsType
import com.zalvovel.vehicleapp.ui.measurement.view.MeasurementAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import timber.log.Timber

class FuelActivity : BaseActivity() {

    private lateinit var viewModel: FuelViewModel
    private lateinit var binding: ActivityFuelBinding

    private lateinit var dialog: Dialog
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<FuelViewModel>

    /**
     * Read from the launching intent; stays 0 when the extra is absent.
     */
    private var vehicleId = 0

    /**
     * Holds the last successful result; tab titles index into it, so it has to match the adapter's
     * list.
     */
    private var measurementsType: List<MeasurementsType> = emptyList()
    private lateinit var materialDatePicker: MaterialDatePicker<Pair<Long, Long>>
    /**
     * Both bounds are "yyyy-MM-dd" strings. They are first assigned in initializeCalender and
     * replaced on each confirmed picker selection.
     */
    private lateinit var startDate: String
    private lateinit var endDate: String
    private lateinit var adapter: MeasurementAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.component.inject(this)
        binding = ActivityFuelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        // Must follow init, because the request reads startDate and endDate, which only
        // initializeCalender assigns.
        getFuelDetailsApi()
    }
    private fun init() {
        viewModel = ViewModelProvider(this, viewModelFactory)[FuelViewModel::class.java]
        dialog = getProgressDialog(this)
        adapter = MeasurementAdapter(this)
        binding.viewpager.adapter = adapter
        // A position with no matching entry gets the generic title instead of failing.
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            tab.text = measurementsType.getOrNull(position)?.key ?: "Measurement"
        }.attach()

        // The first toolbar menu item opens the range picker, which initializeCalender builds;
        // returning true marks the click as handled.
        binding.vehicleMeasurementToolBar.menu.getItem(0).setOnMenuItemClickListener {
            materialDatePicker.show(
                this.supportFragmentManager,
                "MaterialDatePicker"
            )
            return@setOnMenuItemClickListener true

        }
        binding.vehicleMeasurementToolBar.setNavigationOnClickListener { onBackPressed() }

        // The loading observer and the calendar setup, including the first range, both run only
        // inside this check.
        if (intent != null) {
            vehicleId = intent.getIntExtra(VEHICLE_ID, 0)
            viewModel.loadingState.observe(this) { isLoading: Boolean ->
                if (isLoading) {
                    dialog.show()
                } else {
                    dialog.dismiss()
                }
            }
            initializeCalender()
        }
    }

    private fun initializeCalender() {

        val builder = MaterialDatePicker.Builder.dateRangePicker()
        val calendar = Calendar.getInstance()
        val dateBefore1Week: Calendar = Calendar.getInstance()
        dateBefore1Week.add(Calendar.DAY_OF_YEAR, -7)
        // Preselects the past seven days, from this moment a week ago up to now.
        builder.setSelection(
            Pair(
                dateBefore1Week.timeInMillis,
                calendar.timeInMillis
            )
        )
        materialDatePicker = builder.build()
        materialDatePicker.addOnNegativeButtonClickListener { materialDatePicker.dismiss() }
        materialDatePicker.addOnPositiveButtonClickListener {
            // Fall back to the default week range when a bound is missing. The picked days are
            // midnights in UTC, so they are formatted in UTC.
            val utc = TimeZone.getTimeZone("UTC")
            // Example: a picked 2023-04-03 arrives as 1680480000000, which reads "2023-04-02" in a
            // UTC-5 zone but "2023-04-03" in UTC. The fallback reuses the times captured when the
            // picker was built, formatted in the device zone.
            startDate = it.first?.toMeasureFrameTimeFuel(utc) ?: dateBefore1Week.timeInMillis.toMeasureFrameTimeFuel()
            endDate = it.second?.toMeasureFrameTimeFuel(utc) ?: calendar.timeInMillis.toMeasureFrameTimeFuel()
            getFuelDetailsApi()

        }
        // This is the range used by the first request from onCreate.
        startDate = dateBefore1Week.timeInMillis.toMeasureFrameTimeFuel()
        endDate = calendar.timeInMillis.toMeasureFrameTimeFuel()


    }

    private fun getFuelDetailsApi() {
        Timber.e("start date :%s", startDate)
        Timber.e("endDate date :%s", endDate)
        // doOnSubscribe posts true before the request starts, and doAfterTerminate posts false
        // after success or error, so the observer in init shows the dialog while the request runs.
        autoDispose(
            viewModel.getFuelDetail(vehicleId, startDate, endDate)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewModel.loadingState.postValue(true) }
                .doAfterTerminate { viewModel.loadingState.postValue(false) }.subscribeWithErrorPars({
                    // A null data field becomes an empty list, which gives no pages.
                    measurementsType = it.data ?: emptyList()
                    adapter.measurementsType = measurementsType
                }, {
                    // Error messages go to a toast; throwables are only logged.
                    if (it is ErrorResult.ErrorMessage) {
                        showToast(this, it.errorMessage)
                    } else if (it is ErrorResult.ErrorThrowable) {
                        Timber.e(it.throwable)
                    }
                })
        )
    }

    companion object {
        const val VEHICLE_ID = "vehicle_id"

        /**
         * The extra put here is what init reads back into vehicleId.
         */
        fun getIntent(context: Context, vehicleId: Int): Intent {
            val intent = Intent(context, FuelActivity::class.java)
            intent.putExtra(VEHICLE_ID, vehicleId)
            return intent
        }
    }

    /**
     * Formats in [zone], the device's default time zone unless given, e.g. "2023-04-03".
     */
    fun Long.toMeasureFrameTimeFuel(zone: TimeZone = TimeZone.getDefault()): String {
        // DateFormat formats the Calendar's own fields, so the zone is applied by building the
        // Calendar in it. Because this extension is declared inside the class, it is usable only
        // within FuelActivity.
        return DateFormat.format("yyyy-MM-dd", Calendar.getInstance(zone).apply { timeInMillis = this@toMeasureFrameTimeFuel }).toString()
    }
}
