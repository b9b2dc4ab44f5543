package unnamed;

/**
 * Ids of the app's location services: h is the service id of the Baidu trace (Yingyan) service.
 * No service is registered for this build, so it is 0.
 */
public class dn {
    public static final long h = 0L;
}
