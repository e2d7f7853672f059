package app.geofence

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/**
 * Sets up one notification channel per geofence id and keeps the activity that the geofence's
 * notification opens.
 */
class NotificationChannelHelper private constructor() {
  private val actNames = HashMap<String, String>()

  fun setupChannel(context: Context, id: String, title: String, description: String, actName: String) {
    val channel = NotificationChannel(id, title, NotificationManager.IMPORTANCE_DEFAULT)
    channel.description = description
    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
    actNames[id] = actName
  }

  fun getActName(id: String): String = actNames.getValue(id)

  companion object {
    private val instance = NotificationChannelHelper()

    @JvmStatic
    fun getInstance(): NotificationChannelHelper = instance
  }
}
