package com.velnolix.smartlijiang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.activity.EventActivity;
import com.velnolix.smartlijiang.bean.BannerEntity;

import java.util.List;

/**
 * Pager for the home banners. Each page object is the inflated view itself, so isViewFromObject
 * compares identity and destroyItem removes that same view.
 */
public class BannerAdapter extends PagerAdapter {

    private Context mContext;
    private List<BannerEntity.DataBean> avdEntitys;

    public BannerAdapter(List<BannerEntity.DataBean> avdEntitys,Context mContext){
        this.mContext=mContext;
        this.avdEntitys=avdEntitys;
    }
    @Override
    public int getCount() {
        // The page count is effectively endless so the pager can keep swiping. instantiateItem
        // maps each page back onto the list; an empty list has no pages.
        return avdEntitys.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
          View view=View.inflate(mContext, R.layout.homepage_banner,null);
          ImageView imageView=view.findViewById(R.id.bannerImage);
          // Modulo wraps the page index onto the data. For example, page 7 with 3 banners shows
          // banner 1. getCount gives no pages for an empty list.
          final BannerEntity.DataBean avd=avdEntitys.get(position%avdEntitys.size());
          imageView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Intent intent=new Intent();
                  intent.setClass(mContext, EventActivity.class);
                  intent.putExtra("url",avd.getUrl());
                  mContext.startActivity(intent);
              }
          });
          Glide.with(mContext).load(avd.getImg()).into(imageView);
          container.addView(view);
          return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
