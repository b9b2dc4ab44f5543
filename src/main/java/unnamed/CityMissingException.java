package unnamed;

/**
 * The reverse geocoding of a map point found no city: the service is not open there.
 */
public class CityMissingException extends Exception {

    public CityMissingException() {
        super();
    }
}
