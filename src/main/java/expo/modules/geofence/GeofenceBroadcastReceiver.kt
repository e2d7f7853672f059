package expo.modules.geofence

import Y8.GeofenceClient
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.geofence.NotificationChannelHelper

/**
 * Receives the geofence transitions. For each triggering geofence it posts, on that geofence's
 * channel, a notification with the channel's title and description; its tap opens the activity
 * the geofence was set up with, carrying the geofence id.
 */
class GeofenceBroadcastReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    for (geofence in GeofenceClient.triggeringGeofences(intent)) {
      val id = geofence.id
      val channel = manager.getNotificationChannel(id)
      val tap = Intent()
        .setClassName(context, NotificationChannelHelper.getInstance().getActName(context, id))
        .setAction("GEOFENCE_NOTIFICATION")
        .putExtra("NOTIFICATION_ID", id)
      val notification = Notification.Builder(context, id)
        .setSmallIcon(android.R.drawable.ic_dialog_map)
        .setContentTitle(channel.name)
        .setContentText(channel.description)
        .setContentIntent(PendingIntent.getActivity(context, id.hashCode(), tap,
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        .build()
      manager.notify(id.hashCode(), notification)
    }
  }
}
