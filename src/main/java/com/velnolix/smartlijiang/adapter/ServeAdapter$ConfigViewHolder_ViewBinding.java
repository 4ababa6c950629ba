/*
 * Fills the tv_name and gv_hot_scenic fields of a ServeAdapter.ConfigViewHolder from the item view
 * and sets them back to null on unbind.
 */
package com.velnolix.smartlijiang.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.view.MyGridView;

public class ServeAdapter$ConfigViewHolder_ViewBinding<T extends ServeAdapter.ConfigViewHolder> implements Unbinder {
  protected T target;

  public ServeAdapter$ConfigViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has that id or the view has the wrong type. The
    // quoted field name goes into that error message.
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.gv_hot_scenic = finder.findRequiredViewAsType(source, R.id.gv_hot_scenic, "field 'gv_hot_scenic'", MyGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once per binding. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.gv_hot_scenic = null;

    this.target = null;
  }
}
