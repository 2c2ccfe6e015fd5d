/*
 * Base for repositories, giving each one the app's shared API client.
 */
package com.zalvovel.vehicleapp.base

import com.zalvovel.vehicleapp.MyApplication
import com.zalvovel.vehicleapp.webservices.retrofit.ApiCallInterface

open class BaseRepository {
    val apiInterface: ApiCallInterface = MyApplication.instance.apiClient
}
