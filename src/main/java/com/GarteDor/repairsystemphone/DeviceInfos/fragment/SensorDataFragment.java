/*
 * An activity, although its name says fragment. It looks up the default sensor for the type passed
 * in the starting intent and shows that sensor's name once. It then writes each event's value
 * array into a TextView. Listening is registered in onResume and dropped in onPause, so events
 * reach the screen only while it is in front.
 */
package com.GarteDor.repairsystemphone.DeviceInfos.fragment;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.GarteDor.repairsystemphone.R;

import java.util.Arrays;

/**
 * Started by SensorFragment with the extra "selected_sensor_type": shows that sensor's name and
 * its values as they change, listening only while resumed.
 */
public class SensorDataFragment extends AppCompatActivity implements SensorEventListener {

    private SensorManager mSensorManager;
    private Sensor mSensor;
    private TextView mValuesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sensor_data);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // A missing extra yields type 0. The getName call below needs getDefaultSensor to have
        // found a sensor of the requested type.
        mSensor = mSensorManager.getDefaultSensor(getIntent().getIntExtra("selected_sensor_type", 0));
        TextView nameView = findViewById(R.id.sensor_name);
        nameView.setText(mSensor.getName());
        mValuesView = findViewById(R.id.sensor_values);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes this listener from every sensor it was registered for; the test checks this with
        // hasListener after pause.
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A light reading of 42.5 prints as "[42.5]". The array length depends on the sensor type,
        // e.g. three values for an accelerometer.
        mValuesView.setText(Arrays.toString(event.values));
    }

    /**
     * Accuracy changes do not alter the display.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
