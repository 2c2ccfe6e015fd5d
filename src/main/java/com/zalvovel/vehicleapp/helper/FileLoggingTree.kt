/*
 * Turns each Timber call into a timestamped line and appends it to a file, falling back to Logcat
 * if the write fails.
 */
package com.zalvovel.vehicleapp.helper

import android.content.Context
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Timber tree that appends every log line to logs/app.log in the app's files folder.
 */
class FileLoggingTree(context: Context) : Timber.DebugTree() {

    private val logFile = File(context.filesDir, "logs/app.log")

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(Date())
        try {
            // Creates the logs folder on first use.
            logFile.parentFile?.mkdirs()
            // Priority is written as Android's number, for example 6 for Log.ERROR.
            logFile.appendText("$time $priority/$tag: $message\n")
        } catch (e: Exception) {
            Log.e("FileLoggingTree", "could not write the log file", e)
        }
    }
}
