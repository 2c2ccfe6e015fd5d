/*
 * Gathers stateless Android helpers in one singleton: keyboard hiding, unit and screen queries,
 * null-tolerant parsing of server strings, date and text formatting, dialogs, color and drawable
 * lookup, image encoding, SMS intents and a foreground check. Most methods take a Context and are
 * independent of each other. The date and time pickers share myCalendar and strResult, so each
 * pick overwrites the last result and both dialogs open from the same calendar. formatDateDisplay
 * and showDatePicker both go through the shared DATE_FORMAT_DISPLAY instance, and validateString
 * feeds CapitaliseFirstLetter.
 */
package com.zalvovel.vehicleapp.helper

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.provider.Telephony
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import java.io.ByteArrayOutputStream
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock

object Utility {
    val TAG: String = Utility::class.java.simpleName
    /**
     * Created lazily by whichever picker opens first and kept for the life of the process, so
     * later dialogs open at the last picked date.
     */
    private var myCalendar: Calendar? = null
    val UNIVERSAL_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /**
     * SimpleDateFormat keeps mutable parse state, so this shared instance and the two below are
     * meant for use from one thread at a time.
     */
    val DATE_FORMAT_DISPLAY = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    val DATE_FORMAT_API = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    val DATE_FORMAT_BOOKING_LIST = SimpleDateFormat("EEEE dd MMMM yyyy", Locale.getDefault())

    val DATE_YYYY_MM_DD = "yyyy-MM-dd"

    val DATE_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm"

    var spannableStringBuilder: SpannableStringBuilder? = null
    private var datePicker: DatePickerDialog? = null
    private var timePickerDialog: TimePickerDialog? = null
    /**
     * Set once, to the moment showDatePicker first creates myCalendar.
     */
    private var lngMaxDob: Long = 0
    private val lock = ReentrantLock()

    internal var typeface: Typeface? = null

    /**
     * Holds the last value chosen in either picker; a date pick and a time pick overwrite each
     * other.
     */
    private var strResult: String? = null

