// Stand-in for the Expo module core's async module function (Expo runtime): the host converts the
// arguments to their declared types and calls the body with them and the caller's promise.
package Lc

import Cc.s
import Tc.b_2

class f_2(val name: String, val argTypes: Array<b_2>, private val body: (Array<Any?>, s) -> Unit) {
  fun call(args: Array<Any?>, promise: s) {
    body(Array(args.size) { argTypes[it].convert(args[it]) }, promise)
  }
}
