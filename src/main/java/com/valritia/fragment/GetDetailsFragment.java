/*
 * Shows a one-time, read-only snapshot of the active network, the Wi-Fi connection, Build values,
 * display configuration, and identity and locale details. onCreateView inflates the layout and
 * binds every TextView field through ButterKnife. It then calls initComponents, which runs setData
 * to fill each group once in a fixed order; nothing in this class refreshes the values afterwards.
 * Every setter needs the fields to be bound and the fragment to be attached, since each one calls
 * getActivity, getContext or getResources. onDestroyView unbinds the fields, leaving them null
 * until the next onCreateView.
 */
package com.valritia.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valritia.R;
import com.valritia.utils.StaticUtils;

import java.util.Calendar;

public class GetDetailsFragment extends Fragment implements View.OnClickListener {


    /**
     * The fields from here to txtTypeName are filled by setNetworkInfo from the active
     * NetworkInfo.
     */
    @Bind(R.id.txtType)
    TextView txtType;
    @Bind(R.id.txtExtraInfo)
    TextView txtExtraInfo;
    @Bind(R.id.txtReason)
    TextView txtReason;
    @Bind(R.id.txtState)
    TextView txtState;
    @Bind(R.id.txtSubTypeName)
    TextView txtSubTypeName;
    @Bind(R.id.txtTypeName)
    TextView txtTypeName;

    /**
     * The fields from frequency to SSID come from setWifiInfo, while the two mobile code fields
     * are set in setDeviceInfoData.
     */
    @Bind(R.id.txtFrequency)
    TextView txtFrequency;
    @Bind(R.id.txtisSSIDHidden)
    TextView txtisSSIDHidden;
    @Bind(R.id.txtIpAddress)
    TextView txtIpAddress;
    @Bind(R.id.txtLinkSpeed)
    TextView txtLinkSpeed;
    @Bind(R.id.txtNetworkId)
    TextView txtNetworkId;
    @Bind(R.id.txtRssi)
    TextView txtRssi;
    @Bind(R.id.txtBssid)
    TextView txtBssid;
    @Bind(R.id.txtMacAddress)
    TextView txtMacAddress;
    @Bind(R.id.txtSSID)
    TextView txtSSID;
    @Bind(R.id.txtMobileCountryCode)
    TextView txtMobileCountryCode;
    @Bind(R.id.txtMobileNetworkCode)
    TextView txtMobileNetworkCode;

    /**
     * These fields show Build values one to one, and from txtAvailableHeightinpixel onward they
     * belong to setDisplayInfo.
     */
    @Bind(R.id.txtBoard)
    TextView txtBoard;
    @Bind(R.id.txtBootLoader)
    TextView txtBootLoader;
    @Bind(R.id.txtBrand)
    TextView txtBrand;
    @Bind(R.id.txtCpuabi)
    TextView txtCpuabi;
    @Bind(R.id.txtCpuabi2)
    TextView txtCpuabi2;
    @Bind(R.id.txtDevice)
    TextView txtDevice;
    @Bind(R.id.txtDisplay)
    TextView txtDisplay;
    @Bind(R.id.txtFingerprint)
    TextView txtFingerprint;
    @Bind(R.id.txtHardware)
    TextView txtHardware;
    @Bind(R.id.txtId)
    TextView txtId;
    @Bind(R.id.txtManufacturer)
    TextView txtManufacturer;
    @Bind(R.id.txtTime)
    TextView txtTime;
    @Bind(R.id.txtModel)
    TextView txtModel;
    @Bind(R.id.txtRadio)
    TextView txtRadio;
    @Bind(R.id.txtSerial)
    TextView txtSerial;
    @Bind(R.id.txtTags)
    TextView txtTags;
    @Bind(R.id.txtTypeDeviceInfo)
    TextView txtTypeDeviceInfo;
    @Bind(R.id.txtUser)
    TextView txtUser;
    @Bind(R.id.txtSdk)
    TextView txtSdk;
    @Bind(R.id.txtAvailableHeightinpixel)
    TextView txtAvailableHeightinpixel;
    @Bind(R.id.txtAvailableWidthinpixel)
    TextView txtAvailableWidthinpixel;
    @Bind(R.id.txtDensityDpi)
    TextView txtDensityDpi;
    @Bind(R.id.txtIsHardKeyboardHidden)
    TextView txtIsHardKeyboardHidden;
    @Bind(R.id.txtKeyboardType)
    TextView txtKeyboardType;
    @Bind(R.id.txtIsKeyboardHidden)
    TextView txtIsKeyboardHidden;
    @Bind(R.id.txtScreenOrientation)
    TextView txtScreenOrientation;
    @Bind(R.id.txtScreenHeight)
    TextView txtScreenHeight;
    @Bind(R.id.txtScreenWidth)
    TextView txtScreenWidth;
    @Bind(R.id.txtSmallestScreenWidth)
    TextView txtSmallestScreenWidth;
    @Bind(R.id.txtTouchMode)
    TextView txtTouchMode;
    /**
     * The last four fields are written by setIdAndLocaleInfo.
     */
    @Bind(R.id.txtAndroidId)
    TextView txtAndroidId;
    @Bind(R.id.txtUserAgent)
    TextView txtUserAgent;
    @Bind(R.id.txtLocale)
    TextView txtLocale;
    @Bind(R.id.txtTimezone)
    TextView txtTimezone;


