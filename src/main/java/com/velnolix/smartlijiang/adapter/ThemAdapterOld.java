/*
 * Binds MenuMajorEntity.DataBean items to home_item rows and derives everything shown from the
 * item's name: six fixed names each map to a local icon (w1 to w6), a background color (color1 to
 * color6) and the name itself as the label. Only getName() is read from each item; no image is
 * loaded from it. Rows are reused through a ViewHolder kept as the view tag, and the list given to
 * the constructor is read on every getView call.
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
import com.velnolix.smartlijiang.bean.MenuMajorEntity;

import java.util.List;

public class ThemAdapterOld extends BaseAdapter {

    private Context mContext;
    private List<MenuMajorEntity.DataBean> distEntities;
    private WindowManager wm;

    public ThemAdapterOld(Context mContext, List<MenuMajorEntity.DataBean> distEntities) {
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
        // The child views are looked up once per new row; a reused row gets them back from its tag
        // without another search.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.home_item, null);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.iv_h = view.findViewById(R.id.iv_h);
            holder.rl_home_item = view.findViewById(R.id.rl_home_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // getName() is called again for each comparison, up to six times when the name is the last
        // one tested; if it returns null, equals throws a NullPointerException. A name outside the
        // six sets none of the three views, so a recycled row keeps the icon, text and color of
        // its previous item, and a fresh row shows the layout defaults.
        if (distEntities.get(i).getName().equals("智慧党建")) {
            holder.iv_h.setImageResource(R.mipmap.w1);
            holder.tv_name.setText(distEntities.get(i).getName());
            // Each branch sets icon, label and color together, so a reused row is fully
            // overwritten whenever its name matches; the color is resolved through the context's
            // Resources.
            holder.rl_home_item.setBackgroundColor(mContext.getResources().getColor(R.color.color1));
        } else if (distEntities.get(i).getName().equals("智慧旅游")) {
            holder.iv_h.setImageResource(R.mipmap.w2);
            holder.tv_name.setText(distEntities.get(i).getName());
            holder.rl_home_item.setBackgroundColor(mContext.getResources().getColor(R.color.color2));
        } else if (distEntities.get(i).getName().equals("智慧医疗")) {
            holder.iv_h.setImageResource(R.mipmap.w3);
            holder.tv_name.setText(distEntities.get(i).getName());
            holder.rl_home_item.setBackgroundColor(mContext.getResources().getColor(R.color.color3));
        } else if (distEntities.get(i).getName().equals("智慧交通")) {
            holder.iv_h.setImageResource(R.mipmap.w4);
            holder.tv_name.setText(distEntities.get(i).getName());
            holder.rl_home_item.setBackgroundColor(mContext.getResources().getColor(R.color.color4));
        } else if (distEntities.get(i).getName().equals("智慧政务")) {
            holder.iv_h.setImageResource(R.mipmap.w5);
            holder.tv_name.setText(distEntities.get(i).getName());
            holder.rl_home_item.setBackgroundColor(mContext.getResources().getColor(R.color.color5));
        } else if (distEntities.get(i).getName().equals("智慧商业")) {
            holder.iv_h.setImageResource(R.mipmap.w6);
            holder.tv_name.setText(distEntities.get(i).getName());
            holder.rl_home_item.setBackgroundColor(mContext.getResources().getColor(R.color.color6));
        }
        return view;
    }


    class ViewHolder {
        TextView tv_name;
        ImageView iv_h;
        RelativeLayout rl_home_item;
    }
}
