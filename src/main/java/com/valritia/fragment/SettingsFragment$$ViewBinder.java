/*
 * Connects the settings layout to SettingsFragment. bind looks up fifteen views by resource id in
 * source, casts each to its field's type and stores it on the target. It also attaches a click
 * listener to nine row layouts, and every one of them forwards to target.onViewClicked, which
 * tells the rows apart by view id. unbind clears the same fifteen fields. The fragment calls
 * ButterKnife.bind after inflating and ButterKnife.unbind in onDestroyView, so its view fields are
 * non-null only between those two calls.
 */
package com.valritia.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valritia.R;

/**
 * T is bounded by SettingsFragment so the package-visible fields and onViewClicked can be reached
 * directly, without reflection.
 */
public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view. findRequiredView fails, with the quoted description in its
   * message, when an id is absent, so a layout missing any of these ids breaks binding at once
   * instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each click listener is attached before the next lookup
    // reassigns view, so it lands on the row just found.
    View view;
    view = finder.findRequiredView(source, R.id.cbNotification, "field 'cbNotification'");
    // castView casts the found view to the field's type, so a view of the wrong class in the
    // layout fails here and the message names the field.
    target.cbNotification = finder.castView(view, R.id.cbNotification, "field 'cbNotification'");
    view = finder.findRequiredView(source, R.id.cbNotificationOnOffOnLockScreen, "field 'cbNotificationOnOffOnLockScreen'");
    target.cbNotificationOnOffOnLockScreen = finder.castView(view, R.id.cbNotificationOnOffOnLockScreen, "field 'cbNotificationOnOffOnLockScreen'");
    view = finder.findRequiredView(source, R.id.cbNotificationDisableOnLowBattery, "field 'cbNotificationDisableOnLowBattery'");
    target.cbNotificationDisableOnLowBattery = finder.castView(view, R.id.cbNotificationDisableOnLowBattery, "field 'cbNotificationDisableOnLowBattery'");
    view = finder.findRequiredView(source, R.id.cbAutoStartAfterRestart, "field 'cbAutoStartAfterRestart'");
    target.cbAutoStartAfterRestart = finder.castView(view, R.id.cbAutoStartAfterRestart, "field 'cbAutoStartAfterRestart'");
    view = finder.findRequiredView(source, R.id.linUpdateInterval, "field 'linUpdateInterval' and method 'onViewClicked'");
    target.linUpdateInterval = finder.castView(view, R.id.linUpdateInterval, "field 'linUpdateInterval'");
    // The debouncing listener ignores a click that arrives immediately after another one. target
    // is final so the anonymous listener can reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked row, and its id selects the branch taken in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    // The two text views are stored for the fragment but get no click listener of their own.
    view = finder.findRequiredView(source, R.id.txtUpdateInterval, "field 'txtUpdateInterval'");
    target.txtUpdateInterval = finder.castView(view, R.id.txtUpdateInterval, "field 'txtUpdateInterval'");
    view = finder.findRequiredView(source, R.id.txtUpdateIntervalS, "field 'txtUpdateIntervalS'");
    target.txtUpdateIntervalS = finder.castView(view, R.id.txtUpdateIntervalS, "field 'txtUpdateIntervalS'");
    view = finder.findRequiredView(source, R.id.linSuggestSomething, "field 'linSuggestSomething' and method 'onViewClicked'");
    target.linSuggestSomething = finder.castView(view, R.id.linSuggestSomething, "field 'linSuggestSomething'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linReportBug, "field 'linReportBug' and method 'onViewClicked'");
    target.linReportBug = finder.castView(view, R.id.linReportBug, "field 'linReportBug'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linContactSupport, "field 'linContactSupport' and method 'onViewClicked'");
    target.linContactSupport = finder.castView(view, R.id.linContactSupport, "field 'linContactSupport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linDisclaimer, "field 'linDisclaimer' and method 'onViewClicked'");
    target.linDisclaimer = finder.castView(view, R.id.linDisclaimer, "field 'linDisclaimer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row is bound and listened to here, but the fragment sets it to GONE in setListeners, so
    // it receives no clicks while hidden.
    view = finder.findRequiredView(source, R.id.linDisableAds, "field 'linDisableAds' and method 'onViewClicked'");
    target.linDisableAds = finder.castView(view, R.id.linDisableAds, "field 'linDisableAds'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linRateApplication, "field 'linRateApplication' and method 'onViewClicked'");
    target.linRateApplication = finder.castView(view, R.id.linRateApplication, "field 'linRateApplication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linPrivacyPolicy, "field 'linPrivacyPolicy' and method 'onViewClicked'");
    target.linPrivacyPolicy = finder.castView(view, R.id.linPrivacyPolicy, "field 'linPrivacyPolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linTellYourFriend, "field 'linTellYourFriend' and method 'onViewClicked'");
    target.linTellYourFriend = finder.castView(view, R.id.linTellYourFriend, "field 'linTellYourFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fifteen fields set in bind. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.cbNotification = null;
    target.cbNotificationOnOffOnLockScreen = null;
    target.cbNotificationDisableOnLowBattery = null;
    target.cbAutoStartAfterRestart = null;
    target.linUpdateInterval = null;
    target.txtUpdateInterval = null;
    target.txtUpdateIntervalS = null;
    target.linSuggestSomething = null;
    target.linReportBug = null;
    target.linContactSupport = null;
    target.linDisclaimer = null;
    target.linDisableAds = null;
    target.linRateApplication = null;
    target.linPrivacyPolicy = null;
    target.linTellYourFriend = null;
  }
}
