/*
 * Shows the user's own dynamics screen. The title bar gets a title, a back arrow that closes the
 * screen and a pink "发布" button that starts dynamic publishing through DataManager. The list
 * itself comes from the widget under R.id.mine_widget.
 */
package com.bravatro.assemble.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.minedynamic.MineDynamicWidget;
import com.bravatro.assemble.R;

import data.DataManager;
import listener.ViewClickListener;

//我的动态界面
public class MineDynamicActivity extends BaseActivity {
    public MineDynamicWidget widget;
    //返回键点击事件
    public ViewClickListener backClickListener = new ViewClickListener(){
        @Override
        public void onViewClick(View v) {
           finish();
        }
    };

    @Override
    public void addViewAction() {
        super.addViewAction();
        setTitle("我的动态");
        setLeftPic(R.mipmap.icon_back_black,backClickListener);
        setRightText("发布", new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // A tap before onCreateWidget has assigned widget does nothing.
                if (widget!=null){
                    DataManager.getInstance().startPublishDynamic();
                }
            }
        });
        // The colour is set on the button directly and again through setRightTextColor with a size
        // argument of 12.0f.
        getBtnRight().setTextColor(Color.parseColor("#fff83193"));
        setRightTextColor(Color.parseColor("#fff83193"), 12.0f);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Assigned before super.onAfterCreate, so the base method sees this name if it reads
        // className.
        className = "MineDynamicActivity";
        super.onAfterCreate(savedInstanceState);
        // The status bar is tinted here, after the base creation step, not in onCreateContent as
        // on the other screens.
        StatusBarHelper.setStatusBarColor(this, android.R.color.white,false);

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_dynamic);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // This layout uses the mine_widget id, not the widget id used by the other screens.
        widget = findViewById(R.id.mine_widget);
        widget.start(this);
        return widget;
    }
}
