// Stand-in for the Adobe Mobile SDK's core (an analytics service that can't run here): keeps what it
// is given, readable by a caller.
package com.adobe.marketing.mobile

import android.app.Application

enum class LoggingMode {
  ERROR,
  WARNING,
  DEBUG,
  VERBOSE
}

object MobileCore {
  var application: Application? = null
    private set
  var logLevel: LoggingMode? = null
    private set
  var appId: String? = null
    private set
  val extensions = ArrayList<Class<*>>()
  var lifecycleContextData: Map<String, String>? = null
    private set
  var lifecycleRunning = false
    private set
  /** Every tracked state or action, with its context data, in order. */
  val trackedStates = ArrayList<Pair<String, Map<String, String>?>>()
  val trackedActions = ArrayList<Pair<String, Map<String, String>?>>()

  @JvmStatic
  fun setApplication(app: Application) {
    application = app
  }

  @JvmStatic
  fun setLogLevel(mode: LoggingMode) {
    logLevel = mode
  }

  @JvmStatic
  fun configureWithAppID(id: String) {
    appId = id
  }

  @JvmStatic
  fun registerExtensions(list: List<Class<*>>, callback: (Any?) -> Unit) {
    extensions.clear()
    extensions.addAll(list)
    callback(null)
  }

  @JvmStatic
  fun lifecycleStart(contextData: Map<String, String>?) {
    lifecycleContextData = contextData
    lifecycleRunning = true
  }

  @JvmStatic
  fun lifecyclePause() {
    lifecycleRunning = false
  }

  @JvmStatic
  fun trackState(state: String, contextData: Map<String, String>?) {
    trackedStates.add(state to contextData)
  }

  @JvmStatic
  fun trackAction(action: String, contextData: Map<String, String>?) {
    trackedActions.add(action to contextData)
  }
}
