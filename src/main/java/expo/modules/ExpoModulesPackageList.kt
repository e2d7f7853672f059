package expo.modules

import packages.ListenerPackage
import tech.welrotor.rnas.AndroidListenerPackage

/**
 * The app's autolinking list: the packages the Expo host reads at startup.
 */
object ExpoModulesPackageList {
  @JvmStatic
  fun getPackageList(): List<ListenerPackage> = listOf(AndroidListenerPackage())
}
