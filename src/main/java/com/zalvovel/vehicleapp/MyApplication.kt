/*
 * Sets up process-wide services at startup and publishes them through companion properties: the
 * instance, the Retrofit API client, the Room database, Timber file logging, the BLE client with
 * its log options, and the Dagger component, which then injects this object. The instance and
 * roomDB getters read lateinit fields, so they throw if used before onCreate assigns them.
 */
package com.zalvovel.vehicleapp

import androidx.multidex.MultiDex

import com.polidea.rxandroidble2.LogConstants
import com.polidea.rxandroidble2.LogOptions
import com.polidea.rxandroidble2.RxBleClient
import com.zalvovel.vehicleapp.database.AppRoomDatabase
import com.zalvovel.vehicleapp.di.BaseAppComponent
import com.zalvovel.vehicleapp.di.BaseUiApp
import com.zalvovel.vehicleapp.di.DaggerGripperAppComponent
import com.zalvovel.vehicleapp.helper.FileLoggingTree
import com.zalvovel.vehicleapp.webservices.retrofit.ApiCallInterface
import com.zalvovel.vehicleapp.webservices.retrofit.RetrofitClient

import timber.log.Timber

class MyApplication : BaseUiApp() {

    companion object {
        private lateinit var myInstance: MyApplication

        val instance: MyApplication
            get() = myInstance

        lateinit var rxBleClient: RxBleClient
            private set

        lateinit var component: BaseAppComponent

        val roomDB: AppRoomDatabase
            get() = appRoomDB

        private lateinit var appRoomDB: AppRoomDatabase
    }

    lateinit var apiClient: ApiCallInterface
        private set

    /**
     * Backed by the companion field, so a read before the component is built throws, and a write
     * replaces the component for every user of MyApplication.component.
     */
    override var appComponent: BaseAppComponent
        get() = component
        set(baseAppComponent) {
            component = baseAppComponent
        }

    override fun onCreate() {
        super.onCreate()
        myInstance = this@MyApplication
        MultiDex.install(this)
        apiClient = RetrofitClient.getApiClient(this)
        appRoomDB = AppRoomDatabase.getInstance(this)
        setupLog()
        setUpRxBle()
        // A failure here is only printed and startup continues. If the build itself fails,
        // component stays unassigned and later reads throw.
        try {
            component = DaggerGripperAppComponent.builder().build()
            component.inject(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupLog() {
        Timber.plant(FileLoggingTree(this))
    }

    private fun setUpRxBle() {
        rxBleClient = RxBleClient.create(this)
        // These log options apply process-wide: only errors are logged, but with full MAC
        // addresses, full UUIDs and attribute values.
        LogOptions.Builder()
            .setLogLevel(LogConstants.ERROR)
            .setMacAddressLogSetting(LogConstants.MAC_ADDRESS_FULL)
            .setUuidsLogSetting(LogConstants.UUIDS_FULL)
            .setShouldLogAttributeValues(true)
            .build()
            .also(RxBleClient::updateLogOptions)
    }
}
