// Stand-in for the Expo runtime's activity delegate wrapper: forwards to the wrapped React delegate
// and, when the activity starts, creates the activity listeners of the app's packages (read from
// the app's autolinking list, expo.modules.ExpoModulesPackageList).
package wrappers

import android.app.Activity
import android.os.Bundle
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactHost
import expo.modules.ExpoModulesPackageList

class ActivityDelegateWrapper(
  activity: Activity,
  val isNewArchitectureEnabled: Boolean,
  val delegate: ReactActivityDelegate
) : ReactActivityDelegate(activity, delegate.mainComponentName) {

  val activityListeners = ArrayList<Any>()

  override val reactHost: ReactHost?
    get() = delegate.reactHost

  override fun onCreate(savedInstanceState: Bundle?) {
    ExpoModulesPackageList.getPackageList().forEach { activityListeners.addAll(it.createListeners(activity!!)) }
    delegate.onCreate(savedInstanceState)
  }

  override fun onBackPressed(): Boolean = delegate.onBackPressed()
}
