// Stand-in for the Expo module core's argument types (Expo runtime): the declared type of each module
// function argument, the converters that turn a value passed by the JS side into it, and the shared
// type cache.
package Tc

import kotlin.reflect.KClass
import kotlin.reflect.KType

/** A declared type: its class, whether it takes null, and the full type on demand. */
class I_2(val kClass: KClass<*>, val isNullable: Boolean, val typeProvider: () -> KType)

/** An argument type of a module function. */
class b_2(val type: I_2, val converters: Converters) {
  fun convert(value: Any?): Any? = converters.convert(value, type)
}

/** A module's converters: a value of the declared type passes, any other fails. */
class Converters {
  fun convert(value: Any?, type: I_2): Any? = type.kClass.javaObjectType.cast(value)
}

/** The shared type cache, keyed by class and nullability. */
object d_2 {
  private val cache = HashMap<Pair<KClass<*>, Boolean>, b_2>()

  fun a(): MutableMap<Pair<KClass<*>, Boolean>, b_2> = cache
}
