/*
 * Holds the same subscription bag as the lifecycle-bound layout but registers no observer, so
 * nothing clears it automatically.
 */
package com.cymenex.base.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class ConstraintLayoutWithOutLifecycle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), LifecycleObserver {

    private val compositeDisposable = CompositeDisposable()

    /**
     * This method has no lifecycle annotation, so it runs only when called directly; until then,
     * autoDisposed subscriptions stay alive.
     */
    open fun onDestroy() {
        compositeDisposable.clear()
    }

    protected fun Disposable.autoDispose() {
        compositeDisposable.add(this)
    }

    protected fun destroy() {
        compositeDisposable.clear()
    }

}
