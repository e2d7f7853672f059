/*
 * Hosts the React Native root component and passes geofence notification taps on to JavaScript.
 * Both a fresh launch (onCreate) and a reused activity (onNewIntent) run handleGeofenceIntent,
 * which acts only on the GEOFENCE_NOTIFICATION action. It stores the notification id in the "eapp"
 * MMKV instance and emits GEOFENCE_NOTIFICATION_EVENT through the same delegate this activity
 * creates.
 */
package com.melsatro.enterprise.android

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.bridge.Arguments
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.tencent.mmkv.MMKV
import startup.StartupRegistry
import wrappers.ActivityDelegateWrapper

class MainActivity : ReactActivity() {
  override fun createReactActivityDelegate(): ReactActivityDelegate {
    return ActivityDelegateWrapper(this, true,
      object : DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled) {})
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    StartupRegistry.register(this)
    super.onCreate(null)
    // This runs after super.onCreate, so the delegate exists, but a React context may not be
    // loaded yet on a cold start.
    handleGeofenceIntent()
  }

  fun handleGeofenceIntent() {
    if (intent.action == "GEOFENCE_NOTIFICATION") {
      val mmkv: MMKV = MMKV.mmkvWithID("eapp")
      val notificationId = intent.getStringExtra("NOTIFICATION_ID")
      mmkv.h("GEOFENCE_NOTIFICATION_ID",notificationId)

      val params = Arguments.createMap()
      params.putString("GEOFENCE_NOTIFICATION_ID", notificationId)
      try {
        // If there is no host or no current context, the safe calls skip the emit without error,
        // and any exception is only logged.
        reactActivityDelegate.reactHost?.currentReactContext
          ?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
          ?.emit("GEOFENCE_NOTIFICATION_EVENT", params)
      } catch (e: Exception) {
        Log.e("Geofence", "checkIntentFromNotification: Geofence Emit Event Error")
      }
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // handleGeofenceIntent reads the activity's intent property, so it needs the new intent set
    // first. Otherwise it would see the original launch intent again.
    setIntent(intent) // Update the current intent
    handleGeofenceIntent()
  }

  override fun invokeDefaultOnBackPressed() {
    // On API 30 and lower, back moves the task to the background instead of finishing. The default
    // behaviour runs only when moveTaskToBack returns false.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      if (!moveTaskToBack(false))
        super.invokeDefaultOnBackPressed()
    }else {
      super.invokeDefaultOnBackPressed()
    }
  }

  override fun getMainComponentName(): String = "main"
}
