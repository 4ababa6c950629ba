/*
 * Renders service_item rows for a list of label strings covering three groups, travel, vehicle
 * checks and location, mapping each of 24 known labels to its own text and mipmap icon. The list
 * is read by reference on every call, and rows are reused through a ViewHolder in the view's tag.
 * The icon prefix follows the group: cx for the first five labels, jt for the next fifteen and wz
 * for the last four.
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

public class ServiceAdapter5 extends BaseAdapter {
    private Context mContext;
    /**
     * Must be non-null, since getCount reads its size; entries are compared one by one against the
     * label chain in getView.
     */
    private List<String> distEntities;

    private WindowManager wm;

    public ServiceAdapter5(Context context, List<String> distEntityList) {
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
        // The position doubles as the id, so ids move when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // For a new row the layout is inflated with a null root, and the text and image views are
        // cached in the tag so a reused row skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.service_item, null);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.iv_head = convertView.findViewById(R.id.iv_head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The branches are tested in order and the first exact match wins; since all 24 labels
        // differ, order affects only cost, with an unmatched entry compared 24 times. The literal
        // comes first, so a null entry matches nothing instead of throwing.
        if ("出行规划".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("出行规划");
            viewHolder.iv_head.setImageResource(R.mipmap.cx1);
        } else if ("换成规划".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("换成规划");
            viewHolder.iv_head.setImageResource(R.mipmap.cx2);
        } else if ("火车订票".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("火车订票");
            viewHolder.iv_head.setImageResource(R.mipmap.cx3);
        } else if ("签字申请".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("签字申请");
            viewHolder.iv_head.setImageResource(R.mipmap.cx4);
        } else if ("实时航班".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("实时航班");
            viewHolder.iv_head.setImageResource(R.mipmap.cx5);
        }

        //车辆检测
        else if ("DTC查询".equals(distEntities.get(position))) {
            // These fifteen vehicle labels use icons jt1 to jt15 in the order they are listed.
            viewHolder.tv_name.setText("DTC查询");
            viewHolder.iv_head.setImageResource(R.mipmap.jt1);
        } else if ("VIN码".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("VIN码");
            viewHolder.iv_head.setImageResource(R.mipmap.jt2);
        } else if ("保养查询".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("保养查询");
            viewHolder.iv_head.setImageResource(R.mipmap.jt3);
        } else if ("车辆信息".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("车辆信息");
            viewHolder.iv_head.setImageResource(R.mipmap.jt4);
        } else if ("出险理赔".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("出险理赔");
            viewHolder.iv_head.setImageResource(R.mipmap.jt5);
        } else if ("二手车价".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("二手车价");
            viewHolder.iv_head.setImageResource(R.mipmap.jt6);
        } else if ("驾照题库".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("驾照题库");
            viewHolder.iv_head.setImageResource(R.mipmap.jt7);
        } else if ("今日油价".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("今日油价");
            viewHolder.iv_head.setImageResource(R.mipmap.jt8);
        } else if ("扣分查询".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("扣分查询");
            viewHolder.iv_head.setImageResource(R.mipmap.jt9);
        } else if ("全国加油站".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("全国加油站");
            viewHolder.iv_head.setImageResource(R.mipmap.jt10);
        } else if ("全国违章查询".equals(distEntities.get(position))) {
            // Matching is exact, not by substring, so 全国违章查询 takes this branch with jt11 and never
            // reaches the shorter 违章查询 branch with jt12.
            viewHolder.tv_name.setText("全国违章查询");
            viewHolder.iv_head.setImageResource(R.mipmap.jt11);
        } else if ("违章查询".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("违章查询");
            viewHolder.iv_head.setImageResource(R.mipmap.jt12);
        } else if ("违章代缴".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("违章代缴");
            viewHolder.iv_head.setImageResource(R.mipmap.jt13);
        } else if ("违章高发地".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("违章高发地");
            viewHolder.iv_head.setImageResource(R.mipmap.jt14);
        } else if ("限行查询".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("限行查询");
            viewHolder.iv_head.setImageResource(R.mipmap.jt15);
        }
//地理位置
        else if ("电信基站".equals(distEntities.get(position))) {
            // These four location labels use icons wz1 to wz4 in the order they are listed.
            viewHolder.tv_name.setText("电信基站");
            viewHolder.iv_head.setImageResource(R.mipmap.wz1);
        } else if ("经纬度解析".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("经纬度解析");
            viewHolder.iv_head.setImageResource(R.mipmap.wz2);
        } else if ("移动联通基站".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("移动联通基站");
            viewHolder.iv_head.setImageResource(R.mipmap.wz3);
        } else if ("坐标服务".equals(distEntities.get(position))) {
            viewHolder.tv_name.setText("坐标服务");
            viewHolder.iv_head.setImageResource(R.mipmap.wz4);
        }
        // An entry matching no label reaches here with nothing set, so a reused row keeps its
        // previous text and icon, and a new row shows the layout's defaults.
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        ImageView iv_head;
    }

}
