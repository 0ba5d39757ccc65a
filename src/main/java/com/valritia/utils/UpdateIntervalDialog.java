/*
 * Lists the update intervals from a string array resource in a dialog. Tapping an entry stores the
 * matching millisecond interval, restarts the service through MainActivity and closes the dialog.
 * The context must be an Activity to inflate the layout and a MainActivity to handle clicks.
 */
package com.valritia.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.valritia.MainActivity;
import com.valritia.R;
import com.valritia.adapter.UpdateIntevalDialogAdapter;
import com.valritia.listeners.IClickListener;

import java.util.ArrayList;
import java.util.Arrays;

public class UpdateIntervalDialog {


    /**
     * Holds the labels in resource order, which must match the positions that
     * StaticUtils.getUpdateTimeInMillis maps.
     */
    private ArrayList<String> intervalArrayList = new ArrayList<>();
    private Context context;


    public UpdateIntervalDialog(Context context) {
        intervalArrayList.addAll(Arrays.asList(context.getResources().getStringArray(R.array.update_interval_array)));
        this.context = context;
    }

    public void showAlert() {
        final AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);


        LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        View convertView = inflater.inflate(R.layout.fragment_data_usage, null);
        builderSingle.setView(convertView);
        builderSingle.setTitle("Update Interval");

        // Reloads the labels when the list is empty, so the adapter gets every resource entry.
        if (intervalArrayList.size() <= 0) {
            intervalArrayList.addAll(Arrays.asList(context.getResources().getStringArray(R.array.update_interval_array)));

        }
        RecyclerView recyclerView = convertView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));


       // Showing the dialog first yields the final reference that the click listener uses to
       // dismiss it.
       final AlertDialog dialog = builderSingle.show();
        UpdateIntevalDialogAdapter updateIntevalDialogAdapter = new UpdateIntevalDialogAdapter(context, intervalArrayList, new IClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Stores the interval before the stop and start, so the restart happens after the
                // new value is saved.
                SharedPrefrenceUtil.setPrefrence(context, SharedPrefrenceUtil.UPDATE_INTERVAL, StaticUtils.getUpdateTimeInMillis(position));
                ((MainActivity) context).stopService();
                ((MainActivity) context).startService();

                dialog.dismiss();

            }
        });

        recyclerView.setAdapter(updateIntevalDialogAdapter);


    }

}
