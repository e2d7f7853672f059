// Stand-in for the React Native runtime's ReactHost: starting it creates the React context that
// stands for the running JS side.
package com.facebook.react

import android.content.Context
import com.facebook.react.bridge.ReactContext

class ReactHost(val context: Context, val reactNativeHost: ReactNativeHost) {
  var currentReactContext: ReactContext? = null
    private set

  fun start() {
    if (currentReactContext == null) currentReactContext = ReactContext(context)
  }
}
