/*
 * Binds MenuGroup sublist entries to serve_child_item rows, setting each row's name from the entry
 * and loading its image with Glide. Rows are reused through a ViewHolder kept in the view's tag,
 * and the list is read by reference on each call, so changes to it appear on the next redraw.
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
import com.velnolix.smartlijiang.bean.MenuGroup;

import java.util.List;

public class ServeChildAdapterRight extends BaseAdapter {
    private Context mContext;
    /**
     * Must be non-null; getCount reads its size and getView reads one entry per bound row.
     */
    private List<MenuGroup.DataBean.SublistBean> distEntities;

    private WindowManager wm;

    public ServeChildAdapterRight(Context context, List<MenuGroup.DataBean.SublistBean> distEntityList) {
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
        // The layout is inflated and its views are looked up only for a new row; a reused row gets
        // its holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.serve_child_item, null);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.iv_head = convertView.findViewById(R.id.iv_head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both the name and the image are set on every bind, so a reused row never keeps the
        // previous entry's content. Glide fetches getImg() asynchronously and replaces any load
        // still pending on the same ImageView.
        viewHolder.tv_name.setText(distEntities.get(position).getName());
        Glide.with(mContext).load(distEntities.get(position).getImg()).into(viewHolder.iv_head);

        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        ImageView iv_head;
    }

}
