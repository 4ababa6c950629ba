/*
 * Ties a bottom RadioGroup to a list of fragments by position: checking the i-th child shows the
 * i-th fragment in the container and hides the others. Each fragment is added on its first display
 * and then only shown or hidden, so it keeps its state between switches. Construction selects the
 * first tab and shows fragment 0 at once.
 */
package com.velnolix.smartlijiang.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 底部导航切换：选中单选组中第i个按钮时显示第i个Fragment，首次显示时添加，其余隐藏
 */
public class FragmentTabUtils implements RadioGroup.OnCheckedChangeListener {
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private int containerId;

    /**
     * Needs at least one child in radioGroup, since getChildAt(0) is dereferenced, and children in
     * the same order as fragments.
     */
    public FragmentTabUtils(FragmentManager fragmentManager, List<Fragment> fragments, int containerId, RadioGroup radioGroup) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.containerId = containerId;
        // The first child is checked before the listener is attached, so this check does not also
        // trigger onCheckedChanged.
        radioGroup.check(radioGroup.getChildAt(0).getId());
        radioGroup.setOnCheckedChangeListener(this);
        // Tab 0 is shown explicitly because the check above ran while no listener was set.
        showTab(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Turns the checked id into a child position; non-button children in the group would shift
        // this position off the fragments list.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == checkedId) {
                showTab(i);
                // An id that matches no child, such as -1 after the selection is cleared, leaves
                // the current fragment showing.
                return;
            }
        }
    }

    /**
     * 显示第index个Fragment，隐藏其他
     */
    private void showTab(int index) {
        // All adds, shows and hides go in one transaction, so the switch appears as a single
        // change.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    // The first display adds the fragment; after that it is only hidden or shown,
                    // so its views are kept rather than recreated.
                    ft.add(containerId, fragment);
                }
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        // 立即执行，使紧接着的切换能看到本次添加的Fragment
        ft.commitNow();
    }
}