    // Set Keyboard Invisible
    fun hideKeyboardFrom(context: Context, view: View?) {
        // A null view means there is no window token to use, so the call does nothing.
        if (view != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun convertPixelsToDp(px: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Divides by the density scale, where 160 dpi is the baseline; for example, 300 px at
        // densityDpi 480 gives 300 / 3 = 100 dp.
        return px / (metrics.densityDpi / 160f)
    }


    fun isValidEmail(target: CharSequence): Boolean {
        // Null or empty input returns false before the platform email pattern is tried.
        return if (TextUtils.isEmpty(target)) {
            false
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

    // Contain string case sensitive or not
    fun containsString(
        original: String,
        tobeChecked: String,
        caseSensitive: Boolean
    ): Boolean {
        return if (caseSensitive) {
            original.contains(tobeChecked)
        } else {
            // Lower-casing uses the default locale, so matching follows that locale's case rules.
            original.toLowerCase().contains(tobeChecked.toLowerCase())
        }
    }


    fun getDeviceHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun getEscapePhone(phone: String): String {
        // Removes every plus sign, not only a leading one; "+12" becomes "12".
        return phone.replace("+", "")
    }

    fun ConvertDate(
        date: String,
        inputFormatDate: String,
        outputFormatDate: String
    ): String {

        // Both patterns use the default locale; a malformed pattern throws
        // IllegalArgumentException here, outside the try.
        val inputFormat = SimpleDateFormat(inputFormatDate)
        val outputFormat = SimpleDateFormat(outputFormatDate)
        return try {
            val date = inputFormat.parse(date)
            outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    fun getUniqueDeviceId(context: Context): String {
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        );
    }

    fun validateString(value: String?): String {
        var strName = ""
        // Null, the literal text "null" in any case, and the empty string all map to an empty
        // string; anything else is returned unchanged.
        if (value == null) {
            strName = ""
        } else if (value.equals("null", ignoreCase = true)) {
            strName = ""
        } else if (value.equals("", ignoreCase = true)) {
            strName = ""
        } else {
            strName = value
        }
        return strName
    }

    // Make Capital Latter
    fun CapitaliseFirstLetter(value: String): String {
        val strName: String = validateString(value)
        var finalstr = ""
        // For example, "hELLO" becomes "Hello"; null or "null" input yields an empty string, so
        // substring is never called on empty text.
        if (!strName.equals("", ignoreCase = true)) {
            var capitalised = strName.substring(0, 1).toUpperCase()
            capitalised += strName.substring(1, strName.length).toLowerCase()
            finalstr = capitalised
        }
        return finalstr
    }

    fun validateDouble(value: String?): Double {

        return if (value == null) {
            0.0
        } else if (value.equals("null", ignoreCase = true)) {
            0.000
        } else if (value.equals("", ignoreCase = true)) {
            0.000
        } else {
            value.toDouble()
        }
    }

    fun validateLong(value: String?): Long {

        // Non-numeric text or a value outside the Long range throws NumberFormatException.
        return if (value == null) {
            0
        } else if (value.equals("null", ignoreCase = true)) {
            0
        } else if (value.equals("", ignoreCase = true)) {
            0
        } else {
            value.toLong()
        }
    }

    fun validateInteger(value: String?): Int {

        // Text with a decimal point, such as "2.5", is not an Int and throws
        // NumberFormatException.
        return if (value == null) {
            0
        } else if (value.equals("null", ignoreCase = true)) {
            0
        } else if (value.equals("", ignoreCase = true)) {
            0
        } else {
            value.toInt()
        }
    }

    fun validateFloat(value: String?): Float {

        return if (value == null) {
            0f
        } else if (value.equals("null", ignoreCase = true)) {
            0f
        } else if (value.equals("", ignoreCase = true)) {
            0f
        } else {
            value.toFloat()
        }
    }

    fun validateBooelan(value: String?): Boolean {

        // Only "true" in any case gives true; any other text, such as "yes", gives false rather
        // than throwing.
        return if (value == null) {
            false
        } else if (value.equals("null", ignoreCase = true)) {
            false
        } else if (value.equals("", ignoreCase = true)) {
            false
        } else {
            value.toBoolean()
        }
    }

    fun validateNatural(value: String?): String {
        return if (value == null) {
            ""
        } else if (value.equals("null", ignoreCase = true)) {
            ""
        } else if (value.equals("", ignoreCase = true)) {
            ""
        } else {
            // Keeps at most two decimals and drops trailing zeros: "5.678" becomes "5.68" and
            // "2.0" becomes "2"; non-numeric text throws NumberFormatException.
            var format = DecimalFormat("#.##")
            format.format(value.toDouble())
        }
    }

    fun validateNaturalFromDouble(value: Double): String {
        var format = DecimalFormat("#.##")
        return format.format(value)
    }

    // Hide Keyboard
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.getCurrentFocus()
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
        }
    }

    fun isConnected(context: Context): Boolean {
        val connManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = connManager.activeNetworkInfo
        // A null activeNetworkInfo means there is no default network.
        if (netInfo == null || !netInfo.isConnected) {
            return false
        } else {
            return true
        }
    }

    // Alert dialog
    fun alert(
        context: Context,
        title: String?,
        message: String?
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
        // A null title or message is simply left unset, so the dialog can show either one alone.
        if (title != null) builder.setTitle(title)
        if (message != null) builder.setMessage(message)
        val alertDialog = builder.setPositiveButton(
            android.R.string.ok,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // Do nothing but close the dialog
                }

            }).create()
        val window = alertDialog.getWindow()
        // Putting the window in the ordinary application layer ties the dialog to the app's own
        // windows.
        window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
        // Shows the dialog before returning it, so callers get a dialog that is already visible.
        alertDialog.show()
        return alertDialog
    }

    fun getDeviceTokenId(context: Context): String {
        // Returns the same ANDROID_ID value as getUniqueDeviceId.
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        );
    }

