/*
 * Fills service_item rows from a list of label strings, mapping each of nine known labels to its
 * text and one of the icons jr1 to jr9. The caller's list is read by reference on each call, and a
 * ViewHolder kept in the row's tag lets a reused row skip inflation.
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

public class ServiceAdapter7 extends BaseAdapter {
    private Context mContext;
    /**
     * Must be non-null, because getCount and getView read it directly without a check.
     */
    private List<String> distEntities;

    private WindowManager wm;

    public ServiceAdapter7(Context context, List<String> distEntityList) {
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
        // The id is just the position, so it gives no stable identity across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // When no old row is passed in, a new one is inflated with a null root and its two child
        // views are cached in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.service_item, null);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.iv_head = convertView.findViewById(R.id.iv_head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each label is compared exactly, with the literal as receiver, so a null entry matches
        // nothing; the first match sets both the text and the icon. For example, 银行卡校验 fails the
        // first eight tests and gets jr9 on the ninth.
        if ("流量查询".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("流量查询");
            viewHolder.iv_head.setImageResource(R.mipmap.jr1);
        } else if ("企业查询".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("企业查询");
            viewHolder.iv_head.setImageResource(R.mipmap.jr2);
        } else if ("任职查询".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("任职查询");
            viewHolder.iv_head.setImageResource(R.mipmap.jr3);
        } else if ("身份实名认证".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("身份实名认证");
            viewHolder.iv_head.setImageResource(R.mipmap.jr4);
        } else if ("手机实名认证".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("手机实名认证");
            viewHolder.iv_head.setImageResource(R.mipmap.jr5);
        } else if ("通话查询".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("通话查询");
            viewHolder.iv_head.setImageResource(R.mipmap.jr6);
        } else if ("银行卡归属".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("银行卡归属");
            viewHolder.iv_head.setImageResource(R.mipmap.jr7);
        } else if ("银行卡类型".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("银行卡类型");
            viewHolder.iv_head.setImageResource(R.mipmap.jr8);
        } else if ("银行卡校验".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("银行卡校验");
            viewHolder.iv_head.setImageResource(R.mipmap.jr9);
        }


        // An entry outside the nine labels reaches here untouched, so a reused row keeps its
        // previous label and icon.
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        ImageView iv_head;
    }

}
