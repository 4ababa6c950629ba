package com.velnolix.smartlijiang.activity;

import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velnolix.smartlijiang.R;

/**
 * Binds the bottom radio group by id. It must exist in the layout as a RadioGroup, or binding
 * throws.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.radioGroup_bottom = finder.findRequiredViewAsType(source, R.id.radioGroup_bottom, "field 'radioGroup_bottom'", RadioGroup.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroup_bottom = null;

    this.target = null;
  }
}
