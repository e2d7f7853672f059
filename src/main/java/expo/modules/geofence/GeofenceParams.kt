package expo.modules.geofence

/**
 * The geofence the JS side asks for: the notification's title and description, the circle
 * (lat, lon, radius in metres) and the class name of the activity the notification opens.
 */
class GeofenceParams(
  val title: String,
  val description: String,
  val lat: Double,
  val lon: Double,
  val radius: Float,
  val actionName: String
)
