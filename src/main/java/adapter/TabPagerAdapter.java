/*
 * Holds the pages of a ViewPager in two parallel lists, so position i has fragment i and title i;
 * addFragment and setTabs always fill both together. setTabs rebuilds the lists from the menus and
 * calls refresh. refresh notifies the pager and, once setupWithViewPager has linked one, the tab
 * strip. getFragment lets a caller find the fragment of an existing tab with the same title and
 * url, so a rebuild can reuse it. getItemId and getItemPosition then make the pager keep reused
 * pages and drop the others.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.model.protocol.bean.TabMenu;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a ViewPager with their tab titles; the tab row follows the pages.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * A copy of the last menus given to setTabs, which getFragment searches; it stays empty until
     * setTabs runs.
     */
    private List<TabMenu> tabs = new ArrayList<>();
    private SlidingTabLayout tabLayout;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setupWithViewPager(ViewPager viewPager, SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
        viewPager.setAdapter(this);
        tabLayout.setViewPager(viewPager);
    }

    /** The page already made for a tab with this title and path, or null. */
    public Fragment getFragment(TabMenu menu) {
        for (TabMenu tab : tabs) {
            if (equal(tab.getTitle(), menu.getTitle()) && equal(tab.getUrl(), menu.getUrl())) {
                return tab.getFragment();
            }
        }
        return null;
    }

    public void setTabs(List<TabMenu> menus) {
        // Copying means later changes to the caller's list do not change what getFragment
        // searches.
        tabs = new ArrayList<>(menus);
        fragments.clear();
        titles.clear();
        for (TabMenu menu : menus) {
            addFragment(menu.getFragment(), menu.getTitle());
        }
        refresh();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public void refresh() {
        notifyDataSetChanged();
        if (tabLayout != null) {
            tabLayout.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags its fragments by this id, so a new fragment at an old position
        // gets a new id and is not mistaken for the one it replaces.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment no longer in the list answers POSITION_NONE, so the pager removes its page on
        // notifyDataSetChanged; a kept fragment moves to its new index.
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    private static boolean equal(String a, String b) {
        // Two nulls count as equal.
        return a == null ? b == null : a.equals(b);
    }
}
