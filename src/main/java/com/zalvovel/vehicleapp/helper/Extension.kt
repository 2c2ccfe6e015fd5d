package com.zalvovel.vehicleapp.helper

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.Service
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalvovel.vehicleapp.R

import io.reactivex.CompletableEmitter
import io.reactivex.MaybeEmitter
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 ***************************************************************************
 * Function to convert Json string to respective model class
 *
 ***************************************************************************
 */
inline fun <reified T> Gson.fromJson(json: String): T = fromJson(json, object : TypeToken<T>() {}.type)

/**
 ***************************************************************************
 * Function to get calendar date in given format
 *
 * @param format Format type of expected date
 *
 ***************************************************************************
 */
fun Calendar.getDateInFormatOf(format: String): String {

    // A new formatter per call, because SimpleDateFormat keeps mutable state and must not be
    // shared across threads.
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    return sdf.format(time)

}

@JvmName("getDateInFormatOfFor")
fun getDateInFormatOf(calendar: Calendar, format: String): String = calendar.getDateInFormatOf(format)
/**
 ***************************************************************************
 *
 *
 * @param inputFormat    format in which input date (UTC) is passed
 * Function to parse the date string into a Calendar
 *
 ***************************************************************************
 */
fun String.getCalenderDate(inputFormat: String): Calendar {
    val format =
        SimpleDateFormat(inputFormat, Locale.getDefault())
    // The input is read as UTC. An unparseable string throws ParseException, and a null result
    // falls back to the current time.
    format.timeZone = (TimeZone.getTimeZone("UTC"))
    val date = format.parse(this)
    val calender = Calendar.getInstance()
    if (date != null) {
        calender.time = date
    }
    return calender
}

@Throws(ParseException::class)
fun String.convertDateTime(inputFormat: String, outputFormat: String): String {
    val inputDateFormat = SimpleDateFormat(inputFormat, Locale.getDefault())
    inputDateFormat.timeZone = (TimeZone.getTimeZone("UTC"))

    val date: Date? = inputDateFormat.parse(this)
    // Stays empty when parse gives null.
    var result: String = ""
    if (date != null) {
        val outputDateFormat = SimpleDateFormat(outputFormat, Locale.getDefault())
        // Output is shown in the device zone. For example, 10:00 UTC becomes 15:30 on a device set
        // to UTC+5:30.
        outputDateFormat.timeZone = (TimeZone.getDefault())
        result = outputDateFormat.format(date)
    }
    return result
}
/**
 ***************************************************************************
 *
 *
 * @param inputFormat    format in which input date is passed
 * @param outputFormat   format of the returned date
 * Function to convert date in given format
 *
 ***************************************************************************
 */
fun String.convertDate(inputFormat: String, outputFormat: String): String {
    // Both formats use the device zone, so the time is reformatted without any zone shift.
    val fromSimpleDateFormat = SimpleDateFormat(inputFormat, Locale.getDefault())
    val date = fromSimpleDateFormat.parse(this)
    return if (date != null) {
        SimpleDateFormat(outputFormat, Locale.getDefault()).format(date)
    } else {
        ""
    }
}

fun Date.dateToString(outputFormat: String) : String {
    val simpleDateFormat = SimpleDateFormat(outputFormat, Locale.getDefault())
    return simpleDateFormat.format(this)
}

fun String.stringToDate(inputFormat: String) : Date? {
    val simpleDateFormat = SimpleDateFormat(inputFormat, Locale.getDefault())
    // Unparseable input throws ParseException instead of returning null. Text after the pattern is
    // ignored, so "12:30abc" parses with "HH:mm".
    return simpleDateFormat.parse(this)
}

/**
 ***************************************************************************
 *
 * Function to validate email
 *
 ***************************************************************************
 */
fun String.validateAsEmail(): Boolean {
    // An empty string is false without reaching the pattern.
    return if (TextUtils.isEmpty(this)) false else Patterns.EMAIL_ADDRESS.matcher(
        this
    ).matches()
}

/**
 ***************************************************************************
 *
 *
 * @param resourceId id of color resource from any color.xml file
 * Function to retrieve color on a based of color resource id
 *
 ***************************************************************************
 */
