/*
 * ButterKnife calls bind on this class for a ServeAdapterRight.ConfigViewHolder. bind returns a
 * ServeAdapterRight$ConfigViewHolder_ViewBinding, which looks up the holder's views and later
 * clears them through unbind.
 */
package com.velnolix.smartlijiang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServeAdapterRight$ConfigViewHolder_ViewBinder implements ViewBinder<ServeAdapterRight.ConfigViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ServeAdapterRight.ConfigViewHolder target, Object source) {
    return new ServeAdapterRight$ConfigViewHolder_ViewBinding<>(target, finder, source);
  }
}
