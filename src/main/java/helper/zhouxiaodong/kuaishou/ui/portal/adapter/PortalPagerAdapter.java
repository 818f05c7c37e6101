/*
 * Feeds a FragmentPagerAdapter from a fixed list of fragments and a parallel array of tab titles,
 * matched by index. The count comes from the list, getItem returns the fragment at a position, and
 * getPageTitle returns the title at that same position.
 */
package helper.zhouxiaodong.kuaishou.ui.portal.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PortalPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> _fragmentList;
    private String[] _nameList;

    public PortalPagerAdapter(@NonNull FragmentManager fm, @NonNull List<Fragment> fragmentList, @NonNull String[] nameList) {
        super(fm);
        _fragmentList = fragmentList;
        _nameList = nameList;
    }

    @Override
    public int getCount() {
        // The count depends only on the fragment list, so the title array must be at least this
        // long or getPageTitle goes out of bounds.
        return _fragmentList != null ? _fragmentList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return _nameList[position];
    }

    @Override
    public Fragment getItem(int position) {
        return _fragmentList.get(position);
    }
}
