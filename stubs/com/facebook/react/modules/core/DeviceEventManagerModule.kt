// Stand-in for React Native's DeviceEventManagerModule: the JS module events are emitted to.
package com.facebook.react.modules.core

class DeviceEventManagerModule {
  interface RCTDeviceEventEmitter {
    fun emit(eventName: String, data: Any?)
  }
}
