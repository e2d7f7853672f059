// Stand-in for the Expo module core (Expo runtime): the module base class, the builder of a module's
// definition and the definition the Expo host's registry reads.
package Nc

import Lc.f_2
import Tc.Converters
import android.content.Context

/** A module: the host attaches it to the app context, then reads its definition from d(). */
abstract class c_2 {
  private val appContext = AppContextHolder()

  fun a(): AppContextHolder = appContext

  abstract fun d(): e_2
}

/** The context a module is attached to: x() is null until the host attaches it. */
class AppContextHolder {
  var context: Context? = null

  fun x(): Context? = context
}

/** Builds a module's definition: r(name), m() the argument converters, k() the functions, t() the definition. */
class d_2(val module: c_2) {
  private lateinit var name: String
  private val converters = Converters()
  private val functions = LinkedHashMap<String, f_2>()

  fun r(name: String) {
    this.name = name
  }

  fun m(): Converters = converters

  fun k(): MutableMap<String, f_2> = functions

  fun t(): e_2 = e_2(name, functions)
}

/** A module's definition: its name and its functions by name. */
class e_2(val name: String, val functions: Map<String, f_2>)
