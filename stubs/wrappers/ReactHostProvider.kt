// Stand-in for the Expo runtime's React host wrapper: a ReactNativeHost forwarding to the app's
// host, and the one ReactHost of the process.
package wrappers

import android.app.Application
import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage

class ReactHostProvider(application: Application, val host: ReactNativeHost) : ReactNativeHost(application) {
  override fun getUseDeveloperSupport(): Boolean = host.getUseDeveloperSupport()

  override fun getJSMainModuleName(): String = host.getJSMainModuleName()

  override fun getPackages(): List<ReactPackage> = host.getPackages()

  companion object {
    private var reactHost: ReactHost? = null

    /** One host per process: a new one only for another application's host. */
    @JvmStatic
    fun createReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost {
      val current = reactHost
      if (current != null && current.reactNativeHost === reactNativeHost) return current
      return ReactHost(context, reactNativeHost).also { reactHost = it }
    }
  }
}