fun Context.pickColor(resourceId: Int): Int {
    return ContextCompat.getColor(this, resourceId)
}

fun Context.pickColorString(resourceId: Int): String {
    // The mask drops alpha and %06X zero-pads, so 0x80FF5722 gives "#FF5722" and 0xFF0000FF gives
    // "#0000FF".
    return String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(this, resourceId))
}


@JvmName("pickColorStringFor")
fun pickColorString(context: Context, resourceId: Int): String = context.pickColorString(resourceId)

fun Fragment.pickColor(resourceId: Int): Int {
    return ContextCompat.getColor(this.requireContext(), resourceId)
}

fun Fragment.pickColorString(resourceId: Int): String {
    return String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(this.requireContext(), resourceId))
}

fun Context.getThemeColor(attrRes: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrRes, typedValue, true)
    // Returns 0 when attrRes is not defined in the theme. resolveRefs = true follows a reference
    // to its final value.
    return typedValue.data
}

fun Context.getThemeColorInHex(colorName: String?, attribute:Int): String {
    val typedValue = TypedValue()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        theme.resolveAttribute(attribute, typedValue, true)
    } else {
        // Below API 21 the attribute is looked up by name in this package. A null or unknown name
        // gives identifier 0, which resolves nothing.
        val identifier = this.resources.getIdentifier(colorName, "attr", this.packageName)
        theme.resolveAttribute(identifier, typedValue, true)
    }

    // If the attribute did not resolve, data stays 0 and this yields "#000000".
    return String.format("#%06X", 0xFFFFFF and typedValue.data)
}

@JvmName("getThemeColorInHexFor")
fun getThemeColorInHex(context: Context, colorName: String?, attribute: Int): String =
    context.getThemeColorInHex(colorName, attribute)

/**
 ***************************************************************************
 *
 * Function to extend Context to show Toast with message
 *
 ***************************************************************************
 */
