/*
 * Backs a list view with Utils entries: it binds each entry's name and command into a recycled row
 * and shows both in a toast when the row is tapped.
 */
package com.GarteDor.repairsystemphone.DeviceInfos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.GarteDor.repairsystemphone.R;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
    Context context;
    ArrayList<Utils> utils;
    /**
     * Fetched lazily on the first getView call and reused afterwards.
     */
    LayoutInflater inflater;

    public CustomAdapter(Context context, ArrayList<Utils> utils) {
        super();
        this.context = context;
        this.utils = utils;
    }

    public int getCount() {
        return utils.size();
    }

    public Object getItem(int i) {
        return utils.get(i);
    }

    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with an entry if the list changes.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        if (inflater == null) {
            inflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        if (view == null) {
            // Inflates only when no recycled row is offered; a reused row keeps its old views but
            // gets new text below.
            view = inflater.inflate(R.layout.model, viewGroup, false);
        }

        TextView name = view.findViewById(R.id.nameTxt);
        TextView command = view.findViewById(R.id.commandTxt);

        final String newName = utils.get(i).getName();
        final String newCommand = utils.get(i).getCommand();

        name.setText(newName);
        command.setText(newCommand);


        // Replaced on each bind, so a recycled row's toast shows the entry now at this position,
        // not the one the row first held.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,newName+": "+newCommand, Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }
}
