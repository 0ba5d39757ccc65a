/*
 * Lists currently running apps with the bytes each app's uid has received and sent, plus their
 * sum, in readable units, and opens the system app details screen when a row is tapped. On each
 * resume the shared list is cleared and refilled, then the adapter built in initComponents is told
 * to redraw. On Lollipop and later the entries come from running processes, on older releases from
 * running tasks. The adapter and this fragment share one ArrayList, so a position passed to
 * onClick indexes the same entry the row shows.
 */
package com.valritia.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.valritia.adapter.AppUsagesAdapter;
import com.valritia.listeners.IClickListener;
import com.valritia.model.AppUsage;
import com.valritia.utils.StaticUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists running apps with per-uid traffic (B to TB); tapping an entry opens that app's system details
 * screen.
 */
public class AppUsageFragment extends Fragment implements View.OnClickListener, IClickListener {


    //region Widgets
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Filled and cleared in place and never reassigned after initComponents, so the adapter always
     * sees the current entries.
     */
    private ArrayList<AppUsage> appUsageArrayList;
    private AppUsagesAdapter appUsagesAdapter;

    //endregion

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_data_usage, container, false);
        // Binding has to come before initComponents, which uses recyclerView right away.
        ButterKnife.bind(this, rootView);

        initComponents();

        return rootView;
    }




    private void initComponents() {

        appUsageArrayList = new ArrayList<>();
        appUsagesAdapter = new AppUsagesAdapter(getActivity(), appUsageArrayList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(appUsagesAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // API level 21 and up reads running processes; earlier levels read running tasks instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            listRunningProcesses();
        } else {

            listRunningTasks();
        }


    }

    private void listRunningProcesses() {
        appUsageArrayList.clear();
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();


        // A process name that does not resolve as a package throws in the lookup, leaves ai null
        // and the entry is skipped.
        for (ActivityManager.RunningAppProcessInfo info : procInfos) {

            int uid = info.uid;

            ApplicationInfo ai=null;

            final PackageManager pm = getActivity().getPackageManager();
            try {
                ai = pm.getApplicationInfo(info.processName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (ai == null) {
                continue;
            }

            AppUsage appUsage = new AppUsage();
            appUsage.appIconDrawable = pm.getApplicationIcon(ai);
            appUsage.appName = pm.getApplicationLabel(ai).toString();
            // Traffic is counted per uid, so apps that share a uid show the same figures.
            appUsage.downloaded = StaticUtils.getReadableSize(TrafficStats.getUidRxBytes(uid));
            appUsage.uploaded = StaticUtils.getReadableSize(TrafficStats.getUidTxBytes(uid));
            // Total is sent plus received bytes, formatted once rather than adding two
            // rounded values.
            appUsage.total = StaticUtils.getReadableSize(TrafficStats.getUidTxBytes(uid) + TrafficStats.getUidRxBytes(uid));
            appUsage.packageName = info.processName;
            appUsageArrayList.add(appUsage);

        }

        // A single full redraw after the loop rather than one notification per added entry.
        appUsagesAdapter.notifyDataSetChanged();
    }



    /**
     * Builds the same entries as listRunningProcesses, but starts from each task's base activity
     * and takes the uid from the resolved ApplicationInfo.
     */
    private void listRunningTasks() {

         appUsageArrayList.clear();
         final ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
         List<ActivityManager.RunningTaskInfo> tasks = activityManager
                 .getRunningTasks(Integer.MAX_VALUE);
         for (int ii = 0; ii < tasks.size(); ii++) {

             // toShortString() gives "{package/activity}"; keep only the package part
             String packageName = tasks.get(ii).baseActivity.toShortString();
             // For "{com.example.app/com.example.app.Main}" the slash is at index 16, so
             // substring(1, 16) gives "com.example.app", dropping the leading brace.
             int instr = packageName.indexOf("/");
             if (-1 != instr)
                 packageName = packageName.substring(1, instr);
             final PackageManager pm = getActivity().getPackageManager();
             ApplicationInfo ai=null;
             try {
                 ai = pm.getApplicationInfo(packageName, 0);
             } catch (final PackageManager.NameNotFoundException e) {
             }
             // The empty catch leaves ai null, so unknown packages are skipped without logging.
             if (ai == null) {
                 continue;
             }
             int uid = ai.uid;

             AppUsage appUsage = new AppUsage();
             appUsage.appIconDrawable = pm.getApplicationIcon(ai);
             appUsage.appName = pm.getApplicationLabel(ai).toString();
             appUsage.downloaded = StaticUtils.getReadableSize(TrafficStats.getUidRxBytes(uid));
             appUsage.uploaded = StaticUtils.getReadableSize(TrafficStats.getUidTxBytes(uid));
             appUsage.total = StaticUtils.getReadableSize(TrafficStats.getUidTxBytes(uid) + TrafficStats.getUidRxBytes(uid));
             // The stored name comes from the component directly, so it does not depend on the
             // string parsing above.
             appUsage.packageName = tasks.get(ii).baseActivity.getPackageName();
             appUsageArrayList.add(appUsage);


         }
         appUsagesAdapter.notifyDataSetChanged();



    }


    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding through the generated binder sets recyclerView to null once the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * The adapter supplies the position; the details screen is opened for the URI "package:" plus
     * that entry's name.
     */
    @Override
    public void onClick(View view, int position) {

        startActivity(
                new Intent(
                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        , Uri.parse("package:" + appUsageArrayList.get(position).packageName)));
    }
}
