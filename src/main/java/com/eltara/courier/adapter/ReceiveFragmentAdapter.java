/*
 * Pager adapter for the pickup lists whose tabs are rebuilt from two pieces of state: the list
 * mode (normal or grouped by sender) chooses the first tab, and the stamp flag inserts the stamped
 * tab in the middle. Each change to either one rebuilds the titles and calls notifyDataSetChanged.
 * Because getItemPosition returns POSITION_NONE and item ids follow the titles, the pager can drop
 * its pages and find them again after the tabs shift. getFragmentByPosition uses the same ids to
 * look up live fragments by FragmentPagerAdapter's tag.
 */
package com.eltara.courier.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eltara.courier.mainlist.AlreadyBindStampFragment;
import com.eltara.courier.mainlist.HasExpressNumberFragment;
import com.eltara.courier.mainlist.NoExpressNumberFragment;
import com.eltara.courier.receive.list.group.GroupOrderFragment;

import timber.log.Timber;

public class ReceiveFragmentAdapter extends FragmentPagerAdapter {
    public static final String FRAGMENT_TITLE_GROUP_ORDER = "按寄件人";
    public static final String FRAGMENT_TITLE_WAIT_GET = "待揽件";
    public static final String FRAGMENT_TITLE_ALREADY_GET = "已揽件";

    private static final String FRAGMENT_TITLE_ALREADY_BIND = "已贴票";

    /** 列表模式: 0 普通列表, 1 按寄件人分组 */
    public static final int LIST_MODE_NORMAL = 0;
    public static final int LIST_MODE_GROUP = 1;

    /** 列表模式，默认普通列表 */
    private int listMode = LIST_MODE_NORMAL;

    /** 是否显示已贴票 tab */
    private boolean stampVisible = false;

    /**
     * Static, so every instance shares one array holding the most recent rebuild from any instance;
     * each adapter itself reads its own titles.
     */
    public static String[] tabTitles = null;

    /** 本实例的 Tab 标题数组 */
    private String[] titles = null;

    private final FragmentManager fm;

    private final int viewPagerId;

