/*
 * Models three alternative states as sealed subclasses: a success text, an error text, or a
 * loading flag.
 */
package com.zalvovel.vehicleapp.ui.home.ui.home

sealed class HomePageState {
    data class SuccessMessage(val successMessage: String) : HomePageState()
    data class ErrorMessage(val errorMessage: String) : HomePageState()
    data class LoadingState(val isLoading: Boolean) : HomePageState()
}
