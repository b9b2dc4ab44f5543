package unnamed;

/**
 * Ids of the app's location services: TRACE_SERVICE_ID is the service id of the Baidu trace (Yingyan)
 * service.
 * No service is registered for this build, so it is 0.
 */
public class LocationServiceIds {
    public static final long TRACE_SERVICE_ID = 0L;
}
