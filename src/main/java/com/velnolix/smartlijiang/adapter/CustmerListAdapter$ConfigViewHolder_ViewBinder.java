/*
 * Gives ButterKnife the binder for ConfigViewHolder: bind passes the holder and its source view to
 * a new binding, which finds the views and later clears them.
 */
package com.velnolix.smartlijiang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustmerListAdapter$ConfigViewHolder_ViewBinder
        implements ViewBinder<CustmerListAdapter.ConfigViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CustmerListAdapter.ConfigViewHolder target, Object source) {
        return new CustmerListAdapter$ConfigViewHolder_ViewBinding<>(target, finder, source);
    }
}
