/*
 * Inflates the older service layout, finds its left ListView, and builds a fixed list of ten
 * category labels in code.
 */
package com.velnolix.smartlijiang.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.velnolix.smartlijiang.R;

import java.util.ArrayList;
import java.util.List;

public class ServeFragment3 extends Fragment {
    private Activity mActivity;
    private View view;
    private ScrollView mScrollView;
    private ListView lv_left;
    private FrameLayout mFrameLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is assumed to be an Activity; the cast throws otherwise.
        mActivity=(Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the container but not attached to it, since the fragment system adds the
        // returned view itself.
        view=inflater.inflate(R.layout.fragment_server,container,false);
        lv_left=view.findViewById(R.id.lv_left);
        //左第1个listview
        List<String> dist=new ArrayList<>();
        dist.add("常用");
        dist.add("生活便利");
        dist.add("智慧党建");
        dist.add("智慧政务");
        dist.add("智慧交通");
        dist.add("智慧医疗");
        dist.add("智慧商业");
        dist.add("智慧旅游");
        dist.add("公益");
        dist.add("建议");

        return view;
    }
}
