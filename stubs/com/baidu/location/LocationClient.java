// Stand-in for the Baidu location SDK's LocationClient: reports the point set in the preferences "BaiduLocation" (default: Tianfu Square, Chengdu, the seeded city of the server stand-in).
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationClient {
    /** Preferences that set the reported location: lat, lng (as text), province, city, district, street, describe, poi. */
    public static final String PREFERENCES = "BaiduLocation";

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            report();
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for a new fix; 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        // Unlike Baidu's LocationClient, which answers 2 when no listener is registered, this stub
        // answers 0 whenever it is started.
        report();
        return 0;
    }

    private void report() {
        handler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    private BDLocation currentLocation() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        double latitude = Double.parseDouble(preferences.getString("lat", "30.6598"));
        double longitude = Double.parseDouble(preferences.getString("lng", "104.0658"));
        String poi = preferences.getString("poi", "天府广场");
        return new BDLocation(latitude, longitude,
                preferences.getString("province", "四川省"),
                preferences.getString("city", "成都市"),
                preferences.getString("district", "青羊区"),
                preferences.getString("street", "人民南路一段"),
                option.needLocationDescribe ? preferences.getString("describe", "在天府广场附近") : null,
                option.needLocationPoiList ? new ArrayList<>(Collections.singletonList(new Poi("0", poi, 1))) : null);
    }
}