fun Context.showToast(message: String = "") {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastFor")
fun showToast(context: Context, message: String = "") = context.showToast(message)


fun Context.showToastLong(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}
/**
 ***************************************************************************
 *
 * Function to extend Fragment to show Toast with message
 *
 ***************************************************************************
 */

fun Fragment.showToast(message: String = "") {
    // Throws IllegalStateException when the fragment is not attached.
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastFor")
fun showToast(fragment: Fragment, message: String = "") = fragment.showToast(message)

val Int.dp: Int
    get() {
        // Rounds half up for positive values. At density 2.75, 10.dp = 27.5 + 0.5 = 28 px. System
        // resources ignore any app-level configuration override.
        return (Resources.getSystem().displayMetrics.density * this + 0.5f).toInt()
    }


/**
 ***************************************************************************
 *
 * Function to extend Context to open new Activity
 *
 * @param T refers to any activity class which needs to open
 *
 ***************************************************************************
 */
inline fun <reified T : Activity> Context.openActivity(extra: Intent.() -> Unit) {
    val intent = Intent(this, T::class.java)
    intent.extra()
    startActivity(intent)
}
/**
 ***************************************************************************
 *
 * Function to extend Context to open new Activity as TOP
 *
 * @param T refers to any activity class which needs to open
 *
 ***************************************************************************
 */

inline fun <reified T : Activity> Context.openActivityAsTop(extra: Intent.() -> Unit) {
    val intent = Intent(this, T::class.java)
    // CLEAR_TASK needs NEW_TASK. Together they remove the existing task's activities, so Back does
    // not return to them. Flags are set before extra(), so the lambda can add to or replace them.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    intent.extra()
    startActivity(intent)
}

/**
 ***************************************************************************
 *
 * Function to extend Fragment to open new Activity
 *
 * @param T refers to any activity class which needs to open
 *
 ***************************************************************************
 */
inline fun <reified T : Activity> Fragment.openActivityForResult(
    requestCode: Int = -1,
    options: Bundle? = null,
    extra: Intent.() -> Unit
) {
    val intent = Intent(this.activity, T::class.java)
    intent.extra()
    // With the default requestCode of -1, no result is delivered back.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        startActivityForResult(intent, requestCode, options);
    } else {
        startActivityForResult(intent, requestCode);
    }
}
/**
 ***************************************************************************
 *
 * Function to extend Context to start service
 *
 * @param T refers to any service class which needs to start
 *
 ***************************************************************************
 */
inline fun <reified T : Service> Context.openService(extra: Intent.() -> Unit) {
    val intent = Intent(this, T::class.java)
    intent.extra()
    startService(intent)
}
/**
 ***************************************************************************
 *
 * Function to extend Fragment to start service
 *
 * @param T refers to any service class which needs to start
 *
 ***************************************************************************
 */
inline fun <reified T : Service> Fragment.openService(extra: Intent.() -> Unit) {
    val intent = Intent(requireActivity(), T::class.java)
    intent.extra()
    // Requires an attached fragment, because requireActivity() throws otherwise.
    requireActivity().startService(intent)
}

fun Context.getDrawableResource(
    resourceId: Int
): Drawable? {
    return ContextCompat.getDrawable(this, resourceId)
}

fun Context.getImageUriFromBitmap(inImage: Bitmap): Uri? {
    val bytes = ByteArrayOutputStream()
    inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
    // Each call adds a new image entry to the shared media store; a failed insert gives null.
    val path: String? = MediaStore.Images.Media.insertImage(this.contentResolver, inImage, "Title", null)
    return path?.let { Uri.parse(it) }
}

fun Context.getRealPathFromURI(mContentUri: Uri): String? {
    var result: String?
    val cursor = this.contentResolver.query(mContentUri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
    // An empty cursor gives null. A null cursor throws here.
    result = if (cursor!!.moveToFirst())
        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
    else
        null
    cursor.close()
    return result
}

/*****************************************************************
 * * Kotlin Extension for Rx [Observable]
 ****************************************************************/
/**
 ***************************************************************************
 *
 * Function to extend Rx to get observe on main thread
 *
 ***************************************************************************
 */
fun <T> Observable<T>.subscribeAndObserveOnMainThread(onNext: (T) -> Unit): Disposable {
    // Only onNext is supplied, so an upstream error goes to the global RxJava error handler.
    // Subscription runs on the caller's scheduler; only delivery moves to the main thread.
    return this.observeOn(AndroidSchedulers.mainThread())
        .subscribe { onNext(it) }
}
/**
 ***************************************************************************
 *
 * Function to extend Rx to subscribe on IO thread and observe on main thread
 *
 ***************************************************************************
 */
fun <T> Observable<T>.subscribeOnIoAndObserveOnMainThread(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable {
    return this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ onNext(it) }, { onError(it) })
}
/**
 ***************************************************************************
 *
 * Function to create a ViewModel of type T using the passed factory function
 *
 ***************************************************************************
 */
inline fun <reified T : ViewModel> AppCompatActivity.createViewModel(
    crossinline factory: () -> T) : T {
        val vmFactory  = object : ViewModelProvider.Factory {
            @SuppressWarnings("unchecked")
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                // The cast holds because get() below requests T. The factory runs only when the
                // activity's store has no T yet, so a retained instance is reused across
                // configuration changes.
                return factory() as U
            }
        }
    return ViewModelProviders.of(this, vmFactory)
        .get(T::class.java)
}
/**
 ***************************************************************************
 *
 * Function to get a ViewModel of type T from the passed factory
 *
 ***************************************************************************
 */
inline fun <reified T: ViewModel> FragmentActivity.getViewModelFromFactory(
    vmFactory: ViewModelProvider.Factory): T{
    return ViewModelProvider(this, vmFactory).get(T::class.java)
}

inline fun <reified T: ViewModel> AppCompatActivity.getViewModelFromFactory(
    vmFactory: ViewModelProvider.Factory): T{
    return ViewModelProvider(this, vmFactory).get(T::class.java)
}