    /**
     * Binding has to happen before initComponents, because every setter writes straight into the
     * bound fields. A null container is allowed, since attachToRoot is false and the fragment
     * manager attaches the returned view itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_get_data, container, false);
        ButterKnife.bind(this, rootView);


        initComponents();
        return rootView;
    }

    private void initComponents() {
        setData();
    }

    /**
     * The groups are filled in sequence on the calling thread. An exception in one setter, such as
     * a parse failure on the operator code, skips the later groups and aborts onCreateView.
     */
    private void setData() {

        setNetworkInfo();
        setWifiInfo();
        setDeviceInfoData();
        setDisplayInfo();
        setIdAndLocaleInfo();
    }

    /**
     * Runs inside onCreateView, so the WebView that is built only to read the default user agent
     * is created (and destroyed right after) on the main thread, as WebView requires.
     */
    private void setIdAndLocaleInfo() {
        // ANDROID_ID is read from the secure settings table through the activity's content
        // resolver.
        txtAndroidId.setText(Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID));
        WebView webView = new WebView(getActivity());
        txtUserAgent.setText(webView.getSettings().getUserAgentString());
        webView.destroy();
        txtLocale.setText(StaticUtils.getCurrentLocale(getActivity()).toString());
        // This shows the zone ID of the default Calendar, for example "America/New_York", not an
        // offset.
        txtTimezone.setText(Calendar.getInstance().getTimeZone().getID());
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network. getNetworkClass is called
     * before the null check, so it also receives that null.
     */
    private void setNetworkInfo() {

        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        String connectionType = StaticUtils.getNetworkClass(netInfo);

        txtType.setText(connectionType);

        if (netInfo != null) {

            txtExtraInfo.setText(netInfo.getExtraInfo());
            txtReason.setText(netInfo.getReason());
            // The state label comes from StaticUtils.getIsConnectedOrNot rather than from netInfo.
            txtState.setText(StaticUtils.getIsConnectedOrNot(getActivity()) ? "CONNECTED" : "DISCONNECTED");
            txtSubTypeName.setText(netInfo.getSubtypeName());
            txtTypeName.setText(netInfo.getTypeName());

        } else {
            txtExtraInfo.setText("Not Connected to any network");
            // With no network there is no reason to report, so the field is cleared instead of
            // keeping the layout's text.
            txtReason.setText("");
            txtState.setText("DISCONNECTED");
            txtSubTypeName.setText("Not Connected to any network");
            txtTypeName.setText("Not Connected to any network");
        }


    }

