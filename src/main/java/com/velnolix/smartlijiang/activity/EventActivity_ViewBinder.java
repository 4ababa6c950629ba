/*
 * Butter Knife factory for EventActivity: bind creates an EventActivity_ViewBinding for the target
 * and source and returns it as the Unbinder.
 */
package com.velnolix.smartlijiang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EventActivity_ViewBinder implements ViewBinder<EventActivity> {
  @Override
  public Unbinder bind(Finder finder, EventActivity target, Object source) {
    return new EventActivity_ViewBinding<>(target, finder, source);
  }
}
