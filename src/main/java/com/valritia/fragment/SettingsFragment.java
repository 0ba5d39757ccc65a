/*
 * Shows the settings screen. It inflates a dark-themed layout, has ButterKnife fill the view
 * fields, loads four notification checkboxes from stored preferences and only then listens for
 * their changes. Each checkbox change writes its preference, and the first two also act on the
 * MainActivity's background service when one is bound. Row clicks open an update-interval dialog,
 * a disclaimer dialog, the store page, WebViewActivity, or an email chooser with a preset subject.
 * The host activity is assumed to be a MainActivity.
 */
package com.valritia.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritia.MainActivity;
import com.valritia.R;
import com.valritia.WebViewActivity;
import com.valritia.utils.SharedPrefrenceUtil;
import com.valritia.utils.UpdateIntervalDialog;

/**
 * The fragment is its own OnCheckedChangeListener, so one onCheckedChanged serves all four
 * checkboxes and switches on the view id.
 */
public class SettingsFragment extends Fragment implements  CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.cbNotification)
    CheckBox cbNotification;
    @Bind(R.id.cbAutoStartAfterRestart)
    CheckBox cbAutoStartAfterRestart;
    private View rootView;
    @Bind(R.id.linUpdateInterval)
    LinearLayout linUpdateInterval;
    @Bind(R.id.txtUpdateInterval)
    TextView txtUpdateInterval;
    @Bind(R.id.txtUpdateIntervalS)
    TextView txtUpdateIntervalS;
    @Bind(R.id.cbNotificationOnOffOnLockScreen)
    CheckBox cbNotificationOnOffOnLockScreen;
    @Bind(R.id.cbNotificationDisableOnLowBattery)
    CheckBox cbNotificationDisableOnLowBattery;
    @Bind(R.id.linSuggestSomething)
    LinearLayout linSuggestSomething;
    @Bind(R.id.linReportBug)
    LinearLayout linReportBug;
    @Bind(R.id.linContactSupport)
    LinearLayout linContactSupport;
    @Bind(R.id.linDisclaimer)
    LinearLayout linDisclaimer;
    @Bind(R.id.linDisableAds)
    LinearLayout linDisableAds;
    @Bind(R.id.linRateApplication)
    LinearLayout linRateApplication;
    @Bind(R.id.linPrivacyPolicy)
    LinearLayout linPrivacyPolicy;
    @Bind(R.id.linTellYourFriend)
    LinearLayout linTellYourFriend;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Wrapping the activity in AppThemeDark gives this layout the dark theme whatever the
        // activity's own theme is. The inflater that was passed in is left untouched.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppThemeDark);

        // clone the inflater using the ContextThemeWrapper
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = localInflater.inflate(R.layout.fragment_settings, container, false);
        // This must run before initComponents, which dereferences the bound fields.
        ButterKnife.bind(this, rootView);

        initComponents();
        return rootView;
    }

    private void initComponents() {
        // Stored states are applied before listeners are registered, so these setChecked calls do
        // not fire onCheckedChanged and rewrite preferences or call the service.
        setPrefData();
        setListeners();
    }

    private void setPrefData() {
        // Each preference defaults to true when it has never been stored, so on a first launch all
        // four boxes show checked.
        cbNotification.setChecked(SharedPrefrenceUtil.getPrefrence(getActivity(), SharedPrefrenceUtil.SHOW_NOTIF, true));
        cbAutoStartAfterRestart.setChecked(SharedPrefrenceUtil.getPrefrence(getActivity(), SharedPrefrenceUtil.SHOW_NOTIF_AFTER_RESTART, true));
        cbNotificationOnOffOnLockScreen.setChecked(SharedPrefrenceUtil.getPrefrence(getActivity(), SharedPrefrenceUtil.SHOW_NOTIF_PUBLIC, true));
        cbNotificationDisableOnLowBattery.setChecked(SharedPrefrenceUtil.getPrefrence(getActivity(), SharedPrefrenceUtil.HIDE_NOTIF_ON_LOW_BATTERY, true));
    }

    private void setListeners() {
        cbNotification.setOnCheckedChangeListener(this);
        cbNotificationOnOffOnLockScreen.setOnCheckedChangeListener(this);
        cbNotificationDisableOnLowBattery.setOnCheckedChangeListener(this);
        cbAutoStartAfterRestart.setOnCheckedChangeListener(this);
        // The disable-ads row is hidden, so its click branch cannot be reached from the screen.
        linDisableAds.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cbNotification:
                // This casts the host to MainActivity, and any other host throws
                // ClassCastException. With no service bound, startService is asked to start it
                // before the preference is written.
                if (((MainActivity) getActivity()).backgroundService == null)
                    ((MainActivity) getActivity()).startService();
                SharedPrefrenceUtil.setPrefrence(getActivity(), SharedPrefrenceUtil.SHOW_NOTIF, isChecked);
                // The stored preference is written before the notification is shown or hidden. A
                // service that is not bound yet (binding is asynchronous) reads it when created.
                if (((MainActivity) getActivity()).backgroundService == null)
                    break;
                // A checked box shows the notification on the bound service, and an unchecked box
                // hides it.
                if (isChecked)
                    ((MainActivity) getActivity()).backgroundService.showNotification();
                else
                    ((MainActivity) getActivity()).backgroundService.hideNotification();
                break;
            // The visibility change is applied to a bound service before the preference is stored.
            case R.id.cbNotificationOnOffOnLockScreen:
                // The service call is null-guarded, so a toggle made before binding only stores
                // the preference.
                if (((MainActivity) getActivity()).backgroundService != null)
                    ((MainActivity) getActivity()).backgroundService.notificationVisibilityPublic(isChecked);
                SharedPrefrenceUtil.setPrefrence(getActivity(), SharedPrefrenceUtil.SHOW_NOTIF_PUBLIC, isChecked);
                break;
            case R.id.cbNotificationDisableOnLowBattery:
                // These last two cases only store their preference and apply nothing immediately.
                SharedPrefrenceUtil.setPrefrence(getActivity(), SharedPrefrenceUtil.HIDE_NOTIF_ON_LOW_BATTERY, isChecked);
                break;
            case R.id.cbAutoStartAfterRestart:
                SharedPrefrenceUtil.setPrefrence(getActivity(), SharedPrefrenceUtil.SHOW_NOTIF_AFTER_RESTART, isChecked);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment keeps no references to views from the
        // destroyed hierarchy.
        ButterKnife.unbind(this);
    }
    /**
     * Builds a plain-text ACTION_SEND to one fixed recipient with the given subject and body.
     * createChooser lets the user pick the sending app each time.
     */
    private void shareData(String subject, String dataToShare){
        Intent Email = new Intent(Intent.ACTION_SEND);
        Email.setType("text/plain");
        // EXTRA_EMAIL expects an array of addresses, even for a single recipient.
        Email.putExtra(Intent.EXTRA_EMAIL, new String[] { "info@app-support.example" });
        Email.putExtra(Intent.EXTRA_SUBJECT,subject);

        Email.putExtra(Intent.EXTRA_TEXT, dataToShare);

        startActivity(Intent.createChooser(Email, "Send Email"));
    }
    /**
     * Nine row ids are listed, and the binder gives each one a listener that calls this method,
     * which dispatches on getId.
     */
    @OnClick({R.id.linUpdateInterval, R.id.linSuggestSomething, R.id.linReportBug, R.id.linContactSupport, R.id.linDisclaimer, R.id.linDisableAds, R.id.linRateApplication, R.id.linPrivacyPolicy, R.id.linTellYourFriend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linUpdateInterval:
            case R.id.txtUpdateIntervalS:
            case R.id.txtUpdateInterval:
                // The row and both of its text views all lead to the update-interval dialog.
                new UpdateIntervalDialog(getActivity()).showAlert();
                break;
            case R.id.linSuggestSomething:
                // Suggest, report and contact each open the same chooser and differ only in
                // subject and placeholder body.
                shareData("Suggest Something","Please Enter your valuable suggestions here");
                break;
            case R.id.linReportBug:
                shareData("Report Bug","Please report your bug here");
                break;
            case R.id.linContactSupport:
                shareData("Contact Support","Please write your query here");
                break;
            case R.id.linDisclaimer:
                // The OK handler is empty because AlertDialog dismisses itself when a button is
                // pressed.
                new AlertDialog.Builder(getActivity()).setTitle("Disclaimer")
                        .setMessage("We are not accessing your data and by any chance if your data is lost or any malfunctioning of device," +
                                "We are not responsible.")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                break;
            case R.id.linDisableAds:
                // An empty body leaves only the subject filled in.
                shareData("Disable Ads","");
                break;
            case R.id.linRateApplication:
                rateApplication();
                break;
            case R.id.linPrivacyPolicy:
                startActivity(new Intent(getActivity(), WebViewActivity.class));
                break;
            case R.id.linTellYourFriend:
                // The link is built from the running package name, so it follows whatever
                // application id is installed.
                shareData("Tell Your Friend","It is a nice application.Please find the below link.\n"+"https://play.google.com/store/apps/details?id="+getActivity().getPackageName() );
                break;
        }
    }
    private void rateApplication() {
        final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // Fallback when no activity handles the market scheme. If nothing can open the web URL
            // either, the exception from this call propagates.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
