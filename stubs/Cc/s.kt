// Stand-in for the Expo module core's promise (Expo runtime): how a module function answers the JS side.
package Cc

interface s {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?, cause: Throwable?)
}
