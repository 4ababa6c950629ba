/*
 * Last onboarding page. Its enter button stores a flag so the guide is skipped on later launches,
 * opens the main screen and closes the guide.
 */
package com.velnolix.smartlijiang.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.activity.MainActivity;

/**
 * 引导页最后一页：点击"立即进入"记下已看过引导，进入主页并关闭引导页
 */
public class GuideFragment4 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide4, container, false);
        view.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click can only arrive while this view is shown, when the fragment is
                // attached, so the host activity is available here.
                Activity activity = getActivity();
                // WelcomeActivity读取"start"中的startState，false表示不再显示引导页
                activity.getSharedPreferences("start", Context.MODE_PRIVATE).edit().putBoolean("startState", false).commit();
                // Stores the flag first, and commit writes it synchronously, so it is saved before
                // the screen changes.
                Intent intent = new Intent();
                // Starts MainActivity by its class directly rather than through an intent filter.
                intent.setClass(activity, MainActivity.class);
                startActivity(intent);
                // Finishing the host takes the guide off the back stack, so Back from the main
                // screen does not return to it.
                activity.finish();
            }
        });
        return view;
    }
}
