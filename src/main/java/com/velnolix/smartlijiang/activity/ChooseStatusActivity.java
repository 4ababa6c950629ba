/*
 * Lets the user pick one of two statuses with a pair of checkboxes and matching images, then saves
 * the choice and opens MainActivity. The checkbox listeners and the image click handlers keep the
 * two options mutually exclusive and show each image in its selected or unselected artwork. The
 * login button acts only once a box is checked: it stores "checkId" in the "checked" preferences,
 * starts MainActivity and finishes this screen.
 */
package com.velnolix.smartlijiang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnolix.smartlijiang.R;
import com.velnolix.smartlijiang.base.BaseActivity;

public class ChooseStatusActivity extends BaseActivity{
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    @BindView(R.id.login_btn)
    TextView login_btn;
    @BindView(R.id.cb_0)
    CheckBox cb_0;
    @BindView(R.id.cb_1)
    CheckBox cb_1;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_status);
        // The editor is created once here and reused by the button handler, which commits after
        // each put.
        sp=getSharedPreferences("checked",MODE_PRIVATE);
        editor=sp.edit();
        cb_0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking this box unchecks the other. That uncheck fires cb_1's listener, which
                // swaps iv_2 back to its unselected image, so the two boxes never both stay
                // checked.
                if(cb_0.isChecked()){
                    cb_1.setChecked(false);
                    iv_1.setImageResource(R.mipmap.lks);
                }else{
                    iv_1.setImageResource(R.mipmap.lk);
                }

            }
        });
        cb_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(cb_1.isChecked()){
                    cb_0.setChecked(false);
                    iv_2.setImageResource(R.mipmap.jms);
                }else {
                    iv_2.setImageResource(R.mipmap.jm);
                }

            }
        });
        iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping an image selects its option. The setChecked calls also fire the checkbox
                // listeners, which set the same images again.
                iv_1.setImageResource(R.mipmap.lks);
                iv_2.setImageResource(R.mipmap.jm);
                cb_0.setChecked(true);
                cb_1.setChecked(false);
            }
        });
        iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_1.setImageResource(R.mipmap.lk);
                iv_2.setImageResource(R.mipmap.jms);
                cb_0.setChecked(false);
                cb_1.setChecked(true);
            }
        });
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With neither box checked the tap does nothing. Both branches pass type "0"; only
                // the stored checkId differs ("0" or "1").
                if(cb_0.isChecked()){
                    editor.putString("checkId","0");
                    // commit() writes synchronously, so the value is saved before the next
                    // activity starts.
                    editor.commit();
                    Intent intent=new Intent();
                    intent.setClass(ChooseStatusActivity.this,MainActivity.class);
                    intent.putExtra("type","0");
                    startActivity(intent);
                    // Finishing removes this screen, so Back from MainActivity does not return
                    // here.
                    finish();
                }else if(cb_1.isChecked()){
                    editor.putString("checkId","1");
                    editor.commit();
                    Intent intent=new Intent();
                    intent.setClass(ChooseStatusActivity.this,MainActivity.class);
                    intent.putExtra("type","0");
                    startActivity(intent);
                    finish();
                }

            }
        });

    }
}
