/*
 * Shows a list of strings in a RecyclerView, one row per string, using the item layout id the
 * caller passes in. That layout must contain a TextView with id tv_name, which each holder looks
 * up once when its row is created.
 */
package com.velnolix.smartlijiang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnolix.smartlijiang.R;

import java.util.List;

public class MyRecycleViewAdapter extends RecyclerView.Adapter<MyRecycleViewAdapter.MyViewHolder> {

    private int mItemLayout;
    private List<String> mDataList;
    private LayoutInflater mLayoutInflater;

    public MyRecycleViewAdapter(Context context, int itemLayout, List<String> list) {
        mLayoutInflater = LayoutInflater.from(context);
        mItemLayout = itemLayout;
        mDataList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout's own LayoutParams while
        // leaving RecyclerView to attach the view itself.
        return new MyViewHolder(mLayoutInflater.inflate(mItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Binding sets only the text, so a recycled holder needs no reset first.
        holder.mTextView.setText(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;

        public MyViewHolder(View view) {
            super(view);

            mTextView = view.findViewById(R.id.tv_name);
        }
    }
}