    fun showDatePicker(
        mContext: Context,
        mTextview: TextView
    ): String? {
        try {

            // The calendar is created only when it is still null, so after the first pick the
            // dialog opens at the previously chosen date.
            if (myCalendar == null) {
                myCalendar = Calendar.getInstance()
                lngMaxDob = myCalendar!!.getTimeInMillis()
            }
            val date = object : DatePickerDialog.OnDateSetListener {

                override fun onDateSet(
                    view: DatePicker, year: Int, monthOfYear: Int,
                    dayOfMonth: Int
                ) {
                    myCalendar!!.set(Calendar.YEAR, year)
                    myCalendar!!.set(Calendar.MONTH, monthOfYear)
                    myCalendar!!.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                    // The listener runs later on the UI thread, so the new date reaches the caller
                    // through mTextview rather than the return value.
                    strResult = formatDateDisplay(myCalendar!!.getTime());

                    mTextview.text = formatDateDisplay(myCalendar!!.getTime())

                }
            }

            datePicker = DatePickerDialog(
                mContext, date, myCalendar!!
                    .get(Calendar.YEAR), myCalendar!!
                    .get(Calendar.MONTH), myCalendar!!
                    .get(Calendar.DAY_OF_MONTH)
            )


            //allow only the current date and later
            datePicker!!.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            datePicker!!.show()
        } catch (e: Exception) {
            Log.e(TAG, "showDatePicker Exception : " + e.toString());
        }
        // show() does not block, so this returns whatever strResult held when the dialog opened,
        // which may be a previous date or time, or null.
        return strResult;
    }


    fun showTimePicker(
        mContext: Context,
        mTextview: TextView
    ): String? {
        try {
            if (myCalendar == null) {
                myCalendar = Calendar.getInstance()
            }

            val timeSetListener =
                object : TimePickerDialog.OnTimeSetListener {

                    override fun onTimeSet(
                        view: TimePicker,
                        hourOfDay: Int,
                        minute: Int
                    ) {
                        var strHour: String = ""
                        var strMin: String = ""
                        // Pads single digits to two characters; hour 9, minute 5 gives "09:05".
                        strHour = if (hourOfDay < 10) {
                            "0$hourOfDay"

                        } else {
                            "" + hourOfDay
                        }

                        strMin = if (minute < 10) {
                            "0$minute"

                        } else {
                            "" + minute
                        }

                        strResult = strHour + ":" + strMin
                        mTextview.text = strResult
                    }
                }


            // The true argument selects the 24-hour clock; the initial time comes from myCalendar,
            // which time picks never update.
            timePickerDialog = TimePickerDialog(
                mContext, timeSetListener, myCalendar!!
                    .get(Calendar.HOUR_OF_DAY), myCalendar!!.get(Calendar.MINUTE), true
            )

            timePickerDialog!!.show()
        } catch (e: Exception) {
            Log.e(Utility.TAG, "showTimePicker Exception : " + e.toString());
        }
        // As with the date picker, this is the value from before the dialog was shown.
        return strResult
    }


    fun formatDateDisplay(date: Date): String {
        return DATE_FORMAT_DISPLAY.format(date);
    }

    fun getDateInCustomFormatFromDate(
        date: Date,
        mycustomformat: SimpleDateFormat
    ): String {
        return mycustomformat.format(date)
    }

    fun getColor(context: Context, id: Int): Int {
        val version = Build.VERSION.SDK_INT
        // From Marshmallow upward ContextCompat resolves the color against the context theme;
        // older versions use the plain resources call.
        return if (version >= Build.VERSION_CODES.M) {
            ContextCompat.getColor(context, id)
        } else context.resources.getColor(id)
    }

    fun getDrawable(context: Context, id: Int): Drawable? {
        val version = Build.VERSION.SDK_INT
        return if (version >= Build.VERSION_CODES.M) {
            ContextCompat.getDrawable(context, id)
        } else context.resources.getDrawable(id)
    }

