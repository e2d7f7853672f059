// Stand-in for the Expo runtime's package interface: a package that gives activity listeners.
package packages

import android.content.Context

interface ListenerPackage {
  fun createListeners(activityContext: Context): List<Any>
}
