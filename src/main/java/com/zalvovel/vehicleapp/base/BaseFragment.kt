/*
 * Base fragment that gives subclasses a TinyDB bound to the host activity, the app's shared API
 * client, an activity-result launcher, and a CompositeDisposable whose subscriptions are cleared
 * in onDestroy. tinyDb is lateinit and set in onCreate, so reading it before then throws.
 */
package com.zalvovel.vehicleapp.base

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.helper.BetterActivityResult
import com.zalvovel.vehicleapp.helper.TinyDB
import com.zalvovel.vehicleapp.webservices.retrofit.ApiCallInterface
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseFragment : Fragment() {
    lateinit var tinyDb: TinyDB
    val apiInterface: ApiCallInterface = MyApplication.instance.apiClient
    protected val compositeDisposable = CompositeDisposable()
    protected val activityLauncher: BetterActivityResult<Intent, ActivityResult> =
        BetterActivityResult.registerActivityForResult(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tinyDb = TinyDB(activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    fun Disposable.autoDispose() {
        compositeDisposable.add(this)
    }

    /**
     * Renamed because the member and the extension share the JVM signature
     * autoDispose(Disposable).
     */
    @JvmName("autoDisposeFor")
    fun autoDispose(disposable: Disposable) = disposable.autoDispose()
}
