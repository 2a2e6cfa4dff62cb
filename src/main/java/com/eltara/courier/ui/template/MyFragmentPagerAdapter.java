/*
 * Builds the template tabs through FragmentPagerAdapter and keeps a position-to-fragment map in
 * step with it: instantiateItem records the fragment and destroyItem removes it. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
package com.eltara.courier.ui.template;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The two tabs of AddTemplateActivity: page 0 the QQ-style templates (QQTemplateFragment), page 1
 * the phone template editor (PhoneTemplateFragment). It remembers the fragment instantiated for each
 * page so that the activity can reach it (getRegisteredFragment), e.g. to save on back.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The tab count and titles come from this array, so getItem only sees positions 0 and 1.
     */
    private static final String[] TITLES = {"QQ版", "手机版"};

    private final Context context;
    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public MyFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // The fragments get a 1-based number, position + 1; every position other than 0 builds
            // the phone editor.
            return QQTemplateFragment.newInstance(position + 1);
        }
        return PhoneTemplateFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass calls getItem only when no fragment exists yet for the page, so recording
        // the result here also covers fragments the FragmentManager restored after recreation.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The fragment currently instantiated for the page, or null. */
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}
