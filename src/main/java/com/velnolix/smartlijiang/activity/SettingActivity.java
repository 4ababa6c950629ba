/*
 * Settings screen with back, logout, a privacy policy page, a version notes page and an image
 * cache readout that clears on tap. Login state lives in the "login" SharedPreferences. The token
 * is read once in onCreate and later used by logout(), which on success wipes token and uuid and
 * posts a LoginEvent. The cache size is computed from a fixed folder path at start, and after the
 * folder is deleted a message to mHandler runs the same computation again. The privacy and version
 * pages both open in EventActivity with a title and a url extra.
 */
package com.velnolix.smartlijiang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.base.BaseActivity;
import com.velnolix.smartlijiang.bean.LoginEvent;
import com.velnolix.smartlijiang.bean.LogoutEntity;
import com.velnolix.smartlijiang.bean.SysPrivacypolicy;
import com.velnolix.smartlijiang.network.ApiServiceUtil;
import com.velnolix.smartlijiang.network.Subscriber;
import com.velnolix.smartlijiang.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView imageView;

    @BindView(R.id.rl_exit)
    RelativeLayout rl_exit;

    @BindView(R.id.tv_dialog_cache)
    TextView tv_dialog_cache;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        editor = sp.edit();
        // Read only here, so logout() uses the token stored when this screen opened.
        token = sp.getString("token", "");
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        // 隐私政策
        findViewById(R.id.rl_privacy).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(SettingActivity.this,EventActivity.class);
                in.putExtra("title","隐私政策");
                // The URL comes from the "setting" preferences; if it is unset, EventActivity gets
                // an empty url.
                String url = getSharedPreferences("setting", MODE_PRIVATE).getString("sys-privacypolicy-url", "");
                in.putExtra("url",url);
                startActivity(in);
            }
        });


        // 版本说明
        findViewById(R.id.rl_version).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                initVersion();
            }
        });

        // A relative path, resolved by java.io.File against the process's current directory; if
        // getFolderSize throws, size stays 0.
        File dir = new File("data/data/com.velnolix.smartlijiang/cache/image_manager_disk_cache");
        FileUtil.fileIsExists("data/data/com.velnolix.smartlijiang/cache/image_manager_disk_cache");
        long size = 0;
        try {
            size = FileUtil.getFolderSize(dir);
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Shows the number from getFolderSize followed by "M".
        tv_dialog_cache.setText(size+"M");
        tv_dialog_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Deletes with the second argument true; an IOException is only printed, and
                    // the size is refreshed anyway.
                    FileUtil.deleteFolderFile("data/data/com.velnolix.smartlijiang/cache/image_manager_disk_cache", true);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Posts message 0 so mHandler recomputes and redisplays the size after this click
                // handler returns.
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so messages run on
     * that thread's Looper, the main thread for an activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is acted on; it repeats the size computation from onCreate.
            if (msg.what == 0) {
                //计算图片缓存大小
                String path = "data/data/com.velnolix.smartlijiang/cache/image_manager_disk_cache";
                path.toString();
                File dir = new File(path);
                FileUtil.fileIsExists(path);
                long size = 0;
                try {
                    size = FileUtil.getFolderSize(dir);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                tv_dialog_cache.setText(size + "M");
            }
        }
    };
    private void initVersion() {
        ApiServiceUtil.sysVersiondesc(SettingActivity.this,"1.01","android").subscribe(new Subscriber<SysPrivacypolicy>() {
            @Override
            public void onCompleted(SysPrivacypolicy sysPrivacypolicy) {
                String msg = sysPrivacypolicy.getMsg();
                int code = sysPrivacypolicy.getCode();
                if(sysPrivacypolicy.getCode() == 0) {
                    Intent in = new Intent();
                    in.setClass(SettingActivity.this,EventActivity.class);
                    in.putExtra("title","版本说明");
                    String url = "http://"+sysPrivacypolicy.getData().getUrl();
                    in.putExtra("url",url);
                    startActivity(in);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }
    private void initPrivacy() {
        // Same flow as initVersion, but for the privacy policy with version "1.01" and no platform
        // argument.
        ApiServiceUtil.sysPrivacypolicy(SettingActivity.this,"1.01").subscribe(new Subscriber<SysPrivacypolicy>() {
            @Override
            public void onCompleted(SysPrivacypolicy sysPrivacypolicy) {
                String msg = sysPrivacypolicy.getMsg();
                int code = sysPrivacypolicy.getCode();
                if(sysPrivacypolicy.getCode() == 0) {
                    Intent in = new Intent();
                    in.setClass(SettingActivity.this,EventActivity.class);
                    in.putExtra("title","隐私政策");
                    String url = "http://"+sysPrivacypolicy.getData().getUrl();
                    in.putExtra("url",url);
                    startActivity(in);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }
    //退出登陆
    private void logout() {
        // Sends an empty parameter map with the stored token as a Bearer value, e.g. token abc
        // becomes "Bearer abc"; an empty token still sends "Bearer ".
        ApiServiceUtil.logout(SettingActivity.this, new HashMap<String, String>(), "Bearer " + token).subscribe(new Subscriber<LogoutEntity>() {
            @Override
            public void onCompleted(LogoutEntity logoutEntity) {
                String msg = logoutEntity.getMsg();
                if (logoutEntity.getCode() == 0) {
                    // Only code 0 clears the session; commit() writes token and uuid synchronously
                    // before the event is posted.
                    editor.putString("token", "");
                    editor.putString("uuid", "");
                    editor.commit();
                    // Notifies subscribers of the default EventBus with a LoginEvent, then shows a
                    // toast and closes the screen.
                    EventBus.getDefault().post(new LoginEvent("登录"));
                    Toast.makeText(SettingActivity.this, "退出成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

}
