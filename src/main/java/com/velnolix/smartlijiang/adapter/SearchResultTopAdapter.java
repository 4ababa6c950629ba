/*
 * Shows search menu results as cells with a name and an icon, one per
 * Search.DataBean.MenulistBean, using the BaseAdapter pattern with the ViewHolder kept in the tag.
 * The icon is loaded with Glide's default options, so it has no corner rounding and no fixed
 * decode size.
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
import com.velnolix.smartlijiang.bean.Search;

import java.util.List;

public class SearchResultTopAdapter extends BaseAdapter {
    private WindowManager wm;
    private Context mContext;
    private List<Search.DataBean.MenulistBean> distEntities;

    public SearchResultTopAdapter(Context context, List<Search.DataBean.MenulistBean> list) {
        this.mContext = context;
        this.distEntities = list;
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
            viewHolder = new ViewHolder();
            // The home_item_top layout must contain a tv_name TextView and an iv_h ImageView.
            // Otherwise the holder fields stay null and setText or into fails during binding.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.home_item_top, null);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.iv_h = convertView.findViewById(R.id.iv_h);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The name and image are set on every call, so a recycled cell never keeps its previous
        // item. If getImg is null, Glide clears the view and shows its fallback or error drawable.
        viewHolder.tv_name.setText(distEntities.get(position).getName());
        Glide.with(mContext)
                .load(distEntities.get(position).getImg())
                .into(viewHolder.iv_h);

        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        ImageView iv_h;
    }
}
