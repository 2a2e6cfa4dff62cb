/*
 * Hosts one fragment under a toolbar that has left, right and title views, with the layout
 * inflated through view binding. Subclasses supply the fragment and its tag through
 * createFragment, can change the toolbar icons through leftIconRes and rightIconRes, and react to
 * toolbar taps by overriding the two click hooks. The default left action goes back.
 */
package com.eltara.base

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.eltara.courier.R
import com.eltara.courier.databinding.LayoutSingleFragmentWithTitileBinding

abstract class SingleFragmentWithTitleActivity: BaseViewBindingActivity<LayoutSingleFragmentWithTitileBinding>() {
    override fun createViewBinding(): LayoutSingleFragmentWithTitileBinding {
        return LayoutSingleFragmentWithTitileBinding.inflate(layoutInflater)
    }

    protected open fun onLeftViewClick() {
        onBackPressed()
    }
    protected open fun onRightViewClick() {}
    protected abstract fun createFragment(): Pair<Fragment, String?>
    // -1 means the icon is left as it is
    protected open val leftIconRes: Int
        get() = R.drawable.btn_back_selector
    protected open val rightIconRes: Int
        get() = -1
    protected val leftView: TextView
        get() = viewBind.toolbar.leftView
    protected val rightView: TextView
        get() = viewBind.toolbar.rightView
    protected val titleView: TextView
        get() = viewBind.toolbar.titleView
    protected val fragmentId: Int
        get() = R.id.fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind.toolbar.leftView.setOnClickListener { onLeftViewClick() }
        viewBind.toolbar.rightView.setOnClickListener { onRightViewClick() }
        if (leftIconRes != -1) {
            viewBind.toolbar.setLeftIcon(leftIconRes)
        }
        if (rightIconRes != -1) {
            viewBind.toolbar.setRightIcon(rightIconRes)
        }
        // After recreation, the fragment manager restores the earlier fragment into the container,
        // so createFragment runs only when the container is empty, which avoids stacking a
        // duplicate fragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment == null) {
            val ft = supportFragmentManager.beginTransaction()
            val pair = createFragment()
            // The second value of the pair becomes the fragment's tag and may be null.
            ft.replace(R.id.fragment_container, pair.first, pair.second)
            ft.commit()
        }
    }
}
