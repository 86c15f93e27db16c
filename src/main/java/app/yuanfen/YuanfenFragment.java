package app.yuanfen;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.authcall.AuthCallFragment;
import app.yue.YueFragment;
import fenverix.FenveRixFragment;

import com.app.activity.BaseFragment;
import com.app.util.StatusBarHelper;
import com.cyretor.bjtayh.R;
import com.flyco.tablayout.SlidingTabLayout;

import adapter.TabPagerAdapter;

import java.util.List;

public class YuanfenFragment extends BaseFragment implements UserListView{

    public UserListPresenter presenter;
    public TabPagerAdapter pagerAdapter;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_auth_yuanfen);
        super.onCreateContent(savedInstanceState);

        // 状态栏颜色
        StatusBarHelper.setStatusBarColor(getActivity(), R.color.dynamic_tab, false);
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_main_yuanfen);
        viewPager = (ViewPager) findViewById(R.id.vp_container_main_yuanfen);
        setNeedStatistical(false);
        initTabs();
    }



    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only becoming visible is forwarded to the child pages; hiding is not.
        if (isVisible) {
            if (pagerAdapter != null) {
                List<Fragment> fragments = pagerAdapter.getFragments();

                for (Fragment f : fragments) {
                    if (f instanceof BaseFragment) {
                        ((BaseFragment) f).onFragmentVisibleChange(isVisible);
                    }
                }
            }
            // 状态栏颜色
            StatusBarHelper.setStatusBarColor(getActivity(), R.color.dynamic_tab, false);
        }
    }

    public synchronized void initTabs() {
        // Tabs are built once; later calls return early, and synchronized stops two calls from
        // both adding them.
        if (pagerAdapter != null) {
            return;
        }
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // A limit of 3 keeps every page of the three tabs alive when switching between them.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter.setupWithViewPager(viewPager, tabLayout);
        // The order of addFragment calls sets the tab order.
        pagerAdapter.addFragment(new FenveRixFragment(), "同城");
        pagerAdapter.addFragment(new YueFragment(), "相约");
        pagerAdapter.addFragment(new AuthCallFragment(),"连麦聊");
        // Runs after all fragments are added so the tabs reflect the full set.
        pagerAdapter.refresh();
    }

    @Override
    public UserListPresenter getPresenter() {
        // Created on first request and reused afterwards.
        if (presenter == null) {
            presenter = new UserListPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showEmpty(boolean v) {

    }
}
