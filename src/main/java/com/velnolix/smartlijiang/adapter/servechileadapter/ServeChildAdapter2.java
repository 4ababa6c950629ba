/*
 * Turns a list of menu entries into rows for a list-style view, each showing the entry's name and
 * an image that Glide loads from the entry's image address. Each row is inflated once and then
 * recycled, with its two child views cached in a holder kept in the row's tag.
 */
package com.velnolix.smartlijiang.adapter.servechileadapter;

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
import com.velnolix.smartlijiang.bean.MenuList;

import java.util.List;

public class ServeChildAdapter2 extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is kept by reference; the count, item lookup and row content all read it
     * directly.
     */
    private List<MenuList.DataBean> distEntities;
    private WindowManager wm;
    public ServeChildAdapter2(Context context, List<MenuList.DataBean> list) {
        this.mContext = context;
        this.distEntities=list;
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
        // The position is returned as the id, so an id belongs to a slot, not to a particular
        // entry.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        // Only a fresh row pays for inflation and findViewById; a recycled row gets its cached
        // views back from the tag.
        if (view==null){
            holder=new ViewHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.serve_child_item,null);
            holder.tv_name=view.findViewById(R.id.tv_name);
            holder.iv_head=view.findViewById(R.id.iv_head);
            view.setTag(holder);
        }else {
            holder= (ViewHolder) view.getTag();
        }
        holder.tv_name.setText(distEntities.get(i).getName());
        // Text and image are written on each call, so recycled rows are overwritten with the
        // current entry.
        Glide.with(mContext).load(distEntities.get(i).getImg()).into(holder.iv_head);
        return view;
    }
    class ViewHolder{
        TextView tv_name;
        ImageView iv_head;

    }
}
