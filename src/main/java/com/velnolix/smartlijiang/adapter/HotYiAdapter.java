/*
 * Shows one rounded cover image per CommonList.DataBean in a list or grid, reusing recycled rows
 * through a holder kept in the view tag. The adapter keeps the caller's list by reference, so a
 * caller that changes the list must call notifyDataSetChanged before the view reads it again.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.bean.CommonList;

import java.util.List;

public class HotYiAdapter extends BaseAdapter {
    private WindowManager wm;
    private Context mContext;
    private List<CommonList.DataBean> distEntities;
    public HotYiAdapter(Context context, List<CommonList.DataBean> list) {
        this.mContext = context;
        this.distEntities = list;
        this.wm = wm;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the backing list, so a null list passed to the
        // constructor throws here.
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
        // A null convertView means no recycled row is available. The code inflates a row and
        // stores its ImageView in a holder set as the tag, so a reused row skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.hot_yi_item, null);
            viewHolder.iv_h = convertView.findViewById(R.id.iv_h);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each bind clips the corners with a 24 px radius and decodes the cover at 720 by 221 px,
        // whatever size the view is measured at.
        RequestOptions options = RequestOptions.bitmapTransform(
                new RoundedCorners(24)).override(720, 221);
        // Glide ties the load to mContext and clears any earlier request on a recycled ImageView,
        // so a reused row does not end up with the previous item's cover.
        Glide.with(mContext).load(distEntities.get(position).getCover()).apply(options).into(viewHolder.iv_h);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_h;
    }
}
