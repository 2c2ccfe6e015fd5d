/*
 * Runtime-visible marker naming the class an HTTP error body parses into.
 */
package com.zalvovel.vehicleapp.webservices.retrofit

import kotlin.annotation.AnnotationRetention
import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
annotation class ErrorType(val type: KClass<*>)
