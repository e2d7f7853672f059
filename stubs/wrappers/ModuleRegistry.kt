// Stand-in for the Expo runtime's module registry: built from the modules of the app's autolinking
// list (expo.modules.ExpoModulesPackageList), each attached to the app context. A caller standing in
// for JS calls a module function by module and function name, with arguments and a promise.
package wrappers

import Cc.s
import Nc.e_2
import android.content.Context
import expo.modules.ExpoModulesPackageList

class ModuleRegistry(context: Context) {
  private val definitions: Map<String, e_2> = ExpoModulesPackageList.getModulesList().associate {
    val module = it.getDeclaredConstructor().newInstance()
    module.a().context = context
    val definition = module.d()
    definition.name to definition
  }

  fun getDefinition(moduleName: String): e_2 = definitions.getValue(moduleName)

  fun call(moduleName: String, functionName: String, args: Array<Any?>, promise: s) =
    getDefinition(moduleName).functions.getValue(functionName).call(args, promise)
}
