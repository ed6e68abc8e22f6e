/*
 * Posts notification 1 on channel "0110": tapping it opens MainActivity, and its Start and Stop
 * actions broadcast to NotificationBroadcastReceiver with refresh_status set to "start" or "stop".
 * showNotification builds the three PendingIntents, registers the channel and then posts. The
 * helper stores its Context or ServiceContext in owner, and kind records which one was given.
 */
package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.eventloop.ServiceContext
import com.telviza.listutility.MainActivity
import com.telviza.listutility.NotificationBroadcastReceiver
import com.telviza.listutility.R

open class NotificationHelper {
    // Which constructor built this helper: 2 for a Context, 3 for a ServiceContext.
    @JvmField
    val kind: Int

    /**
     * The context getter below reads this as a Context.
     */
    @JvmField
    val owner: Any

    constructor(context: Context) {
        kind = 2
        owner = context
    }

    private val context: Context
        get() = owner as Context

    // Define a function to show notification
    fun showNotification(notificationName: String?, resId : Int) {
        val mainIntent = Intent(context, MainActivity::class.java)
        mainIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // Request code 0: tapping the notification body starts MainActivity in a new task,
        // clearing any existing task as the flags above require.
        var contentIntent =
            PendingIntent.getActivity(
                context,
                0,
                mainIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        val fromButtonStart =
            Intent(context, NotificationBroadcastReceiver::class.java)
        fromButtonStart.putExtra("refresh_status", "start")
        // Request codes 10 and 11 keep Start and Stop apart. PendingIntent matching ignores
        // extras, so with a shared code FLAG_UPDATE_CURRENT would give both actions the last
        // extra.
        val pendingBackIntent = PendingIntent.getBroadcast(
            context,
            10,
            fromButtonStart,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val fromButtonStop =
            Intent(context, NotificationBroadcastReceiver::class.java)
        fromButtonStop.putExtra("refresh_status", "stop")
        val pendingStopIntent = PendingIntent.getBroadcast(
            context,
            11,
            fromButtonStop,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = NotificationCompat.Builder(context, "0110").setSmallIcon(resId)
            .setColor(Color.GREEN)
            .setContentTitle("List Utility")
            .setContentText(notificationName)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(contentIntent)
            .addAction(R.drawable.ic_lily_pad_started, "Start", pendingBackIntent)
            .addAction(R.drawable.ic_lily_pad_stopped, "Stop", pendingStopIntent)
        // Reposting under id 1 replaces the notification already shown without alerting again.
        builder.setOnlyAlertOnce(true)
        // On API 26 and later the channel must exist before notify is called, or nothing is shown.
        createNotificationChannel2()
        NotificationManagerCompat.from(context).notify(1, builder.build())

    }

    fun createNotificationChannel2() {
        // Channels exist only from API 26, so older releases need none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "service_control_notification"
            val descriptionText = "getString(R.string.channel_description)"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // Uses the same id "0110" as the builder, and the name is the label shown in system
            // settings.
            val mChannel = NotificationChannel("0110", name, importance)
            mChannel.description = descriptionText


            val notificationManager =
               (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

            notificationManager.createNotificationChannel(mChannel)
        }
    }

    constructor(serviceContext: ServiceContext) {
        kind = 3
        owner = serviceContext
    }

}
