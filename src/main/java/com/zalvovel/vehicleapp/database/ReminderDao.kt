/*
 * Room access for reminders. The Completable and Single results do no work until subscribed, and
 * each subscription runs its statement.
 */
package com.zalvovel.vehicleapp.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalvovel.vehicleapp.models.ReminderModel
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface ReminderDao {
    /**
     * Saving a reminder whose primary key already exists replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveReminder(reminderModel: ReminderModel): Completable

    @Delete
    fun deleteReminder(reminderModel: ReminderModel): Completable

    @Query("SELECT * FROM reminders")
    fun getAllReminders(): Single<List<ReminderModel>>
}