    public ReceiveFragmentAdapter(FragmentManager fm, int id) {
        super(fm);
        this.fm = fm;
        this.viewPagerId = id;
        // The titles must exist before the pager calls getCount or getItem, so they are built here
        // in normal mode with no stamp tab.
        rebuildTabTitles();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so each
        // page is instantiated again, reusing any fragment already tagged with the same item id.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment receiveFragment = null;
        // The titles array only ever holds the four constants, so one case always matches, and the
        // empty Bundle gives each new fragment non-null arguments.
        switch (titles[position]) {
            case FRAGMENT_TITLE_GROUP_ORDER:
                //分组模式：按寄件人分组的运单列表
                receiveFragment = GroupOrderFragment.Companion.newInstance();
                break;
            case FRAGMENT_TITLE_WAIT_GET:
                //普通模式：待揽件
                receiveFragment = new NoExpressNumberFragment();
                break;
            case FRAGMENT_TITLE_ALREADY_GET:
                receiveFragment = new HasExpressNumberFragment();
                break;
            case FRAGMENT_TITLE_ALREADY_BIND:
                receiveFragment = new AlreadyBindStampFragment();
                break;
        }
        final Bundle bundle = new Bundle();
        if (receiveFragment != null) receiveFragment.setArguments(bundle);
        return receiveFragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * 切换列表模式
     * <p>
     * 分组模式   = 首Tab为 [按寄件人]
     * 普通模式   = 首Tab为 [待揽件]
     *
     * @param mode LIST_MODE_NORMAL(0) 普通 / LIST_MODE_GROUP(1) 分组
     * @return 是否发生变化
     */
    public boolean setListMode(int mode) {
        // An unknown mode is rejected, and repeating the current mode returns false without a
        // rebuild or a pager refresh.
        if (mode != LIST_MODE_NORMAL && mode != LIST_MODE_GROUP) {
            return false;
        }
        if (this.listMode == mode) {
            return false;
        }
        this.listMode = mode;
        rebuildTabTitles();
        notifyDataSetChanged();
        return true;
    }

    /** 当前列表模式 */
    public int getListMode() {
        return listMode;
    }

    /** 是否处于分组模式 */
    public boolean isGroupMode() {
        return listMode == LIST_MODE_GROUP;
    }

    /**
     * 显示"已贴票"tab
     */
    public void showStampTab() {
        Timber.d("显示邮码栏");
        // A repeated call returns early so the pager is not refreshed when nothing changed.
        if (stampVisible) {
            return;
        }
        stampVisible = true;
        rebuildTabTitles();
        notifyDataSetChanged();
    }

    /**
     * 隐藏"已贴票"tab
     */
    public void hideStampTab() {
        Timber.d("隐藏邮码栏");
        if (!stampVisible) {
            return;
        }
        stampVisible = false;
        rebuildTabTitles();
        notifyDataSetChanged();
    }

    /** "已贴票"tab 是否可见 */
    public boolean stampShowing() {
        return stampVisible;
    }

    /**
     * 获取某个 tab 标题在 tabTitles 里的索引
     *
     * @param title tab 标题，如 FRAGMENT_TITLE_ALREADY_BIND
     * @return 索引（-1 表示不存在）
     */
    public int indexOfTitle(String title) {
        // For example, the stamped title returns 1 while the stamp tab is shown and -1 while it is
        // hidden.
        if (titles == null || title == null) return -1;
        for (int i = 0; i < titles.length; i++) {
            if (title.equals(titles[i])) return i;
        }
        return -1;
    }

    /**
     * 获取"待揽件"/"按寄件人"入口 tab 的标题
     * 普通模式 = FRAGMENT_TITLE_WAIT_GET
     * 分组模式 = FRAGMENT_TITLE_GROUP_ORDER
     */
    public String getWaitEntryTitle() {
        return isGroupMode() ? FRAGMENT_TITLE_GROUP_ORDER : FRAGMENT_TITLE_WAIT_GET;
    }

    /**
     * 获取当前 tab 对应的 fragment 实例
     *
     * @param position 当前 ViewPager 位置
     * @return 对应的 Fragment，可能为 null
     */
    public Fragment getFragmentByPosition(int position) {
        // This uses getItemId rather than the position because the tag holds the id; for example,
        // with stamps shown, position 2 is the collected tab, whose id is 1.
        return fm.findFragmentByTag("android:switcher:" + viewPagerId + ":" + getItemId(position));
    }

    /**
     * 为每个 Fragment 提供稳定 ID
     * 使 FragmentPagerAdapter 的 tag = "android:switcher:{viewPagerId}:{resolvedId}" 保持稳定
     * 可通过 getFragmentByPosition 准确定位
     */
    @Override
    public long getItemId(int position) {
        // Ids follow the title, not the position, so the collected tab keeps id 1 whether it sits
        // at position 1 or 2, and its fragment is reused by tag.
        switch (titles[position]) {
            case FRAGMENT_TITLE_WAIT_GET: return 0;
            case FRAGMENT_TITLE_ALREADY_GET: return 1;
            case FRAGMENT_TITLE_ALREADY_BIND: return 2;
            case FRAGMENT_TITLE_GROUP_ORDER: return 3;
            default: return -1;
        }
    }

    /** 根据分组模式和贴票可见状态重建 Tab 标题数组 */
    private void rebuildTabTitles() {
        // For example, grouped mode with stamps gives [by sender, stamped, collected], and normal
        // mode without stamps gives [awaiting pickup, collected].
        final String waitTitle = isGroupMode() ? FRAGMENT_TITLE_GROUP_ORDER : FRAGMENT_TITLE_WAIT_GET;
        if (stampVisible) {
            // The shared static field and the instance field both point to the same new array.
            tabTitles = titles = new String[]{waitTitle, FRAGMENT_TITLE_ALREADY_BIND, FRAGMENT_TITLE_ALREADY_GET};
        } else {
            tabTitles = titles = new String[]{waitTitle, FRAGMENT_TITLE_ALREADY_GET};
        }
    }
}
