/*
 * Two-pane service menu: a left ListView of menu groups and a right RecyclerView of the same
 * groups, each filled by its own menuGroup request. Tapping a left entry highlights it and scrolls
 * the right list so that group's item ends up at the top. A target that is not yet laid out takes
 * two steps: a smooth scroll brings it on screen, then, when scrolling settles, a second pass
 * lifts it to the top, with mShouldScroll and mToPosition carrying the pending jump. The search
 * field opens SearchActivity.
 */
package com.velnolix.smartlijiang.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.activity.SearchActivity;
import com.velnolix.smartlijiang.adapter.CustomListViewAdapter;
import com.velnolix.smartlijiang.adapter.ServeAdapterRight;
import com.velnolix.smartlijiang.bean.MenuGroup;
import com.velnolix.smartlijiang.bean.MenuList;
import com.velnolix.smartlijiang.network.ApiServiceUtil;
import com.velnolix.smartlijiang.network.Subscriber;

import java.util.List;

public class ServeFragment extends Fragment {
    private CustomListViewAdapter mCustomListViewAdapter;
    private Activity mActivity;
    private List<MenuGroup.DataBean> menuGroups;
    private ListView lv_left;
    /**
     * Loaded by its own request; a position tapped in the left list is used as a position in this
     * one.
     */
    private List<MenuGroup.DataBean> menuGroupsRight;
    private List<MenuList.DataBean> menuLists;
    private View view;
    private ScrollView mScrollView;
    private FrameLayout mFrameLayout;
    private RecyclerView recycler_view;
    /**
     * Set only when a target lies below the laid-out items, and cleared by the scroll listener
     * before the second pass.
     */
    private boolean mShouldScroll; //是否滑动的标记
    private int mToPosition;    //滑动到指定位置的位置

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_server2, container, false);
        view.findViewById(R.id.et_home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mActivity, SearchActivity.class);
                startActivity(intent);
            }
        });
        lv_left = view.findViewById(R.id.lv_left);
        mScrollView = view.findViewById(R.id.scrollview);
        LinearLayout linearLayout = view.findViewById(R.id.linearlayout);
        mFrameLayout = view.findViewById(R.id.framelayout);
        recycler_view = view.findViewById(R.id.recycler_view);
        // The two requests are independent, so either pane may fill first.
        initMenuGroup();
        initMenuGroupRight();
        return view;
    }

    private void initMenuGroup() {
        //查询菜单组
        ApiServiceUtil.menuGroup(mActivity).subscribe(new Subscriber<MenuGroup>() {
            @Override
            public void onCompleted(MenuGroup menuGroup) {
                int code = menuGroup.getCode();
                // Only code 0 fills the list; any other code, or an error, leaves the pane empty.
                if (menuGroup.getCode() == 0) {
                    menuGroups = menuGroup.getData();
                    mCustomListViewAdapter = new CustomListViewAdapter(mActivity, menuGroups);
                    lv_left.setAdapter(mCustomListViewAdapter);
                    // The first group starts highlighted; notifyDataSetInvalidated makes the
                    // ListView rebuild its rows so the highlight shows.
                    mCustomListViewAdapter.setSelectItem(0);
                    mCustomListViewAdapter.notifyDataSetInvalidated();

                    lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Log.v("position", position + "");
                            // Scrolls the right list first, then moves the highlight to the tapped
                            // row.
                            init(position);
                            mCustomListViewAdapter.setSelectItem(position);
                            mCustomListViewAdapter.notifyDataSetInvalidated();
                        }
                    });
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });

    }

    private void initMenuGroupRight() {
        //查询菜单组
        ApiServiceUtil.menuGroup(mActivity).subscribe(new Subscriber<MenuGroup>() {
            @Override
            public void onCompleted(MenuGroup menuGroup) {
                int code = menuGroup.getCode();
                if (menuGroup.getCode() == 0) {
                    menuGroupsRight = menuGroup.getData();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                    //设置列表样式为竖向排列列表
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recycler_view.setLayoutManager(layoutManager);
                    // 适配器
                    ServeAdapterRight itemAdapter = new ServeAdapterRight(mActivity, menuGroupsRight);
                    recycler_view.setAdapter(itemAdapter);
                    // Completes a pending jump: when a scroll started by smoothMoveToPosition's
                    // last case goes idle, the move runs again with the target now on screen, and
                    // the flag is cleared first so this does not repeat.
                    recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                                mShouldScroll = false;
                                smoothMoveToPosition(recyclerView, mToPosition);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });

    }

    /**
     * Chooses a strategy from the first and last laid-out children. Example: with items 4 to 9 on
     * screen, a target of 2 scrolls up to it; a target of 6 is child 6 - 4 = 2, and the list
     * scrolls by that child's top offset so it lands at the top; a target of 12 is scrolled into
     * view and recorded for the listener's second pass.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Children are indexed from the first laid-out item, not from the start of the
            // adapter, so the target is converted to a child index and bounds-checked before use.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // Recorded so the scroll listener can finish the move once this scroll settles.
            mToPosition = position;
            mShouldScroll = true;
        }
    }


    private void init(int position) {
        if (position != -1) {
            // The tapped left position is passed straight through as the right-list target.
            smoothMoveToPosition(recycler_view, position);

        } else {
            smoothMoveToPosition(recycler_view, position + 1);
        }
    }

}
