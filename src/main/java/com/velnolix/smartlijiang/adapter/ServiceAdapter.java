/*
 * Fills service_item rows from a list of label strings, writing the label and a fixed mipmap icon
 * for each of five recharge entries. The caller's list is read live on each call, and a ViewHolder
 * in the row's tag lets a reused row skip inflation and view lookup.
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

import com.velnolix.smartlijiang.R;

import java.util.List;

public class ServiceAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must be non-null; getCount returns its size and getView reads one entry per visible row.
     */
    private List<String> distEntities;

    private WindowManager wm;

    public ServiceAdapter(Context context, List<String> distEntityList) {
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
        // Returns the position itself, so ids are only as stable as the list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation with a null root happens only when the list passes no old row; the two child
        // views are then stored in the tag for later reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.service_item, null);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.iv_head = convertView.findViewById(R.id.iv_head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The literal is the receiver of equals, so a null entry simply matches nothing. Matching
        // is exact, and an unmatched entry sets neither text nor icon, so a reused row keeps what
        // it last showed, e.g. 流量充值 with cz5.
        if ("话费充值".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("话费充值");
            viewHolder.iv_head.setImageResource(R.mipmap.cz1);
        } else if ("加油卡充值".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("加油卡充值");
            viewHolder.iv_head.setImageResource(R.mipmap.cz2);
        } else if ("加油卡代充".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("加油卡代充");
            viewHolder.iv_head.setImageResource(R.mipmap.cz3);
        } else if ("礼品卡充值".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("礼品卡充值");
            viewHolder.iv_head.setImageResource(R.mipmap.cz4);
        } else if ("流量充值".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("流量充值");
            viewHolder.iv_head.setImageResource(R.mipmap.cz5);
        }


        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        ImageView iv_head;
    }

}
