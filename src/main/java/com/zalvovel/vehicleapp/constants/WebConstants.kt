package com.zalvovel.vehicleapp.constants

object WebConstants {
    private const val HOST_URL = "https://vehiclehub.example/"
    var SERVER_MAIN_URL = HOST_URL + "api/"
}
