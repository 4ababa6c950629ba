/*
 * Lists common entries in a ListView, each as a guide_tourist_item3 row with title, intro,
 * labelled source and author, and a rounded Glide cover. getView recycles rows through the
 * ViewHolder stored as the view's tag and rewrites every field for the requested position. The
 * list index serves as item id.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.bean.CommonList;

import java.util.List;

public class GuideTouristAdapter3 extends BaseAdapter {

    private Context mContext;
    private List<CommonList.DataBean> distEntities;
    private WindowManager wm;

    /**
     * The list reference is stored directly, so entries added to it show after the ListView
     * redraws.
     */
    public GuideTouristAdapter3(Context mCon, List<CommonList.DataBean> distEntitie) {
        this.mContext = mCon;
        distEntities = distEntitie;
        this.wm = wm;

    }

    @Override
    public int getCount() {
        return distEntities.size();
    }

    @Override
    public Object getItem(int i) {
        return distEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A fresh row inflates its layout and caches the five views it fills.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater layoutIn = LayoutInflater.from(mContext);
            convertView = layoutIn.inflate(R.layout.guide_tourist_item3, null);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_des = convertView.findViewById(R.id.tv_des);
            viewHolder.tv_ly = convertView.findViewById(R.id.tv_ly);
            viewHolder.tv_zz = convertView.findViewById(R.id.tv_zz);
            viewHolder.iv_head = convertView.findViewById(R.id.iv_head);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row reuses the cached views and is only refilled below.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_name.setText(distEntities.get(i).getTitle());
        viewHolder.tv_des.setText(distEntities.get(i).getIntro());
        // Values follow the labels "Source:" and "Author:".
        viewHolder.tv_ly.setText("来源：" + distEntities.get(i).getOrigin());
        viewHolder.tv_zz.setText("作者：" + distEntities.get(i).getAuthor());

        int radius = 24;
        // Requests a 720 by 350 pixel image with corners rounded at a 24-pixel radius.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius)).override(720, 350);
        // Glide replaces any load still pending on this view, so the recycled row shows this
        // position's cover.
        Glide.with(mContext).load(distEntities.get(i).getCover()).apply(options).into(viewHolder.iv_head);
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_des, tv_ly, tv_zz,tv_intro;
        ImageView iv_head;
    }
}
