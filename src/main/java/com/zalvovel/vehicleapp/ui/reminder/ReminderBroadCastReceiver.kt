/*
 * Posts a reminder notification when it gets a broadcast whose action matches the start-reminder
 * constant. It reads the "message" and "id" extras into fields, then builds the notification from
 * them, so they must be set before displayNotificationNow runs. On Android O and later the channel
 * is created first and the builder targets it. Tapping the notification opens HomeActivity on top
 * of its parent stack.
 */
package com.zalvovel.vehicleapp.ui.reminder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import com.zalvovel.vehicleapp.R
import com.zalvovel.vehicleapp.constants.AppConstants
import com.zalvovel.vehicleapp.ui.home.HomeActivity

class ReminderBroadCastReceiver : BroadcastReceiver() {
    var message = ""
    var id = 0
    private lateinit var mNotification: Notification
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.getAction()
        // A missing message gives empty text, and a missing id falls back to 0, so those reminders
        // all share one notification slot.
        message = intent.getStringExtra("message") ?: ""
        id = intent.getIntExtra("id", 0)
        // Broadcasts with no action are dropped, and any action other than the start-reminder one
        // is only logged.
        if (action != null) {
            Log.e("DetectedAlarm", "ActionFound ___________ $action")
            if (action == AppConstants.ACTION_START_REMINDER) {
                displayNotificationNow(context)
            }
        }
    }

    private fun displayNotificationNow(context: Context) {
        // On O and later a notification posted to a channel that doesn't exist is not shown, so
        // the channel is registered before the builder uses it.
        createChannel(context)
        val notificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val soundUri: Uri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val intent = Intent(context, HomeActivity::class.java)
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(intent)
        // Request code 0 with FLAG_UPDATE_CURRENT means every reminder reuses the same
        // PendingIntent, and each new one updates it in place.
        val pendingIntent = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT
        )
        // From O onward, sound and importance come from the channel, so only the older branch sets
        // a sound. The channel id here has to match the one in createChannel.
        mNotification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, "notification_id")
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.ic_calender)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(
                                    context.resources,
                                    R.mipmap.ic_launcher
                            )
                    )
                    .setAutoCancel(true)
                    .setContentTitle("Reminder")
                    .setStyle(Notification.BigTextStyle().bigText(message))
                    .setOngoing(false)
                    .setContentText(message)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .build()
        } else {
            Notification.Builder(context)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.ic_calender)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(
                                    context.resources,
                                    R.mipmap.ic_launcher
                            )
                    )
                    .setAutoCancel(true)
                    .setContentTitle("Reminder")
                    .setStyle(Notification.BigTextStyle().bigText(message))
                    .setSound(soundUri)
                    .setOngoing(false)
                    .setContentText(message)
                    .setPriority(Notification.PRIORITY_HIGH).build()
        }
        // Posting under the reminder's id replaces any earlier notification with that same id
        // instead of adding another.
        notificationManager.notify(id, mNotification)
    }
    private fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val name = "notification_name"
            val description: String = context.getString(R.string.menu_reminder)
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Registering a channel again with an id that already exists makes no duplicate, so
            // calling this on every reminder is fine.
            val mChannel = NotificationChannel("notification_id", name, importance)
            mChannel.enableVibration(true)
            mChannel.setShowBadge(true)
            mChannel.enableLights(true)
            mChannel.lightColor = Color.parseColor("#e8334a")
            mChannel.description = description
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(mChannel)
        }
    }
}
