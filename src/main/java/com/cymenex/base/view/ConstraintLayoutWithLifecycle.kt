/*
 * Ties RxJava subscriptions to the hosting screen's lifecycle: on construction the view registers
 * itself as an observer of the context's lifecycle, subclasses hand subscriptions to autoDispose,
 * and when the owner reaches ON_DESTROY every collected subscription is disposed.
 */
package com.cymenex.base.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class ConstraintLayoutWithLifecycle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), LifecycleObserver {

    private val compositeDisposable = CompositeDisposable()

    init {
        // Registration happens once per instance and is never removed here. Any context that
        // matches neither branch makes construction throw.
        when (context) {
            is AppCompatActivity -> context.lifecycle.addObserver(this)
            is Fragment -> context.lifecycle.addObserver(this)
            else -> throw Exception("Parent was not a lifecycle owner")
        }
    }

    @Suppress("unused", "RedundantSuppression")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        // Clear, unlike dispose, leaves the container usable, so subscriptions added later are
        // still accepted and disposed on the next clear.
        compositeDisposable.clear()
    }

    protected fun Disposable.autoDispose() {
        compositeDisposable.add(this)
    }

    /**
     * Lets a subclass drop its subscriptions early, without waiting for ON_DESTROY.
     */
    protected fun destroy() {
        compositeDisposable.clear()
    }

}
