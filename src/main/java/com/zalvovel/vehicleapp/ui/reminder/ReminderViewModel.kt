/*
 * Gives reminder screens one place to get reactive sources for reminders, both from the local Room
 * DAO and from the remote API. The methods only return Completable or Single sources and subscribe
 * to none of them, so nothing runs until a caller subscribes. The two LiveData fields hold results
 * that callers can post for the UI to observe.
 */
package com.zalvovel.vehicleapp.ui.reminder

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.zalvovel.vehicleapp.base.BaseViewModel
import com.zalvovel.vehicleapp.models.GenieResponse
import com.zalvovel.vehicleapp.models.ReminderModel
import com.zalvovel.vehicleapp.models.ReminderModelNew
import com.zalvovel.vehicleapp.models.ReminderRequest
import io.reactivex.Completable
import io.reactivex.Single

class ReminderViewModel : BaseViewModel() {

    /**
     * Holds the local reminder type, while listReminderNew holds the API type that ReminderAdapter
     * shows.
     */
    var listReminder = MutableLiveData<List<ReminderModel>>()
    var listReminderNew = MutableLiveData<List<ReminderModelNew>>()

    fun saveReminder(reminderModel: ReminderModel): Completable {
        return appRoomDatabase.reminderDao().saveReminder(reminderModel)
    }

    fun getReminderList(): Single<List<ReminderModel>> {
        return appRoomDatabase.reminderDao().getAllReminders()
    }

    fun deleteReminder(reminderModel: ReminderModel): Completable {
        return appRoomDatabase.reminderDao().deleteReminder(reminderModel)
    }

    /**
     * Remote reminders arrive wrapped in GenieResponse, so callers must unwrap them before handing
     * them to the adapter.
     */
    fun getReminderListApi(): Single<GenieResponse<List<ReminderModelNew>>> {
        return apiInterface.getReminderList()
    }

    fun createReminderApi(reminder: ReminderRequest): Single<JsonObject> {
        return apiInterface.createAlarm(reminder)
    }

    /**
     * alarm_id picks the server record to change, while the request body carries the new values.
     */
    fun updateAlarmApi(alarm_id: Int, reminder: ReminderRequest): Single<JsonObject> {
        return apiInterface.updateAlarm(alarm_id, reminder)
    }

    fun deleteReminderApi(alarm_id: Int): Single<JsonObject> {
        return apiInterface.deleteAlarm(alarm_id)
    }
}
