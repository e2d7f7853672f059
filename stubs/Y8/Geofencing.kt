// Stand-in for Google Play services location (the device's geofencing): the geofencing client, kept
// per app process, the geofence and request builders, and the transition the device delivers.
package Y8

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import java.io.Serializable
import java.util.WeakHashMap

object l_2 {
  fun b(context: Context): GeofenceClient = GeofenceClient(context)
}

/** A circular geofence: transitions is a mask (1 enter, 2 exit), expiration in ms (-1 never). */
class d_2(
  val id: String,
  val latitude: Double,
  val longitude: Double,
  val radius: Float,
  val transitions: Int,
  val expiration: Long
) : Serializable {
  class a_2 {
    private var id = ""
    private var latitude = 0.0
    private var longitude = 0.0
    private var radius = 0f
    private var transitions = 0
    private var expiration = 0L

    fun d(id: String) = apply { this.id = id }

    fun b(latitude: Double, longitude: Double, radius: Float) = apply {
      this.latitude = latitude
      this.longitude = longitude
      this.radius = radius
    }

    fun e(transitions: Int) = apply { this.transitions = transitions }

    fun c(expiration: Long) = apply { this.expiration = expiration }

    fun a() = d_2(id, latitude, longitude, radius, transitions, expiration)
  }
}

/** A request to add geofences: initialTrigger 1 fires on enter when the device is already inside. */
class i_2(val initialTrigger: Int, val geofences: List<d_2>) {
  class a_2 {
    private var initialTrigger = 0
    private val geofences = ArrayList<d_2>()

    fun d(initialTrigger: Int) = apply { this.initialTrigger = initialTrigger }

    fun a(geofence: d_2) = apply { geofences.add(geofence) }

    fun c() = i_2(initialTrigger, geofences.toList())
  }
}

/** The outcome of a client call, settled at once: each listener runs as it is added. */
class Task(private val failure: Exception?) {
  fun addOnSuccessListener(listener: (Void?) -> Unit): Task {
    if (failure == null) listener(null)
    return this
  }

  fun addOnFailureListener(listener: (Exception) -> Unit): Task {
    failure?.let(listener)
    return this
  }
}

class GeofenceClient(private val context: Context) {
  /** The requests registered with each PendingIntent in this app's process. */
  val registrations: MutableMap<PendingIntent, MutableList<i_2>>
    get() = byApp.getOrPut(context.applicationContext) { LinkedHashMap() }

  fun g(request: i_2, pendingIntent: PendingIntent): Task = permitted {
    registrations.getOrPut(pendingIntent) { ArrayList() }.add(request)
  }

  fun f(pendingIntent: PendingIntent): Task = permitted { registrations.remove(pendingIntent) }

  /** Plays the device: sends each PendingIntent that registered one of these geofences, with them. */
  fun deliver(vararg ids: String) {
    for ((pendingIntent, requests) in registrations.entries.toList()) {
      val triggering = requests.flatMap { it.geofences }.filter { it.id in ids }
      if (triggering.isNotEmpty()) {
        pendingIntent.send(context, 0, Intent().putExtra(TRIGGERING, ArrayList(triggering)))
      }
    }
  }

  private fun permitted(action: () -> Unit): Task {
    if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return Task(SecurityException("ACCESS_FINE_LOCATION is not granted"))
    }
    action()
    return Task(null)
  }

  companion object {
    private const val TRIGGERING = "Y8.triggering"
    private val byApp = WeakHashMap<Context, MutableMap<PendingIntent, MutableList<i_2>>>()

    /** The geofences whose transition this delivered intent carries. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    @JvmStatic
    fun triggeringGeofences(intent: Intent): List<d_2> =
      intent.getSerializableExtra(TRIGGERING) as? List<d_2> ?: emptyList()
  }
}
