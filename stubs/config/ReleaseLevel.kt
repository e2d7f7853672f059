// Stand-in for the Expo / React Native release level setting.
package config

enum class ReleaseLevel {
  EXPERIMENTAL,
  CANARY,
  STABLE
}
