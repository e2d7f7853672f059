/*
 * Runs MainActivity under Robolectric. Launching should register it with StartupRegistry and wrap
 * a DefaultReactActivityDelegate for the "main" component with exactly one AndroidListener. A
 * GEOFENCE_NOTIFICATION intent, on launch or as a new intent, should store its NOTIFICATION_ID in
 * the "eapp" preferences and emit GEOFENCE_NOTIFICATION_EVENT with it. An intent with another
 * action should change neither, and back should finish the activity.
 */
package com.melsatro.enterprise.android

import android.content.Context
import android.content.Intent
import com.facebook.react.bridge.WritableMap
import com.facebook.react.defaults.DefaultReactActivityDelegate
import listeners.AndroidListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import startup.StartupRegistry
import wrappers.ActivityDelegateWrapper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  /**
   * The action and extra name are what MainActivity checks to treat the launch as a geofence tap.
   */
  private fun geofenceIntent(id: String) = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
    .setAction("GEOFENCE_NOTIFICATION").putExtra("NOTIFICATION_ID", id)

  private fun stored() = RuntimeEnvironment.getApplication()
    .getSharedPreferences("eapp", Context.MODE_PRIVATE).getString("GEOFENCE_NOTIFICATION_ID", null)

  /**
   * Pairs each emitted event's name with the id from its map. The cast assumes every payload is a
   * WritableMap.
   */
  private fun emitted(activity: MainActivity) =
    activity.reactActivityDelegate.reactHost!!.currentReactContext!!.emittedEvents
      .map { it.first to (it.second as WritableMap).getString("GEOFENCE_NOTIFICATION_ID") }

  @Test
  fun launchRegistersStartupAndWrapsTheReactDelegate() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    assertTrue(StartupRegistry.registered.contains(activity))
    val wrapper = activity.reactActivityDelegate as ActivityDelegateWrapper
    val inner = wrapper.delegate as DefaultReactActivityDelegate
    assertEquals("main", inner.mainComponentName)
    assertTrue(wrapper.activityListeners.single() is AndroidListener)
    // A current React context must exist once setup finishes, since the geofence events are
    // emitted through it.
    assertTrue(activity.reactActivityDelegate.reactHost!!.currentReactContext != null)
  }

  @Test
  fun geofenceNotificationTapIsStoredAndEmitted() {
    val controller = Robolectric.buildActivity(MainActivity::class.java, geofenceIntent("fence-1")).setup()
    val activity = controller.get()
    assertEquals("fence-1", stored())
    // takeLast(1): launch may emit other events, so only the last one is compared.
    assertEquals(listOf("GEOFENCE_NOTIFICATION_EVENT" to "fence-1"), emitted(activity).takeLast(1))

    // Counted after fence-1, so fence-2 should add exactly one event and the ACTION_VIEW intent
    // none.
    val before = emitted(activity).size
    controller.newIntent(geofenceIntent("fence-2"))
    assertEquals("fence-2", stored())
    assertEquals("GEOFENCE_NOTIFICATION_EVENT" to "fence-2", emitted(activity).last())

    // The same extra under another action is ignored: the stored id stays fence-2 and the event
    // count rises only by fence-2's one.
    controller.newIntent(Intent(Intent.ACTION_VIEW).putExtra("NOTIFICATION_ID", "other"))
    assertEquals("fence-2", stored())
    assertEquals(before + 1, emitted(activity).size)
  }

  @Test
  fun backFinishesAboveApi30() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.onBackPressed()
    assertTrue(activity.isFinishing)
  }
}
