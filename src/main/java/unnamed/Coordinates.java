/*
 * Holds a fixed latitude and longitude; toString joins them with a comma, so 40.5 and -73.25 give
 * "40.5,-73.25".
 */
package unnamed;

import java.io.Serializable;

/**
 * A point on the map.
 */
public class Coordinates implements Serializable {

    private final double latitude;
    private final double longitude;

    public Coordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
