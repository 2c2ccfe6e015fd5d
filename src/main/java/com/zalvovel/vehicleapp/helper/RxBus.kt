/*
 * Process-wide event bus with two independent channels, one for plain strings and one for keyed
 * Bundles. Each channel is backed by a PublishSubject, so subscribers receive only events
 * published after they subscribe, and nothing is replayed.
 */
package com.zalvovel.vehicleapp.helper

import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxBus private constructor() {
    private val publisher = PublishSubject.create<String>()
    private val publisherBundle = PublishSubject.create<RxBusData>()

    fun publish(event: String) {
        publisher.onNext(event)
    }

    fun publishBundle(data: RxBusData) {
        publisherBundle.onNext(data)
    }

    /**
     * Listen should return an Observable and not the publisher
     */
    fun listen(): Observable<String> {
        return publisher
    }

    fun listenBundleData(): Observable<RxBusData> {
        return publisherBundle
    }

    companion object {

        /**
         * Created lazily on first access to instance and kept for the life of the process.
         */
        private var mInstance: RxBus? = null

        val instance: RxBus
            get() {
                if (mInstance == null) {
                    mInstance = RxBus()
                }
                return mInstance!!
            }
    }

    data class RxBusData(var key:String, var data: Bundle)
}
