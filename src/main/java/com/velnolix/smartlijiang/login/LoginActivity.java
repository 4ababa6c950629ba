/*
 * Signs a user in with a phone number and an SMS code. Tapping tv_sms asks the server to send a
 * code. On success it starts a 60-second countdown that rewrites tv_sms each second, and that
 * label then decides whether another request may be sent. Tapping login_btn posts the phone and
 * code. On success the token and uuid are saved in the "login" preferences, a LoginEvent is posted
 * on the default EventBus, result code 2 is set and the screen closes.
 */
package com.velnolix.smartlijiang.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.activity.EventActivity;
import com.velnolix.smartlijiang.base.BaseActivity;
import com.velnolix.smartlijiang.bean.LoginEvent;
import com.velnolix.smartlijiang.bean.LoginInfoEntity;
import com.velnolix.smartlijiang.bean.SmsEntity;
import com.velnolix.smartlijiang.network.ApiServiceUtil;
import com.velnolix.smartlijiang.network.Subscriber;
import com.velnolix.smartlijiang.util.NetworkUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.login_btn)
    TextView login_btn;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_sms)
    EditText et_sms;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_sms)
    TextView tv_sms;
    private SharedPreferences sp;
    /**
     * Obtained once in onCreate and reused for each successful login; the values only reach disk
     * when commit runs.
     */
    private SharedPreferences.Editor editor;
    /**
     * Set by mHandler to the code returned from the send-SMS call; login itself sends whatever the
     * user typed into et_sms.
     */
    private String sms_code;
    /**
     * Kept so onDestroy can cancel it; a new timer replaces it on each successful send.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // Both fields use the phone input class, so the code field also brings up the numeric
        // phone keypad.
        et_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        et_sms.setInputType(InputType.TYPE_CLASS_PHONE);
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        editor = sp.edit();
        tv_back.setOnClickListener(this);
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both inputs are trimmed, so entries of only whitespace count as empty, and a
                // missing phone is reported before a missing code.
                if (!("").equals(et_phone.getText().toString().trim())) {
                    if (!("").equals(et_sms.getText().toString().trim())) {
                        login(et_phone.getText().toString().trim(), et_sms.getText().toString().trim());
                    } else {
                        Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.ll_xy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, EventActivity.class);
                // Opens EventActivity with the privacy-policy URL read from the "setting"
                // preferences; if that key was never stored, the extra is an empty string.
                intent.putExtra("url", getSharedPreferences("setting", Activity.MODE_PRIVATE).getString("sys-privacypolicy-url", ""));
                startActivity(intent);
            }
        });
        tv_sms.setOnClickListener(this);
    }

    /**
     * 登录
     */
    private void login(String phone, String sms) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("sms", sms);
        ApiServiceUtil.getLoginInfo(this, map).subscribe(new Subscriber<LoginInfoEntity>() {
            @Override
            public void onCompleted(LoginInfoEntity loginInfoEntity) {
                String msg = loginInfoEntity.getMsg();
                int code = loginInfoEntity.getCode();
                String token = loginInfoEntity.getData().getToken();
                // Only code 0 saves the session and closes the screen. Code 1 shows a toast that
                // the phone or code is wrong, and any other code leaves the screen as it is with
                // no message.
                if (loginInfoEntity.getCode() == 0) {
                    editor.putString("token", loginInfoEntity.getData().getToken());
                    editor.putString("uuid", loginInfoEntity.getData().getUser().getUuid());
                    // commit writes synchronously, so the token is already stored when LoginEvent
                    // subscribers react.
                    editor.commit();
                    EventBus.getDefault().post(new LoginEvent("登录"));
                    // Result code 2 tells a caller that started this screen for a result that
                    // login succeeded; tv_back finishes without setting it.
                    setResult(2, new Intent());
                    finish();
                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                } else if (loginInfoEntity.getCode() == 1) {
                    Toast.makeText(LoginActivity.this, "手机号或验证码错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_sms:
                if ("".equals(et_phone.getText().toString().trim())) {
                    Toast.makeText(LoginActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    // The label doubles as state. A request goes out only when tv_sms shows the
                    // initial prompt or the resend text set by onFinish, so taps during the
                    // countdown, while it shows the seconds left, do nothing.
                    if ("点击重新发送".equals(tv_sms.getText().toString().trim())
                            || "获取验证码".equals(tv_sms.getText().toString().trim())) {
                        if (NetworkUtil.isConnectInternet(this)) {
                            sendSmsCode();
                        } else {
                            Toast.makeText(this, "请检查网络设置", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.login_btn:
                if ("".equals(et_phone.getText().toString().trim())) {
                    Toast.makeText(LoginActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    break;
                }
                if ("".equals(et_sms.getText().toString().trim())) {
                    Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    break;
                }
        }
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        ApiServiceUtil.sendSms(this, et_phone.getText().toString().trim()).subscribe(new Subscriber<SmsEntity>() {
            @Override
            public void onCompleted(SmsEntity smsEntity) {
                if (smsEntity.getCode() == 0) {
                    String s = smsEntity.getData().getSms();
                    // 60000 ms in total with 1000 ms ticks. The timer starts only after the server
                    // answers code 0, so after a failed send the label stays tappable.
                    myCountDownTimer = new MyCountDownTimer(60000, 1000);
                    myCountDownTimer.start();
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = s;
                    // Passes the returned code to mHandler, which stores it in sms_code on the
                    // thread the Handler was created on.
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_sms.setText("点击重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.i("MainActivity", millisUntilFinished + "");
            // Integer division truncates, e.g. 45300 ms left shows 45.
            tv_sms.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 0) {
                sms_code = (String) message.obj;
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                                   @Override
                                   public void run() {
                                       timer.cancel();
                                   }
                               }
                        , 1000);

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until a code has been sent; cancelling stops later onTick calls from writing to
        // tv_sms after the activity is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }
}
