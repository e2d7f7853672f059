// Stand-in for the Expo runtime's startup registry: keeps the activities registered at startup.
package startup

import android.app.Activity

object StartupRegistry {
  val registered = ArrayList<Activity>()

  @JvmStatic
  fun register(activity: Activity) {
    registered.add(activity)
  }
}
