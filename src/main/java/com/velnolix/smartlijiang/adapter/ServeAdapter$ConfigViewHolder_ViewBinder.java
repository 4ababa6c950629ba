/*
 * ButterKnife calls bind on this class for a ServeAdapter.ConfigViewHolder. bind returns a
 * ServeAdapter$ConfigViewHolder_ViewBinding, which looks up the holder's views and later clears
 * them through unbind.
 */
package com.velnolix.smartlijiang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServeAdapter$ConfigViewHolder_ViewBinder implements ViewBinder<ServeAdapter.ConfigViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ServeAdapter.ConfigViewHolder target, Object source) {
    return new ServeAdapter$ConfigViewHolder_ViewBinding<>(target, finder, source);
  }
}
