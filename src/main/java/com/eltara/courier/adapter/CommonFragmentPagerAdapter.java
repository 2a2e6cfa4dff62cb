/*
 * Feeds a ViewPager with fragments held by position in a SparseArray, titled from a parallel
 * array. The page count follows the titles, so fragments must hold an entry for every position
 * from 0 to titles.length - 1. instantiateItem and destroyItem keep a second SparseArray of the
 * fragments the pager actually holds, and getRegisteredFragment reads that one.
 */
package com.eltara.courier.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager of fragments with tab titles: page i shows fragments.get(i) under titles[i]. The
 * fragments the pager has instantiated can be read back with {@link #getRegisteredFragment(int)}
 * (also after the pager restored them).
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final SparseArray<Fragment> fragments;
    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public CommonFragmentPagerAdapter(FragmentManager fm, String[] titles, SparseArray<Fragment> fragments) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps off-screen fragments resumed and reports visibility
        // through setUserVisibleHint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super returns the fragment the FragmentManager already has for this position, for
        // example after a restore, or else one from getItem. Recording it here makes
        // getRegisteredFragment return the instance on screen rather than the one in fragments.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // After removal getRegisteredFragment returns null for this position until the pager
        // instantiates it again.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}
