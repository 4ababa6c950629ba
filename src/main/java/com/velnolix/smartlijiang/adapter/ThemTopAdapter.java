/*
 * Binds MenuCommendEntity.DataBean items to rows from home_item_top, showing each item's name and
 * an image that is either a built-in drawable or a Glide load of getImg(). The list passed in
 * backs the adapter directly, and rows are recycled through a ViewHolder held in the view tag.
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
import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.bean.MenuCommendEntity;

import java.util.List;

public class ThemTopAdapter extends BaseAdapter {

    private Context mContext;
    private List<MenuCommendEntity.DataBean> distEntities;
    private WindowManager wm;

    public ThemTopAdapter(Context mContext, List<MenuCommendEntity.DataBean> distEntities) {
        this.mContext = mContext;
        this.distEntities = distEntities;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its two child views cached in the holder; a recycled row
        // reuses the holder from its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.home_item_top, null);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.iv_h = view.findViewById(R.id.iv_h);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_name.setText(distEntities.get(i).getName());
        // an image value of "0" shows the built-in icon instead of loading a URL
        if ("0".equals(distEntities.get(i).getImg())){
            // The h10 mipmap is looked up through the context's Resources each time such a row is
            // bound.
            holder.iv_h.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.h10));
        }else {
            // Reached for any image value other than "0", null included, since the constant-first
            // equals never throws; into() on a recycled ImageView replaces the request left from
            // that row's earlier item.
            Glide.with(mContext).load(distEntities.get(i).getImg()).into(holder.iv_h);
        }
        return view;
    }


    class ViewHolder {
        TextView tv_name;
        ImageView iv_h;
    }
}
