/*
 * Shows a closable screen with two tabs of fragments, paged by a ViewPager and labelled by a
 * SlidingTabLayout. onCreateContent inflates the layout and finds the tab strip and the pager.
 * onAfterCreate then hands both views to a TabPagerAdapter along with the two fragments, so it
 * relies on those fields being set first.
 */
package com.cyretor.guardian;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import guardme.GuardMeFragment;

import com.app.activity.BaseWidget;
import com.flyco.tablayout.SlidingTabLayout;

import mvp.Presenter;

import listener.ViewClickListener;

import adapter.TabPagerAdapter;

import guardingme.GuardingMeFragment;

public class GuardianWidget extends BaseWidget {


    public TabPagerAdapter tabPager;
    public SlidingTabLayout slidingTabLayout;

    public ViewPager viewPager;

    public GuardianWidget(Context context) {
        super(context);
    }

    @Override
    public void addViewAction() {
        // The base setup is kept, and a tap on the close view ends this screen.
        super.addViewAction();

        setViewOnClick(R.id.view_close, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public Presenter getPresenter() {
        // Returns null because this widget drives no presenter of its own.
        return null;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // The adapter uses the host activity's support FragmentManager, so the tab fragments are
        // managed at activity level rather than as child fragments.
        tabPager = new TabPagerAdapter(getActivity().getSupportFragmentManager());
        tabPager.setupWithViewPager(viewPager, slidingTabLayout);
        tabPager.addFragment(new GuardMeFragment(), "守护我的");
        tabPager.addFragment(new GuardingMeFragment(), "我守护的");
        tabPager.refresh();
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_guardian);
        this.slidingTabLayout = findViewById(R.id.slidingTabLayout);
        this.viewPager = findViewById(R.id.viewpager);

    }

    public GuardianWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuardianWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
