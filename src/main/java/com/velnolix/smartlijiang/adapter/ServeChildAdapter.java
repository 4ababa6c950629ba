/*
 * Supplies a list widget with one row per label string, inflating serve_child_item and showing a
 * fixed text and mipmap icon picked by matching the string against five recharge labels. The list
 * is held by reference, so getCount and getView read its current contents on each call. Rows are
 * reused through a ViewHolder kept in the view's tag, so the inflate and lookup steps run only
 * when no old row is passed in.
 */
package com.velnolix.smartlijiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnolix.smartlijiang.R;

import java.util.List;

public class ServeChildAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must be non-null, because getCount calls size() on it directly; edits the caller makes show
     * up on the next redraw.
     */
    private List<String> distEntities;

    private WindowManager wm;

    public ServeChildAdapter(Context context, List<String> distEntityList) {
        mContext = context;
        this.distEntities = distEntityList;
        this.wm = wm;
    }

    @Override
    public int getCount() {
        return distEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return distEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the id of an item changes when items before it are
        // removed or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no old row is free, so the layout is inflated, with a null root
        // so the list attaches it itself, and both child views are cached in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.serve_child_item, null);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.iv_head = convertView.findViewById(R.id.iv_head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The constant is the receiver of equals, so a null entry falls through every branch
        // without throwing. An entry matching none of the five sets nothing, so a reused row keeps
        // its old text and icon; for example, a row last bound to 话费充值 still shows cz1.
        if ("话费充值".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("话费充值");
            viewHolder.iv_head.setImageResource(R.mipmap.cz1);
        } else if ("加油卡充值".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("加油卡充值");
            viewHolder.iv_head.setImageResource(R.mipmap.cz2);
        } else if ("加油卡代充".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("加油卡代充");
            viewHolder.iv_head.setImageResource(R.mipmap.cz3);
        } else if ("礼品卡充值".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("礼品卡充值");
            viewHolder.iv_head.setImageResource(R.mipmap.cz4);
        } else if ("流量充值".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("流量充值");
            viewHolder.iv_head.setImageResource(R.mipmap.cz5);
        }


        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        ImageView iv_head;
    }

}
