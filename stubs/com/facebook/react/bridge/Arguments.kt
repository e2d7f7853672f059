// Stand-in for React Native's bridge Arguments and WritableMap: a map handed to JS.
package com.facebook.react.bridge

object Arguments {
  @JvmStatic
  fun createMap(): WritableMap = WritableMap()
}

class WritableMap {
  private val values = LinkedHashMap<String, Any?>()

  fun putString(key: String, value: String?) {
    values[key] = value
  }

  fun getString(key: String): String? = values[key] as String?
}
