/*
 * Represents a failure as exactly one of two sealed cases: a text message or a caught throwable.
 */
package com.zalvovel.vehicleapp.models

sealed class ErrorResult {

    /**
     * Each attached error body defaults to null.
     */
    data class ErrorMessage(
        val errorMessage: String,
        val smartCarErrorResponse: SmartCarErrorResponse? = null,
        val smartCarErrorResponseVehicle: SmartCarErrorResponseVehicle? = null,
        val smartCarVinError: SmartCarVinError? = null
    ) : ErrorResult()

    data class ErrorThrowable(
        val throwable: Throwable
    ) : ErrorResult()
}
