/*
 * Room database holding the reminders table, reached through a lazily built process-wide
 * singleton.
 */
package com.zalvovel.vehicleapp.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zalvovel.vehicleapp.models.ReminderModel

@Database(entities = [ReminderModel::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AppRoomDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE: AppRoomDatabase? = null
        fun getInstance(context: Context): AppRoomDatabase {
            // Double-checked locking: the volatile read skips the lock once the database is built,
            // and the second check inside the lock stops two threads from each building one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): AppRoomDatabase {
            return Room.databaseBuilder(
                context.applicationContext, AppRoomDatabase::class.java, "VehicleDB"
            )
                .allowMainThreadQueries().fallbackToDestructiveMigration().build()
        }
    }

    abstract fun reminderDao(): ReminderDao
}
