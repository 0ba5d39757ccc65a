/*
 * Connects each TextView field of a GetDetailsFragment to the view with the matching resource id
 * inside a layout, and later clears those fields again. bind looks up every id through the
 * ButterKnife Finder and then casts the view to the field's type before assigning it directly on
 * the target. unbind sets the same fields back to null. bind has to run on an inflated layout
 * before any field is read, and unbind once that layout is discarded; the fragment does this in
 * onCreateView and onDestroyView.
 */
package com.valritia.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.valritia.R;

/**
 * The type bound on T also lets this binder serve subclasses of the fragment. The fields are
 * assigned directly, so they must stay visible to this package rather than private.
 */
public class GetDetailsFragment$$ViewBinder<T extends com.valritia.fragment.GetDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view passed to ButterKnife.bind, and finder performs each lookup
   * inside it. The lookups run one after another, so if an id is missing, the fields before it are
   * already set and the ones after it stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each view is only needed until its cast
    // result is stored on the target.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field in that error. The ids from here to txtTypeName are the ones setNetworkInfo
    // writes.
    view = finder.findRequiredView(source, R.id.txtType, "field 'txtType'");
    // castView converts the found view to the field's declared type, TextView. A view of another
    // class at this id fails here with the same field description rather than later at first use.
    target.txtType = finder.castView(view, R.id.txtType, "field 'txtType'");
    view = finder.findRequiredView(source, R.id.txtExtraInfo, "field 'txtExtraInfo'");
    target.txtExtraInfo = finder.castView(view, R.id.txtExtraInfo, "field 'txtExtraInfo'");
    view = finder.findRequiredView(source, R.id.txtReason, "field 'txtReason'");
    target.txtReason = finder.castView(view, R.id.txtReason, "field 'txtReason'");
    view = finder.findRequiredView(source, R.id.txtState, "field 'txtState'");
    target.txtState = finder.castView(view, R.id.txtState, "field 'txtState'");
    view = finder.findRequiredView(source, R.id.txtSubTypeName, "field 'txtSubTypeName'");
    target.txtSubTypeName = finder.castView(view, R.id.txtSubTypeName, "field 'txtSubTypeName'");
    view = finder.findRequiredView(source, R.id.txtTypeName, "field 'txtTypeName'");
    target.txtTypeName = finder.castView(view, R.id.txtTypeName, "field 'txtTypeName'");
    // Frequency through SSID form the Wi-Fi group filled by setWifiInfo. The lookup order only has
    // to cover every field; it does not need to follow the layout.
    view = finder.findRequiredView(source, R.id.txtFrequency, "field 'txtFrequency'");
    target.txtFrequency = finder.castView(view, R.id.txtFrequency, "field 'txtFrequency'");
    view = finder.findRequiredView(source, R.id.txtisSSIDHidden, "field 'txtisSSIDHidden'");
    target.txtisSSIDHidden = finder.castView(view, R.id.txtisSSIDHidden, "field 'txtisSSIDHidden'");
    view = finder.findRequiredView(source, R.id.txtIpAddress, "field 'txtIpAddress'");
    target.txtIpAddress = finder.castView(view, R.id.txtIpAddress, "field 'txtIpAddress'");
    view = finder.findRequiredView(source, R.id.txtLinkSpeed, "field 'txtLinkSpeed'");
    target.txtLinkSpeed = finder.castView(view, R.id.txtLinkSpeed, "field 'txtLinkSpeed'");
    view = finder.findRequiredView(source, R.id.txtNetworkId, "field 'txtNetworkId'");
    target.txtNetworkId = finder.castView(view, R.id.txtNetworkId, "field 'txtNetworkId'");
    view = finder.findRequiredView(source, R.id.txtRssi, "field 'txtRssi'");
    target.txtRssi = finder.castView(view, R.id.txtRssi, "field 'txtRssi'");
    view = finder.findRequiredView(source, R.id.txtBssid, "field 'txtBssid'");
    target.txtBssid = finder.castView(view, R.id.txtBssid, "field 'txtBssid'");
    view = finder.findRequiredView(source, R.id.txtMacAddress, "field 'txtMacAddress'");
    target.txtMacAddress = finder.castView(view, R.id.txtMacAddress, "field 'txtMacAddress'");
    view = finder.findRequiredView(source, R.id.txtSSID, "field 'txtSSID'");
    target.txtSSID = finder.castView(view, R.id.txtSSID, "field 'txtSSID'");
    // Country and network codes are filled from the telephony operator string in
    // setDeviceInfoData, not by the Wi-Fi or network setters.
    view = finder.findRequiredView(source, R.id.txtMobileCountryCode, "field 'txtMobileCountryCode'");
    target.txtMobileCountryCode = finder.castView(view, R.id.txtMobileCountryCode, "field 'txtMobileCountryCode'");
    view = finder.findRequiredView(source, R.id.txtMobileNetworkCode, "field 'txtMobileNetworkCode'");
    target.txtMobileNetworkCode = finder.castView(view, R.id.txtMobileNetworkCode, "field 'txtMobileNetworkCode'");
    // From txtBoard through txtSdk, each field shows one Build value. Renaming either a field or a
    // layout id requires the matching change in both the fragment and this binder.
    view = finder.findRequiredView(source, R.id.txtBoard, "field 'txtBoard'");
    target.txtBoard = finder.castView(view, R.id.txtBoard, "field 'txtBoard'");
    view = finder.findRequiredView(source, R.id.txtBootLoader, "field 'txtBootLoader'");
    target.txtBootLoader = finder.castView(view, R.id.txtBootLoader, "field 'txtBootLoader'");
    view = finder.findRequiredView(source, R.id.txtBrand, "field 'txtBrand'");
    target.txtBrand = finder.castView(view, R.id.txtBrand, "field 'txtBrand'");
    view = finder.findRequiredView(source, R.id.txtCpuabi, "field 'txtCpuabi'");
    target.txtCpuabi = finder.castView(view, R.id.txtCpuabi, "field 'txtCpuabi'");
    view = finder.findRequiredView(source, R.id.txtCpuabi2, "field 'txtCpuabi2'");
    target.txtCpuabi2 = finder.castView(view, R.id.txtCpuabi2, "field 'txtCpuabi2'");
    view = finder.findRequiredView(source, R.id.txtDevice, "field 'txtDevice'");
    target.txtDevice = finder.castView(view, R.id.txtDevice, "field 'txtDevice'");
    view = finder.findRequiredView(source, R.id.txtDisplay, "field 'txtDisplay'");
    target.txtDisplay = finder.castView(view, R.id.txtDisplay, "field 'txtDisplay'");
    view = finder.findRequiredView(source, R.id.txtFingerprint, "field 'txtFingerprint'");
    target.txtFingerprint = finder.castView(view, R.id.txtFingerprint, "field 'txtFingerprint'");
    view = finder.findRequiredView(source, R.id.txtHardware, "field 'txtHardware'");
    target.txtHardware = finder.castView(view, R.id.txtHardware, "field 'txtHardware'");
    view = finder.findRequiredView(source, R.id.txtId, "field 'txtId'");
    target.txtId = finder.castView(view, R.id.txtId, "field 'txtId'");
    view = finder.findRequiredView(source, R.id.txtManufacturer, "field 'txtManufacturer'");
    target.txtManufacturer = finder.castView(view, R.id.txtManufacturer, "field 'txtManufacturer'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.txtModel, "field 'txtModel'");
    target.txtModel = finder.castView(view, R.id.txtModel, "field 'txtModel'");
    view = finder.findRequiredView(source, R.id.txtRadio, "field 'txtRadio'");
    target.txtRadio = finder.castView(view, R.id.txtRadio, "field 'txtRadio'");
    view = finder.findRequiredView(source, R.id.txtSerial, "field 'txtSerial'");
    target.txtSerial = finder.castView(view, R.id.txtSerial, "field 'txtSerial'");
    view = finder.findRequiredView(source, R.id.txtTags, "field 'txtTags'");
    target.txtTags = finder.castView(view, R.id.txtTags, "field 'txtTags'");
    view = finder.findRequiredView(source, R.id.txtTypeDeviceInfo, "field 'txtTypeDeviceInfo'");
    target.txtTypeDeviceInfo = finder.castView(view, R.id.txtTypeDeviceInfo, "field 'txtTypeDeviceInfo'");
    view = finder.findRequiredView(source, R.id.txtUser, "field 'txtUser'");
    target.txtUser = finder.castView(view, R.id.txtUser, "field 'txtUser'");
    view = finder.findRequiredView(source, R.id.txtSdk, "field 'txtSdk'");
    target.txtSdk = finder.castView(view, R.id.txtSdk, "field 'txtSdk'");
    // The display group starts here and runs through txtTouchMode. setDisplayInfo fills it from
    // the display metrics and the resource Configuration.
    view = finder.findRequiredView(source, R.id.txtAvailableHeightinpixel, "field 'txtAvailableHeightinpixel'");
    target.txtAvailableHeightinpixel = finder.castView(view, R.id.txtAvailableHeightinpixel, "field 'txtAvailableHeightinpixel'");
    view = finder.findRequiredView(source, R.id.txtAvailableWidthinpixel, "field 'txtAvailableWidthinpixel'");
    target.txtAvailableWidthinpixel = finder.castView(view, R.id.txtAvailableWidthinpixel, "field 'txtAvailableWidthinpixel'");
    view = finder.findRequiredView(source, R.id.txtDensityDpi, "field 'txtDensityDpi'");
    target.txtDensityDpi = finder.castView(view, R.id.txtDensityDpi, "field 'txtDensityDpi'");
    view = finder.findRequiredView(source, R.id.txtIsHardKeyboardHidden, "field 'txtIsHardKeyboardHidden'");
    target.txtIsHardKeyboardHidden = finder.castView(view, R.id.txtIsHardKeyboardHidden, "field 'txtIsHardKeyboardHidden'");
    view = finder.findRequiredView(source, R.id.txtKeyboardType, "field 'txtKeyboardType'");
    target.txtKeyboardType = finder.castView(view, R.id.txtKeyboardType, "field 'txtKeyboardType'");
    view = finder.findRequiredView(source, R.id.txtIsKeyboardHidden, "field 'txtIsKeyboardHidden'");
    target.txtIsKeyboardHidden = finder.castView(view, R.id.txtIsKeyboardHidden, "field 'txtIsKeyboardHidden'");
    view = finder.findRequiredView(source, R.id.txtScreenOrientation, "field 'txtScreenOrientation'");
    target.txtScreenOrientation = finder.castView(view, R.id.txtScreenOrientation, "field 'txtScreenOrientation'");
    view = finder.findRequiredView(source, R.id.txtScreenHeight, "field 'txtScreenHeight'");
    target.txtScreenHeight = finder.castView(view, R.id.txtScreenHeight, "field 'txtScreenHeight'");
    view = finder.findRequiredView(source, R.id.txtScreenWidth, "field 'txtScreenWidth'");
    target.txtScreenWidth = finder.castView(view, R.id.txtScreenWidth, "field 'txtScreenWidth'");
    view = finder.findRequiredView(source, R.id.txtSmallestScreenWidth, "field 'txtSmallestScreenWidth'");
    target.txtSmallestScreenWidth = finder.castView(view, R.id.txtSmallestScreenWidth, "field 'txtSmallestScreenWidth'");
    view = finder.findRequiredView(source, R.id.txtTouchMode, "field 'txtTouchMode'");
    target.txtTouchMode = finder.castView(view, R.id.txtTouchMode, "field 'txtTouchMode'");
    // The last three ids are the identity, user agent, locale and time zone group written by
    // setIdAndLocaleInfo.
    view = finder.findRequiredView(source, R.id.txtAndroidId, "field 'txtAndroidId'");
    target.txtAndroidId = finder.castView(view, R.id.txtAndroidId, "field 'txtAndroidId'");
    view = finder.findRequiredView(source, R.id.txtUserAgent, "field 'txtUserAgent'");
    target.txtUserAgent = finder.castView(view, R.id.txtUserAgent, "field 'txtUserAgent'");
    view = finder.findRequiredView(source, R.id.txtLocale, "field 'txtLocale'");
    target.txtLocale = finder.castView(view, R.id.txtLocale, "field 'txtLocale'");
    view = finder.findRequiredView(source, R.id.txtTimezone, "field 'txtTimezone'");
    // After this assignment every field declared with @Bind in the fragment holds a view from
    // source, which initComponents depends on immediately afterwards.
    target.txtTimezone = finder.castView(view, R.id.txtTimezone, "field 'txtTimezone'");
  }

  /**
   * Clears each field that bind assigned, in the same order, so the fragment keeps no reference to
   * a view hierarchy that has been torn down. After this runs, any fragment setter that touches a
   * field would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    // Network group fields are cleared first, mirroring the order in bind. Order carries no
    // meaning here, only completeness does.
    target.txtType = null;
    target.txtExtraInfo = null;
    target.txtReason = null;
    target.txtState = null;
    target.txtSubTypeName = null;
    target.txtTypeName = null;
    target.txtFrequency = null;
    target.txtisSSIDHidden = null;
    target.txtIpAddress = null;
    target.txtLinkSpeed = null;
    target.txtNetworkId = null;
    target.txtRssi = null;
    target.txtBssid = null;
    target.txtMacAddress = null;
    target.txtSSID = null;
    target.txtMobileCountryCode = null;
    target.txtMobileNetworkCode = null;
    // The country and network code fields are released with the rest; they are filled from
    // telephony data but belong to the same view tree.
    target.txtBoard = null;
    target.txtBootLoader = null;
    target.txtBrand = null;
    target.txtCpuabi = null;
    target.txtCpuabi2 = null;
    target.txtDevice = null;
    target.txtDisplay = null;
    target.txtFingerprint = null;
    target.txtHardware = null;
    target.txtId = null;
    target.txtManufacturer = null;
    target.txtTime = null;
    target.txtModel = null;
    target.txtRadio = null;
    target.txtSerial = null;
    target.txtTags = null;
    target.txtTypeDeviceInfo = null;
    target.txtUser = null;
    target.txtSdk = null;
    // Display fields are released here. setDisplayInfo must not run again until a new bind has
    // reassigned them.
    target.txtAvailableHeightinpixel = null;
    target.txtAvailableWidthinpixel = null;
    target.txtDensityDpi = null;
    target.txtIsHardKeyboardHidden = null;
    target.txtKeyboardType = null;
    target.txtIsKeyboardHidden = null;
    target.txtScreenOrientation = null;
    target.txtScreenHeight = null;
    target.txtScreenWidth = null;
    target.txtSmallestScreenWidth = null;
    target.txtTouchMode = null;
    target.txtAndroidId = null;
    target.txtUserAgent = null;
    target.txtLocale = null;
    // This list must match bind exactly. A field bound there but left out here would keep holding
    // an old view after the fragment's view is destroyed.
    target.txtTimezone = null;
  }
}
