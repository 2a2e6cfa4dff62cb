/*
 * Builds a vertical drop-down menu: a row of equal-width tab titles, a thin divider, then a frame
 * holding a dimming mask and a container of drop-down pages supplied by a MenuAdapter. init only
 * creates the three fixed rows, and setMenuAdapter must run before pages can open, because it
 * creates the mask, the page container and the tabs. Tapping a tab that has a page goes through
 * showMenuPage, which swaps the visible page, shows the mask and marks the tab selected. Tapping
 * the same tab again, or the mask, goes through closeMenu. currentTabPosition is the shared state,
 * with -1 meaning no page is open.
 */
package com.eltara.courier.base.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.eltara.courier.base.R

class DropDownMenu : LinearLayout {
    /**
     * menuPages and menuPageViews are keyed by tab index and filled together in setupDropDownMenu;
     * a tab whose page has no view stores null in menuPageViews.
     */
    private val menuPages = SparseArray<MenuPage>()
    private val menuPageViews = SparseArray<View>()

    private lateinit var menuAdapter: MenuAdapter

    /**
     * Holds -1 while closed, otherwise the index of the tab whose page is open.
     */
    private var currentTabPosition = -1

    private lateinit var tabMenuView: LinearLayout
    private lateinit var containerView: FrameLayout
    private lateinit var maskView: View
    private lateinit var menuPageContainer: FrameLayout

    /**
     * 遮罩颜色R.styleable.DropDownMenu_dd_maskColor
     */
    private var maskColor = -1

    /**
     * 下拉箭头图标R.styleable.DropDownMenu_dd_tabIcon
     */
    private var tabIcon = -1

    /**
     * TAB栏高度R.styleable.DropDownMenu_dd_tabHeight
     */
    private var tabHeight = 0

    /**
     * TAB栏文字样式R.styleable.DropDownMenu_dd_tabTextAppearance
     */
    private var tabTextAppearance = -1

    /**
     * 菜单页高度R.styleable.DropDownMenu_dd_menuHeight 0 match_parent
     */
    private var menuHeight = 0

    /**
     * Invoked on every tab tap, whether or not the tab has a page, before any page is toggled.
     */
    private var onTabClickListener: ((position: Int) -> Unit)? = null

    // 不读取属性，使用默认值构建 TAB 栏
    constructor(context: Context) : super(context, null) {
        // No attributes are read here, so tabIcon and tabTextAppearance stay -1 and tabHeight and
        // menuHeight stay 0.
        orientation = VERTICAL
        maskColor = Color.argb(100, 0, 0, 0)
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        val array = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu)    //获取自定义属性和默认值
        maskColor = array.getColor(R.styleable.DropDownMenu_dd_maskColor, Color.argb(100, 0, 0, 0))
        // A missing resource attribute falls back to -1 and a missing dimension to 0; later code
        // reads -1 as no icon and 0 as wrap or match parent.
        tabIcon = array.getResourceId(R.styleable.DropDownMenu_dd_tabIcon, -1)
        tabHeight = array.getDimensionPixelSize(R.styleable.DropDownMenu_dd_tabHeight, 0)
        tabTextAppearance = array.getResourceId(R.styleable.DropDownMenu_dd_tabTextAppearance, -1)
        menuHeight = array.getDimensionPixelSize(R.styleable.DropDownMenu_dd_menuHeight, 0)

