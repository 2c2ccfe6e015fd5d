/*
 * Converts throwables from Retrofit calls into ErrorResult and offers subscribe helpers that route
 * errors through that conversion or pick threads. toErrorResult unwraps a RetrofitException, keeps
 * a 401 as a throwable, then prefers a message from the parsed body before falling back to the
 * cause.
 */
package com.zalvovel.vehicleapp.helper

import com.zalvovel.vehicleapp.models.ErrorResult
import com.zalvovel.vehicleapp.models.IziHomeErrorResponse
import com.zalvovel.vehicleapp.models.SmartCarErrorResponse
import com.zalvovel.vehicleapp.models.SmartCarErrorResponseVehicle
import com.zalvovel.vehicleapp.models.SmartCarVinError
import com.zalvovel.vehicleapp.webservices.retrofit.RetrofitException
import com.zalvovel.vehicleapp.webservices.retrofit.parseRetrofitError
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * The server's message where one can be read from the error body, else the throwable itself. A 401
 * stays an HttpException, since callers send the user back to login on it.
 */
fun Throwable.toErrorResult(): ErrorResult {
    // Unwrapping lets both the 401 check and the final fallback see the underlying HttpException.
    val cause = if (this is RetrofitException) exception else this
    if (cause is HttpException && cause.code() == 401) {
        return ErrorResult.ErrorThrowable(cause)
    }
    // Only a RetrofitException carries a parsed body. For any other throwable, error is null and
    // only the else branch can yield a message.
    val error = (this as? RetrofitException)?.error
    val message = when (error) {
        is IziHomeErrorResponse -> error.message
        is SmartCarErrorResponse -> error.message
        is SmartCarErrorResponseVehicle -> error.message
        is SmartCarVinError -> error.message
        else -> (cause as? HttpException)?.parseRetrofitError()?.message
    }
    // For example, a SmartCarVinError with message "bad vin" gives ErrorMessage("bad vin", null,
    // null, that error). An IziHomeErrorResponse gets three nulls.
    return if (message != null) {
        ErrorResult.ErrorMessage(
            message,
            error as? SmartCarErrorResponse,
            error as? SmartCarErrorResponseVehicle,
            error as? SmartCarVinError
        )
    } else {
        ErrorResult.ErrorThrowable(cause)
    }
}

/**
 * Callbacks run on whatever scheduler the Single already observes on; no threading is added here.
 */
fun <T : Any> Single<T>.subscribeWithErrorPars(
    onSuccess: (T) -> Unit,
    onError: (ErrorResult) -> Unit
): Disposable = subscribe({ onSuccess(it) }, { onError(it.toErrorResult()) })

/**
 * JvmName avoids a JVM clash with the extension above, which compiles to the same static
 * signature.
 */
@JvmName("subscribeWithErrorParsFor")
fun <T : Any> subscribeWithErrorPars(
    single: Single<T>,
    onSuccess: (T) -> Unit,
    onError: (ErrorResult) -> Unit
): Disposable = single.subscribeWithErrorPars(onSuccess, onError)

/**
 * Uses the same conversion for an Observable; completion is not handled.
 */
fun <T : Any> subscribeWithErrorPars(
    observable: Observable<T>,
    onSuccess: (T) -> Unit,
    onError: (ErrorResult) -> Unit
): Disposable = observable.subscribe({ onSuccess(it) }, { onError(it.toErrorResult()) })

/**
 * As subscribeWithErrorPars; a SmartCarVinError body (the `vin` errors) reaches the caller as
 * ErrorMessage.smartCarVinError.
 */
fun <T : Any> subscribeWithVehicleVinErrorPars(
    single: Single<T>,
    onSuccess: (T) -> Unit,
    onError: (ErrorResult) -> Unit
): Disposable = single.subscribeWithErrorPars(onSuccess, onError)

/**
 * Both subscription and delivery stay on the IO pool, so these callbacks must not touch views.
 */
fun <T : Any> Observable<T>.subscribeOnIoAndObserveOnIo(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit
): Disposable = subscribeOn(Schedulers.io())
    .observeOn(Schedulers.io())
    .subscribe({ onSuccess(it) }, { onError(it) })

@JvmName("subscribeOnIoAndObserveOnIoFor")
fun <T : Any> subscribeOnIoAndObserveOnIo(
    observable: Observable<T>,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit
): Disposable = observable.subscribeOnIoAndObserveOnIo(onSuccess, onError)

fun <T : Any> subscribeOnIoAndObserveOnMainThread(
    observable: Observable<T>,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit
): Disposable = observable.subscribeOnIoAndObserveOnMainThread(onSuccess, onError)

/**
 * Work starts on the IO pool and both callbacks run on the main thread.
 */
fun subscribeOnIoAndObserveOnMainThread(
    completable: Completable,
    onSuccess: () -> Unit,
    onError: (Throwable) -> Unit
): Disposable = completable.subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe({ onSuccess() }, { onError(it) })

/**
 * The indices of the elements that match.
 */
fun <T> List<T>.indexOfAll(predicate: (T) -> Boolean): List<Int> =
    indices.filter { predicate(this[it]) }
