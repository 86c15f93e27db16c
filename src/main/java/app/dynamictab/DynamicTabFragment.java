/*
 * Hosts the dynamic tabs screen: a SlidingTabLayout bound to a ViewPager whose pages come from
 * TabPagerAdapter. onCreateContent builds the views and the adapter, and onFirstLoad asks
 * DynamicTabPresenter for the tab list. Its answer comes back through showDynamicList, which
 * caches it and passes the tabs to reInitFragments, or falls back to one default feed tab.
 * reInitFragments waits until the fragment is attached and reuses pages the adapter already holds
 * for a tab. When the screen becomes visible, it forwards that to its child BaseFragments and
 * reapplies the status bar color.
 */
package app.dynamictab;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.activity.BaseFragment;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.bean.TabMenu;
import com.app.util.StatusBarHelper;
import com.cyretor.bjtayh.R;
import com.flyco.tablayout.SlidingTabLayout;

import adapter.TabPagerAdapter;
import analytics.Analytics;
import app.dynamic.auth.TabFragment;
import data.LocalCache;
import listener.ViewClickListener;
import mvp.Presenter;
import executor.MainThreadHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicTabFragment extends BaseFragment implements DynamicTabView {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private DynamicTabPresenter presenter;

    public DynamicTabFragment() {
        // This click listener is created but never attached to a view.
        new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                view.getId();
            }
        };
    }

    @Override
    public void addViewAction() {
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };

    @Override
    public int getCurrentFragmentIndex() {
        // Returns 0 before onCreateContent has looked up the tab layout.
        if (tabLayout != null) {
            return tabLayout.getCurrentTab();
        }
        return 0;
    }

    @Override
    public Presenter getPresenter() {
        // Created lazily on first request and reused afterwards, so every caller shares the same
        // presenter.
        if (presenter == null) {
            presenter = new DynamicTabPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_tab_dynamic_auth);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(getActivity(), R.color.dynamic_tab, false);
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_main_dynamic_top);
        viewPager = (ViewPager) findViewById(R.id.vp_container_main_dynamic);

        new Analytics();
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // Keeps up to four pages on each side of the current one alive, so switching among nearby
        // tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(4);
        // Ties the adapter to both the pager and the tab strip, so later setTabs or addFragment
        // calls update the titles and pages together.
        pagerAdapter.setupWithViewPager(viewPager, tabLayout);

        setNeedStatistical(false);

        Integer menu_count = (Integer) presenter.getAppController().getTempData("show_dynamic_notice_count", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read by reInitFragments to stop its pending 100 ms retries once the fragment is gone.
        destroyed = true;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFirstLoad() {
        className = "DynamicTabFragment";
        super.onFirstLoad();
        // The result arrives asynchronously through showDynamicList.
        presenter.loadDynamicList();
    }

    /**
     * Limits the null-response fallback to one default tab, so repeated failed loads do not append
     * the same page again.
     */
    private boolean hasShownError = false;
    private boolean destroyed = false;

    @Override
    public void reInitFragments(final List<TabMenu> list) {
        // While not added, retries every 100 ms on the main thread until the fragment is attached,
        // and stops once it is destroyed. The list is carried in the closure.
        if (!isAdded()) {
            //处于后台的时候，不要初始化
            if (destroyed) {
                return;
            }
            MainThreadHandler.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reInitFragments(list);
                }
            }, 100);
            return;
        }
        if (list == null || pagerAdapter == null || list.size() == 0) {
            return;
        }
        for (TabMenu tabMenu : list) {
            // Reuses the fragment the adapter already holds for this tab and creates a TabFragment
            // only for new tabs, so existing pages keep their state across reloads.
            Fragment fragment = pagerAdapter.getFragment(tabMenu);
            if (fragment == null) {
                fragment = new TabFragment(tabMenu, this, tabMenu.getTitle());
            }
            tabMenu.setFragment(fragment);
        }
        // Replaces the adapter's tab list with the given one in its order.
        pagerAdapter.setTabs(list);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only the change to visible is forwarded to the child pages; becoming hidden is not
        // passed on.
        if (isVisible) {
            if (pagerAdapter != null) {
                List<Fragment> mFragmentList = pagerAdapter.getFragments();
                for (Fragment f : mFragmentList) {
                    if (f instanceof BaseFragment) {
                        ((BaseFragment) f).onFragmentVisibleChange(isVisible);
                    }
                }
            }
            StatusBarHelper.setStatusBarColor(getActivity(), R.color.dynamic_tab, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showTabs(List<TabMenu> menus) {
        if (menus != null && menus.size() > 0) {
            reInitFragments(menus);
        } else {
            // The fallback page reads from the /api/feeds path and needs refresh() to show up in
            // the pager.
            pagerAdapter.addFragment(TabFragment.newInstance("/api/feeds"),
                    getString(R.string.dynamic_auth));
            pagerAdapter.refresh();
        }
    }

    @Override
    public void showDynamicList(DynamicListP dynamicListP) {
        if (dynamicListP != null) {
            // Cached under the key dynamictab before display. A non-null response with no tabs
            // also reaches the fallback tab, and that path does not go through hasShownError.
            LocalCache.getInstance().put("dynamictab", dynamicListP);
            showTabs(dynamicListP.getTabs());
        } else if (!hasShownError) {
            showTabs(null);
            hasShownError = true;
        }
    }
}
