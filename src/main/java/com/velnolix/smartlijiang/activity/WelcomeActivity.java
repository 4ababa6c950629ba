/*
 * Shows a splash screen while it fetches system settings from the server, copies the recognised
 * setting values into the "setting" preferences, and then opens the next screen after about two
 * seconds. The next screen is chosen by the "startState" flag read from the "start" preferences:
 * the guide screen when the flag is true, otherwise the main screen. Every outcome of the request
 * (error, non-zero code, or code 0) ends by getting message 0 to the handler, which starts the
 * chosen screen and finishes this one. onDestroy cancels the timer and drops any pending message
 * 0, so leaving early opens nothing.
 */
package com.velnolix.smartlijiang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.base.BaseActivity;
import com.velnolix.smartlijiang.bean.SysSettingsEntity;
import com.velnolix.smartlijiang.network.ApiServiceUtil;
import com.velnolix.smartlijiang.network.Subscriber;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {
    /**
     * Created only when the server answers with code 0; on the other paths it stays null, which is
     * why onDestroy checks it before cancelling.
     */
    private Timer mTimer;
    /**
     * The initial true is replaced in onCreate; the stored value also defaults to true, so a
     * device that has never saved "startState" goes to the guide screen.
     */
    private boolean startState = true;//用于判断是否是第一次开启应用
    private SharedPreferences sp;//用于存储获取再配置信息
    private SharedPreferences sp1;//用于读取启动状态
    private SharedPreferences.Editor editor;//用于存储获取再配置信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Read before the request starts, so the handler's choice of screen uses the stored flag
        // whichever callback fires.
        sp1=getSharedPreferences("start",MODE_PRIVATE);
        startState=sp1.getBoolean("startState",true);
        sp=getSharedPreferences("setting",MODE_PRIVATE);
        // One editor is made here and reused for every put in the callback, so it must exist
        // before initBanner starts the request.
        editor=sp.edit();
        // Only starts the request; onCreate returns at once and the splash layout stays up until
        // the handler moves on.
        initBanner();
    }

    /**
     * A Handler made with no arguments binds to the looper of the thread that creates it, here the
     * main thread, so messages posted from the Timer thread are still handled where starting
     * activities is allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is acted on; any other message is ignored.
            if (msg.what == 0) {
                // Example: a first launch with no saved flag reads true and opens GuideActivity; a
                // stored false opens MainActivity.
                if (startState) {
                    Intent intent = new Intent();
                    intent.setClass(WelcomeActivity.this, GuideActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                // Finishing after startActivity takes the splash screen off the back stack, so
                // Back from the next screen does not return here.
                finish();
            }
        }
    };

    private void initBanner() {
        // The call is asynchronous, and exactly one of the two callbacks below reports its
        // outcome; "1.01" is passed through as given.
        ApiServiceUtil.sysSettings(this,"1.01").subscribe(new Subscriber<SysSettingsEntity>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                // Without the settings the next screen still opens, with what an earlier launch
                // stored.
                mHandler.sendEmptyMessageDelayed(0, 2000);
            }
            @Override
            public void onCompleted(SysSettingsEntity result) {

                result.getMsg();
                result.getCode();
                // Only a code of 0 stores settings; any other code moves on after the same delay.
                if (result.getCode()==0) {
                    // Each entry is checked against the known names in turn, and a match is stored
                    // under the same key as its setting name. Example: an entry named
                    // "spot-hot-size" with value "6" is saved as "spot-hot-size" = "6", while an
                    // entry with an unknown name is skipped. If a name appears twice in the list,
                    // the later value overwrites the earlier one.
                    for (int i = 0; i < result.getData().size(); i++) {
                        // Calling equals on the literal means an entry whose setting name is null
                        // matches nothing instead of throwing.
                        if ("main-blockconfig-extend".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("main-blockconfig-extend", result.getData().get(i).getSetting_value());
                            // commit writes each matching value at once, so values stored before a
                            // later entry is reached stay saved even if the loop stops part way.
                            editor.commit();
                        } else if ("guide-travel-list".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("guide-travel-list", result.getData().get(i).getSetting_value());
                            editor.commit();
                        } else if ("guide-spot-list".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("guide-spot-list", result.getData().get(i).getSetting_value());
                            editor.commit();
                        } else if ("guide-info-list".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("guide-info-list", result.getData().get(i).getSetting_value());
                            editor.commit();
                        } else if ("guide-travel-detail".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("guide-travel-detail", result.getData().get(i).getSetting_value());
                            editor.commit();
                        } else if ("guide-spot-detail".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("guide-spot-detail", result.getData().get(i).getSetting_value());
                            editor.commit();
                        } else if ("guide-info-detail".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("guide-info-detail", result.getData().get(i).getSetting_value());
                            editor.commit();
                        } else if ("main-notice-block-link".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("main-notice-block-link", result.getData().get(i).getSetting_value());
                            editor.commit();
                        } else if ("main-blockconfig-extend-link".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("main-blockconfig-extend-link", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("main-blockconfig-extend".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("main-blockconfig-extend", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("main-blockconfig-scenario".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("main-blockconfig-scenario", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("info-carousel-size".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("info-carousel-size", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("info-selected-size".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("info-selected-size", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("travelguide-hot-size".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("travelguide-hot-size", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("spot-hot-size".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("spot-hot-size", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("search-commend-size".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("search-commend-size", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("info-carousel-size".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("info-carousel-size", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("menu-commend-size".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("menu-commend-size", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("personal-fav-list".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("personal-fav-list", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("personal-histroy-list".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("personal-histroy-list", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("sys-privacypolicy-url".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("sys-privacypolicy-url", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("guide-publicHot-list".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("guide-publicHot-list", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("guide-citizenInfo-list".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("guide-citizenInfo-list", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("guide-publicHot-detail".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("guide-publicHot-detail", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("guide-citizenInfo-com".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("guide-citizenInfo-com", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("guide-citizenInfo-detail".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("guide-citizenInfo-detail", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }else if ("sys-mybooking-url".equals(result.getData().get(i).getSetting_name())) {
                            editor.putString("sys-mybooking-url", result.getData().get(i).getSetting_value());
                            editor.commit();
                        }
                    }
                    // Scheduled only after the loop, so every recognised value is already
                    // committed when the next screen opens.
                    mTimer = new Timer();
                    // The TimerTask runs once on the Timer's own background thread after 2000 ms
                    // and only posts message 0; the handler does the screen change on the main
                    // thread.
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mHandler.sendEmptyMessage(0);
                        }
                    }, 2000);
                } else {
                    // The same 2000 ms wait is done through the handler alone, with no Timer, so
                    // mTimer stays null on this path.
                    mHandler.sendEmptyMessageDelayed(0, 2000);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the Timer thread, and a move that has not come yet no longer opens a screen.
        if (mTimer != null) {
            // Cancelling also discards the two-second task if it has not run yet, so it never
            // posts message 0 after the activity is gone.
            mTimer.cancel();
        }
        // Removes a delayed message 0 still queued from the error or non-zero-code paths, and one
        // the timer may already have posted.
        mHandler.removeMessages(0);
    }
}
