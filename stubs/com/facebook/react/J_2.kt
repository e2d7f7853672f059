// Stand-in for React Native's native library loader: there are no native libraries to load here.
package com.facebook.react

import android.content.Context

object J_2 {
  var loaded = false
    private set

  @JvmStatic
  fun a(context: Context) {
    loaded = true
  }
}
