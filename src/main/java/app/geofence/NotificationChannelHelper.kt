package app.geofence

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/**
 * Sets up one notification channel per geofence id and keeps the activity that the geofence's
 * notification opens in the app's SharedPreferences, where the receiver finds it in a new process.
 */
class NotificationChannelHelper private constructor() {
  fun setupChannel(context: Context, id: String, title: String, description: String, actName: String) {
    val channel = NotificationChannel(id, title, NotificationManager.IMPORTANCE_DEFAULT)
    channel.description = description
    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
    actNames(context).edit().putString(id, actName).apply()
  }

  fun getActName(context: Context, id: String): String = actNames(context).getString(id, null)!!

  private fun actNames(context: Context) = context.getSharedPreferences("geofence_act_names", Context.MODE_PRIVATE)

  companion object {
    private val instance = NotificationChannelHelper()

    @JvmStatic
    fun getInstance(): NotificationChannelHelper = instance
  }
}
