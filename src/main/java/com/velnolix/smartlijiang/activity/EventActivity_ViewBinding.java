package com.velnolix.smartlijiang.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velnolix.smartlijiang.R;

/**
 * Binds the title label by id. It must exist in the layout as a TextView, or binding throws.
 */
public class EventActivity_ViewBinding<T extends EventActivity> implements Unbinder {
  protected T target;

  public EventActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title_name = finder.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_name = null;

    this.target = null;
  }
}
