/*
 * Shows menu entries grouped by group id in a RecyclerView whose rows each hold a title and a
 * grid. Items live in the base class's mItems. When a row's item has group id 1 or 2, binding
 * scans the whole list, collects every item of that group and gives them to ServeChildAdapter1 or
 * ServeChildAdapter2 for the grid. A click on a row is passed to the
 * OnRecyclerViewItemClickListener along with the item that binding stored as the row's tag.
 */
package com.velnolix.smartlijiang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.adapter.servechileadapter.ServeChildAdapter1;
import com.velnolix.smartlijiang.adapter.servechileadapter.ServeChildAdapter2;
import com.velnolix.smartlijiang.bean.MenuList;
import com.velnolix.smartlijiang.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ServeAdapter extends BaseRecyclerAdapter<MenuList.DataBean> implements View.OnClickListener {
    private String userId;
    private ListItemClickListener listItemClickListener;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    public ServeAdapter(Context context) {
        super(context);
    }

    /**
     * Loads the initial items through the base class's updateItems. With either constructor,
     * getItemCount treats a null mItems as empty.
     */
    public ServeAdapter(Context context, List<MenuList.DataBean> listBeans) {
        super(context);
        updateItems(listBeans);
    }

    public interface ListItemClickListener {
        void onItemUnbundCarClick(int post);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row root uses this adapter as its click listener. onClick reads the row's item back
        // from the tag that onBindViewHolder sets.
        View view = LayoutInflater.from(mContext).inflate(R.layout.serve_item, parent, false);
        view.setOnClickListener(this);
        return new ConfigViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConfigViewHolder configViewHolder = (ConfigViewHolder) holder;
        // The group id is compared as a string with the constant first, so a null id matches
        // neither branch instead of throwing.
        if ("1".equals(mItems.get(position).getGroupid())) {
            configViewHolder.tv_name.setText(mItems.get(position).getGroupid());
            List<MenuList.DataBean> list = new ArrayList<>();
            // Each bind rescans all of mItems. For group ids [1, 2, 1], the rows at positions 0
            // and 2 each build the same two-item group-1 grid, and position 1 gets a one-item
            // group-2 grid.
            for (int i = 0; i < mItems.size(); i++) {
                if ("1".equals(mItems.get(i).getGroupid()))
                    list.add(mItems.get(i));
            }
            ServeChildAdapter1 serveChildAdapter = new ServeChildAdapter1(mContext, list);
            configViewHolder.gv_hot_scenic.setAdapter(serveChildAdapter);
        } else if ("2".equals(mItems.get(position).getGroupid())) {
            configViewHolder.tv_name.setText(mItems.get(position).getGroupid());
            List<MenuList.DataBean> list = new ArrayList<>();
            for (int i = 0; i < mItems.size(); i++) {
                if ("2".equals(mItems.get(i).getGroupid()))
                    list.add(mItems.get(i));
            }
            ServeChildAdapter2 serveChildAdapter = new ServeChildAdapter2(mContext, list);
            configViewHolder.gv_hot_scenic.setAdapter(serveChildAdapter);
        }
        // onClick hands this tag to the listener, so it is reset on every bind to match the row's
        // current item.
        holder.itemView.setTag(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    /**
     * onClick consults only the listener set through this overload.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The cast expects the tag to be a MenuList.DataBean, which is true for rows created
            // by onCreateViewHolder and bound by onBindViewHolder.
            mOnItemClickListener.onItemClick(v, (MenuList.DataBean) v.getTag());
        }
    }

    public interface OnRecyclerViewItemClickListener {
        public void onItemClick(View view, MenuList.DataBean data);
    }

    public class ConfigViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.gv_hot_scenic)
        MyGridView gv_hot_scenic;


        public ConfigViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields through
            // ServeAdapter$ConfigViewHolder_ViewBinding, which assigns them directly, so they must
            // not be private.
            ButterKnife.bind(this, itemView);
        }
    }
}
