// Stand-in for the React Native runtime's ReactContext: its device event emitter keeps each emitted
// event, as the JS side would receive them.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper
import com.facebook.react.modules.core.DeviceEventManagerModule

class ReactContext(base: Context) : ContextWrapper(base) {
  val emittedEvents = ArrayList<Pair<String, Any?>>()

  private val emitter = object : DeviceEventManagerModule.RCTDeviceEventEmitter {
    override fun emit(eventName: String, data: Any?) {
      emittedEvents.add(eventName to data)
    }
  }

  fun <T> getJSModule(moduleInterface: Class<T>): T? =
    if (moduleInterface.isInstance(emitter)) moduleInterface.cast(emitter) else null
}
