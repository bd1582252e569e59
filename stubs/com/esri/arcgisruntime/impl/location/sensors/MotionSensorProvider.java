// Stand-in for the ArcGIS Runtime for Android (not served): motion readings from Android's sensor manager
package com.esri.arcgisruntime.impl.location.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import java.util.Calendar;

public class MotionSensorProvider implements SensorEventListener {
  public interface MotionListener {
    void onAccelerometerReading(Calendar timestamp, float x, float y, float z);

    void onGyroscopeReading(Calendar timestamp, float x, float y, float z);

    void onMagnetometerReading(Calendar timestamp, float x, float y, float z);
  }

  public final SensorManager mSensorManager;
  public final MotionListener mListener;

  public MotionSensorProvider(Context context, MotionListener listener) {
    mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    mListener = listener;
  }

  public void startAccelerometer() {
    start(Sensor.TYPE_ACCELEROMETER);
  }

  public void startGyroscope() {
    start(Sensor.TYPE_GYROSCOPE);
  }

  public void startMagnetometer() {
    start(Sensor.TYPE_MAGNETIC_FIELD);
  }

  public void stopAccelerometer() {
    stop(Sensor.TYPE_ACCELEROMETER);
  }

  public void stopGyroscope() {
    stop(Sensor.TYPE_GYROSCOPE);
  }

  public void stopMagnetometer() {
    stop(Sensor.TYPE_MAGNETIC_FIELD);
  }

  private void start(int type) {
    Sensor sensor = mSensorManager.getDefaultSensor(type);
    if (sensor == null) {
      throw new UnsupportedOperationException("No sensor of type " + type);
    }
    mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
  }

  private void stop(int type) {
    Sensor sensor = mSensorManager.getDefaultSensor(type);
    if (sensor != null) {
      mSensorManager.unregisterListener(this, sensor);
    }
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    Calendar now = Calendar.getInstance();
    float[] v = event.values;
    switch (event.sensor.getType()) {
      case Sensor.TYPE_ACCELEROMETER:
        mListener.onAccelerometerReading(now, v[0], v[1], v[2]);
        break;
      case Sensor.TYPE_GYROSCOPE:
        mListener.onGyroscopeReading(now, v[0], v[1], v[2]);
        break;
      case Sensor.TYPE_MAGNETIC_FIELD:
        mListener.onMagnetometerReading(now, v[0], v[1], v[2]);
        break;
      default:
        break;
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }
}
