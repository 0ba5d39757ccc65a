/*
 * Connects the single RadioButton field of UpdateIntevalDialogAdapter.ViewHolder to the
 * radioButton view through the ButterKnife Finder, and unbind clears it back to null.
 */
package com.valritia.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.valritia.R;

public class UpdateIntevalDialogAdapter$ViewHolder$$ViewBinder<T extends UpdateIntevalDialogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radioButton, "field 'radioButton'");
    target.radioButton = finder.castView(view, R.id.radioButton, "field 'radioButton'");
  }

  @Override
  public void unbind(T target) {
    target.radioButton = null;
  }
}
