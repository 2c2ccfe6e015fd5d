package com.zalvovel.vehicleapp.webservices.retrofit

/*
 * Marker interface with no members.
 * */
interface ParamsRetrofitAPI {
}
