/*
 * Profile screen that switches between a logged-out and a logged-in look, depending on a token
 * kept in the "login" preferences. When a token is present, it fetches the user's avatar, which
 * Glide draws rounded, and the user info, whose uuid is saved back to the same preferences. A
 * LoginEvent posted on EventBus reruns the same check on the main thread, so the screen follows
 * logins and logouts while it is alive. The row taps open EventActivity with a page address taken
 * from the "setting" preferences, or open the login screen when there is no token.
 */
package com.velnolix.smartlijiang.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.activity.EventActivity;
import com.velnolix.smartlijiang.activity.SettingActivity;
import com.velnolix.smartlijiang.bean.LoginEvent;
import com.velnolix.smartlijiang.bean.UserAvatarEntity;
import com.velnolix.smartlijiang.bean.UserInfoEntity;
import com.velnolix.smartlijiang.login.LoginActivity;
import com.velnolix.smartlijiang.network.ApiService;
import com.velnolix.smartlijiang.network.ApiServiceUtil;
import com.velnolix.smartlijiang.network.MultipartBuilder;
import com.velnolix.smartlijiang.network.RetrofitBuilder;
import com.velnolix.smartlijiang.network.Subscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MineFragment extends Fragment implements View.OnClickListener {
    private Activity mActivity;
    private View view;
    private ImageView iv_head;
    private ImageView iv_head_ulogin;
    private TextView tv_head_ulogin;

    /**
     * The editor and sp below both point at the "login" preferences; getUserInfo reuses this
     * editor to store the uuid.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    ImageView iv_bg;
    /**
     * The bearer token; an empty string means logged out, and each case in onClick tests for it.
     */
    private String token;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for preference access, intents and Glide; the cast throws if the host is not an
        // Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        sp = mActivity.getSharedPreferences("login", Context.MODE_PRIVATE);
        editor = sp.edit();
        // Registered with the first view and unregistered in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        iv_bg = view.findViewById(R.id.iv_bg);
        view.findViewById(R.id.rl_foot_mark).setOnClickListener(this);
        view.findViewById(R.id.rl_foucs).setOnClickListener(this);
        view.findViewById(R.id.rl_my_order).setOnClickListener(this);

        view.findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mActivity, SettingActivity.class);
                startActivity(intent);
            }
        });
        iv_head = view.findViewById(R.id.iv_head);
        iv_head_ulogin = view.findViewById(R.id.iv_head_ulogin);
        iv_head_ulogin.setOnClickListener(this);
        tv_head_ulogin = view.findViewById(R.id.tv_head_ulogin);
        // A missing key yields an empty string, so a fresh install is treated as logged out.
        token = sp.getString("token", "");
        // Logged out shows the generic background and the tappable placeholder avatar with its
        // text; logged in shows the real avatar view, which getUserAvatar fills.
        if ("".equals(token)) {
            iv_bg.setBackground(getResources().getDrawable(R.mipmap.strategy_bg));
            iv_head.setVisibility(View.GONE);
            iv_head_ulogin.setVisibility(View.VISIBLE);
            tv_head_ulogin.setVisibility(View.VISIBLE);
        } else {
            iv_bg.setBackground(getResources().getDrawable(R.mipmap.login_sus));
            iv_head.setVisibility(View.VISIBLE);
            iv_head_ulogin.setVisibility(View.GONE);
            tv_head_ulogin.setVisibility(View.GONE);
            // Both requests send the token just read, prefixed with "Bearer ", as their
            // authorization value.
            getUserAvatar();
            getUserInfo();
        }
        token.toString();
        upload();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEvent event) {
        token = mActivity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("token", "");
        if ("".equals(token)) {
            iv_bg.setBackground(getResources().getDrawable(R.mipmap.strategy_bg));
            iv_head.setVisibility(View.GONE);
            iv_head_ulogin.setVisibility(View.VISIBLE);
            tv_head_ulogin.setVisibility(View.VISIBLE);
        } else {
            iv_head.setVisibility(View.VISIBLE);
            iv_head_ulogin.setVisibility(View.GONE);
            tv_head_ulogin.setVisibility(View.GONE);
            iv_bg.setBackground(getResources().getDrawable(R.mipmap.login_sus));
            getUserAvatar();
            getUserInfo();
        }

    }

    /**
     * Sends a username and the stored uuid to update the profile, authorized with the token; only
     * code 0 shows the success toast, and a non-zero code or an error shows nothing.
     */
    private void userUpdate() {
        HashMap<String, String> param = new HashMap<>();
        param.put("username", "sample_user");
        // Sends an empty uuid if getUserInfo has not stored one yet.
        param.put("uuid", sp.getString("uuid", ""));
        ApiServiceUtil.userUpdate(mActivity, param, "Bearer " + token).subscribe(new Subscriber<UserInfoEntity>() {
            @Override
            public void onCompleted(UserInfoEntity userUpdateEntity) {
                String msg = userUpdateEntity.getMsg();
                int code = userUpdateEntity.getCode();
                if (code == 0) {
                    Toast.makeText(mActivity, "修改成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * On code 0, saves the server's uuid to the "login" preferences, where userUpdate later reads
     * it.
     */
    private void getUserInfo() {
        ApiServiceUtil.getUserInfo(mActivity,  "Bearer " + token).subscribe(new Subscriber<UserInfoEntity>() {
            @Override
            public void onCompleted(UserInfoEntity userInfoEntity) {
                int code = userInfoEntity.getCode();
                if (code == 0) {
                    String uuid = userInfoEntity.getData().getUser().getUuid();
                    editor.putString("uuid", uuid);
                    // commit writes synchronously, so the uuid is stored before this callback
                    // returns.
                    editor.commit();//提交信息

                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    private void getUserAvatar() {
        ApiServiceUtil.getUserAvatar(mActivity,  "Bearer " + token).subscribe(new Subscriber<UserAvatarEntity>() {
            @Override
            public void onCompleted(UserAvatarEntity userAvatarEntity) {
                String fav_url = "http://" + userAvatarEntity.getData().getAvatar().getUrl();
                //通过RequestOptions扩展功能
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(240))
                        .override(300, 300);
                // The image is resized to 300x300 and its corners rounded with a radius of 240
                // pixels before it fills iv_head.
                Glide.with(mActivity).load(fav_url).apply(options).into(iv_head);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }
    private void upload() {
        File file = new File("");
        List parts = new ArrayList<>();
        parts.add(MultipartBuilder.toRequestBodyOfImage("file", file));
        Retrofit retrofit = RetrofitBuilder.buildRetrofit();
        ApiService service = retrofit.create(ApiService.class);
        Call<UserAvatarEntity> call = service.uploadFilesWithParts(parts,  "Bearer " + token);
        call.enqueue(
                new Callback<UserAvatarEntity>() {
                    @Override
                    public void onResponse(Call<UserAvatarEntity> call, Response<UserAvatarEntity> response) {
                        boolean boo = response.isSuccessful();
                    }

                    @Override
                    public void onFailure(Call<UserAvatarEntity> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        // One intent is built per tap, and its target is chosen from the tapped view's id.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_my_order:
                // Without a token, the row opens the login screen; with one, it opens
                // EventActivity with the booking address stored under "sys-mybooking-url", passed
                // as the "url" extra.
                if ("".equals(token)) {
                    intent.setClass(mActivity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(mActivity, EventActivity.class);
                    SharedPreferences sp = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE);
                    // A missing key gives an empty url, which is still sent as the extra.
                    String url = sp.getString("sys-mybooking-url", "");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                break;

            case R.id.rl_foucs:
                // Same pattern as the booking row, but with the favourites address under
                // "personal-fav-list".
                if ("".equals(token)) {
                    intent.setClass(mActivity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(mActivity, EventActivity.class);
                    SharedPreferences sp = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE);
                    String url = sp.getString("personal-fav-list", "");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }

                break;
            case R.id.rl_foot_mark:
                // Same pattern again, with the history address under "personal-histroy-list".
                if ("".equals(token)) {
                    intent.setClass(mActivity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(mActivity, EventActivity.class);
                    SharedPreferences sp = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE);
                    String url = sp.getString("personal-histroy-list", "");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                break;

            case R.id.iv_head_ulogin:
                // The placeholder avatar only acts when logged out; with a token, this case goes
                // straight to break.
                if ("".equals(token)) {
                    intent.setClass(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so events stop reaching this fragment once
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
