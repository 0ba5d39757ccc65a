/*
 * Shows the stored daily usage rows from DbHelper in a list and scrolls toward today's row. On
 * each resume the shared list is cleared and all rows are reloaded in id order, then the adapter
 * built in initComponents is notified.
 */
package com.valritia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valritia.R;
import com.valritia.adapter.DataUsagesAdapter;
import com.valritia.dbUtils.DbHelper;
import com.valritia.model.DataUsage;
import com.valritia.utils.StaticUtils;

import java.util.ArrayList;

public class DataUsageFragment extends Fragment {


    //region Widgets
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Shared with the adapter and refilled in place, so notifyDataSetChanged is enough to show new
     * rows.
     */
    private ArrayList<DataUsage> dataUsageArrayList;
    private DataUsagesAdapter dataUsagesAdapter;

    //endregion

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_data_usage, container, false);
        ButterKnife.bind(this, rootView);

        initComponents();

        return rootView;
    }



    private void drawText() {
        StaticUtils.drawTextToBitmap("Hello Android");


        // The second draw runs about two seconds later on the thread that created this Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StaticUtils.drawTextToBitmap("Test");

            }
        },2000);

    }


    private void initComponents() {

        dataUsageArrayList=new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dataUsagesAdapter = new DataUsagesAdapter(getActivity(), dataUsageArrayList);
        recyclerView.setAdapter(dataUsagesAdapter);


    }

    @Override
    public void onResume() {
        super.onResume();
        // getDataFromDb only appends, so without this clear every resume would add another copy of
        // each row.
        dataUsageArrayList.clear();
        getDataFromDb();

    }

    private void getDataFromDb() {

        DbHelper dbHelper = new DbHelper(getActivity());
        dataUsageArrayList.addAll(dbHelper.getDataUsageArrayList());
        // The adapter is normally already set by initComponents; this branch builds it only if
        // that has not happened.
        if (dataUsagesAdapter==null){
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            dataUsagesAdapter = new DataUsagesAdapter(getActivity(), dataUsageArrayList);
            recyclerView.setAdapter(dataUsagesAdapter);

        }else {
            dataUsagesAdapter.notifyDataSetChanged();

        }
        // scroll to today's entry unless it is already the first one
        if (!dataUsageArrayList.isEmpty() && !StaticUtils.getCurrentDate().equalsIgnoreCase(dataUsageArrayList.get(0).date)){
            // Example: with 30 rows and today at index 5, the list scrolls to 6 so today's row is
            // shown with the next one below it; if today is the last row (index 29), there is no
            // index 30, so it scrolls to 29.
            for (int i = 0; i < dataUsageArrayList.size(); i++) {

                if (StaticUtils.getCurrentDate().equalsIgnoreCase(dataUsageArrayList.get(i).date)){
                    if (dataUsageArrayList.size()>i+1){
                        recyclerView.smoothScrollToPosition(i+1);
                    }else
                    recyclerView.smoothScrollToPosition(i);
                }
            }
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recyclerView so the fragment does not keep the destroyed view.
        ButterKnife.unbind(this);
    }


}
