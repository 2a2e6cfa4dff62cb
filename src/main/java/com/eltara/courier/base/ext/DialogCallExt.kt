@file:JvmName("DialogCallExt")

package com.eltara.courier.base.ext

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.eltara.widget.dialog.ConfirmDialog

/*
 * The forms called with the context first, showAlert2(context, title, content, ...) and
 * showTip2(context, ...): the same dialogs as Context.showAlert2 / Context.showTip2; a null
 * context shows nothing and returns null.
 */

fun showAlert2(context: Context?,
               title: CharSequence? = null,
               content: CharSequence? = null,
               positiveText: CharSequence? = "确认",
               onPositive: ((v: DialogFragment) -> Unit)? = null,
               negativeText: CharSequence? = "取消",
               onNegative: ((v: DialogFragment) -> Unit)? = null): ConfirmDialog? =
    context?.showAlert2(title, content, positiveText, onPositive, negativeText, onNegative)

fun showTip2(context: Context?,
             title: CharSequence? = null,
             content: CharSequence? = null,
             positiveText: CharSequence? = "确定",
             onPositive: ((v: DialogFragment) -> Unit)? = null): ConfirmDialog? =
    context?.showTip2(title, content, positiveText, onPositive)
