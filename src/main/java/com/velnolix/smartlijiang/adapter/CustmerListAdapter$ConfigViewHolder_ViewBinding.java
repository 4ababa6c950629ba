/*
 * Fills the three view fields of a ConfigViewHolder from its item view, and clears them again on
 * unbind.
 */
package com.velnolix.smartlijiang.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velnolix.smartlijiang.R;

public class CustmerListAdapter$ConfigViewHolder_ViewBinding<T extends CustmerListAdapter.ConfigViewHolder> implements Unbinder {
  protected T target;

  public CustmerListAdapter$ConfigViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so ButterKnife fails if the id is missing or the view has another
    // type, and names the field in the error.
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_tuij = finder.findRequiredViewAsType(source, R.id.tv_tuij, "field 'tv_tuij'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.iv_head = null;
    target.tv_tuij = null;

    this.target = null;
  }
}