    fun getSpannableString(
        spanString: String,
        color: Int
    ): SpannableStringBuilder {
        // Each call replaces the shared spannableStringBuilder, so an earlier result is no longer
        // held there.
        spannableStringBuilder = SpannableStringBuilder(spanString)
        // The span covers the whole string; exclusive-exclusive flags keep text later inserted at
        // either edge uncolored.
        spannableStringBuilder!!.setSpan(
            ForegroundColorSpan(color), 0, spanString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder as SpannableStringBuilder
    }

    fun getUnderlineText(color: Int, spanString: String): SpannableString {
        val content = SpannableString(spanString)
        val underlineSpan = UnderlineSpan()
        val paint = TextPaint()
        paint.color = color
        underlineSpan.updateDrawState(paint)
        // The span covers the whole text, with flags left as 0.
        content.setSpan(underlineSpan, 0, spanString.length, 0)

        return content
    }


    fun getDateFromString(date: String?, inputFormatDate: String): Date? {

        val inputFormat = SimpleDateFormat(inputFormatDate)
        var myDate: Date? = null
        // Null or empty input skips parsing and returns null; a parse failure is logged and also
        // returns null.
        if (date != null && date != "") {
            try {
                myDate = inputFormat.parse(date)
            } catch (e: Exception) {
                Log.e("getDateFromString", "Date exception");
            }
        }

        return myDate
    }

    /**
     * Returns the bitmap, encoded as PNG, as a Base64 string
     * @param bitmap
     * @return
     */
    fun getBase64ForImage(bitmap: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val imageBytes = baos.toByteArray()
        // DEFAULT mode inserts line breaks into the encoded text; callers that need a single line
        // must strip them.
        return Base64.encodeToString(imageBytes, Base64.DEFAULT)
    }

    fun getFontRobotoThin(context: Context): Typeface {
        // Loads a new Typeface from the asset on every call; a missing asset makes createFromAsset
        // throw.
        return Typeface.createFromAsset(context.assets, "fonts/Roboto-Thin.ttf");
    }

    /** Check if this device has a camera  */
    fun checkCameraHardware(context: Context): Boolean {
        // FEATURE_CAMERA_ANY, from API 17, also counts front or external cameras; older devices
        // are asked only about a back camera.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context.packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        } else {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
        }
    }


    /**
     * SMS Methods
     * @param phone
     * @param body
     */
    fun sendSMS(
        context: Context,
        phone: String,
        body: String
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) // At least KitKat
        {
            // Finds the user's default SMS app so the share intent can go straight to it.
            val defaultSmsPackageName =
                Telephony.Sms.getDefaultSmsPackage(context);

            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra("address", phone)
            sendIntent.putExtra(Intent.EXTRA_TEXT, body)

            if (defaultSmsPackageName != null)// Can be null in case that there is no default, then the user would be able to choose
            // any app that support this intent.
            {
                sendIntent.setPackage(defaultSmsPackageName)
            }
            // If no app handles the intent, startActivity throws ActivityNotFoundException, which
            // is not caught here.
            context.startActivity(sendIntent)
        } else // Older versions
        {
            val smsIntent = Intent(Intent.ACTION_VIEW)
            // Older devices open the messaging app through this MIME type, with the number and
            // text passed in its own extras.
            smsIntent.type = "vnd.android-dir/mms-sms"
            smsIntent.putExtra("address", phone)
            smsIntent.putExtra("sms_body", body)
            context.startActivity(smsIntent)
        }
    }

    fun isAppIsInBackground(context: Context): Boolean {
        // Starts as true and flips to false only when a match proves the app is in the foreground.
        var isInBackground = true
        try {
            val am = context
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                val runningProcesses = am.runningAppProcesses
                // A foreground process may host several packages, so each name in its pkgList is
                // checked against this app.
                for (processInfo in runningProcesses) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (activeProcess in processInfo.pkgList) {
                            if (activeProcess == context.packageName) {
                                isInBackground = false
                            }
                        }
                    }
                }
            } else {
                // Only the top task is requested, and it is compared by package name.
                val taskInfo = am.getRunningTasks(1)
                if (taskInfo[0].topActivity?.packageName == context.packageName) {
                    isInBackground = false
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Any failure, such as a null process list, is reported as not in the background.
            return false
        }
        return isInBackground
    }

}