inline fun <reified T: ViewModel> Fragment.getViewModelFromFactory(
    vmFactory: ViewModelProvider.Factory): T {
    // Scoped to this fragment, separate from any instance held by the host activity.
    return ViewModelProvider(this, vmFactory).get(T::class.java)
}
/**
 ***************************************************************************
 *
 * Function to extend disposable to add it to the given CompositeDisposable
 *
 ***************************************************************************
 */
fun Disposable.autoDispose(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}
/**
 ***************************************************************************
 *
 * Function to extend Rx to handle double click issue on widget
 *
 ***************************************************************************
 */
fun <T> Observable<T>.throttleClicks(): Observable<T> {
    // Only the first event in each 500 ms window passes. Taps at 0, 200 and 600 ms emit the ones
    // at 0 and 600.
    return this.throttleFirst(500, TimeUnit.MILLISECONDS,
        AndroidSchedulers.mainThread()
    )
}
/**
 ***************************************************************************
 *
 * Function to extend Rx to emit success on SingleEmitter only if it is not in disposed state
 *
 ***************************************************************************
 */
fun <T : Any> SingleEmitter<T>.onSafeSuccess(t: T) {
    // On a disposed emitter a late onSuccess is dropped, but a late onError is handed to the
    // global RxJava error handler; the isDisposed checks in these helpers avoid that.
    if (!isDisposed) {
        onSuccess(t)
    }
}
/**
 ***************************************************************************
 *
 * Function to extend Rx to emit error on SingleEmitter only if it is not in disposed state
 *
 ***************************************************************************
 */
fun <T> SingleEmitter<T>.onSafeError(throwable: Throwable) {
    if (!isDisposed) {
        onError(throwable)
    }
}

/**
 ***************************************************************************
 *
 * Function to extend Rx to emit success on MaybeEmitter only if it is not in disposed state
 *
 ***************************************************************************
 */
fun <T : Any> MaybeEmitter<T>.onSafeSuccess(t: T) {
    if (!isDisposed) {
        onSuccess(t)
    }
}
/**
 ***************************************************************************
 *
 * Function to extend Rx to emit completion on MaybeEmitter only if it is not in disposed state
 *
 ***************************************************************************
 */
fun <T> MaybeEmitter<T>.onSafeComplete() {
    if (!isDisposed) {
        onComplete()
    }
}
/**
 ***************************************************************************
 *
 * Function to extend Rx to emit error on MaybeEmitter only if it is not in disposed state
 *
 ***************************************************************************
 */
fun <T> MaybeEmitter<T>.onSafeError(throwable: Throwable) {
    if (!isDisposed) {
        onError(throwable)
    }
}
/**
 ***************************************************************************
 *
 * Function to extend Rx to emit completion on CompletableEmitter only if it is not in disposed state
 *
 ***************************************************************************
 */
fun CompletableEmitter.onSafeComplete() {
    if (!isDisposed) {
        onComplete()
    }
}
/**
 ***************************************************************************
 *
 * Function to extend Rx to emit error on CompletableEmitter only if it is not in disposed state
 *
 ***************************************************************************
 */
fun CompletableEmitter.onSafeError(throwable: Throwable) {
    if (!isDisposed) {
        onError(throwable)
    }
}
/**
 ***************************************************************************
 *
 * Function to extend view click to handle double click issue
 *
 ***************************************************************************
 */
fun View.throttleClick(debounceTime: Long = 600L, action: () -> Unit): View {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            // The timestamp is taken after action() returns, so the quiet period counts from the
            // end of the work. lastClickTime starts at 0, so the first click passes once the
            // device has been up longer than debounceTime. Each call installs a new listener with
            // its own state and replaces any earlier click listener.
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
    return this
}

/**
 ***************************************************************************
 *
 * Extension function to show alert based on title and message
 *
 ***************************************************************************
 */
fun Context.showAlertDialog(title: String? , message: String, func: (DialogInterface, Int) -> Unit) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton("OK") { dialog, _ ->
        func(dialog, Dialog.BUTTON_POSITIVE) // click OK
    }
    builder.show()
}

