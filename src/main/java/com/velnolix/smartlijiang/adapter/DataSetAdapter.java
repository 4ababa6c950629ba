/*
 * Gives a rolling text view an item count and, for each position, the string that the subclass's
 * text method derives from the stored item.
 */
package com.velnolix.smartlijiang.adapter;

import java.util.List;

/**
 * VerticalRollingTextView的数据适配器，子类给出每条数据显示的文字
 */
public abstract class DataSetAdapter<T> {
    private List<T> mData;

    public DataSetAdapter(List<T> data) {
        this.mData = data;
    }

    protected abstract String text(T t);

    public int getItemCount() {
        // A null list counts as zero items.
        return mData == null ? 0 : mData.size();
    }

    public String getText(int position) {
        return text(mData.get(position));
    }
}
