/*
 * Shows one RecyclerView row per AppUsage entry: app name, package name, downloaded, uploaded and
 * total values, plus the app icon. Taps on a row are reported back through IClickListener. The
 * adapter keeps a reference to the caller's list rather than a copy, and it reads that list on
 * every bind and count, so any change the caller makes appears once the adapter is notified. Rows
 * are inflated in onCreateViewHolder, where ButterKnife fills the ViewHolder fields, and are then
 * reused by onBindViewHolder for any position.
 */
package com.valritia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valritia.R;
import com.valritia.listeners.IClickListener;
import com.valritia.model.AppUsage;

import java.util.ArrayList;

public class AppUsagesAdapter extends RecyclerView.Adapter<AppUsagesAdapter.ViewHolder> {

    private IClickListener iClickListener;
    private ArrayList<AppUsage> appUsageArrayList;
    private final LayoutInflater layoutInflater;

    /**
     * The Context is used only to fetch the LayoutInflater system service. The listener may be
     * null, and then every tap does nothing.
     */
    public AppUsagesAdapter(Context activity, ArrayList<AppUsage> appUsageArrayList, IClickListener iClickListener) {
        this.iClickListener = iClickListener;
        this.appUsageArrayList = appUsageArrayList;
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_app_usage, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // Each AppUsage field goes into its view as-is, with no formatting. All seven views are
        // overwritten on every bind, so a recycled row keeps nothing from its previous item.
        AppUsage appUsage = appUsageArrayList.get(position);

        viewHolder.txtAppName.setText(appUsage.appName);

        viewHolder.txtPackageName.setText(appUsage.packageName);

        viewHolder.txtDownloaded.setText(appUsage.downloaded);

        viewHolder.txtUploaded.setText(appUsage.uploaded);

        viewHolder.txtTotal.setText(appUsage.total);

        viewHolder.imgAppIcon.setImageDrawable(appUsage.appIconDrawable);


        // Six views get a listener: the body layout and all five text views, but not the icon.
        // Each passes the tapped view and this row's position to the same IClickListener, and the
        // view argument is what lets the receiver tell which part was tapped. A new listener
        // replaces the old one on each bind, so a reused row reports its current position.
        viewHolder.linBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onClick(view, position);
                }
            }
        });

        viewHolder.txtTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onClick(view, position);
                }
            }
        });

        viewHolder.txtAppName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onClick(view, position);
                }
            }
        });

        viewHolder.txtDownloaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onClick(view, position);
                }
            }
        });

        viewHolder.txtUploaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onClick(view, position);
                }
            }
        });

        viewHolder.txtPackageName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClickListener != null) {
                    iClickListener.onClick(view, position);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so row 3 always reports id 3 whatever item it holds.
        return position;
    }

    @Override
    public int getItemCount() {
        return appUsageArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.imgAppIcon)
        ImageView imgAppIcon;
        @Bind(R.id.txtAppName)
        TextView txtAppName;
        @Bind(R.id.txtPackageName)
        TextView txtPackageName;
        @Bind(R.id.txtUploaded)
        TextView txtUploaded;
        @Bind(R.id.txtDownloaded)
        TextView txtDownloaded;
        @Bind(R.id.txtTotal)
        TextView txtTotal;
        @Bind(R.id.linBody)
        RelativeLayout linBody;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
