package com.zalvovel.vehicleapp.constants

object WebConstants {
    /**
     * The system property `vehicleapp.host` points the app at another server (runs and tests on this
     * machine); without it the app's own host is used.
     */
    private val HOST_URL = System.getProperty("vehicleapp.host") ?: "https://vehiclehub.example/"
    var SERVER_MAIN_URL = HOST_URL + "api/"
}
