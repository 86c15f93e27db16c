/*
 * Shows two like lists as tabs over a ViewPager. onCreateContent finds the tab strip and pager and
 * calls initPager. initPager builds a TabPagerAdapter, binds it to both views, adds the two
 * fragments and refreshes. The top-left view closes the screen.
 */
package com.bravatro.assemble.activityA;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

import mylike.MyLikeFragment;

import adapter.TabPagerAdapter;

import likeme.LikeMeFragment;

/**
 * 我的喜欢
 */
public class AuthLikeActivity extends BaseActivity {

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth_like);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
        tabLayout = findViewById(R.id.stl_like);
        viewPager = findViewById(R.id.vp_container_like);

        initPager();
    }

    public synchronized void initPager() {
        // A second call returns at once, so the fragments are never added twice while the adapter
        // exists.
        if (pagerAdapter != null)
            return;
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // A limit of 2 covers both pages, so neither fragment is torn down when the other tab is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter.setupWithViewPager(viewPager, tabLayout);
        LikeMeFragment likeMeFragment = new LikeMeFragment();
        // Insertion order is tab order: index 0 is "喜欢我的" and index 1 is "我喜欢的".
        pagerAdapter.addFragment(likeMeFragment, "喜欢我的");
        MyLikeFragment myLikeFragment = new MyLikeFragment();
        pagerAdapter.addFragment(myLikeFragment, "我喜欢的");
        pagerAdapter.refresh();
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        // Binds the click by view id rather than through setLeftPic, so no back icon image is set
        // here.
        setViewOnClick(R.id.view_top_left, new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                finish();
            }
        });
    }
}
