/*
 * Builds string tag views for the flexbox tag adapter by supplying the base class hooks for null
 * checks, matching a view to an item, and creating one styled view per item. A view matches an
 * item when its stored string equals the given one. setUnableTags stores a list that addTag reads
 * while it builds each view, so only views built after the call pick it up. It returns the adapter
 * for chaining.
 */
package com.eltara.widget.flewboxlayout.example

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.eltara.courier.R
import com.eltara.widget.flewboxlayout.BaseTagView
import com.eltara.widget.flewboxlayout.FlexBoxTagAdapter

/**
 * 不定长文字标签 adapter
 */
class CommonStringTagAdapter @JvmOverloads constructor(
    context: Context,
    source: MutableList<String>,
    selectItems: MutableList<String>? = null
) : FlexBoxTagAdapter<CommonStringTagView, String>(context, source, selectItems) {

    private var unableTags: ArrayList<String>? = null

    override fun checkIsItemNull(item: String?): Boolean{
        return item == null
    }

    override fun checkIsItemSame(view: CommonStringTagView, item: String?): Boolean {
        // TextUtils.equals counts two nulls as equal, so a view holding null matches a null item.
        return TextUtils.equals(view.item, item)
    }

    override fun addTag(item: String?): BaseTagView<String> {
        val context = getContext()
        val view = CommonStringTagView(context)
        view.setIsShowCustomEffect(true)
        // Tags listed as unable are shown disabled and greyed out in both states
        if ((unableTags ?: emptyList<String>()).indexOf(item) != -1) {
            view.isEnabled = false
            view.setItemDefaultBgDrawable(itemDefaultBackground)
            view.setItemDefaultTextColor(ContextCompat.getColor(context, R.color.grey_bebebe))
            view.setItemSelectBgDrawable(itemDefaultBackground)
            view.setItemSelectTextColor(ContextCompat.getColor(context, R.color.grey_bebebe))
        } else {
            // A null unable list acts as empty, so every item takes this branch until
            // setUnableTags is called. A null item also lands here.
            view.isEnabled = true
            view.setItemDefaultBgDrawable(itemDefaultBackground)
            view.setItemSelectBgDrawable(itemSelectBackground)
            view.setItemDefaultTextColor(itemDefaultTextColor)
            view.setItemSelectTextColor(itemSelectTextColor)
        }
        view.setItem(item)
        return view
    }

    fun setUnableTags(unable: ArrayList<String>): CommonStringTagAdapter {
        unableTags = unable
        return this
    }
}
