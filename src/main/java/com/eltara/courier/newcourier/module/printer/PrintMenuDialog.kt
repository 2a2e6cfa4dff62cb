/*
 * Bottom-anchored dialog holding a ViewPager with a handheld-printer tab and a cloud-printer tab,
 * plus a start button. Callers configure it through the chained clickListener and buttonText
 * setters, which must run before the view is created because initView reads them once. The start
 * button routes to btPrintClick or cloudPrintClick by comparing the current page's title against
 * the title constants. The selected tab is saved to AppPref when the dialog is destroyed and
 * restored the next time it opens.
 */
package com.eltara.courier.newcourier.module.printer

import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.ui.dialog.BaseDialogFragment
import com.eltara.courier.print.PrintMenuController

class PrintMenuDialog : BaseDialogFragment() {

    companion object {
        private const val TITLE_CLOUD_PRINT = "使用云打印机"
        private const val TITLE_BLUE_PRINT = "使用手持打印机"

        private const val PRINT_MENU_LAST_TAB_POSITION = "print_menu_last_tab_position"
    }

    /**
     * Null or empty is replaced by the default label in initView.
     */
    private var buttonText: String? = null
    /**
     * When null, the start button does nothing.
     */
    private var clickListener: PrintMenuController.OnClickListener? = null

    /**
     * Updated by onPageSelected and persisted in onDestroy; it stays 0 if the view was never
     * created.
     */
    private var currentTabPosition = 0
    private lateinit var fragmentAdapter: PrinterPagerAdapter

    override val gravity: Int
        get() = Gravity.BOTTOM

    override val style: Int
        get() = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.print_menu_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = "开始打印"
        }

        requireView().findViewById<Button>(R.id.print_menu_start).text = buttonText
        requireView().findViewById<ImageView>(R.id.print_menu_cancel).setOnClickListener { dismiss() }
        fragmentAdapter = PrinterPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.print_menu_viewpager).adapter = fragmentAdapter
        requireView().findViewById<TabLayout>(R.id.print_menu_tab).setupWithViewPager(requireView().findViewById(R.id.print_menu_viewpager))
        requireView().findViewById<Button>(R.id.print_menu_start).setOnClickListener {
            // Dispatch depends on title strings, so TITLES must hold exactly these constants. For
            // example, position 1 gives TITLE_CLOUD_PRINT and calls cloudPrintClick.
            val title = fragmentAdapter.getPageTitle(requireView().findViewById<ViewPager>(R.id.print_menu_viewpager).currentItem.toInt())
            if (title == TITLE_CLOUD_PRINT) {
                clickListener?.cloudPrintClick(this@PrintMenuDialog)
            } else if (title == TITLE_BLUE_PRINT) {
                clickListener?.btPrintClick(this@PrintMenuDialog)
            }
        }
        // The saved index is applied before the page listener is added, so the next line must copy
        // it into currentTabPosition by hand. The default 0 opens the handheld tab.
        requireView().findViewById<ViewPager>(R.id.print_menu_viewpager).currentItem = AppPref.getInt(PRINT_MENU_LAST_TAB_POSITION, 0)
        currentTabPosition = requireView().findViewById<ViewPager>(R.id.print_menu_viewpager).currentItem
        requireView().findViewById<ViewPager>(R.id.print_menu_viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentTabPosition = position
            }

        })
    }

    /**
     * Persisting here, rather than on page change, writes only the last selected tab.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppPref.putInt(PRINT_MENU_LAST_TAB_POSITION, currentTabPosition)
    }

    /**
     * Returns this so calls can be chained before show.
     */
    fun clickListener(clickListener: PrintMenuController.OnClickListener?): PrintMenuDialog {
        this.clickListener = clickListener
        return this
    }

    fun buttonText(buttonText: String?): PrintMenuDialog {
        this.buttonText = buttonText
        return this
    }

    private class PrinterPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        companion object {
            /**
             * Array order defines page positions (0 handheld, 1 cloud), and the saved tab index
             * refers to it, so reordering changes which page a stored position restores.
             */
            private val TITLES = arrayOf(TITLE_BLUE_PRINT, TITLE_CLOUD_PRINT)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return TITLES[position]
        }

        /**
         * Chooses the fragment by title rather than by index, so it follows any reordering of
         * TITLES; a title matching neither constant throws.
         */
        override fun getItem(pos: Int): Fragment {
            return if (TITLES[pos] == TITLE_CLOUD_PRINT) {
                CloudPrinterFragment.newInstance()
            } else if (TITLES[pos] == TITLE_BLUE_PRINT) {
                BTPrinterFragment.newInstance()
            } else {
                throw RuntimeException()
            }
        }

        override fun getCount(): Int {
            return TITLES.size
        }
    }
}
