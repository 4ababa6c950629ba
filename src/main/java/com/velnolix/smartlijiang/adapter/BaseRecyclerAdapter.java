/*
 * Abstract RecyclerView adapter base that keeps a context and the current item list for
 * subclasses, which create and bind rows from mItems.
 */
package com.velnolix.smartlijiang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView适配器基类：保存上下文和数据列表，子类负责创建和绑定条目
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    /**
     * Stays null until updateItems is called, so subclasses must treat null as an empty list.
     */
    protected List<T> mItems;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 替换数据并刷新列表
     */
    public void updateItems(List<T> items) {
        this.mItems = items;
        // Redraws every row, because the whole list may have changed.
        notifyDataSetChanged();
    }
}
