/*
 * Plain holder for one app's name, package name, icon and traffic figures, which are kept as text.
 */
package com.valritia.model;

import android.graphics.drawable.Drawable;

public class AppUsage {
    public String appName;
    public String downloaded;
    public String uploaded;
    public String total;
    public String packageName;
    public Drawable appIconDrawable;
}
