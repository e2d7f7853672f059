// Stand-in for the Expo runtime's application lifecycle dispatch: keeps what it was handed, and
// builds the app's module registry when the application is created.
package wrappers

import android.app.Application
import android.content.res.Configuration

object ApplicationLifecycleManager {
  var createdApplication: Application? = null
    private set
  var lastConfiguration: Configuration? = null
    private set
  var moduleRegistry: ModuleRegistry? = null
    private set

  @JvmStatic
  fun onApplicationCreate(application: Application) {
    createdApplication = application
    moduleRegistry = ModuleRegistry(application)
  }

  @JvmStatic
  fun onConfigurationChanged(application: Application, newConfig: Configuration) {
    lastConfiguration = newConfig
  }
}
