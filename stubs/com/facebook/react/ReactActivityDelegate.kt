// Stand-in for the React Native runtime's ReactActivityDelegate: loads the app by starting the
// application's React host, which then has a current React context.
package com.facebook.react

import android.app.Activity
import android.os.Bundle

open class ReactActivityDelegate(val activity: Activity?, open val mainComponentName: String?) {

  open val reactHost: ReactHost?
    get() = (activity?.application as? ReactApplication)?.reactHost

  open fun onCreate(savedInstanceState: Bundle?) {
    reactHost?.start()
  }

  /** True when React handled back; nothing runs JS here. */
  open fun onBackPressed(): Boolean = false
}
