/*
 * Hosts the app's four bottom tabs. The home, guide, serve and mine fragments are created in that
 * order and handed, with the container id and the bottom radio group, to FragmentTabUtils. An
 * incoming "type" extra of "0" checks the scenic-spots button on start. As HomeFragment's position
 * listener, the activity checks the strategy button whenever it is called.
 */
package com.velnolix.smartlijiang.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.base.BaseActivity;
import com.velnolix.smartlijiang.fragment.GuideFragment;
import com.velnolix.smartlijiang.fragment.HomeFragment;
import com.velnolix.smartlijiang.fragment.MineFragment;
import com.velnolix.smartlijiang.fragment.ServeFragment;
import com.velnolix.smartlijiang.util.FragmentTabUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements HomeFragment.OnPoisionChangedListener {
    @BindView(R.id.radioGroup_bottom)
    RadioGroup radioGroup_bottom;
    RadioButton radioButton_scenicspots;
    RadioButton radioButton_strategy;

    private List<Fragment> list;
    private HomeFragment              homeFragment;
    private GuideFragment             guideFragment;
    private ServeFragment             serveFragment;
    private MineFragment              mineFragment;

    private FragmentTabUtils fragmentTabUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // These two buttons are looked up directly because only the radio group carries @BindView.
        radioButton_strategy = findViewById(R.id.radioButton_strategy);
        radioButton_scenicspots = findViewById(R.id.radioButton_scenicspots);
        homeFragment = new HomeFragment();
        guideFragment = new GuideFragment();
        serveFragment = new ServeFragment();
        mineFragment = new MineFragment();
        list = new ArrayList<>();
        list.add(homeFragment);
        list.add(guideFragment);
        list.add(serveFragment);
        list.add(mineFragment);
        fragmentTabUtils = new FragmentTabUtils(getSupportFragmentManager(), list, R.id.layout_main_container, radioGroup_bottom);
        // getStringExtra gives null when the extra is absent, which "0".equals handles by leaving
        // the buttons as the layout sets them.
        if ("0".equals(getIntent().getStringExtra("type"))) {
            radioButton_scenicspots.setChecked(true);
        }
    }

    @Override
    public void OnPoisionChangedChanged(int fragmentPostion) {
        radioButton_strategy.setChecked(true);
    }

    /**
     * Only delegates to the base implementation.
     */
    @Override
    public void finish() {
        super.finish();
    }
}
