/*
 * Shows one image per CommonList entry in hot_spot_item rows, loading each entry's cover with
 * Glide. The list is held by reference and read on each call, and a ViewHolder in the row's tag
 * lets reused rows skip inflation and lookup.
 */
package com.velnolix.smartlijiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.bean.CommonList;

import java.util.List;

public class SpotHotAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must be non-null; getCount uses its size and getView reads one entry per bound row.
     */
    private List<CommonList.DataBean> distEntities;

    private WindowManager wm;

    public SpotHotAdapter(Context context, List<CommonList.DataBean> distEntityList) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Only a new row is inflated, with a null root, and its single ImageView is cached in
            // the tag.
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hot_spot_item, null);
            viewHolder.iv_h = convertView.findViewById(R.id.iv_h);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cover is loaded on every bind, and Glide replaces any load still pending on the same
        // ImageView, so a reused row shows the current entry's cover and not the previous one.
        Glide.with(mContext).load(distEntities.get(position).getCover()).into(viewHolder.iv_h);


        return convertView;
    }

    class ViewHolder {
        ImageView iv_h;
    }

}
