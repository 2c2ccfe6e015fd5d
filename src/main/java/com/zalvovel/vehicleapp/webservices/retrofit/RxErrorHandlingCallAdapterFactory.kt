/*
 * Replaces the errors of RxJava2 Retrofit calls with a RetrofitException built from the failing
 * call's annotations and Retrofit instance. get asks the stock RxJava2 factory for an adapter and
 * wraps it in RxCallAdapterWrapper. adapt lets the wrapped adapter build the Single, Observable or
 * Completable and then attaches onErrorResumeNext. The constructor is private, so instances come
 * from createAsync.
 */
package com.zalvovel.vehicleapp.webservices.retrofit

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RxErrorHandlingCallAdapterFactory private constructor(private val rxJava2CallAdapterFactory: RxJava2CallAdapterFactory) :
    CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // The cast lets the wrapper accept and return Any; the concrete reactive type is found
        // later by the type checks in adapt.
        @Suppress("UNCHECKED_CAST")
        val callAdapter = rxJava2CallAdapterFactory.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>
        return RxCallAdapterWrapper(annotations, retrofit, callAdapter)
    }

    class RxCallAdapterWrapper<R> constructor(
        private val annotations: Array<Annotation>,
        private val retrofit: Retrofit,
        private val wrapped: CallAdapter<R, Any>
    ) :
        CallAdapter<R, Any> {

        /**
         * Delegating keeps the body type the same as the stock adapter's, so Retrofit converts
         * responses exactly as it would without the wrapper.
         */
        override fun responseType(): Type {
            return wrapped.responseType()
        }

        override fun adapt(call: Call<R>): Any {
            val adaptedCall = wrapped.adapt(call)

            // Each branch keeps the reactive type it received, so callers still get the type their
            // interface method declares.
            if (adaptedCall is Single<*>) {
                // The original throwable is passed to asRetrofitException along with the method's
                // annotations, such as ErrorType, and the result is emitted as the new error.
                return adaptedCall.onErrorResumeNext(Function {
                    Single.error(
                        RetrofitException.asRetrofitException(
                            annotations,
                            retrofit,
                            it
                        )
                    )
                })
            } else if (adaptedCall is Observable<*>) {
                return adaptedCall.onErrorResumeNext(Function {
                    Observable.error(
                        RetrofitException.asRetrofitException(
                            annotations,
                            retrofit,
                            it
                        )
                    )
                })
            } else if (adaptedCall is Completable) {
                return adaptedCall.onErrorResumeNext(Function {
                    Completable.error(
                        RetrofitException.asRetrofitException(
                            annotations,
                            retrofit,
                            it
                        )
                    )
                })
            }
            // Illegal state. Request RxJava Call adapter with one of the listed types:
            //      [Observable, Single, Completable]
            return adaptedCall
        }
    }

    companion object {
        /**
         * The stock factory is built with createAsync, so requests run through Call.enqueue
         * instead of blocking the subscribing thread.
         */
        fun createAsync(): RxErrorHandlingCallAdapterFactory {
            return RxErrorHandlingCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        }
    }
}
