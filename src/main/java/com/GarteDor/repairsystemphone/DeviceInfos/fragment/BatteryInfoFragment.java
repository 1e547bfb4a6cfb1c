/*
 * Shows live battery readings in seven text views, fed by a broadcast receiver for the system's
 * battery-changed broadcast. onCreateView inflates the layout and finds the views, and only then
 * registers the receiver on the host activity, because the receiver writes straight into those
 * views. onDestroy unregisters it from the same activity. Each broadcast is read in full, and
 * three switch helpers turn its status, plug type and health codes into labels.
 */
package com.GarteDor.repairsystemphone.DeviceInfos.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.GarteDor.repairsystemphone.R;

public class BatteryInfoFragment extends Fragment {

    /**
     * Root of the inflated layout, kept after onCreateView returns.
     */
    View rootView;

    private TextView mStatusView, mPlugView, mLevelView, mVoltageView,
            mTemperatureView, mTechnologyView, mHealthView;

    /**
     * Battery-changed is a sticky broadcast, so registering delivers the latest state at once, and
     * further broadcasts arrive as the battery changes.
     */
    private BroadcastReceiver battery_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // When no battery is reported the views keep whatever text they already had; nothing
            // is cleared.
            if (present) {
                int currentLevel = 0;
                // Level is scaled to a percent with integer division, so level 3 of scale 4 gives
                // 75 and 199 of 200 gives 99. A missing level or scale leaves 0.
                if (level >= 0 && scale > 0) {
                    currentLevel = level * 100 / scale;
                }
                mStatusView.setText(getStatusString(status));
                mPlugView.setText(getPlugTypeString(plugged));
                mLevelView.setText(currentLevel + " %");
                mVoltageView.setText(voltage + " mV");
                // Temperature arrives in tenths of a degree, so 312 becomes 31.2 °C; dividing by a
                // float keeps the decimal.
                mTemperatureView.setText(temperature / 10f + " °C");
                mTechnologyView.setText(technology);
                mHealthView.setText(getHealthString(health));
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.battery_fragment, container, false);
        mStatusView = rootView.findViewById(R.id.state);
        mPlugView =  rootView.findViewById(R.id.plug);
        mLevelView =  rootView.findViewById(R.id.level);
        mVoltageView =  rootView.findViewById(R.id.voltage);
        mTemperatureView =  rootView.findViewById(R.id.temperature);
        mTechnologyView = rootView.findViewById(R.id.technology);
        mHealthView =  rootView.findViewById(R.id.health);
        ButterKnife.bind(this, rootView);
        // Registration comes after every view lookup, because a broadcast reaching the receiver
        // first would find null views.
        registerBatteryLevelReceiver();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Must go through the activity that registered the receiver; unregistering a receiver that
        // context does not hold throws IllegalArgumentException.
        getActivity().unregisterReceiver(battery_receiver);
        super.onDestroy();
    }

    private void registerBatteryLevelReceiver() {
        IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        getActivity().registerReceiver(battery_receiver, batteryLevelFilter);
    }


    /**
     * Health codes not listed here, such as cold, fall through to Unknown.
     */
    private String getHealthString(int paramInt) {
        switch (paramInt) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "Over Heat";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "Dead";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "Over Voltage";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "Failure";
            default:
                return "Unknown";
        }
    }

    /**
     * Only AC and USB get names. The -1 default for a missing extra, 0 for not plugged in, and any
     * other source such as wireless all give Unknown.
     */
    private String getPlugTypeString(int paramInt) {
        switch (paramInt) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return "AC";
            case BatteryManager.BATTERY_PLUGGED_USB:
                return "USB";
            default:
                return "Unknown";
        }
    }

    /**
     * The 0 default for a missing status lands in the default branch and shows Unknown.
     */
    private String getStatusString(int paramInt) {
        switch (paramInt) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "Charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "Discharging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "Full";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "Not Charging";
            default:
                return "Unknown";
        }
    }

    /**
     * Short name for this section.
     */
    @Override
    public String toString() {
        return "Battery" ;
    }
}
