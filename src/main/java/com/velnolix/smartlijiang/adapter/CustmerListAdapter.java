/*
 * Shows records from a paginated info list in a RecyclerView, one scenic_item row each with title,
 * intro and a rounded cover image. onCreateViewHolder builds the rows and onBindViewHolder fills
 * them. Each row keeps its record as the view's tag, so the shared click handler can pass that
 * record to the registered OnRecyclerViewItemClickListener. The constructor hands the record list
 * to updateItems, and the adapter reads it back as mItems.
 */
package com.velnolix.smartlijiang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.bean.InfoList;
import com.velnolix.smartlijiang.util.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CustmerListAdapter extends BaseRecyclerAdapter<InfoList.DataBean.PaginatorBean.RecordsBean>
        implements View.OnClickListener {
    private ListItemClickListener listItemClickListener;

    private String userId;

    private DisplayImageOptions roundOptions;

    public class ConfigViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.iv_head)
        ImageView iv_head;

        @BindView(R.id.tv_tuij)
        TextView tv_tuij;


        public ConfigViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public CustmerListAdapter(Context context) {
        super(context);
    }

    public CustmerListAdapter(Context context, List<InfoList.DataBean.PaginatorBean.RecordsBean> dataList) {
        super(context);

        updateItems(dataList);
        // These display options are built only in this constructor, and onBindViewHolder uses them
        // for each cover.
        roundOptions = ImageUtils.configRoundHead(mContext, 10);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.scenic_item, null,
                false);
        // The adapter itself handles every row click, and onClick reads the record back from the
        // tag that onBindViewHolder stores.
        view.setOnClickListener(this);
        return new ConfigViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        ConfigViewHolder holder = (ConfigViewHolder) viewholder;

        holder.tv_name.setText(mItems.get(position).getTitle());
        holder.tv_tuij.setText(mItems.get(position).getIntro());
        ImageLoader.getInstance().displayImage(mItems.get(position).getCover(), holder.iv_head, roundOptions);
        // The tag is set again on each bind, because a recycled row would otherwise report the
        // record it showed before.
        holder.itemView.setTag(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mItems == null ? 0 : mItems.size();
    }



    public void setOnItemClickListener(ListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    public interface ListItemClickListener {
        void onItemUnbundCarClick(int position);
    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, InfoList.DataBean.PaginatorBean.RecordsBean data);
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no listener is registered.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (InfoList.DataBean.PaginatorBean.RecordsBean) v.getTag());
        }
    }

}
