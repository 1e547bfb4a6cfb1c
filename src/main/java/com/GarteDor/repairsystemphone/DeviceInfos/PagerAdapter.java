/*
 * Backs a ViewPager with one ordered list of fragments. Page count, the fragment at each index and
 * the tab title are all read from that list, so the order of addFragment calls is the tab order.
 */
package com.GarteDor.repairsystemphone.DeviceInfos;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages the added fragments in the order added; each page's title is its fragment's toString().
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A fragment that does not override toString would show Object's default class-and-hash
        // text as its tab label.
        return fragments.get(position).toString();
    }
}
