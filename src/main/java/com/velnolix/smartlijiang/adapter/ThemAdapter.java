/*
 * Binds MenuMajorEntity.DataBean items to rows inflated from home_item, each showing the item's
 * getName() text and an image that Glide loads from getImg() into iv_h. Rows are recycled through
 * a ViewHolder stored as the view's tag, and the list passed in is used directly as the backing
 * data.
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

import com.bumptech.glide.Glide;
import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.bean.MenuMajorEntity;

import java.util.List;

public class ThemAdapter extends BaseAdapter {

    private Context mContext;
    private List<MenuMajorEntity.DataBean> distEntities;
    private WindowManager wm;

    public ThemAdapter(Context mContext, List<MenuMajorEntity.DataBean> distEntities) {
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
        // The three child views are looked up once, when the row is first inflated, and cached in
        // the holder for later reuse.
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the inflater does not apply the layout_* attributes
            // on the root of home_item.
            view = LayoutInflater.from(mContext).inflate(R.layout.home_item, null);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.iv_h = view.findViewById(R.id.iv_h);
            holder.rl_home_item = view.findViewById(R.id.rl_home_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_name.setText(distEntities.get(i).getName());
        // Glide.with ties the load to the context, and calling into() on a recycled ImageView
        // replaces the request left from its previous item, so a late image for an old position
        // does not land in this row.
        Glide.with(mContext).load(distEntities.get(i).getImg()).into(holder.iv_h);
        return view;
    }


    class ViewHolder {
        TextView tv_name;
        ImageView iv_h;
        RelativeLayout rl_home_item;
    }
}
