/*
 * ViewPager adapter for the delivery tabs, driven by the static tabTitles array. initPage starts
 * without the stamp tab, and showStampTab/hideStampTab swap in the array with or without it, then
 * notify. getItem builds a new fragment for a title and passes the KEY_FROM_WEB flag. getItemId
 * gives each title a fixed id, so the same fragment keeps its tag when tabs shift position.
 */
package com.eltara.adapter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.dornemex.mylibrary.constants.Constant;
import com.eltara.courier.mainlist.AlreadyBindStampFragment;
import com.eltara.martin.mainlist.AlreadyGetFragment;
import com.eltara.martin.mainlist.AlreadySendFragment;
import com.eltara.courier.mainlist.DeliveryBaseFragment;
import com.eltara.courier.mainlist.HasExpressNumberFragment;
import com.eltara.courier.mainlist.NoExpressNumberFragment;
import com.eltara.martin.mainlist.UnPayFragment;
import com.eltara.martin.mainlist.WaitToPutFragment;
import com.eltara.martin.mainlist.WaitToSendFragment;
import com.eltara.util.ToggleLog;

import java.util.HashMap;
import java.util.Map;

public class MyDeliveryFragmentAdapter extends FragmentPagerAdapter
		implements DeliveryBaseFragment.OnRefreshListener
{
	/**
	 * Static, so every instance shares the last array chosen by any constructor or show/hide call.
	 */
	public static String[] tabTitles; // tab选项的文本
	public static final String FRAGMENT_TITLE_WAIT_GET = "待取件";
	public static final String FRAGMENT_TITLE_ALREADY_BIND = "已贴票";
	public static final String FRAGMENT_TITLE_ALREADY_GET = "已取件";
	/**
	 * The inside and outside variants hold the same titles; only the COURIER_TYPE branch chooses
	 * between them.
	 */
	private final String[] TITLES_INSIDE_WITH_STAMP = {FRAGMENT_TITLE_WAIT_GET, FRAGMENT_TITLE_ALREADY_BIND, FRAGMENT_TITLE_ALREADY_GET};
	private final String[] TITLES_INSIDE_NO_STAMP = {FRAGMENT_TITLE_WAIT_GET, FRAGMENT_TITLE_ALREADY_GET};
	private final String[] TITLES_OUTSIDE_WITH_STAMP = {FRAGMENT_TITLE_WAIT_GET, FRAGMENT_TITLE_ALREADY_BIND, FRAGMENT_TITLE_ALREADY_GET};
	private final String[] TITLES_OUTSIDE_NO_STAMP = {FRAGMENT_TITLE_WAIT_GET, FRAGMENT_TITLE_ALREADY_GET};
	private Map<String,DeliveryBaseFragment> fragmentCache = new HashMap<String,DeliveryBaseFragment>();
	private HasExpressNumberFragment mHasExpressNumberFragment;
	private NoExpressNumberFragment mNoExpressNumberFragment;
	private AlreadyBindStampFragment mAlreadyBindStampFragment;
	private AlreadySendFragment mAlreadySendFragment;
	private AlreadyGetFragment mAlreadyGetFragment;
	private DeliveryBaseFragment mCurrentFragment;
	private DeliveryBaseFragment mFragment;
	private WaitToPutFragment mWaitToPutFragment;
	private WaitToSendFragment mWaitToSendFragment;
	private FragmentManager fm;
	private int viewPagerId;
	private boolean isFromWeb;

	public MyDeliveryFragmentAdapter(FragmentManager fm,int id,boolean isFromWeb) {
		super(fm);
		this.fm = fm;
		this.viewPagerId = id;
		this.isFromWeb = isFromWeb;
		initPage();
	}

	private void initPage()
	{
		if (Constant.COURIER_TYPE == 131) {
			tabTitles = TITLES_INSIDE_NO_STAMP;
		}else {
			tabTitles = TITLES_OUTSIDE_NO_STAMP;
		}
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the ViewPager re-place every page on notifyDataSetChanged,
		// which is needed when the stamp tab is inserted or removed.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		ToggleLog.d("fragmentQueue", "getItem "+position);
		// Several short titles share a fragment class with the constants: "待打" with WAIT_GET, "待取"
		// with ALREADY_GET, "已贴" with ALREADY_BIND.
		switch (tabTitles[position])
		{
			case "待打":
			case FRAGMENT_TITLE_WAIT_GET:
				mNoExpressNumberFragment = new NoExpressNumberFragment();
				mFragment = mNoExpressNumberFragment;
				break;
			case "待取":
			case FRAGMENT_TITLE_ALREADY_GET:
				mHasExpressNumberFragment = new HasExpressNumberFragment();
				mFragment = mHasExpressNumberFragment;
				break;
			case "待收款":
				mFragment = new UnPayFragment();
				break;
			case "已贴":
			case FRAGMENT_TITLE_ALREADY_BIND:
				mAlreadyBindStampFragment = new AlreadyBindStampFragment();
				mFragment = mAlreadyBindStampFragment;
				break;
			case "已取":
				mAlreadyGetFragment = new AlreadyGetFragment();
				mFragment = mAlreadyGetFragment;
				break;
			case "待入":
				mWaitToPutFragment = new WaitToPutFragment();
				mFragment = mWaitToPutFragment;
				break;
			case "待出":
				mWaitToSendFragment = new WaitToSendFragment();
				mFragment = mWaitToSendFragment;
				break;
			case "已出":
				mAlreadySendFragment = new AlreadySendFragment();
				mFragment = mAlreadySendFragment;
				break;
		}
		Bundle bundle = new Bundle();
		bundle.putBoolean("KEY_FROM_WEB", isFromWeb);
		// Arguments are set before the fragment is returned, so they are in place when it is
		// attached.
		mFragment.setArguments(bundle);

		ToggleLog.d("fragmentQueue", "put "+tabTitles[position]);
		return  mFragment;
	}

	@Override
	public int getCount() {
		return tabTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles[position];
	}

	@Override
	public void onRefresh(int id) {
	}

	public void showStampTab() {
		ToggleLog.d("stampVisibility", "显示邮码栏");
		if (Constant.COURIER_TYPE == 131) {
			tabTitles = TITLES_INSIDE_WITH_STAMP;
		}else {
			tabTitles = TITLES_OUTSIDE_WITH_STAMP;
		}
		// Notifying makes the pager re-read getCount and the titles; with stable item ids the
		// existing fragments are found again by tag rather than rebuilt.
		this.notifyDataSetChanged();
	}

	public void hideStampTab() {
		ToggleLog.d("stampVisibility", "隐藏邮码栏");
		if (Constant.COURIER_TYPE == 131) {
			tabTitles = TITLES_INSIDE_NO_STAMP;
		}else {
			tabTitles = TITLES_OUTSIDE_NO_STAMP;
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Builds the tag FragmentPagerAdapter gives its fragments from the pager id and the
	 * title-based item id. For example, ALREADY_GET sits at position 1 without the stamp tab and
	 * at 2 with it, but its id is 1 both times, so the tag and fragment stay the same. Returns
	 * null when no fragment with that tag exists or it is not a DeliveryBaseFragment.
	 */
	public DeliveryBaseFragment getFragmentByPosition(int position) {
		// tag format used by FragmentPagerAdapter for its fragments
		String target = "android:switcher:" + viewPagerId + ":"
				+ getItemId(position);
		Fragment f = fm.findFragmentByTag(target);

		if(f instanceof DeliveryBaseFragment)
			f = (DeliveryBaseFragment)f;
		else
			f = null;
		return (DeliveryBaseFragment) f;
	}

	@Override
	public long getItemId(int position)
	{
		// A title matching no case keeps the id -1.
		long id = -1;
		switch (tabTitles[position])
		{
			case "待打":
			case FRAGMENT_TITLE_WAIT_GET:
				id = 0;
				break;
			case "待取":
			case FRAGMENT_TITLE_ALREADY_GET:
				id = 1;
				break;
			case "待收款":
				id = 7;
				break;
			case "已贴":
			case FRAGMENT_TITLE_ALREADY_BIND:
				id = 2;
				break;
			case "已取":
				id = 3;
				break;
			case "待入":
				id = 4;
				break;
			case "待出":
				id = 5;
				break;
			case "已出":
				id = 6;
				break;
		}
		return id;
	}

	/**
	 * The stamp tab counts as shown when ALREADY_BIND is anywhere in the current titles.
	 */
	public boolean stampShowing() {
		for (int i = 0;i < this.tabTitles.length;i++) {
			if (this.tabTitles[i].equals(FRAGMENT_TITLE_ALREADY_BIND)) {
				return true;
			}
		}
		return false;
	}
}
