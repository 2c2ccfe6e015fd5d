/*
 * Reads and writes single values in the application context's default SharedPreferences, saving
 * each write asynchronously with apply.
 */
package com.zalvovel.vehicleapp.helper

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Small wrapper over the app's default SharedPreferences; an absent key reads as "", 0 or false.
 */
class TinyDB(context: Context?) {

    /**
     * A null context throws NullPointerException at construction.
     */
    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context!!.applicationContext)

    /**
     * putString with null removes the key, so it then reads back as the empty string.
     */
    fun getString(key: String): String = preferences.getString(key, "") ?: ""

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun clear() = preferences.edit().clear().apply()
}
