/*
 * Fills LocationActivity's seven annotated view fields by id and clears them again. The
 * constructor looks up each view with findRequiredViewAsType, passing the field name as a
 * description and the expected class. unbind nulls every field and the stored target, so a second
 * call throws IllegalStateException.
 */
package com.velnolix.smartlijiang.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.view.MyGridView;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  protected T target;

  public LocationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each id must exist in the source with the listed view type, because the required lookup is
    // used for every field.
    target.tv_location = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_back = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.gv_city_history = finder.findRequiredViewAsType(source, R.id.gv_city_history, "field 'gv_city_history'", MyGridView.class);
    target.gv_city_xz = finder.findRequiredViewAsType(source, R.id.gv_city_xz, "field 'gv_city_xz'", MyGridView.class);
    target.gv_city_kt = finder.findRequiredViewAsType(source, R.id.gv_city_kt, "field 'gv_city_kt'", MyGridView.class);
    target.gv_city_dw = finder.findRequiredViewAsType(source, R.id.gv_city_dw, "field 'gv_city_dw'", MyGridView.class);
    target.tv_dw = finder.findRequiredViewAsType(source, R.id.tv_dw, "field 'tv_dw'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_location = null;
    target.tv_back = null;
    target.gv_city_history = null;
    target.gv_city_xz = null;
    target.gv_city_kt = null;
    target.gv_city_dw = null;
    target.tv_dw = null;

    this.target = null;
  }
}
