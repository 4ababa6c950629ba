/*
 * Turns a list of plain strings into rows inflated from the switch_city_item2 layout, writing each
 * string into the row's tv_name text view. The list handed to the constructor is read directly on
 * every call, so changing it and calling notifyDataSetChanged refreshes the rows.
 */
package com.velnolix.smartlijiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnolix.smartlijiang.R;

import java.util.List;

public class SwitchCityAdapter2 extends BaseAdapter {

    private Context mContext;
    private List<String> distEntities;
    private WindowManager wm;

    public SwitchCityAdapter2(Context mContext, List<String> distEntities) {
        this.mContext = mContext;
        this.distEntities = distEntities;
        this.wm=wm;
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
        // The id is simply the position, so it changes whenever items are inserted or removed
        // ahead of it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row is inflated and searched for tv_name; a reused row gives back the
        // ViewHolder stored in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.switch_city_item2, null);
            holder.tv_name = view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_name.setText(distEntities.get(i));
        return view;
    }


    class ViewHolder {
        TextView tv_name;
    }
}
