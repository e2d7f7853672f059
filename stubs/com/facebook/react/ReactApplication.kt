// Stand-in for the React Native runtime's ReactApplication interface.
package com.facebook.react

interface ReactApplication {
  val reactNativeHost: ReactNativeHost
  val reactHost: ReactHost?
}
