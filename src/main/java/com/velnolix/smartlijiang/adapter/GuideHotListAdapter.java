/*
 * Horizontal list of hot items, each row showing a rounded cover image and a title. Each row's
 * view carries its bound DataBean as a tag, and one shared click handler (this adapter) reads that
 * tag and passes the item to the registered listener. Set the listener with
 * setOnItemClickListener, since clicks are ignored while it is null.
 */
package com.velnolix.smartlijiang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.bean.CommonList;

import java.util.List;

/**
 * 导览页横向热点/景点列表：每项显示封面和标题，点击时把该项交给OnRecyclerViewItemClickListener
 */
public class GuideHotListAdapter extends BaseRecyclerAdapter<CommonList.DataBean> implements View.OnClickListener {
    /**
     * Null until setOnItemClickListener is called; clicks that arrive before then do nothing.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public GuideHotListAdapter(Context context, List<CommonList.DataBean> listBeans) {
        super(context);
        // Goes through updateItems so the list is stored and a refresh is requested in one step.
        updateItems(listBeans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.guide_hot_list_item, parent, false);
        // Every row shares this adapter as its click handler, so the clicked item must come from
        // the view's tag rather than from a field.
        view.setOnClickListener(this);
        return new ConfigViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConfigViewHolder configViewHolder = (ConfigViewHolder) holder;
        configViewHolder.tv_name.setText(mItems.get(position).getTitle());
        //  设置圆角弧度为24
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(24));
        // The cover URL goes to Glide with the same rounded-corner transform; a null or failed
        // load leaves the image to Glide's defaults.
        Glide.with(mContext).load(mItems.get(position).getCover()).apply(options).into(configViewHolder.iv_h);
        // 条目复用，每次绑定都要更新tag，点击时取出的才是当前数据
        holder.itemView.setTag(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        // Null-safe so the list can render empty before any data arrives.
        return mItems == null ? 0 : mItems.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Runs for a click on any row, then uses the tag that the latest bind left on that view.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (CommonList.DataBean) v.getTag());
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, CommonList.DataBean data);
    }

    /**
     * Caches the image and title views once per row so binding does not repeat findViewById.
     */
    public class ConfigViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_h;
        TextView tv_name;

        public ConfigViewHolder(View itemView) {
            super(itemView);
            iv_h = itemView.findViewById(R.id.iv_h);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
