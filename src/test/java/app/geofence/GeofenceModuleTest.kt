/*
 * Drives the Geofence module through the host's module registry under Robolectric, using a Promise
 * stub that records how each call settled. Trigger should create one notification channel per id
 * and add the geofence to a single broadcast PendingIntent aimed at GeofenceBroadcastReceiver.
 * Without fine location permission it should reject and register nothing. After in-memory
 * preferences are dropped, a delivered transition should still post the right notification, and
 * tapping it opens MainActivity and emits an event to JS. Removal is checked with and without
 * permission, and a module lacking a React context is checked to throw.
 */
package app.geofence

import Cc.s
import Y8.l_2
import android.Manifest
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import com.facebook.react.bridge.WritableMap
import com.melsatro.enterprise.android.MainActivity
import expo.modules.geofence.GeofenceBroadcastReceiver
import expo.modules.geofence.GeofenceParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import wrappers.ApplicationLifecycleManager

@RunWith(RobolectricTestRunner::class)
class GeofenceModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * A getter, so every access calls l_2.b(app) again instead of keeping one instance.
   */
  private val client get() = l_2.b(app)
  private val notifications get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

  /**
   * Keeps the last resolved value, or the reject code and message; the cause is dropped.
   */
  private class Promise : s {
    var resolved: Any? = null
    var rejected: Pair<String, String?>? = null
    override fun resolve(value: Any?) { resolved = value }
    override fun reject(code: String, message: String?, cause: Throwable?) { rejected = code to message }
  }

  /**
   * Calls by module and function name with the spread arguments and returns the Promise for
   * inspection. The registry must already be set.
   */
  private fun call(function: String, vararg args: Any?) =
    Promise().also { ApplicationLifecycleManager.moduleRegistry!!.call("Geofence", function, arrayOf(*args), it) }

  /**
   * Title and text carry the id so each channel and notification can be matched to its geofence.
   * The numbers come back unchanged as latitude, longitude and radius.
   */
  private fun params(id: String) = GeofenceParams("Title $id", "Text $id", 1.5, 2.5, 100f, MainActivity::class.java.name)

  private fun trigger(id: String) = call("triggerGeofencing", id, params(id))

  private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

  @Test
  fun definitionIsReachedThroughTheHostRegistry() {
    val functions = ApplicationLifecycleManager.moduleRegistry!!.getDefinition("Geofence").functions
    assertEquals(listOf(String::class, GeofenceParams::class), functions.getValue("triggerGeofencing").argTypes.map { it.type.kClass })
    assertEquals(0, functions.getValue("removeAllGeofence").argTypes.size)
  }

  @Test
  fun triggerSetsUpTheChannelAndRegistersTheGeofence() {
    grant()
    assertEquals("Success", trigger("a").resolved)
    val channel = notifications.getNotificationChannel("a")
    assertEquals("Title a" to "Text a", channel.name to channel.description)
    // single(): every geofence is expected under one PendingIntent.
    val (pendingIntent, requests) = client.registrations.entries.single()
    assertTrue(shadowOf(pendingIntent).isBroadcast)
    assertEquals(ComponentName(app, GeofenceBroadcastReceiver::class.java), shadowOf(pendingIntent).savedIntent.component)
    val geofence = requests.single().geofences.single()
    assertEquals(listOf(1, "a", 1.5, 2.5, 100f, 3, -1L), listOf(requests.single().initialTrigger, geofence.id,
      geofence.latitude, geofence.longitude, geofence.radius, geofence.transitions, geofence.expiration))

    assertEquals("Success", trigger("b").resolved)
    // A second trigger appends to that PendingIntent's request list instead of replacing it, so
    // both ids remain, in order.
    assertEquals(listOf("a", "b"), client.registrations.entries.single().value.map { it.geofences.single().id })
  }

  @Test
  fun triggerWithoutPermissionRejects() {
    assertEquals("GEOFENCE_FAILURE" to "ACCESS_FINE_LOCATION is not granted", trigger("a").rejected)
    // A rejected trigger must also leave nothing registered.
    assertTrue(client.registrations.isEmpty())
  }

  @Test
  fun transitionAfterARestartNotifiesAndTheTapReachesJs() {
    grant()
    trigger("a")
    trigger("b")
    // as after a restart: the new process has only the preferences on disk
    ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null)
    client.deliver("b")
    // Runs the work posted to the main thread, so the notification exists before it is read.
    shadowOf(Looper.getMainLooper()).idle()
    val notification = shadowOf(notifications).allNotifications.single()
    assertEquals("b", notification.channelId)
    assertEquals("Title b" to "Text b", shadowOf(notification).contentTitle to shadowOf(notification).contentText)

    // Sending the tap starts MainActivity. Building the activity from that started intent stores
    // the id and emits the event to JS.
    notification.contentIntent.send()
    val started = shadowOf(app).nextStartedActivity
    assertEquals(MainActivity::class.java.name, started.component!!.className)
    val activity = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
    assertEquals("b", app.getSharedPreferences("eapp", Context.MODE_PRIVATE).getString("GEOFENCE_NOTIFICATION_ID", null))
    val event = activity.reactActivityDelegate.reactHost!!.currentReactContext!!.emittedEvents.last()
    assertEquals("GEOFENCE_NOTIFICATION_EVENT" to "b", event.first to (event.second as WritableMap).getString("GEOFENCE_NOTIFICATION_ID"))
  }

  @Test
  fun removeAllGeofenceRemovesOrRejects() {
    grant()
    trigger("a")
    // Removal resolves with "SUCCESS", spelled differently from trigger's "Success".
    assertEquals("SUCCESS", call("removeAllGeofence").resolved)
    assertTrue(client.registrations.isEmpty())

    // With permission revoked, removal rejects under its own code.
    shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    assertEquals("GEOFENCE_REMOVE_FAILURE", call("removeAllGeofence").rejected?.first)
  }

  @Test
  fun unattachedModuleThrows() {
    // A GeofenceModule created directly, outside the host registry, has no React context behind
    // it.
    val function = GeofenceModule().d().functions.getValue("triggerGeofencing")
    val error = assertThrows(IllegalArgumentException::class.java) { function.call(arrayOf("a", params("a")), Promise()) }
    assertEquals("React Application Context is null", error.message)
  }
}
