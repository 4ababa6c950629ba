/*
 * Shows menu groups in a RecyclerView, one row per MenuGroup.DataBean, with the group's
 * description as the title and its sublist in a grid backed by ServeChildAdapterRight. Tapping a
 * grid cell of type 3 launches a mini program through IWXAPI, using a JSON description stored in
 * the entry's url. Tapping any other cell opens EventActivity with the url. After either action,
 * operMenu reports the tap to ApiServiceUtil.operMenu. Clicks on a whole row go to the
 * OnRecyclerViewItemClickListener along with the group stored as the row's tag.
 */
package com.velnolix.smartlijiang.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.activity.EventActivity;
import com.velnolix.smartlijiang.bean.MenuGroup;
import com.velnolix.smartlijiang.bean.RiZhiEntity;
import com.velnolix.smartlijiang.network.ApiServiceUtil;
import com.velnolix.smartlijiang.network.Subscriber;
import com.velnolix.smartlijiang.view.MyGridView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServeAdapterRight extends BaseRecyclerAdapter<MenuGroup.DataBean> implements View.OnClickListener {
    private String userId;
    private ListItemClickListener listItemClickListener;
    private ServeAdapterRight.OnRecyclerViewItemClickListener mOnItemClickListener = null;


    public ServeAdapterRight(Context context) {
        super(context);
    }

    public ServeAdapterRight(Context context, List<MenuGroup.DataBean> listBeans) {
        super(context);
        updateItems(listBeans);
    }

    public interface ListItemClickListener {
        void onItemUnbundCarClick(int post);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.serve_item, parent, false);
        view.setOnClickListener(this);
        return new ConfigViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConfigViewHolder configViewHolder = (ConfigViewHolder) holder;
        configViewHolder.tv_name.setText(mItems.get(position).getDecrp());
        // The list is final so the click listener below can read it. Each bind installs a new grid
        // adapter and listener tied to this row's current sublist.
        final List<MenuGroup.DataBean.SublistBean> list = mItems.get(position).getSublist();
        ServeChildAdapterRight serveChildAdapter = new ServeChildAdapterRight(mContext, list);
        configViewHolder.gv_hot_scenic.setAdapter(serveChildAdapter);
        configViewHolder.gv_hot_scenic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.get(position).getType() == 3) {
                    // 通过WXAPIFactory工厂，获取IWXAPI的实例
                    String url = list.get(position).getUrl();
                    // If the url is not valid JSON or lacks a key, the JSONException is printed
                    // and any value not yet read keeps its initial value. The launch request is
                    // still built and sent.
                    JSONObject jsonObject = null;
                    String androidAppId = "";
                    String userName = "";
                    String path = "";
                    String miniProgramType = "";
                    try {
                        jsonObject = new JSONObject(url);
                        androidAppId = jsonObject.getString("androidAppId");
                        userName = jsonObject.getString("userName");
                        path = jsonObject.getString("path");
                        miniProgramType = jsonObject.getString("miniProgramType");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A new API instance is created on each tap, using the app id read from the
                    // entry's JSON.
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, androidAppId);
                    // 打开小程序
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    // 填小程序原始id
                    req.userName = userName;
                    //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.path = path;
                    //拉起小程序的类型
                    if(miniProgramType.equals("WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE"))
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    else if(miniProgramType.equals("WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST"))
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                    else if(miniProgramType.equals("WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW"))
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                    //可选打开 开发版，体验版和正式版
                    else
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    // The program type is chosen by matching the JSON text against the qualified
                    // constant name. For example, the text
                    // WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST selects the test type, and any
                    // other text falls back to the release type.
                    api.sendReq(req);
                }
                else {
                    // Any type other than 3 opens EventActivity with the raw url as the url extra.
                    // Starting it without FLAG_ACTIVITY_NEW_TASK requires mContext to be an
                    // Activity.
                    Intent intent = new Intent();
                    intent.setClass(mContext, EventActivity.class);
                    intent.putExtra("url", list.get(position).getUrl());
                    mContext.startActivity(intent);
                }
                // The report runs after both branches and carries the tap time as wall-clock
                // milliseconds.
                operMenu(list.get(position).getMid(),System.currentTimeMillis(),list.get(position).getType());
            }
        });
        // onClick reads this tag back as the row's group, so it is reset on every bind.
        holder.itemView.setTag(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public void setOnItemClickListener(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    public void setOnItemClickListener(ServeAdapterRight.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The cast expects the tag to be the MenuGroup.DataBean set in onBindViewHolder.
            mOnItemClickListener.onItemClick(v, (MenuGroup.DataBean) v.getTag());
        }
    }

    public interface OnRecyclerViewItemClickListener {
        public void onItemClick(View view, MenuGroup.DataBean data);
    }

    public class ConfigViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.gv_hot_scenic)
        MyGridView gv_hot_scenic;


        public ConfigViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields through
            // ServeAdapterRight$ConfigViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    //操作目标记录
    private void operMenu(String mid, long time, int type) {
        // Entry types map to report codes as follows: 0 and 2 become 1, and 1 and 3 become 2. Any
        // other type leaves the map without a type key.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mid", mid);
        hashMap.put("time", time);
        if(type == 0){
            hashMap.put("type", 1);
        }
        if(type == 1){
            hashMap.put("type", 2);
        }
        if(type == 2){
            hashMap.put("type", 1);
        }
        if (type == 3){
            hashMap.put("type", 2);
        }

        // The uuid comes from the login SharedPreferences file. When it is missing or empty, the
        // literal none is sent, so the uuid key is present in both cases.
        if (("").equals(mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getString("uuid", ""))) {
            hashMap.put("uuid", "none");
        } else {
            hashMap.put("uuid", mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getString("uuid", ""));
        }
        // A failed report reaches onError, which does nothing, and the navigation has already
        // happened before operMenu is called.
        ApiServiceUtil.operMenu(mContext, hashMap).subscribe(new Subscriber<RiZhiEntity>() {
            @Override
            public void onCompleted(RiZhiEntity riZhiEntity) {
                riZhiEntity.getMsg();
                riZhiEntity.getCode();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }
}
