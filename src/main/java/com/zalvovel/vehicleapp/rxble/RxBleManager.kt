package com.zalvovel.vehicleapp.rxble

import android.text.format.DateFormat

import java.util.Date
import java.util.Locale

fun Long.toMeasureFrameTime(): String =
    DateFormat.format("yyyy-MM-dd HH:mm:ss", Date(this)).toString()

fun Double.round(decimals: Int = 2): Double =
    String.format(Locale.ENGLISH, "%.${decimals}f", this).toDouble()
