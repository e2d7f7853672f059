package expo.modules

import Nc.c_2
import app.geofence.GeofenceModule
import packages.ListenerPackage
import tech.welrotor.rnas.AndroidListenerPackage

/**
 * The app's autolinking list: the packages and the modules the Expo host reads at startup.
 */
object ExpoModulesPackageList {
  @JvmStatic
  fun getPackageList(): List<ListenerPackage> = listOf(AndroidListenerPackage())

  @JvmStatic
  fun getModulesList(): List<Class<out c_2>> = listOf(GeofenceModule::class.java)
}
