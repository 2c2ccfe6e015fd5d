/*
 * Lets the user create or edit a reminder with a date and a message, sends it to the server
 * through ReminderViewModel, and on success sets an exact local alarm that broadcasts to
 * ReminderBroadCastReceiver. Edit mode is chosen once in init, by whether the "reminderObj" extra
 * is present; the second getIntent overload adds that extra. The shared calender field carries the
 * chosen date from the date picker through validation into both the request's date string and the
 * alarm's trigger time. After a successful save, the activity sets RESULT_CODE_REMINDER and
 * finishes.
 */
package com.zalvovel.vehicleapp.ui.reminder

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.base.BaseActivity
import com.zalvovel.vehicleapp.base.ViewModelFactory
import com.zalvovel.vehicleapp.constants.AppConstants
import com.zalvovel.vehicleapp.databinding.ActivityAddReminderBinding
import com.zalvovel.vehicleapp.helper.Utility
import com.zalvovel.vehicleapp.helper.getCalenderDate
import com.zalvovel.vehicleapp.helper.getDateInFormatOf
import com.zalvovel.vehicleapp.helper.getProgressDialog
import com.zalvovel.vehicleapp.helper.showToast
import com.zalvovel.vehicleapp.helper.subscribeWithErrorPars
import com.zalvovel.vehicleapp.helper.throttleClick
import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.ReminderModelNew
import com.zalvovel.vehicleapp.models.ReminderRequest
import com.zalvovel.vehicleapp.webservices.retrofit.parseRetrofitError
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class AddReminderActivity : BaseActivity() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<ReminderViewModel>
    private lateinit var viewModel: ReminderViewModel
    /**
     * Starts at the current moment, time of day included. The date picker only overwrites day,
     * month and year, so a new reminder keeps the hour and minute at which the screen was opened:
     * opened at 14:30 with the 5th picked, the alarm is set for 14:30 on the 5th.
     */
    private var calender: Calendar = Calendar.getInstance()
    private lateinit var binding: ActivityAddReminderBinding
    private lateinit var dialog: Dialog
    /**
     * Set only in init. It decides whether saveReminder calls update or create.
     */
    private var isEditModel: Boolean = false
    private var reminderobj: ReminderModelNew? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before init, because init reads the lateinit viewModelFactory.
        MyApplication.component.inject(this)
        binding = ActivityAddReminderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ReminderViewModel::class.java)
        dialog = getProgressDialog()

        if (intent.hasExtra("reminderObj")) {
            reminderobj = intent.getSerializableExtra("reminderObj") as ReminderModelNew
            isEditModel = true
            binding.txtTitle.text = getString(R.string.edit_reminder)
            reminderobj?.let {
                binding.editMessage.setText(it.body)
                // The field shows dd-MM-yyyy, while the next line replaces calender with the
                // stored date. Submitting without picking again therefore sends the date that is
                // already saved.
                binding.editDate.setText(getDateInFormatOf(it.alarm_date.getCalenderDate(Utility.DATE_YYYY_MM_DD), "dd-MM-yyyy"))
                calender = it.alarm_date.getCalenderDate(Utility.DATE_YYYY_MM_DD)
            }
        }

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.editDate.throttleClick {
            openDatePicker(binding.editDate)
        }
        binding.btnSubmit.throttleClick {
            if (validate()) {
                saveReminder(
                    binding.editMessage.text.toString(),
                    getDateInFormatOf(
                        calender, Utility.DATE_YYYY_MM_DD
                    )
                )
            }
        }

        // The create path posts true and false to loadingState. The update path posts nothing, so
        // the progress dialog is shown only for creation.
        viewModel.loadingState.observe(this) {
            if (it) dialog.show() else dialog.dismiss()
        }
    }

    private fun openDatePicker(editText: EditText) {
        // Seeds the picker from the field's text, parsed with the same dd-MM-yyyy pattern the
        // picker writes, so reopening the picker shows the last choice. An empty field falls back
        // to today.
        val calenderDate =
            if (editText.text.isNotEmpty()) {
                editText.text.toString().getCalenderDate(
                    "dd-MM-yyyy"
                )
            } else {
                Calendar.getInstance()
            }

        val cYear = calenderDate.get(Calendar.YEAR)
        val cMonth = calenderDate.get(Calendar.MONTH)
        val cDay = calenderDate.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            this,
            { _, year, monthOfYear, dayOfMonth ->
                calender.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // The picker's monthOfYear is zero-based, as Calendar.MONTH is, so it is stored
                // without adjustment.
                calender.set(Calendar.MONTH, monthOfYear)
                calender.set(Calendar.YEAR, year)
                val dateInFormatOf = getDateInFormatOf(
                    calender,
                    "dd-MM-yyyy"
                )
                editText.setText(dateInFormatOf)
                // Clears the error that validate may have set on this field.
                editText.error = null
            }, cYear, cMonth, cDay
        )
        // Uses the current moment as the minimum, so days before today cannot be picked.
        datePickerDialog.datePicker.minDate = Date().time
        datePickerDialog.show()
    }

    /**
     * Writes hour and minute into the same calender the date picker uses and shows them as HH:mm.
     * Passing false selects the 12-hour dial.
     */
    private fun openTimePicker(editText: EditText) {
        val mHour: Int = calender.get(Calendar.HOUR_OF_DAY)
        val mMinute: Int = calender.get(Calendar.MINUTE)

        val mTimePicker: TimePickerDialog
        mTimePicker = TimePickerDialog(
            this, R.style.DialogTheme,
            { timePicker, selectedHour, selectedMinute ->
                calender.set(Calendar.HOUR_OF_DAY, selectedHour)
                calender.set(Calendar.MINUTE, selectedMinute)

                val dateInFormatOf = getDateInFormatOf(calender, "HH:mm")
                editText.setText(dateInFormatOf)
                editText.error = null
            }, mHour, mMinute, false
        )
        mTimePicker.show()
    }

    /**
     * Checks the date before the message and returns at the first failure, so at most one field
     * shows an error at a time.
     */
    private fun validate(): Boolean {
        if (binding.editDate.text.toString().isEmpty()) {
            binding.editDate.error = getString(R.string.date_validation)
            return false
        }
        if (binding.editMessage.text.toString().isEmpty()) {
            binding.editMessage.error = getString(R.string.reminder_error)
            return false
        }
        return true
    }

    private fun saveReminder(message: String, date: String) {
        val request = ReminderRequest(message,"high",date,true)
        if (isEditModel) {
            // A missing reminder id falls back to 0.
            val single = viewModel.updateAlarmApi(reminderobj?.id ?: 0, request)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { }
                .doAfterTerminate { }
            // subscribeWithErrorPars passes failures to the second lambda as an ErrorResult. A
            // message result is shown as a toast; a throwable is only logged, and the screen stays
            // open.
            autoDispose(subscribeWithErrorPars(single, {
                setEverydayReminder(calender.timeInMillis, reminderobj?.id ?: 0, message)
                showToast(this, getString(R.string.reminder_saved))
                setResult(AppConstants.RESULT_CODE_REMINDER)
                finish()
            }, {
                when (it) {
                    is ErrorResult.ErrorMessage -> {
                        showToast(this, it.errorMessage)
                    }
                    is ErrorResult.ErrorThrowable -> {
                        Timber.e(it.throwable)
                    }
                }
            }))
        } else {
            val disposeObj = viewModel.createReminderApi(request)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { viewModel.loadingState.postValue(true) }
                .doAfterTerminate { viewModel.loadingState.postValue(false) }
                .subscribe({
                    // The alarm id is read from the "data" object of the response and falls back
                    // to 0 when absent. That id becomes the PendingIntent request code in
                    // setEverydayReminder.
                    setEverydayReminder(calender.timeInMillis, it.getAsJsonObject("data")?.get("id")?.asInt ?: 0, message)
                    showToast(this, getString(R.string.reminder_saved))
                    setResult(AppConstants.RESULT_CODE_REMINDER)
                    finish()
                }, {
                    // Only the first alarm_date message of an HTTP error is shown. Other failures
                    // close nothing and are logged.
                    if (it is HttpException) {
                        val error = it.parseRetrofitError()
                        error?.errors?.alarm_date?.get(0)?.let { text -> showToast(this, text) }
                    } else Timber.e(it)
                })
            // Ties the subscription to the activity so it is disposed with it.
            autoDispose(disposeObj)
        }

    }


    /**
     * Sets one exact alarm in wall-clock time with RTC_WAKEUP, which wakes the device when it
     * fires. If the alarm service cannot be obtained, nothing is scheduled and no error is
     * reported.
     */
    private fun setEverydayReminder(timeInMillis: Long, remindId: Int, message: String) {
        //getting the alarm manager
        val am = this.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        //creating a new intent specifying the broadcast receiver
        val i = Intent(this, ReminderBroadCastReceiver::class.java)
        i.action = AppConstants.ACTION_START_REMINDER
        i.putExtra("message", message)
        i.putExtra("id", remindId)
        //creating a pending intent using the intent
        val pi = PendingIntent.getBroadcast(this, remindId, i, PendingIntent.FLAG_UPDATE_CURRENT)
        if (am != null) {
            am.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pi)
        }
    }

    companion object {
        /**
         * Opens the screen in create mode.
         */
        fun getIntent(context: Context): Intent = Intent(context, AddReminderActivity::class.java)

        /**
         * Opens the screen in edit mode. The model travels as a Serializable extra under the key
         * that init checks.
         */
        fun getIntent(context: Context, reminderobj: ReminderModelNew): Intent = Intent(context, AddReminderActivity::class.java).apply {
            this.putExtra("reminderObj", reminderobj)
        }
    }
}
