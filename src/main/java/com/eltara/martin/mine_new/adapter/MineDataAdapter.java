/*
 * Pages two MineDataFragment instances, each created with its page position under the "index"
 * argument so the fragment can tell which page it shows.
 */
package com.eltara.martin.mine_new.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.eltara.martin.mine.bean.Information;
import com.eltara.martin.mine_new.fragment.MineDataFragment;

public class MineDataAdapter extends FragmentPagerAdapter {

    private Information information;

    public MineDataAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the page has no fragment yet, so per-page data
        // must travel through the arguments Bundle.
        MineDataFragment mineDataFragment = new MineDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index",position);
        mineDataFragment.setArguments(bundle);
        return mineDataFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
