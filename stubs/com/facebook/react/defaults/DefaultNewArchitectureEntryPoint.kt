// Stand-in for React Native's DefaultNewArchitectureEntryPoint: the release level the app picks
// and whether the new renderer is on.
package com.facebook.react.defaults

import config.ReleaseLevel

object DefaultNewArchitectureEntryPoint {
  @JvmStatic
  var releaseLevel: ReleaseLevel? = null

  @JvmStatic
  val fabricEnabled: Boolean
    get() = true
}
