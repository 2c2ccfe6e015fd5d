/*
 * Base activity that applies a saved theme and ties RxJava subscriptions to the activity's
 * lifetime. Subclasses register each Disposable through autoDispose, in either the extension or
 * the call form. All of them are cleared together in onDestroy.
 */
package com.zalvovel.vehicleapp.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.constants.AppConstants
import com.zalvovel.vehicleapp.database.AppRoomDatabase
import com.zalvovel.vehicleapp.helper.TinyDB
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseActivity : AppCompatActivity() {
    lateinit var tinyDb: TinyDB
    val appRoomDatabase: AppRoomDatabase = MyApplication.roomDB
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tinyDb = TinyDB(this)
        val appTheme = tinyDb.getInt(AppConstants.PREF_APP_THEME)
        // 0 means no saved theme, keep the default one
        if (appTheme != 0)
            setTheme(appTheme)
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    fun Disposable.autoDispose() {
        compositeDisposable.add(this)
    }

    /**
     * The member and the extension both compile to autoDispose(Disposable) on the JVM, and the
     * rename avoids that signature clash.
     */
    @JvmName("autoDisposeFor")
    fun autoDispose(disposable: Disposable) = disposable.autoDispose()
}
