/*
 * Butter Knife factory for ChooseStatusActivity: bind creates the ViewBinding, which assigns the
 * views and is returned as the Unbinder that later clears them.
 */
package com.velnolix.smartlijiang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseStatusActivity_ViewBinder implements ViewBinder<ChooseStatusActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseStatusActivity target, Object source) {
    return new ChooseStatusActivity_ViewBinding<>(target, finder, source);
  }
}
