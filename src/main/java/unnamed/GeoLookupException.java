package unnamed;

/**
 * The reverse geocoding of a map point gave no usable address.
 */
public class GeoLookupException extends Exception {

    public GeoLookupException(String message) {
        super(message);
    }
}
