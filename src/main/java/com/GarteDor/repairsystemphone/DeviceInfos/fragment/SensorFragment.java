/*
 * Lists every sensor the device reports by name and, on a tap, starts another screen with that
 * sensor's type. onCreateView queries the sensor service and fills two parallel lists.
 * onViewCreated runs after it, binds the names to the ListView and maps a tapped row back through
 * the matching sensor list. The tap sends only an integer type under the key selected_sensor_type,
 * so the receiving screen has to look the sensor up again by type.
 */
package com.GarteDor.repairsystemphone.DeviceInfos.fragment;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.GarteDor.repairsystemphone.R;

import java.util.ArrayList;
import java.util.List;

public class SensorFragment extends Fragment {


    View rootView;

    private SensorManager mSensorManager;
    /**
     * Full result of the sensor query; sensors holds the same entries in the same order.
     */
    private List<Sensor> deviceSensors;
    List<Sensor> sensors;
    List<String> sensorNames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.sensor_fragment, container, false);
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // TYPE_ALL asks for every sensor regardless of type, and a device with none yields an
        // empty list and an empty ListView.
        deviceSensors = mSensorManager.getSensorList(Sensor.TYPE_ALL);
        sensorNames = new ArrayList<String>();
        sensors = new ArrayList<Sensor>();

        // sensorNames and sensors are filled in the same pass, so index i in each refers to the
        // same sensor. The click handler relies on that to map a row position back to its sensor.
        for(Sensor s: deviceSensors){
            sensorNames.add(s.getName());
            sensors.add(s);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState){
        super.onViewCreated(v, savedInstanceState);

        // rootView is the same view passed in as v, set by onCreateView before this callback runs.
        ListView listView = rootView.findViewById(R.id.list_sensors);

        // Each row is inflated from the tview layout, and its name is written into the text1 view.
        ArrayAdapter<String> sensorNameAdapter = new ArrayAdapter<>(getActivity(),  R.layout.tview, R.id.text1, sensorNames);

        listView.setAdapter(sensorNameAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // The row position indexes sensors directly. This works because both lists share
                // one order and the adapter shows sensorNames unfiltered.
                final Sensor selectedSensor = sensors.get(i);

                Intent sensorDataIntent = new Intent(getActivity(),
                        SensorDataFragment.class);
                Bundle extras = new Bundle();
                // Two sensors of the same type send identical extras, since only the type is
                // passed.
                extras.putInt("selected_sensor_type", selectedSensor.getType());
                sensorDataIntent.putExtras(extras);
                startActivity(sensorDataIntent);
            }
        });
    }

    @Override
    public String toString() {
        return "Sensors";
    }
}