fun Context.showActionDialog(title: String? , message: String, onPositiveClick: (DialogInterface, Int) -> Unit,
                             onNegativeClick: (DialogInterface, Int) -> Unit) {
    val builder = AlertDialog.Builder(this)

    // A null or empty title leaves the dialog without a title area.
    if (title != null && title.isNotEmpty())
          builder.setTitle(title)

    builder.setMessage(message)

    builder.setPositiveButton(this.getString(R.string.Yes)) { dialog, _ ->
        onPositiveClick(dialog, Dialog.BUTTON_POSITIVE)// click OK
    }

    builder.setNegativeButton(this.getString(R.string.No)) { dialog, _ ->
        onNegativeClick(dialog, Dialog.BUTTON_NEGATIVE) // click cancel
    }
    builder.show()
}

fun Context.getProgressDialog(title: String? = this.getString(R.string.please_wait)): Dialog {
    val dialog = Dialog(this)
    // Window features must be requested before setContentView, or the call throws.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // The width is 85% of the screen, so 1080 px gives 918 px.
    dialog.window?.setLayout((0.85 * this.getDeviceWidth()).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setContentView(R.layout.app_dialog_progress)
    // Back and outside touches do not close it, so the caller must dismiss it.
    dialog.setCancelable(false)
    dialog.setTitle(title)
    return dialog
}

fun Fragment.getProgressDialog(title: String? = this.getString(R.string.please_wait)): Dialog {
    val dialog = Dialog(requireContext())
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.window?.setLayout((0.85 * this.getDeviceWidth()).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setContentView(R.layout.app_dialog_progress)
    dialog.setCancelable(false)
    dialog.setTitle(title)
    return dialog
}

fun getProgressDialog(context: Context): Dialog = context.getProgressDialog()

fun getProgressDialog(fragment: Fragment): Dialog = fragment.getProgressDialog()

fun Context.isNetworkAvailable() : Boolean {
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo
    // With no active network, activeNetworkInfo is null and this returns false.
    return activeNetwork?.isConnected == true
}

@JvmName("isNetworkAvailableFor")
fun isNetworkAvailable(context: Context): Boolean = context.isNetworkAvailable()

fun Fragment.isNetworkAvailable() : Boolean {
    val connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo
    return activeNetwork?.isConnected == true
}

@JvmName("isNetworkAvailableFor")
fun isNetworkAvailable(fragment: Fragment): Boolean = fragment.isNetworkAvailable()

fun Context.getDeviceWidth(): Int {
    return resources.displayMetrics.widthPixels
}

fun Context.getDeviceHeight(): Int {
    return resources.displayMetrics.heightPixels
}

fun Fragment.getDeviceWidth(): Int {
    return resources.displayMetrics.widthPixels
}

fun Fragment.getDeviceHeight(): Int {
    return resources.displayMetrics.heightPixels
}

fun Context.setAppLocale(language: String): Context {
    val locale = Locale(language)
    // This changes the process-wide default locale, which every SimpleDateFormat in this file
    // reads through Locale.getDefault().
    Locale.setDefault(locale)
    val configuration = resources.configuration
    configuration.setLocale(locale)
    configuration.setLayoutDirection(locale)
    // Only the returned context carries the new locale and layout direction, so the caller must
    // use it in place of this one.
    return createConfigurationContext(configuration)
}
/**
 ***************************************************************************
 * Function to check string contain numeric value or not
 *
 ***************************************************************************
 */
fun String?.isNumeric(): Boolean {
     if(this != null) {
         // Accepts ASCII digits only, so "-1", "1.5" and " 1" are false. An empty string is true
         // because the loop never runs. Null is false.
         for (c in this) if (c !in '0'..'9') return false
         return true
     }

    return false
}

@JvmName("isNumericFor")
fun isNumeric(value: String?): Boolean = value.isNumeric()

inline fun <reified T: ViewModel> AppCompatActivity.getViewModel(
    crossinline factory: () -> T): T{
    val vmFactory  = object : ViewModelProvider.Factory {
        @SuppressWarnings("unchecked")
        override fun <U : ViewModel> create(modelClass: Class<U>): U {
            return factory() as U
        }
    }
    return ViewModelProviders.of(this, vmFactory).get(T::class.java)
}
