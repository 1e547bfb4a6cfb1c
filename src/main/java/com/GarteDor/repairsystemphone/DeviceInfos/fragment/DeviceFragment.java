/*
 * Builds a fixed list of label and value rows about the device model, the build and free external
 * storage, and shows them in a ListView through CustomAdapter. The list is built once in
 * onCreateView, so the storage figure reflects the moment the view was created and is not
 * refreshed.
 */
package com.GarteDor.repairsystemphone.DeviceInfos.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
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

import java.util.ArrayList;

public class DeviceFragment extends Fragment {

    View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.device_fragment, container, false);
        ListView listView =  rootView.findViewById(R.id.deviceListView);
        listView.setAdapter(new CustomAdapter(getActivity(), getDevice()));
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Rows are added in a fixed order, and the list is handed to the adapter as it stands.
     */
    private ArrayList<Utils> getDevice() {
        ArrayList<Utils> info = new ArrayList<Utils>();
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());
        // The cast widens the block size to long before multiplying, so large volumes do not
        // overflow int. For example, 4096-byte blocks times 2,621,440 free blocks is
        // 10,737,418,240 bytes.
        long bytesAvailable = (long) stat.getBlockSize()
                * stat.getAvailableBlocks();
        // Dividing by 1024 × 1024 truncates to whole megabytes, so the example above gives 10240
        // MB and anything under 1 MB shows 0.
        final long megAvailable = bytesAvailable / 1048576;

        info.add(new Utils("Model", Build.MODEL));
        info.add(new Utils("Brand", Build.BRAND));
        info.add(new Utils("Board", Build.BOARD));
        info.add(new Utils("Device", Build.DEVICE));
        info.add(new Utils("Tags", Build.TAGS));
        info.add(new Utils("Available Storage", megAvailable + " MB"));
        info.add(new Utils("Release", Build.VERSION.RELEASE));
        // Joins the release and incremental build into one value, so release 13 with incremental
        // abc shows as 13, Inc: 'abc'.
        info.add(new Utils("Build release", Build.VERSION.RELEASE + ", Inc: '"
                + Build.VERSION.INCREMENTAL + "'"));
        info.add(new Utils("Display build", Build.DISPLAY));
        info.add(new Utils("Fingerprint", Build.FINGERPRINT));


        return info;
    }

    @Override
    public String toString() {
        return "Device" ;
    }
}
