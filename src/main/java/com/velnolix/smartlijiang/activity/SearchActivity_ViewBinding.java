/*
 * Assigns SearchActivity's seven annotated view fields from the layout and clears them again on
 * unbind. The constructor looks up each view by id through the Finder, typed to the field's class;
 * the field name string goes into the error raised when a required view is missing. unbind nulls
 * the same seven fields and then drops its own target reference.
 */
package com.velnolix.smartlijiang.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.view.LineBreakLayout;
import com.velnolix.smartlijiang.view.MyGridView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_cancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.et_search_page = finder.findRequiredViewAsType(source, R.id.et_search_page, "field 'et_search_page'", EditText.class);
    target.iv_delete2 = finder.findRequiredViewAsType(source, R.id.iv_delete2, "field 'iv_delete2'", ImageView.class);
    target.lineBreakLayout2 = finder.findRequiredViewAsType(source, R.id.lineBreakLayout2, "field 'lineBreakLayout2'", LineBreakLayout.class);
    target.tv_qingk = finder.findRequiredViewAsType(source, R.id.tv_qingk, "field 'tv_qingk'", TextView.class);
    target.gv_city_dw = finder.findRequiredViewAsType(source, R.id.gv_city_dw, "field 'gv_city_dw'", MyGridView.class);
    target.gv_city_ls = finder.findRequiredViewAsType(source, R.id.gv_city_ls, "field 'gv_city_ls'", MyGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws instead of clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_cancel = null;
    target.et_search_page = null;
    target.iv_delete2 = null;
    target.lineBreakLayout2 = null;
    target.tv_qingk = null;
    target.gv_city_dw = null;
    target.gv_city_ls = null;

    // Releasing the activity reference marks this binding as spent and stops it holding the
    // activity.
    this.target = null;
  }
}
