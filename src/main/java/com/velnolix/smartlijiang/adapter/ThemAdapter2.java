/*
 * Shows a list of strings as rows from the theme_item layout, where each string only chooses the
 * row background: three fixed names each map to their own mipmap drawable set on rl_home_item.
 * Rows are recycled through a ViewHolder kept in the view's tag, and the caller's list is the
 * backing data.
 */
package com.velnolix.smartlijiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnolix.smartlijiang.R;

import java.util.List;

public class ThemAdapter2 extends BaseAdapter {

    private Context mContext;
    private List<String> distEntities;
    private WindowManager wm;

    public ThemAdapter2(Context mContext, List<String> distEntities) {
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
        if (view == null) {
            holder = new ViewHolder();
            // The inflater gets a null parent, so layout_* attributes on the root of theme_item
            // are not applied to the row.
            view = LayoutInflater.from(mContext).inflate(R.layout.theme_item, null);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.iv_h = view.findViewById(R.id.iv_h);
            holder.rl_home_item = view.findViewById(R.id.rl_home_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Matching is exact and case-sensitive through String.equals, and a null entry would throw
        // a NullPointerException here. A string matching none of the three leaves the background
        // untouched, so a recycled row keeps the drawable from the item it showed before, while a
        // fresh row keeps the layout's own.
        if (distEntities.get(i).equals("智慧党建")) {
            holder.rl_home_item.setBackgroundResource(R.mipmap.a1);
        } else if (distEntities.get(i).equals("智慧旅游")) {
            holder.rl_home_item.setBackgroundResource(R.mipmap.a2);
        } else if (distEntities.get(i).equals("智慧医疗")) {
            holder.rl_home_item.setBackgroundResource(R.mipmap.a3);
        }
        return view;
    }


    class ViewHolder {
        TextView tv_name;
        ImageView iv_h;
        RelativeLayout rl_home_item;
    }
}
