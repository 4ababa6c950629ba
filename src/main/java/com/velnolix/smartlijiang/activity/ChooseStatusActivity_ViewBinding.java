/*
 * Fills ChooseStatusActivity's five annotated view fields by looking up each id in the given
 * source through Butter Knife's Finder, and sets them back to null on unbind.
 */
package com.velnolix.smartlijiang.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velnolix.smartlijiang.R;

public class ChooseStatusActivity_ViewBinding<T extends ChooseStatusActivity> implements Unbinder {
  protected T target;

  public ChooseStatusActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is absent or the view has a
    // different type.
    target.login_btn = finder.findRequiredViewAsType(source, R.id.login_btn, "field 'login_btn'", TextView.class);
    target.cb_0 = finder.findRequiredViewAsType(source, R.id.cb_0, "field 'cb_0'", CheckBox.class);
    target.cb_1 = finder.findRequiredViewAsType(source, R.id.cb_1, "field 'cb_1'", CheckBox.class);
    target.iv_1 = finder.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = finder.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind nulls target as its last step, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.login_btn = null;
    target.cb_0 = null;
    target.cb_1 = null;
    target.iv_1 = null;
    target.iv_2 = null;

    this.target = null;
  }
}
