/*
 * Backs a list of theme tiles built from theme_item, picking each tile's background drawable by
 * matching the entry string against three labels. Row views are reused through a ViewHolder kept
 * in the tag, and at bind time only the RelativeLayout background is changed.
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

public class ServeThemAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference and must be non-null; each entry is compared against the three theme
     * labels.
     */
    private List<String> distEntities;

    private WindowManager wm;

    public ServeThemAdapter(Context context, List<String> distEntityList) {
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
        // A new row is inflated and its three views are cached in the tag once; a reused row skips
        // this lookup.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.theme_item, null);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.rl_home_item = convertView.findViewById(R.id.rl_home_item);
            viewHolder.iv_h = convertView.findViewById(R.id.iv_h);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // equals is called on the entry, so a null entry throws here. An entry matching none of
        // the three labels leaves the background unchanged, so a reused row last bound to 智慧党建
        // keeps a1.
        if (distEntities.get(position).equals("智慧党建")) {
            viewHolder.rl_home_item.setBackgroundResource(R.mipmap.a1);

        } else if (distEntities.get(position).equals("智慧旅游")) {
            viewHolder.rl_home_item.setBackgroundResource(R.mipmap.a2);

        } else if (distEntities.get(position).equals("智慧医疗")) {
            viewHolder.rl_home_item.setBackgroundResource(R.mipmap.a3);

        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        ImageView iv_h;
        RelativeLayout rl_home_item;
    }

}
