/*
 * Static Android helpers that classify and test the active network, format byte counts, IP
 * addresses and the current date, convert pixels to dp, map a list position to an update interval,
 * and show a styled Snackbar. The methods share no state besides the date pattern constant. Each
 * network check queries the ConnectivityManager afresh. showSnackbar delegates all styling to the
 * private snackbar builder.
 */
package com.valritia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valritia.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class StaticUtils {

    /**
     * Puts the abbreviated month, the day and the four-digit year on three separate lines;
     * getCurrentDate uses it.
     */
    public static final String DISPLAY_FORMAT_OF_DATE = "MMM\ndd\nyyyy";

    /**
     * Returns "WIFI" for connected Wi-Fi, or "2G", "3G" or "4G" for connected mobile by its
     * subtype. Any other type or subtype gives "?", and a null or unconnected info gives "No
     * Connection".
     */
    public static String getNetworkClass(NetworkInfo info) {
        String networkType = "?";
        if (info != null && info.isConnected()) {
            int networkTypeConstant;

            if (info.getType() == ConnectivityManager.TYPE_WIFI)
                return "WIFI";
            else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                networkTypeConstant = info.getSubtype();
                // Fall-through cases group the subtypes by generation; for example
                // NETWORK_TYPE_HSPAP lands in "3G", and only LTE yields "4G".
                switch (networkTypeConstant) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        networkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = "4G";
                        break;
                    default:
                        networkType = "?";
                }
            } else {
                networkType = "?";
            }
        } else
            networkType = "No Connection";
        return networkType;
    }

    /**
     * Draws the text into a fixed 100 by 16 pixel ALPHA_8 bitmap in 16 px monospace, so text wider
     * than 100 px is cut off. Any exception during creation or drawing returns null.
     */
    public static Bitmap drawTextToBitmap(String mText) {
        Bitmap bitmap = null;
        try {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            paint.setTextSize(16);
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.MONOSPACE);
            bitmap = Bitmap.createBitmap(100, 16, Bitmap.Config.ALPHA_8);
            Canvas canvas = new Canvas(bitmap);
            // The y argument is the baseline, so parts of glyphs that hang below it fall outside
            // the 16 px height.
            canvas.drawText(mText, 0, 16, paint);

        } catch (Exception e) {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Divides by the screen density and rounds half up; for example 301 px at density 2.0 gives
     * 150.5 + 0.5, which truncates to 151.
     */
    public static int pxToDp(Context context, int i) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) ((i / metrics.density) + 0.5);
    }

    public static String getReadableSize(long value) {
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        String strFinal = "0 B";
        // Zero and negative sizes return early, because the logarithm below is undefined for them.
        if (value <= 0) return strFinal;
        // Chooses the unit from the base-1024 logarithm truncated to an int; for 1536 that is
        // about 1.06, so index 1, "KB".
        int digitGroups = (int) (Math.log10(value) / Math.log10(1024));

        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        // 1536 / 1024 = 1.5, and the pattern keeps at most one decimal with grouping separators,
        // giving "1.5 KB".
        double valueInUnit = (value / Math.pow(1024, digitGroups));
        strFinal = decimalFormat.format(valueInUnit) + " " + units[digitGroups];
        return strFinal;

    }

    /**
     * Returns true only when an active network exists and reports connected; a null active network
     * counts as offline.
     */
    public static boolean getIsConnectedOrNot(Context context) {

        boolean isConnected = false;
        ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectionManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            isConnected = true;
        } else {
            isConnected = false;
        }

        return isConnected;
    }

    /**
     * Applies the same test as getIsConnectedOrNot, and also requires the active network type to
     * be TYPE_MOBILE.
     */
    public static boolean getIsConnectedByMobile(Context context) {

        boolean isConnected = false;
        ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectionManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            isConnected = true;
        } else {
            isConnected = false;
        }

        return isConnected;


    }

    /**
     * Applies the same test, and also requires the active network type to be TYPE_WIFI.
     */
    public static boolean getIsConnectedByWifi(Context context) {

        boolean isConnected = false;
        ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectionManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            isConnected = true;
        } else {
            isConnected = false;
        }

        return isConnected;


    }


    public static WifiInfo getWifiDetails(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();

    }

    public static String getIp(int ipAdress) {
        return String.format("%d.%d.%d.%d",
                (ipAdress & 0xff),
                (ipAdress >> 8 & 0xff),
                (ipAdress >> 16 & 0xff),
                (ipAdress >> 24 & 0xff));
    }

    /**
     * Uses the default locale, so the month abbreviation follows the device language.
     */
    public static String getCurrentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DISPLAY_FORMAT_OF_DATE);
        return dateFormat.format(Calendar.getInstance().getTime());
    }

    /**
     * On Android N and above this takes the first entry of the locale list. Older releases offer
     * only the single locale field.
     */
    public static Locale getCurrentLocale(Context context) {

        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;

        }
        return locale;

    }

    /**
     * Positions 0 to 9 give (p + 1) * 500 ms, so position 3 gives 2000. Any other position returns
     * 0.
     */
    public static long getUpdateTimeInMillis(int position) {
        long updateTime = 0;
        switch (position) {
            case 0:
                updateTime = 500;
                break;

            case 1:
                updateTime = 1000;
                break;

            case 2:
                updateTime = 1500;
                break;

            case 3:
                updateTime = 2000;
                break;

            case 4:
                updateTime = 2500;
                break;

            case 5:
                updateTime = 3000;
                break;

            case 6:
                updateTime = 3500;
                break;

            case 7:
                updateTime = 4000;
                break;

            case 8:
                updateTime = 4500;
                break;

            case 9:
                updateTime = 5000;
                break;

        }

        return updateTime;
    }


    /**
     * Prints any exception from building or showing the Snackbar, such as a failed layout-params
     * cast, instead of passing it on.
     */
    public static void showSnackbar(View v, String msg) {
        try {
            snackbar(v, msg, Snackbar.LENGTH_LONG).show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Anchors the Snackbar at the bottom center with no margins and a black background, with white
     * centered text of up to five lines. The cast assumes FrameLayout layout params.
     */
    private static Snackbar snackbar(View v, String message, int length) {
        Snackbar snackBar = Snackbar.make(v, message, length);
        View view = snackBar.getView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, 0, 0, 0);
        view.setLayoutParams(params);
        view.setBackgroundColor(v.getResources().getColor(R.color.color_black));
        TextView tv = view.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        tv.setMaxLines(5);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        return snackBar;
    }

}
