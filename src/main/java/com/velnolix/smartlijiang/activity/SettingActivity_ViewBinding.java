/*
 * Fills the three view fields of SettingActivity by id when constructed and nulls them on
 * unbind(); the iv_back view goes into the field named imageView. A view that is missing or of the
 * wrong type makes findRequiredViewAsType fail, naming the quoted field, and a second unbind()
 * throws because the target is already null.
 */
package com.velnolix.smartlijiang.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velnolix.smartlijiang.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  public SettingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imageView = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'imageView'", ImageView.class);
    target.rl_exit = finder.findRequiredViewAsType(source, R.id.rl_exit, "field 'rl_exit'", RelativeLayout.class);
    target.tv_dialog_cache = finder.findRequiredViewAsType(source, R.id.tv_dialog_cache, "field 'tv_dialog_cache'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.rl_exit = null;
    target.tv_dialog_cache = null;

    this.target = null;
  }
}
