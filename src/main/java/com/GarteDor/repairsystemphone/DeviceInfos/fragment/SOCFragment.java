/*
 * Lists processor and build details for the device, plus this process's used heap, as label and
 * value rows in a ListView through CustomAdapter. The rows are collected once when the view is
 * created and never refreshed, so the memory figure is a snapshot from that moment.
 */
package com.GarteDor.repairsystemphone.DeviceInfos.fragment;

import android.os.Build;
import android.os.Bundle;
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

public class SOCFragment extends Fragment {

    View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.soc_fragment, container, false);
        ListView listView =  rootView.findViewById(R.id.socListView);
        listView.setAdapter(new CustomAdapter(getActivity(), getSOC()));
        ButterKnife.bind(this, rootView);
        return rootView;
   }

    /**
     * The order rows are added here is the order the adapter receives them.
     */
    private ArrayList<Utils> getSOC() {
        ArrayList<Utils> info = new ArrayList<Utils>();

        Runtime runtime = Runtime.getRuntime();
        // This figure describes this process's Java heap, not device RAM. Used equals total minus
        // free, so a 32 MB heap with 8 MB free gives 24 MB.
        long usedMemInMB = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;


        info.add(new Utils("Hardware", Build.HARDWARE));
        info.add(new Utils("Manufacturer", Build.MANUFACTURER));
        // Counts the processors available to the runtime at this moment, so an eight-core phone
        // shows 8 cores.
        info.add(new Utils("Cores", Runtime.getRuntime().availableProcessors() + " cores"));
        info.add(new Utils("Used Memory", usedMemInMB + " MB"));
        // Serial, type, board and CPU ABI are shown exactly as the platform reports them, with no
        // fallback when a field is empty or unknown.
        info.add(new Utils("Serial", Build.SERIAL));
        info.add(new Utils("Type", Build.TYPE));
        info.add(new Utils("Board", Build.BOARD));
        info.add(new Utils("CPU ABI", Build.CPU_ABI));

        return info;
    }

    @Override
    public String toString() {
        return "SOC" ;
    }



}
