/*
 * Builds article rows for search results. Each Search.DataBean.InfolistBean fills a title, an
 * intro, labelled source and author lines and a rounded cover image. Rows are recycled through a
 * ViewHolder kept in the view tag, so the views are looked up only when a row is first inflated.
 * The caller's list is held by reference and read on every getCount and getView call.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.bean.Search;

import java.util.List;

public class SearchInfoAdapter extends BaseAdapter {
    private WindowManager wm;
    private Context mContext;
    private List<Search.DataBean.InfolistBean> distEntities;

    public SearchInfoAdapter(Context context, List<Search.DataBean.InfolistBean> list) {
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
            // Inflating with a null parent means the root LayoutParams of the item layout are not
            // applied. The list assigns default ones when it adds the row.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.guide_tourist_item3, null);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_des = convertView.findViewById(R.id.tv_des);
            viewHolder.tv_ly = convertView.findViewById(R.id.tv_ly);
            viewHolder.tv_zz = convertView.findViewById(R.id.tv_zz);
            viewHolder.iv_head = convertView.findViewById(R.id.iv_head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is rewritten on each bind, which keeps a recycled row from showing text left
        // over from its previous item.
        viewHolder.tv_name.setText(distEntities.get(position).getTitle());
        viewHolder.tv_des.setText(distEntities.get(position).getIntro());
        // Fixed Chinese labels prefix the source and author. By string concatenation, a null
        // origin or author shows as the text null.
        viewHolder.tv_ly.setText("来源：" + distEntities.get(position).getOrigin());
        viewHolder.tv_zz.setText("作者：" + distEntities.get(position).getAuthor());
        // Uses the same 24 px corner radius as the hot list, but a taller 720 by 350 px decode
        // than that list's 720 by 221.
        RequestOptions options = RequestOptions.bitmapTransform(
                new RoundedCorners(24)).override(720, 350);
        Glide.with(mContext).load(distEntities.get(position).getCover()).apply(options).into(viewHolder.iv_head);
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_des;
        TextView tv_intro;
        TextView tv_ly;
        TextView tv_zz;
        ImageView iv_head;
    }
}
