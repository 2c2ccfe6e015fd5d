/*
 * Wraps the chosen locale in a JSON object under "locale" and returns the API call as a Single for
 * the caller to subscribe to.
 */
package com.zalvovel.vehicleapp.ui.setting

import com.google.gson.JsonObject
import com.zalvovel.vehicleapp.base.BaseViewModel
import io.reactivex.Single

class SettingViewModel : BaseViewModel() {
    fun setLocalization(locale: String): Single<JsonObject> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("locale", locale)
        return apiInterface.setLocalization(jsonObject)
    }

}
