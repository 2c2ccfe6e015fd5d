/*
 * Retrofit service interface with no endpoint methods declared, so a client made from it exposes
 * no calls.
 */
package com.zalvovel.vehicleapp.webservices.retrofit.apis

interface DeviceRetrofitAPI {
}
