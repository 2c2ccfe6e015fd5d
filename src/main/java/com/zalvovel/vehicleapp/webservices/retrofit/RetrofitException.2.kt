package com.zalvovel.vehicleapp.webservices.retrofit

import com.google.gson.Gson
import com.zalvovel.vehicleapp.models.IziHomeErrorResponse
import retrofit2.HttpException
import timber.log.Timber

/**
 * Returns the error body only when it was parsed as IziHomeErrorResponse; any other throwable, or
 * another error type, is logged and gives null.
 */
fun Throwable.parseRetrofitException(): IziHomeErrorResponse? {
    if (this is RetrofitException) {
        if (this.error is IziHomeErrorResponse) {
            return this.error
        }
    }
    Timber.e(this)
    return null
}

/**
 * Inline with reified T so the runtime check against T works; use this for endpoints whose error
 * model differs.
 */
inline fun <reified T> Throwable.parseRetrofitExceptionAs(): T? {
    if (this is RetrofitException) {
        val error = this.error
        if (error is T) {
            return error
        }
    }
    Timber.e(this)
    return null
}

/**
 * Parse failures are printed and give null instead of throwing.
 */
fun  HttpException.parseRetrofitError(): IziHomeErrorResponse? {
    return try {
        val gson = Gson()
        gson.fromJson(this.response()?.errorBody()?.charStream(), IziHomeErrorResponse::class.java)

    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        null
    }
}