    /**
     * WifiInfo.getFrequency exists only from API 21, so older devices get an explanatory text in
     * place of the value.
     */
    private void setWifiInfo() {
        WifiInfo wifiInfo = StaticUtils.getWifiDetails(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            txtFrequency.setText(wifiInfo.getFrequency() + "MHz");
        else
            txtFrequency.setText("Requires Lollipop or above for this feature");

        txtisSSIDHidden.setText(wifiInfo.getHiddenSSID() ? "true" : "false");
        txtIpAddress.setText(StaticUtils.getIp(wifiInfo.getIpAddress()));
        // Concatenating "" turns the int into a String. Passing the int directly would select the
        // setText(int) overload, which treats it as a string resource id.
        txtLinkSpeed.setText(wifiInfo.getLinkSpeed() + "");
        txtBssid.setText(wifiInfo.getBSSID());
        txtNetworkId.setText(wifiInfo.getNetworkId() + "");
        // RSSI is shown raw as a signal level in dBm and link speed in Mbps, with no unit
        // appended.
        txtRssi.setText(wifiInfo.getRssi() + "");
        txtMacAddress.setText(wifiInfo.getMacAddress());
        txtSSID.setText(wifiInfo.getSSID());

    }

    private void setDisplayInfo() {
        Configuration configuration = getResources().getConfiguration();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display mDisplay = wm.getDefaultDisplay();
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        // getMetrics fills the existing object, so the width and height below can be smaller than
        // the physical panel once system decorations are excluded.
        mDisplay.getMetrics(mDisplayMetrics);

        txtIsKeyboardHidden.setText(Boolean.toString(configuration.keyboardHidden == Configuration.KEYBOARDHIDDEN_YES));
        txtIsHardKeyboardHidden.setText(Boolean.toString(configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES));
        // Touchscreen values other than finger and no-touch, such as stylus, are shown as
        // "Undefined".
        if (configuration.touchscreen == Configuration.TOUCHSCREEN_FINGER)
            txtTouchMode.setText("Finger Touch");
        else if (configuration.touchscreen == Configuration.TOUCHSCREEN_NOTOUCH)
            txtTouchMode.setText("No Touch");
        else txtTouchMode.setText("Undefined");

        // There is no default branch, so any keyboard value besides these three leaves the
        // layout's own text in place.
        switch (configuration.keyboard) {
            case Configuration.KEYBOARD_NOKEYS:
                txtKeyboardType.setText("NOKEYS");
                break;
            case Configuration.KEYBOARD_QWERTY:
                txtKeyboardType.setText("QWERTY");
                break;
            case Configuration.KEYBOARD_12KEY:
                txtKeyboardType.setText("12KEY");
                break;
        }


        txtAvailableWidthinpixel.setText(String.valueOf(mDisplayMetrics.widthPixels));
        txtAvailableHeightinpixel.setText(String.valueOf(mDisplayMetrics.heightPixels));
        // The same pixel counts are converted to dp by StaticUtils.pxToDp, whereas
        // smallestScreenWidthDp below is already in dp.
        txtScreenWidth.setText(String.valueOf(StaticUtils.pxToDp(getActivity(), mDisplayMetrics.widthPixels)));
        txtScreenHeight.setText(String.valueOf(StaticUtils.pxToDp(getActivity(), mDisplayMetrics.heightPixels)));
        txtDensityDpi.setText(String.valueOf(mDisplayMetrics.densityDpi));
        txtSmallestScreenWidth.setText(String.valueOf(configuration.smallestScreenWidthDp));

        // Any orientation value not listed falls to the default branch, which shows "UNDEFINED"
        // just like the explicit case.
        switch (configuration.orientation) {

            case Configuration.ORIENTATION_UNDEFINED:
                txtScreenOrientation.setText("UNDEFINED");
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                txtScreenOrientation.setText("PORTRAIT");
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                txtScreenOrientation.setText("LANDSCAPE");
                break;
            case Configuration.ORIENTATION_SQUARE:
                txtScreenOrientation.setText("SQUARE");
                break;
            default:
                txtScreenOrientation.setText("UNDEFINED");
                break;
        }
    }

    private void setDeviceInfoData() {
        txtBoard.setText(Build.BOARD);
        txtBootLoader.setText(Build.BOOTLOADER);
        txtBrand.setText(Build.BRAND);
        txtCpuabi.setText(Build.CPU_ABI);
        txtCpuabi2.setText(Build.CPU_ABI2);
        txtDevice.setText(Build.DEVICE);
        txtDisplay.setText(Build.DISPLAY);
        txtFingerprint.setText(Build.FINGERPRINT);
        txtHardware.setText(Build.HARDWARE);
        txtId.setText(Build.ID);
        txtManufacturer.setText(Build.MANUFACTURER);
        // Build.TIME is the build time in milliseconds since the epoch and is shown unformatted.
        txtTime.setText(String.valueOf(Build.TIME));
        txtModel.setText(Build.MODEL);
        txtRadio.setText(Build.RADIO);
        txtSerial.setText(Build.SERIAL);
        txtTags.setText(Build.TAGS);
        txtTypeDeviceInfo.setText(Build.TYPE);
        txtUser.setText(Build.USER);
        // This combines the API level and the release name, for example "23 , 6.0".
        txtSdk.setText(Build.VERSION.SDK_INT + " , " + Build.VERSION.RELEASE);

        final TelephonyManager manager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // The operator string is empty when the device is not registered on a mobile network,
        // which both fields below map to "-".
        String networkOperator = manager.getNetworkOperator();
        // The operator string is the 3-digit MCC followed by the MNC
        txtMobileCountryCode.setText(TextUtils.isEmpty(networkOperator) ? "-" : "" + Integer.parseInt(networkOperator.substring(0, 3)));
        // Everything after the first three characters is the MNC, which is two or three digits.
        // For "310026", the MCC is parseInt("310") = 310 and the MNC is parseInt("026") = 26, so
        // leading zeros are dropped.
        txtMobileNetworkCode.setText(TextUtils.isEmpty(networkOperator) ? "-" : "" + Integer.parseInt(networkOperator.substring(3)));

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Unbinding after super nulls every field, so this fragment instance keeps no views from the
     * destroyed hierarchy; a later onCreateView binds fresh ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }
}
