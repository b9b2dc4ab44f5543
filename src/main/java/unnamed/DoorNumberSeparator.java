package unnamed;

/**
 * The tags around the door number inside an address's detail text; AddressUtils reads them back.
 */
public class DoorNumberSeparator {
    public static final String DOOR_PREFIX = "<door>";
    public static final String DOOR_SUFFIX = "</door>";
}
