/*
 * Shows guide pages in a ViewPager with a radio-button indicator and moves the pager forward one
 * page every two seconds. A Timer thread posts message 0 to a Handler on the main thread, because
 * the pager must be changed on the UI thread. The page-change listener then checks the radio
 * button for the new position. The timer is cancelled in onDestroy.
 */
package com.velnolix.smartlijiang.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.adapter.GuideAdapter;
import com.velnolix.smartlijiang.base.BaseActivity;
import com.velnolix.smartlijiang.fragment.GuideFragment1;
import com.velnolix.smartlijiang.fragment.GuideFragment2;
import com.velnolix.smartlijiang.fragment.GuideFragment3;
import com.velnolix.smartlijiang.fragment.GuideFragment4;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends BaseActivity{
    private ViewPager viewPager;
    private RadioGroup guide_radioGroup;
    private List<Fragment> list;
    private GuideFragment1 guideFragment1;
    private GuideFragment2 guideFragment2;
    private GuideFragment3 guideFragment3;
    private GuideFragment4 guideFragment4;
    private GuideAdapter guideAdapter;
    private Timer mTimer1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        viewPager=findViewById(R.id.viewPager);
        guide_radioGroup=findViewById(R.id.guide_radioGroup);
        list=new ArrayList<>();
        guideFragment1=new GuideFragment1();
        guideFragment2=new GuideFragment2();
        guideFragment3=new GuideFragment3();
        guideFragment4=new GuideFragment4();
        // The list order fixes the pager positions 0 to 2, which match the three radio cases
        // below.
        list.add(guideFragment1);
        list.add(guideFragment2);
        list.add(guideFragment4);
        guideAdapter=new GuideAdapter(getSupportFragmentManager(),list);
        viewPager.setAdapter(guideAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions beyond 2 leave the indicator unchanged.
                switch (position){
                    case 0:
                        guide_radioGroup.check(R.id.radioButton0);
                        break;
                    case 1:
                        guide_radioGroup.check(R.id.radioButton1);
                        break;
                    case 2:
                        guide_radioGroup.check(R.id.radioButton2);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mTimer1 = new Timer();
        // The first tick comes after 2000 ms, then one every 2000 ms; run executes on the timer's
        // own thread.
        mTimer1.schedule(new TimerTask() {
            @Override
            public void run() {
                mMyHandler.sendEmptyMessage(0);
            }
        }, 2000,2000);

    }
    /**
     * Created during construction on the main thread, so handleMessage runs there too.
     */
    private Handler mMyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // ViewPager clamps the index to the adapter range. On the last of three pages,
                    // 2 + 1 = 3 is clamped back to 2, so the pager stays put.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks; otherwise the timer thread would keep posting to the
        // handler after the activity is destroyed.
        mTimer1.cancel();
    }
}
