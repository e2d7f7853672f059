/*
 * Sets up the React Native host, Adobe Mobile Core, MMKV and localization when the process starts.
 * It also reports every activity resume and pause to Adobe lifecycle tracking. Each resume sends
 * context data: a platform tag built from the primary locale's country and, when the activity's
 * intent URL carries an mcid or mmc parameter, referral and campaign values. The first tracking
 * code seen is kept as the session code until any activity is destroyed. A registerReceiver
 * override marks receivers as not exported on newer platforms.
 */
package com.melsatro.enterprise.android

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.U_2
import com.adobe.marketing.mobile.Z
import com.adobe.marketing.mobile.d_2
import com.adobe.marketing.mobile.e_2
import com.adobe.marketing.mobile.i_2
import com.adobe.marketing.mobile.o0_2
import com.adobe.marketing.mobile.t0_2
import com.adobe.marketing.mobile.u0_2
import com.facebook.react.J_2
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactNativeHost
import com.tencent.mmkv.MMKV
import config.ReleaseLevel
import wrappers.ApplicationLifecycleManager
import wrappers.ReactHostProvider
import unnamed.LocalizationManager

class MainApplication : Application(), ReactApplication {

  override val reactNativeHost: ReactNativeHost =
    ReactHostProvider(this, object : DefaultReactNativeHost(this) {
      // Developer support is off, so no dev menu or packager connection is used.
      override fun getUseDeveloperSupport(): Boolean = false

      override fun getJSMainModuleName(): String = ".expo/.virtual-metro-entry"

      override fun getPackages(): List<ReactPackage> = PackageList(this).packages

      override val isNewArchEnabled: Boolean = true
    })

  /**
   * This is a getter, so createReactHost is called on every read, always with the reactNativeHost
   * above.
   */
  override val reactHost: ReactHost
    get() = ReactHostProvider.createReactHost(applicationContext, reactNativeHost)



  override fun onCreate() {
    super.onCreate()
    // "stable".uppercase() is "STABLE". If no enum constant has that name, valueOf throws and the
    // catch falls back to STABLE, so the result is STABLE either way.
    DefaultNewArchitectureEntryPoint.releaseLevel = try {
      ReleaseLevel.valueOf("stable".uppercase())
    } catch (e: IllegalArgumentException) {
      ReleaseLevel.STABLE
    }
    J_2.a(this)
    ApplicationLifecycleManager.onApplicationCreate(this)
    initAdobe()
    // MMKV must be initialized before MainActivity calls mmkvWithID, which happens only once an
    // activity exists.
    MMKV.initialize(this)
    LocalizationManager.initialize(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    ApplicationLifecycleManager.onConfigurationChanged(this, newConfig)
  }

  override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter): Intent? {
    // On Android 14+ with target SDK 34+, a receiver needs an export flag; every receiver
    // registered through this context gets RECEIVER_NOT_EXPORTED, so only the system and this app
    // can reach it.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
      && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
      super.registerReceiver(receiver, filter)
    }
  }

  private fun initAdobe() {
    MobileCore.setApplication(this)
    MobileCore.setLogLevel(LoggingMode.DEBUG)
    MobileCore.configureWithAppID("YOUR_ADOBE_LAUNCH_APP_ID")
    // The completion callback only hands its argument to onAdobeSdkInitialized, which logs and
    // ignores it.
    MobileCore.registerExtensions(listOf(
      d_2.a,
      u0_2.a,
      U_2.a,
      Z.a,
      o0_2.a,
      e_2.a,
      i_2.a,
      t0_2.a)
    ) {
      onAdobeSdkInitialized(it)
    }
    registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
      override fun onActivityStarted(activity: Activity) {}
      override fun onActivityResumed(activity: Activity) {
        // locales[0] is the user's primary locale. For example, country "US" gives
        // "enterpriseapp.us", and an empty country gives "enterpriseapp." with a trailing dot.
        val countryCode: String = resources.configuration.locales[0].country
        val defaultContextData = mapOf("app.platform" to "enterpriseapp.${countryCode.lowercase()}")
          .toMutableMap()

        // Adobe attribution
        activity.intent.dataString?.let { dataString ->
          val refTrackCode = extractTrackingCode(dataString)
          if (refTrackCode != null) {
            // The vendor is the text before the first colon. For example, "em:spring" gives "em",
            // and a code with no colon is its own vendor.
            val refVendor = refTrackCode.split(":")[0]
            defaultContextData["referring.trackingcode"] = refTrackCode
            defaultContextData["referring.vendor"] = refVendor
            // Only the first code seen in a session is kept. Later deep links update the referring
            // keys, while the session vendor and campaign stay unchanged.
            if (sessionTrackingCode == null || sessionVendor == null) {
              sessionTrackingCode = refTrackCode
              sessionVendor = refVendor
            }
            defaultContextData["session.referring.vendor"] = sessionVendor ?: refVendor
            defaultContextData["&&campaign"] = sessionTrackingCode ?: refTrackCode
          }
        }
        // lifecycleStart runs on every resume and lifecyclePause on every pause, so each
        // foreground stretch of any activity is reported.
        MobileCore.lifecycleStart(defaultContextData)
        Log.d("react", "initAdobe: onActivityResume: ")
      }
      override fun onActivityPaused(activity: Activity) {
        Log.d("react", "initAdobe: onActivityPaused: ")
        MobileCore.lifecyclePause()
      }
      override fun onActivityStopped(activity: Activity) {}
      override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
      // Destroying any activity clears the session values, so the next tracked link starts a new
      // session attribution.
      override fun onActivityDestroyed(activity: Activity) {
        sessionTrackingCode = null
        sessionVendor = null
      }

      private var sessionTrackingCode: String? = null
      private var sessionVendor: String? = null

      // Returns the first "mcid" or "mmc" query parameter found in the URL
      private fun extractTrackingCode(url: String?): String? {
        var mmc: String? = null
        if (url != null) {
          // An HTML-escaped "&amp" is turned back into a plain ampersand before parsing.
          // Non-hierarchical URIs such as "mailto:" are skipped and yield null.
          val uri = Uri.parse(url.replace("&amp", "&"))
          if (uri.isHierarchical) {
            val queryParams = uri.queryParameterNames
            // The keys are checked in the order they appear, so "?mmc=a&mcid=b" yields "a" and
            // "?mcid=b&mmc=a" yields "b".
            for (key in queryParams) {
              if (key == "mcid")
                return uri.getQueryParameter("mcid")
              else if (key == "mmc") {
                mmc = uri.getQueryParameter("mmc")
                break
              }
            }
          }
        }
        return mmc
      }
    })
  }

  companion object {
    /**
     * The argument is ignored; this only logs that initialization finished.
     */
    private fun onAdobeSdkInitialized(o: Any?) {
      Log.d("react", "initAdobe: sdk initialized ")
    }
  }
}
