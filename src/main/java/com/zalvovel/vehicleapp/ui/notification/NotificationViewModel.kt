/*
 * Exposes the notification list as LiveData, and the two API calls that fetch and delete
 * notifications as Singles.
 */
package com.zalvovel.vehicleapp.ui.notification

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.zalvovel.vehicleapp.base.BaseViewModel
import com.zalvovel.vehicleapp.models.NotificationModel
import com.zalvovel.vehicleapp.models.NotificationResponseModel
import io.reactivex.Single

class NotificationViewModel: BaseViewModel() {

    /**
     * Holds a mutable list, so the fragment can remove a deleted row from it and post it again.
     */
    var notificationList: MutableLiveData<MutableList<NotificationModel>> = MutableLiveData()

    /**
     * Each read calls apiInterface again and returns a new Single.
     */
    val notification: Single<NotificationResponseModel>
        get() =  apiInterface.getNotification()

    fun deleteNotification(notification_id: String
    ): Single<JsonObject> = apiInterface.deleteNotification(notification_id)

}
