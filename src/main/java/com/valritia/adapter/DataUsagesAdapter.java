/*
 * Lists DataUsage entries in a RecyclerView, one row per entry, showing the date, the mobile and
 * wifi amounts and their sum. Each amount is passed through StaticUtils.getReadableSize. The row
 * whose date matches the current date string gets a highlighted background. The adapter keeps the
 * caller's list itself and reads it on each bind and count.
 */
package com.valritia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valritia.R;
import com.valritia.model.DataUsage;
import com.valritia.utils.StaticUtils;

import java.util.ArrayList;

public class DataUsagesAdapter extends RecyclerView.Adapter<DataUsagesAdapter.ViewHolder> {

    private ArrayList<DataUsage> dataUsageArrayList;
    private final LayoutInflater layoutInflater;

    public DataUsagesAdapter(Context activity,
                             ArrayList<DataUsage> dataUsageArrayList) {
        this.dataUsageArrayList = dataUsageArrayList;
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_data_usage, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        DataUsage dataUsage = dataUsageArrayList.get(position);
        viewHolder.txtDate.setText(dataUsage.date);
        // mobile and wifi are numeric strings parsed with Long.parseLong. A null or non-numeric
        // value throws NumberFormatException, and the bind fails.
        viewHolder.txtMobile.setText(StaticUtils.getReadableSize(Long.parseLong(dataUsage.mobile)));
        viewHolder.txtWifi.setText(StaticUtils.getReadableSize(Long.parseLong(dataUsage.wifi)));
        // Summed as longs before formatting, so "300" and "700" give getReadableSize(1000).
        viewHolder.txtTotal.setText(StaticUtils.getReadableSize(Long.parseLong(dataUsage.mobile)
                + Long.parseLong(dataUsage.wifi)));

        // Both branches set a background, which a recycled row needs: without the else, a row that
        // once held today's entry would keep the blue border for another date. The comparison
        // ignores case but otherwise needs an exact string match, so both dates must use the same
        // format.
        if (dataUsage.date.equalsIgnoreCase(StaticUtils.getCurrentDate())) {
            viewHolder.linDate.setBackgroundResource(R.drawable.blue_border_curved);
        } else {
            viewHolder.linDate.setBackgroundResource(R.drawable.grey_bg_curved);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return dataUsageArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txtDate)
        TextView txtDate;
        @Bind(R.id.txtMobile)
        TextView txtMobile;
        @Bind(R.id.txtWifi)
        TextView txtWifi;
        @Bind(R.id.txtTotal)
        TextView txtTotal;
        @Bind(R.id.linDate)
        LinearLayout linDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