        // The values are already copied into fields, so the typed array is released before the
        // views are built.
        array.recycle()
        init()
    }

    //是否显示menuPage
    fun isShowing() = currentTabPosition != -1

    /**
     * Each call rebuilds every tab and page from the adapter; showMenuPage and setTitle rely on
     * the views this creates.
     */
    fun setMenuAdapter(menuAdapter: MenuAdapter) {
        this.menuAdapter = menuAdapter
        this.setupDropDownMenu()
    }

    private fun init() {
        tabMenuView = LinearLayout(context)
        // A tabHeight of 0 lets the tab row wrap its content.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, if (tabHeight == 0) LayoutParams.WRAP_CONTENT else tabHeight)
        tabMenuView.orientation = HORIZONTAL
        tabMenuView.setBackgroundColor(Color.WHITE)
        tabMenuView.layoutParams = params
        // The explicit indexes 0, 1 and 2 fix the order as tab row, divider, then page area.
        addView(tabMenuView, 0)

        val line = View(context)
        line.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dpTpPx(1f))
        line.setBackgroundColor(Color.LTGRAY)
        addView(line, 1)

        containerView = FrameLayout(context)
        containerView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        addView(containerView, 2)

    }

    /**
     * Clears both rows, then adds the mask first and the page container second so pages draw above
     * the mask; both start GONE.
     */
    private fun setupDropDownMenu() {
        tabMenuView.removeAllViews()
        containerView.removeAllViews()
        maskView = View(context)
        maskView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        maskView.setBackgroundColor(maskColor)
        // Tapping the dimmed area outside a page closes the open menu.
        maskView.setOnClickListener { closeMenu() }
        containerView.addView(maskView)
        maskView.visibility = View.GONE

        menuPageContainer = FrameLayout(context)
        menuPageContainer.visibility = View.GONE
        // With menuHeight 0 the page container fills the frame; otherwise it takes that many
        // pixels from the top and the mask shows below it.
        containerView.addView(menuPageContainer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (menuHeight == 0) FrameLayout.LayoutParams.MATCH_PARENT else menuHeight))

        val menuCount = menuAdapter.getCount()
        menuPages.clear()
        menuPageViews.clear()
        for (i in 0 until menuCount) {
            // A null page is replaced by NonePage, whose view is null, so that tab gets no
            // drop-down.
            val menuPage = menuAdapter.getMenuPage(i) ?: NonePage()
            val menuPageView = menuPage.onCreateView(menuPageContainer)
            if (menuPageView != null) {
                menuPageView.visibility = View.GONE
                menuPageContainer.addView(menuPageView)
            }

            // Tabs are added in index order, so child i of tabMenuView matches page i.
            setupTabMenuText(i, getTitle(i), menuPageView != null)
            menuPages.put(i, menuPage)
            menuPageViews.put(i, menuPageView)
        }
    }

    /**
     * A null title is shown as an empty string.
     */
    private fun getTitle(pos: Int) = menuAdapter.getTitle(pos) ?: ""
    private fun getMenuPage(pos: Int) = menuPages[pos]
    private fun getMenuPageView(pos: Int) = menuPageViews[pos]

    private fun setupTabMenuText(pos: Int, title: String, expandable: Boolean) {
        val titleText = TextView(context)
        titleText.setSingleLine()
        titleText.ellipsize = TextUtils.TruncateAt.END
        titleText.gravity = Gravity.CENTER

        titleText.setTextAppearance(context, tabTextAppearance)

        // Width 0 with weight 1 splits the row evenly; three tabs each get a third. A tabHeight of
        // 0 or less fills the row height.
        val titleTextParams = LayoutParams(0, if (tabHeight <= 0) LayoutParams.MATCH_PARENT else tabHeight)
        titleTextParams.weight = 1f
        titleText.layoutParams = titleTextParams
        titleText.text = title
        titleText.setPadding(dpTpPx(8f), dpTpPx(12f), dpTpPx(8f), dpTpPx(12f))

        // The arrow icon is drawn on the right only for tabs with a page view and when an icon
        // resource was set.
        if (expandable && tabIcon != -1) {
            titleText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, tabIcon),
                null
            )
        }
        // Tabs without a page view still report clicks but never open anything.
        if (expandable) {
            titleText.setOnClickListener{
                onTabClickListener?.invoke(pos)
                showMenuPage(pos)
            }
        } else {
            titleText.setOnClickListener{
                onTabClickListener?.invoke(pos)
            }
        }
        tabMenuView.addView(titleText)
    }

    fun setTitle(tabIndex: Int, text: String) {
        // Any index other than -1 must name an existing tab, since the child is cast to TextView
        // directly.
        if (tabIndex == -1) return
        (tabMenuView.getChildAt(tabIndex) as TextView).text = text
    }

    fun setTabClickListener(onTabClickListener: (position: Int) -> Unit) {
        this.onTabClickListener = onTabClickListener
    }

    /**
     * Does nothing while closed; otherwise it hides the current page, fades out the container and
     * mask, and resets the position to -1.
     */
    fun closeMenu() {
        if (currentTabPosition != -1) {
            this.hidePageView(currentTabPosition)
            if (menuPageContainer.visibility == View.VISIBLE) {
                menuPageContainer.animation = AnimationUtils.loadAnimation(context, R.anim.dd_menu_out)
                menuPageContainer.visibility = View.GONE

                maskView.animation = AnimationUtils.loadAnimation(context, R.anim.dd_mask_out)
                maskView.visibility = View.GONE
            }

            currentTabPosition = -1
        }
    }

    /**
     * Tapping the open tab closes the menu. Example: page 0 is open and tab 2 is tapped, so page 0
     * is hidden and tab 0 deselected, then page 2 shows. The container is already visible, so the
     * mask animation is not replayed, and the position becomes 2. From closed, hidePageView(-1)
     * finds no view and does nothing.
     */
    fun showMenuPage(targetPos: Int) {
        when (currentTabPosition) {
            targetPos -> {
                closeMenu()
            }
            else -> {
                hidePageView(currentTabPosition)
                showPageView(targetPos)

                // The container and mask are made visible, and the mask fades in, only when
                // opening from the closed state.
                if (menuPageContainer.visibility != View.VISIBLE) {
                    menuPageContainer.visibility = View.VISIBLE
                    maskView.visibility = View.VISIBLE
                    maskView.animation = AnimationUtils.loadAnimation(context, R.anim.dd_mask_in)
                }

                currentTabPosition = targetPos
            }
        }
    }

    /**
     * Acts only on a visible page view, so onHide and the tab deselection happen once per show; a
     * null view is ignored.
     */
    private fun hidePageView(pos: Int) {
        val menuPageView = getMenuPageView(pos)
        if (menuPageView != null) {
            if (menuPageView.visibility != View.VISIBLE) return
            menuPageView.visibility = View.GONE
            getMenuPage(pos)?.onHide()
            tabMenuView.getChildAt(pos)?.let {
                (it as TextView).isSelected = false
            }
        }
    }

    private fun showPageView(pos: Int) {
        val menuPageView = getMenuPageView(pos)
        // If the view is null, the safe calls skip the animation and visibility change, but onShow
        // still runs and the tab is still marked selected.
        if (menuPageView == null || menuPageView.visibility != View.VISIBLE) {
            menuPageView?.animation = AnimationUtils.loadAnimation(context, R.anim.dd_menu_in)
            menuPageView?.visibility = View.VISIBLE
            getMenuPage(pos)?.onShow()
            tabMenuView.getChildAt(pos)?.let {
                (it as TextView).isSelected = true
            }
        }
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel; at density 2.0, 8dp gives
     * 16.5, which becomes 16.
     */
    private fun dpTpPx(dp: Float): Int {
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics) + 0.5).toInt()
    }

    /**
     * Read only inside setupDropDownMenu; getCount sets the number of tabs and pages.
     */
    interface MenuAdapter {
        fun getCount(): Int
        fun getMenuPage(pos: Int): MenuPage?
        fun getTitle(pos: Int): String?
    }

    interface MenuPage {
        /**
         * Returning null makes the tab non-expandable, with no arrow and no page.
         */
        fun onCreateView(parent: ViewGroup): View?
        fun onShow()
        fun onHide()
    }

    /**
     * Fills in for null adapter pages: it has no view, and its callbacks do nothing.
     */
    private inner class NonePage : MenuPage {
        override fun onCreateView(parent: ViewGroup) = null
        override fun onShow() {
        }

        override fun onHide() {
        }
    }

}
