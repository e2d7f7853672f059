// Stand-in for React Native's autolinked package list: no React Native library with native code is
// linked into this build, so the list is empty.
package com.facebook.react

class PackageList(val reactNativeHost: ReactNativeHost) {
  val packages: List<ReactPackage>
    get() = ArrayList()
}
