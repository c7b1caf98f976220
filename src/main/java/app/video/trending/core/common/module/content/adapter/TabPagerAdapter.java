package app.video.trending.core.common.module.content.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Trending.Util_l.VideoViewType;
import com.zenroro.ly.hdwallpaper.guide.backgrounds.R;

/**
 * The pages of Screen_Selact: the grid categories, the list categories and, last, the saved
 * videos.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"Grid", "List", "Saved"};
    private static final int[] ICONS = {R.drawable.ic_trending_tab_grid, R.drawable.ic_trending_tab_list, R.drawable.ic_trending_tab_saved};
    private final SparseArray<Fragment> pages = new SparseArray<>();

    /** A page that can read its list again. */
    public interface Page {
        void reload();
    }

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return CategoryPageFragment.newInstance(VideoViewType.GRID);
        }
        if (position == 1) {
            return CategoryPageFragment.newInstance(VideoViewType.LIST);
        }
        return new SavedPageFragment();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    public int getPageIcon(int position) {
        return ICONS[position];
    }

    /**
     * Keeps the fragment shown at each position, also one the fragment manager restored.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        this.pages.put(position, fragment);
        return fragment;
    }

    /**
     * Reloads the pages from position "from" to "to", both included; pages not created yet load
     * when they are.
     */
    public void updateItems(int from, int to) {
        for (int i = from; i <= to; i++) {
            Fragment fragment = this.pages.get(i);
            if (fragment instanceof Page) {
                ((Page) fragment).reload();
            }
        }
    }
}
