/*
 * Wires the seven widget fields of AppUsagesAdapter.ViewHolder to the views in a row layout, and
 * clears them again. bind looks up each id under source through the ButterKnife Finder and casts
 * the result to the field's declared type, so the holder's fields are filled before
 * onBindViewHolder reads them; unbind sets the same fields back to null.
 */
package com.valritia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valritia.R;

public class AppUsagesAdapter$ViewHolder$$ViewBinder<T extends AppUsagesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with an error that carries the quoted field description, rather than
    // leaving a null field for later binding code to trip over.
    view = finder.findRequiredView(source, R.id.imgAppIcon, "field 'imgAppIcon'");
    target.imgAppIcon = finder.castView(view, R.id.imgAppIcon, "field 'imgAppIcon'");
    view = finder.findRequiredView(source, R.id.txtAppName, "field 'txtAppName'");
    target.txtAppName = finder.castView(view, R.id.txtAppName, "field 'txtAppName'");
    view = finder.findRequiredView(source, R.id.txtPackageName, "field 'txtPackageName'");
    target.txtPackageName = finder.castView(view, R.id.txtPackageName, "field 'txtPackageName'");
    view = finder.findRequiredView(source, R.id.txtUploaded, "field 'txtUploaded'");
    target.txtUploaded = finder.castView(view, R.id.txtUploaded, "field 'txtUploaded'");
    view = finder.findRequiredView(source, R.id.txtDownloaded, "field 'txtDownloaded'");
    target.txtDownloaded = finder.castView(view, R.id.txtDownloaded, "field 'txtDownloaded'");
    view = finder.findRequiredView(source, R.id.txtTotal, "field 'txtTotal'");
    target.txtTotal = finder.castView(view, R.id.txtTotal, "field 'txtTotal'");
    view = finder.findRequiredView(source, R.id.linBody, "field 'linBody'");
    target.linBody = finder.castView(view, R.id.linBody, "field 'linBody'");
  }

  @Override
  public void unbind(T target) {
    target.imgAppIcon = null;
    target.txtAppName = null;
    target.txtPackageName = null;
    target.txtUploaded = null;
    target.txtDownloaded = null;
    target.txtTotal = null;
    target.linBody = null;
  }
}
