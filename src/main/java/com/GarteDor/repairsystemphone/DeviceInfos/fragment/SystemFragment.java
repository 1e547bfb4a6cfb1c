/*
 * Shows Android version, build identity and display metrics as label and value rows in a ListView
 * through CustomAdapter. getSystem reads the metrics from the host activity's default display, so
 * the fragment must be attached to an activity when onCreateView runs. The values are collected
 * once per view creation and not updated afterwards.
 */
package com.GarteDor.repairsystemphone.DeviceInfos.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.GarteDor.repairsystemphone.DeviceInfos.CustomAdapter;
import com.GarteDor.repairsystemphone.DeviceInfos.Utils;
import com.GarteDor.repairsystemphone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SystemFragment extends Fragment {


    View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.system_fragment, container, false);
        ListView listView =  rootView.findViewById(R.id.systemListView);
        listView.setAdapter(new CustomAdapter(getActivity(), getSystem()));
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private ArrayList<Utils> getSystem() {
        ArrayList<Utils> info = new ArrayList<Utils>();


        // getMetrics fills this object in place, with width and height given in pixels for the
        // display's current orientation.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The pattern gives only a 12-hour hour and an AM/PM marker, such as 03 PM, with no day or
        // minutes.
        SimpleDateFormat buildTime = new SimpleDateFormat(
                "hh aa");
        String buildDate = buildTime.format(new Date(Build.TIME * 1000));

        info.add(new Utils("Version", Build.VERSION.RELEASE));
        info.add(new Utils("API Level", String.valueOf(Build.VERSION.SDK_INT)));
        info.add(new Utils("BootLoader", Build.BOOTLOADER));

        info.add(new Utils("Build ID", Build.ID));
        info.add(new Utils("Host", Build.HOST));
        info.add(new Utils("User", Build.USER));
        // Height and width are raw pixel counts, not density-independent units.
        info.add(new Utils("Height Pixels", String.valueOf(displayMetrics.heightPixels)));
        info.add(new Utils("Width Pixels", String.valueOf(displayMetrics.widthPixels)));
        // Shown next to the fixed 160 dpi baseline so the ratio can be read off; a 480 dpi screen
        // is three times the baseline.
        info.add(new Utils("densityDpi", String.valueOf(displayMetrics.densityDpi)));
        // scaledDensity includes the user's font size setting, so it can differ from the plain
        // density on the same screen.
        info.add(new Utils("scaledDensity", String.valueOf(displayMetrics.scaledDensity)));
        info.add(new Utils("Density Default", String.valueOf(DisplayMetrics.DENSITY_DEFAULT)));


        return info;
    }

    /**
     * Short name for this section.
     */
    @Override
    public String toString() {
        return "System" ;
    }

}
