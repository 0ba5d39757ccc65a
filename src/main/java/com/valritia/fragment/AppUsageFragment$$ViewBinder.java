/*
 * Sets the fragment's recyclerView field from the inflated layout when ButterKnife binds, and
 * clears it again on unbind.
 */
package com.valritia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valritia.R;

public class AppUsageFragment$$ViewBinder<T extends AppUsageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    // Dropping the view reference keeps the fragment from holding a destroyed layout.
    target.recyclerView = null;
  }
}
