/*
 * Hosts a three-tab pager of platform dispatch order lists, plus two overlay panels that toggle in
 * a container owned by the parent fragment manager. onViewCreated wires the pager, tabs and click
 * listeners. Selecting a page and becoming visible again both go through refreshPage, which finds
 * the matching child list by type and calls its refresh. Each overlay icon closes its own panel if
 * it is already showing and otherwise swaps its panel in. The caller forwards back presses to
 * onBackPressed, which removes any overlay and reports whether one was closed.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.martin.mine.view.platform_dispatch_orders.fragment.PDOInformationShowFragment
import com.eltara.martin.mine.view.platform_dispatch_orders.fragment.PDOSettingFragment

import timber.log.Timber

class PlatformOrderFragment : Fragment() {

    companion object {
        /**
         * The arguments bundle is attached empty, so the fragment carries no parameters.
         */
        fun newInstance(): PlatformOrderFragment {
            val args = Bundle()

            val fragment = PlatformOrderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pdo_order_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter uses childFragmentManager, so the page fragments become children of this
        // fragment, and refreshPage searches that same manager for them.
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = PageAdapter(childFragmentManager)
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById(R.id.viewPager))
        requireView().findViewById<ViewPager>(R.id.viewPager).pageMargin = dip2px(10f)
        // Unless LoginData.isManager() is true, the settings icon is hidden with gone(). Its click
        // listener is still attached below.
        if (!LoginData.isManager()) {
            requireView().findViewById<ImageView>(R.id.iv_setting).gone()
        }

        requireView().findViewById<ImageView>(R.id.iv_setting).setOnClickListener {
            // The overlay container is looked up through the parent fragmentManager, not
            // childFragmentManager. When fragmentManager is null, every overlay call does nothing.
            val fragment = fragmentManager?.findFragmentById(R.id.main_pdo_fragment_container)
            // Tapping again while settings is shown closes it. If the board is shown instead, the
            // replace swaps it for settings.
            if (fragment is PDOSettingFragment) {
                hideOverlay()
            } else {
                showSettingOverlay()
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_board).setOnClickListener {
            val fragment = fragmentManager?.findFragmentById(R.id.main_pdo_fragment_container)
            if (fragment is PDOInformationShowFragment) {
                hideOverlay()
            } else {
                showBoardOverlay()
            }
        }

        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                refreshPage(position)
                Timber.d("onPageSelected:$position")
            }
        })
    }

    /**
     * Maps a page index to its child fragment by type, in the same order as getItem. For example,
     * position 1 finds the PlatOrderReceivedFragment and calls refresh. Indexes outside 0..2 do
     * nothing.
     */
    private fun refreshPage(position: Int) {
        when (position) {
            0 -> {
                (childFragmentManager.fragments.find { it is PlatOrderPendingFragment } as PlatOrderPendingFragment).refresh()
            }
            1 -> {
                (childFragmentManager.fragments.find { it is PlatOrderReceivedFragment } as PlatOrderReceivedFragment).refresh()
            }
            2 -> {
                (childFragmentManager.fragments.find { it is PlatOrderPayedFragment } as PlatOrderPayedFragment).refresh()
            }
        }
    }

    /**
     * When the fragment is shown again, the current page is reloaded, because onPageSelected does
     * not fire when the selected page is unchanged.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val position = requireView().findViewById<ViewPager>(R.id.viewPager).currentItem
            refreshPage(position)
        }
    }

    private class PageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getPageTitle(position: Int): CharSequence? = TITLES[position]

        /**
         * Positions 0 and 1 map to the pending and received lists. Any other index, 2 in practice,
         * yields the payed list.
         */
        override fun getItem(position: Int): Fragment? = when (position) {
            0 -> PlatOrderPendingFragment.newInstance()
            1 -> PlatOrderReceivedFragment.newInstance()
            else -> PlatOrderPayedFragment.newInstance()
        }

        /**
         * The page count follows TITLES, so adding a title needs a matching branch in getItem and
         * in refreshPage.
         */
        override fun getCount() = TITLES.size

        companion object {
            val TITLES = arrayOf("待取件", "已取件", "已支付")
        }
    }

    /**
     * The settings panel is created on first use and then reused each time it is shown, whereas
     * showBoardOverlay builds a new board fragment on every call.
     */
    private val settingFragment: PDOSettingFragment by lazy {
        PDOSettingFragment()
    }

    /**
     * A non-zero count shows the badge with that number; for example, 3 shows "3". Zero makes the
     * badge INVISIBLE, so it keeps its layout space.
     */
    fun showNoticeNumber(number: Int) {
        if (number != 0) {
            requireView().findViewById<TextView>(R.id.tv_notice_num)?.visibility = View.VISIBLE

            requireView().findViewById<TextView>(R.id.tv_notice_num)?.text = number.toString()
        } else {
            requireView().findViewById<TextView>(R.id.tv_notice_num)?.visibility = View.INVISIBLE
        }
    }


    private fun showSettingOverlay() {
        fragmentManager?.beginTransaction()?.apply {
            setCustomAnimations(R.anim.anim_slide_top_in, R.anim.anim_slide_top_out)
            replace(R.id.main_pdo_fragment_container, settingFragment)
            commit()
        }
    }

    private fun showBoardOverlay() {
        val fragment = PDOInformationShowFragment()
        fragmentManager?.beginTransaction()?.apply {
            setCustomAnimations(R.anim.anim_slide_top_in, R.anim.anim_slide_top_out)
            replace(R.id.main_pdo_fragment_container, fragment)
            commit()
        }
    }

    /**
     * Removes whichever fragment is in the container, of either overlay type, and returns true.
     * Returns false when the container is empty or its fragment is not added. commit is
     * asynchronous, so the removal happens later.
     */
    private fun hideOverlay(): Boolean {
        val fragment = fragmentManager?.findFragmentById(R.id.main_pdo_fragment_container)
        return if (fragment != null && fragment.isAdded) {
            fragmentManager?.beginTransaction()?.apply {
                remove(fragment)
                commit()
            }
            true
        } else false
    }

    /**
     * A true result means an overlay was closed and the back press was consumed.
     */
    fun onBackPressed(): Boolean {
        return hideOverlay()
    }

}
