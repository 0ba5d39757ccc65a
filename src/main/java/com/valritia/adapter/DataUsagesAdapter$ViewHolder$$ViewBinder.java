/*
 * Wires the five widget fields of DataUsagesAdapter.ViewHolder to the views in a row layout. bind
 * finds each required id under source and casts it to the field's type, failing with the quoted
 * field description if an id is absent. unbind nulls the same five fields, so the holder must be
 * bound again before its fields are used.
 */
package com.valritia.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valritia.R;

public class DataUsagesAdapter$ViewHolder$$ViewBinder<T extends DataUsagesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtDate, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txtDate, "field 'txtDate'");
    view = finder.findRequiredView(source, R.id.txtMobile, "field 'txtMobile'");
    target.txtMobile = finder.castView(view, R.id.txtMobile, "field 'txtMobile'");
    view = finder.findRequiredView(source, R.id.txtWifi, "field 'txtWifi'");
    target.txtWifi = finder.castView(view, R.id.txtWifi, "field 'txtWifi'");
    view = finder.findRequiredView(source, R.id.txtTotal, "field 'txtTotal'");
    target.txtTotal = finder.castView(view, R.id.txtTotal, "field 'txtTotal'");
    view = finder.findRequiredView(source, R.id.linDate, "field 'linDate'");
    target.linDate = finder.castView(view, R.id.linDate, "field 'linDate'");
  }

  @Override
  public void unbind(T target) {
    target.txtDate = null;
    target.txtMobile = null;
    target.txtWifi = null;
    target.txtTotal = null;
    target.linDate = null;
  }
}
