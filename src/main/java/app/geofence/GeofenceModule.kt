package app.geofence

import Cc.s
import Lc.f_2
import Nc.c_2
import Nc.e_2
import Tc.b_2
import Y8.d_2
import Y8.l_2
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import expo.modules.geofence.GeofenceBroadcastReceiver
import expo.modules.geofence.GeofenceParams
import kotlin.reflect.typeOf

class GeofenceModule: c_2() {

  private val logTag = "Geofence Module"

  /**
   * Stays uninitialised when creation fails, so the next call tries again.
   */
  private lateinit var geofencePendingIntent: PendingIntent


  private fun startGeofencing(
    id: String,
    title: String,
    description: String,
    lat: Double,
    lon: Double,
    radius: Float,
    actName: String,
    promise: s
  ) {
    Log.d(logTag, "startGeofencing: ")
    // getContext throws IllegalArgumentException when the context is null. This runs before the
    // try below, so nothing in this method catches it.
    val geofencingClient = l_2.b(getContext())
    // Setup NotificationChannel for the geofence
    val notifChannelInstance = NotificationChannelHelper.getInstance()
    notifChannelInstance.setupChannel(getContext(), id, title, description, actName)

    val geofence = buildGeofence(id, lat, lon, radius)
    val pendingIntent = getPendingIntent()
    val geofencingRequest = Y8.i_2.a_2()
      .apply {
        d(1)
        a(geofence)
      }
      .c()
    try {
      // A null PendingIntent rejects with GEOFENCE_FAILURE and registers nothing.
      pendingIntent?.let {
        geofencingClient.g(geofencingRequest, it)
          .addOnSuccessListener { promise.resolve("Success") }
          .addOnFailureListener { exception ->
            promise.reject("GEOFENCE_FAILURE", exception.message, Throwable(exception.message))
          }
      } ?: promise.reject("GEOFENCE_FAILURE", "Something happens", Throwable("Something happens"))
    } catch (e: Exception) {
      Log.d("Geofence module", "startGeofencing: Reject geofencing")
      promise.reject("GEOFENCE_FAILURE", e.message, e)
    }

  }

  override fun d(): e_2 {
    // Traces the building of the module definition
    T2.a_2.b("[ExpoModulesCore] " + "${javaClass}.ModuleDefinition")
    try {
      val builder = Nc.d_2(this)
      builder.r("Geofence")

      val converters = builder.m()
      // Argument types come from the shared cache when present, else they are created lazily
      val idType = Tc.d_2.a().get(Pair(String::class, false))
        ?: b_2(Tc.I_2(String::class, false) { typeOf<String>() }, converters)
      val paramsType = Tc.d_2.a().get(Pair(GeofenceParams::class, false))
        ?: b_2(Tc.I_2(GeofenceParams::class, false) { typeOf<GeofenceParams>() }, converters)

      builder.k().put("triggerGeofencing", f_2("triggerGeofencing", arrayOf(idType, paramsType)) { args, promise ->
        val params = args[1] as GeofenceParams
        val id = args[0] as String
        startGeofencing(id, params.title, params.description, params.lat, params.lon, params.radius, params.actionName, promise)
      })

      // Takes no arguments. The promise settles from the result of the removal.
      builder.k().put("removeAllGeofence", f_2("removeAllGeofence", emptyArray<b_2>()) { _, promise ->
        removeAllGeofences(promise)
      })

      return builder.t()
    } finally {
      // Runs even when building throws, so the trace begun above always ends.
      T2.a_2.d()
    }
  }

  /**
   * This method is to generate the Geofence object
   */
  private fun buildGeofence(id: String, lat: Double, lon: Double, radius: Float): d_2 =
    d_2.a_2()
      // passes the id given for this geofence
      .d(id)

      // sets the geofence's area to the circle passed in
      .b(lat, lon, radius)

      // triggers on both entering and exiting the area
      .e(3)

      // sets the duration to never expire
      .c(-1L)

      // creates the geofence
      .a()

  /**
   * This is method retrieves the app context.
   */
  private fun getContext(): Context = requireNotNull(a().x()) {
    "React Application Context is null"
  }

  /**
   * Gets a PendingIntent to be sent for each geofence
   * transition.
   */
  private fun getPendingIntent(): PendingIntent? {
    Log.d(logTag, "getPendingIntent: ${this::geofencePendingIntent.isInitialized}")
    // Built once and reused, so removeAllGeofences passes the same PendingIntent that
    // startGeofencing registered.
    if (this::geofencePendingIntent.isInitialized) return geofencePendingIntent
    // the intent to be delivered when the transition occurs
    val intent = Intent(getContext(), GeofenceBroadcastReceiver::class.java)
    // Any failure here yields null, and both callers turn that into a rejected promise.
    // FLAG_MUTABLE lets the system fill in the intent when it is sent.
    return try {
      // creates the PendingIntent
      geofencePendingIntent = PendingIntent.getBroadcast(
        getContext(),
        0,
        intent,

        // updates the PendingIntent if it already exists
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
      )
      geofencePendingIntent
    } catch (_: Exception) {
      null
    }
  }

  private fun removeAllGeofences(promise: s) {
    val geofencingClient = l_2.b(getContext())
    val pendingIntent = getPendingIntent()
    // Without a PendingIntent the client is never called and the promise is rejected.
    if (pendingIntent != null) {
      geofencingClient.f(pendingIntent)
        .addOnSuccessListener { promise.resolve("SUCCESS") }
        .addOnFailureListener {
          promise.reject(
            "GEOFENCE_REMOVE_FAILURE",
            it.message,
            Throwable(it.message)
          )
        }
    } else {
      promise.reject("GEOFENCE_REMOVE_FAILURE", "Empty Pending Content", Throwable("Empty Pending Content"))
    }
  }

}
