/*
 * Base view model holding the shared API client and Room database, a loading flag that starts at
 * false, and a CompositeDisposable. Every subscription registered in it is cleared when the view
 * model is cleared.
 */
package com.zalvovel.vehicleapp.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.database.AppRoomDatabase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseViewModel : ViewModel() {
    private val compositeDisposable = CompositeDisposable()
    val loadingState = MutableLiveData(false)
    val apiInterface = MyApplication.instance.apiClient
    val appRoomDatabase: AppRoomDatabase = MyApplication.roomDB

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    fun Disposable.autoDispose() {
        compositeDisposable.add(this)
    }

    /**
     * Renamed to avoid a JVM signature clash with the autoDispose extension above.
     */
    @JvmName("autoDisposeFor")
    fun autoDispose(disposable: Disposable) = disposable.autoDispose()
}
