package com.zalvovel.vehicleapp.webservices.retrofit

import kotlin.reflect.KClass
import retrofit2.HttpException
import retrofit2.Retrofit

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
            // Unannotated methods and non-HTTP failures, such as IO errors, are returned
            // unchanged.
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
                // error is null on success or when there is no error body.
                httpException.response()?.isSuccessful == true -> null
                else -> {
                    httpException.response()?.errorBody()?.let { errorBody ->
                        val converter = retrofit.responseBodyConverter<Any>(kClass.java, emptyArray())
                        converter.convert(errorBody)
                    }
                }
            }
        }
    }

}
