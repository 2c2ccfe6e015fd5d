/*
 * Turns HTTP failures into typed errors. asRetrofitException looks for ErrorType among the given
 * annotations and, for an HttpException, converts the error body into that class with the Retrofit
 * instance's converter. It then wraps the result and the cause in RetrofitException. The extension
 * functions let callers read the parsed error back out, logging and returning null when it is
 * absent.
 */
package com.zalvovel.vehicleapp.webservices.retrofit

import com.google.gson.Gson
import com.zalvovel.vehicleapp.models.IziHomeErrorResponse
import kotlin.reflect.KClass
import retrofit2.HttpException
import retrofit2.Retrofit
import timber.log.Timber

/*
* This is use for getting error from any api call
* */

class RetrofitException(
    val error: Any?,
    message: String = "",
    val exception: Throwable
) : RuntimeException(message, exception) {

    companion object {
        fun asRetrofitException(
            annotations: Array<Annotation>,
            retrofit: Retrofit,
            throwable: Throwable
        ): Throwable {
            val errorType = annotations.find { it is ErrorType } as? ErrorType
            // Throwables with no ErrorType, or that are not HTTP errors, pass through unchanged.
            return if (errorType == null || throwable !is HttpException) {
                throwable
            } else {
                val error = parseError(retrofit, throwable, errorType.type)
                RetrofitException(error, throwable.message(), throwable)
            }
        }

        private fun parseError(
            retrofit: Retrofit,
            httpException: HttpException,
            kClass: KClass<*>
        ): Any? {
            return when {
                // error is null on success, when there is no error body, or when it isn't of kClass.
                httpException.response()?.isSuccessful == true -> null
                else -> {
                    // Uses the converter registered on this Retrofit instance. A body that cannot
                    // be converted yields null instead of a second exception, so the
                    // RetrofitException still carries the cause.
                    httpException.response()?.errorBody()?.let { errorBody ->
                        val converter = retrofit.responseBodyConverter<Any>(kClass.java, emptyArray())
                        runCatching { converter.convert(errorBody) }.getOrNull()
                    }
                }
            }
        }
    }

}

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
 * Reified T lets the type check run at runtime, e.g. parseRetrofitExceptionAs<SmartCarVinError>().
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
 * Skips the annotation path and parses the raw error body with a new Gson. Any parse failure
 * returns null.
 */
fun  HttpException.parseRetrofitError(): IziHomeErrorResponse? {
    return try {
        val gson = Gson()
        gson.fromJson(this.response()?.errorBody()?.charStream(), IziHomeErrorResponse::class.java)

    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
