/*
 * Base for activities: each layout set through setContentView is bound by ButterKnife right after
 * inflation, and then the status bar is made white with dark icons.
 */
package com.velnolix.smartlijiang.base;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

public class BaseActivity extends FragmentActivity {

    @Override
    public void setContentView(int layoutResID) {
        // The layout has to be set before binding, because ButterKnife looks its views up in the
        // inflated content.
        super.setContentView(layoutResID);
        //声明Activity只需这个方法就能使用Butterknife首部注释的方式
        ButterKnife.bind(this);
        initSystemStatus();
    }

    //设置白色沉浸式状态栏适用于6.0以上
    private void initSystemStatus() {
        // The status bar colour and the light-bar icon flag need API 23, so older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            //状态栏使用深色图标
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
