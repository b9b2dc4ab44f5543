/*
 * Listens to the orientation sensor and passes the azimuth (values[DATA_X]) to an
 * OrientationCallback when it moves more than one degree from the last reading. Call
 * setOrientationListener before start, because onSensorChanged calls the callback without a null
 * check. Call stop only after start, which assigns sensorManager.
 */
package com.b2c1919.app.ui.address;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationListener implements SensorEventListener {
  private float lastAzimuth;

  private Context context;
  private SensorManager sensorManager;
  private Sensor sensor;
  private OrientationCallback listener;

  public OrientationListener(Context context) {
    this.context = context;
  }

  public void start() {
    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    if (sensorManager != null) {
      sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }
    if (sensor != null) {
      sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }
  }

  public void stop() {
    sensorManager.unregisterListener(this);
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
      float x = event.values[SensorManager.DATA_X];
      // Example: after 10.0, a reading of 10.8 is not reported but 11.5 is. The reading is stored
      // either way, so each new value is compared with the latest sample.
      if (Math.abs(x - lastAzimuth) > 1.0) {
        listener.onOrientationChanged(x);
      }
      lastAzimuth = x;
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  public void setOrientationListener(OrientationCallback listener) {
    this.listener = listener;
  }

  public interface OrientationCallback {
    void onOrientationChanged(float x);
  }
}
