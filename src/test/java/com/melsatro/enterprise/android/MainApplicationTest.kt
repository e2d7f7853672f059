/*
 * Robolectric tests that start MainApplication and then read what its startup, React host,
 * receiver registration, activity lifecycle and configuration handling leave in the React, Adobe
 * MobileCore, MMKV and lifecycle wrapper objects it calls. Robolectric creates the application and
 * runs its onCreate before each test, so the assertions check state that already exists. The
 * lifecycle test depends on call order. A pause stops lifecycle collection. The next resume
 * rebuilds the context data from the intent the activity holds at that moment.
 */
package com.melsatro.enterprise.android

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.facebook.react.J_2
import com.facebook.react.PackageList
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactNativeHost
import com.tencent.mmkv.MMKV
import config.ReleaseLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import wrappers.ApplicationLifecycleManager
import wrappers.ReactHostProvider

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
  /**
   * A getter, so each use fetches the application Robolectric built for the current test. The cast
   * throws if that application is of another class.
   */
  private val app get() = RuntimeEnvironment.getApplication() as MainApplication

  @Test
  fun appStartConfiguresReactExpoAdobeAndMmkv() {
    assertEquals(ReleaseLevel.STABLE, DefaultNewArchitectureEntryPoint.releaseLevel)
    assertTrue(J_2.loaded)
    assertSame(app, ApplicationLifecycleManager.createdApplication)
    assertSame(app, MobileCore.application)
    assertEquals("YOUR_ADOBE_LAUNCH_APP_ID", MobileCore.appId)
    assertEquals(LoggingMode.DEBUG, MobileCore.logLevel)
    // toSet() drops repeated registrations, so the check wants eight distinct extensions.
    assertEquals(8, MobileCore.extensions.toSet().size)
    // ShadowLog records android.util.Log calls, so startup must have logged a message containing
    // "sdk initialized" under the react tag.
    assertTrue(ShadowLog.getLogsForTag("react").any { it.msg.contains("sdk initialized") })
    MMKV.mmkvWithID("eapp") // throws unless initialised
  }

  @Test
  fun reactHostsAreTheExpoWrappedOnes() {
    val provider = app.reactNativeHost as ReactHostProvider
    val host = provider.host as DefaultReactNativeHost
    assertFalse(provider.getUseDeveloperSupport())
    assertEquals(".expo/.virtual-metro-entry", provider.getJSMainModuleName())
    // The packages must equal, by list equality, those that PackageList returns for the wrapped
    // host.
    assertEquals(PackageList(host).packages, provider.getPackages())
    assertTrue(host.isNewArchEnabled)
    // Calling createReactHost again with the same app and host must return the exact instance that
    // app.reactHost already holds.
    assertSame(ReactHostProvider.createReactHost(app, app.reactNativeHost), app.reactHost)
  }

  @Test
  fun receiversRegisteredThroughTheAppAreNotExported() {
    val receiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context?, intent: Intent?) {}
    }
    app.registerReceiver(receiver, IntentFilter("x"))
    val wrapper = shadowOf(app).registeredReceivers.single { it.broadcastReceiver === receiver }
    // Masking with both export flags isolates the export choice. A registration with neither flag,
    // or with RECEIVER_EXPORTED, fails this check.
    assertEquals(Context.RECEIVER_NOT_EXPORTED, wrapper.flags and (Context.RECEIVER_EXPORTED or Context.RECEIVER_NOT_EXPORTED))
  }

  @Test
  fun adobeLifecycleCarriesPlatformAndAttribution() {
    val first = Robolectric.buildActivity(Activity::class.java,
      Intent(Intent.ACTION_VIEW, Uri.parse("https://e.com/x?a=1&ampmcid=email:spring"))).setup()
    val data = MobileCore.lifecycleContextData!!
    // The platform value is built from the first locale's country, lowercased. A locale with
    // country US gives enterpriseapp.us.
    val country = app.resources.configuration.locales[0].country.lowercase()
    assertEquals("enterpriseapp.$country", data["app.platform"])
    assertEquals("email:spring", data["referring.trackingcode"])
    // The vendor is the part of the tracking code before the colon, so email:spring gives email.
    assertEquals("email", data["referring.vendor"])
    assertEquals("email", data["session.referring.vendor"])
    assertEquals("email:spring", data["&&campaign"])
    assertTrue(MobileCore.lifecycleRunning)

    // Pausing stops lifecycle collection. Swapping the intent before resume feeds a new link into
    // the same session.
    first.pause()
    assertFalse(MobileCore.lifecycleRunning)
    first.get().intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://e.com/?mcid=social:fall"))
    first.resume()
    // The session keeps its first code; referring.* follow the current link.
    assertEquals("social", MobileCore.lifecycleContextData!!["referring.vendor"])
    assertEquals("email:spring", MobileCore.lifecycleContextData!!["&&campaign"])

    // After this activity is destroyed, the next launch's session.referring.vendor comes from its
    // own link, social, rather than the earlier email.
    first.pause().stop().destroy()
    Robolectric.buildActivity(Activity::class.java,
      Intent(Intent.ACTION_VIEW, Uri.parse("https://e.com/?mcid=social:fall"))).setup()
    assertEquals("social", MobileCore.lifecycleContextData!!["session.referring.vendor"])

    Robolectric.buildActivity(Activity::class.java,
      Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:a@b.c?mcid=x"))).setup()
    // An ACTION_SENDTO mailto intent adds no attribution even though it carries an mcid query.
    // Only app.platform is left.
    assertEquals(setOf("app.platform"), MobileCore.lifecycleContextData!!.keys)
  }

  @Test
  fun configurationChangeReachesExpo() {
    val config = Configuration(app.resources.configuration)
    app.onConfigurationChanged(config)
    // assertSame requires the exact Configuration object to be passed through, not an equal one.
    assertSame(config, ApplicationLifecycleManager.lastConfiguration)
  }
}
