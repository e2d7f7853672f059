// Stand-in for the React Native runtime's ReactNativeHost: what the app configures its bundle with.
package com.facebook.react

import android.app.Application

abstract class ReactNativeHost(val application: Application) {
  abstract fun getUseDeveloperSupport(): Boolean

  open fun getJSMainModuleName(): String = "index"

  abstract fun getPackages(): List<ReactPackage>
}
