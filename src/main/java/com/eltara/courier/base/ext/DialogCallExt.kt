@file:JvmName("DialogCallExt")

package com.eltara.courier.base.ext

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.eltara.widget.dialog.ConfirmDialog

/*
 * The forms called with the context first, showAlert2(context, title, content, ...) and
 * showTip2(context, ...): the same dialogs as Context.showAlert2 / Context.showTip2; a null
 * context shows nothing and returns null. showAlert(context, title, content, ...) likewise is
 * Context.showAlert.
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

fun showAlert(context: Context,
              title: CharSequence?,
              content: CharSequence,
              negativeText: String = "取消",
              onNegative: ((dialog: Dialog) -> Unit)? = null,
              positiveText: String = "确定",
              onPositive: ((dialog: Dialog) -> Unit)? = null,
              extraConfig: ((MaterialDialog.Builder) -> Unit)? = null): Dialog =
    context.showAlert(title, content, negativeText, onNegative, positiveText, onPositive, extraConfig)

/** The form called as showTip(context, title, content, okText, okListener, extraConfig): Context.showTip. */
fun showTip(context: Context?,
            title: CharSequence?,
            content: CharSequence,
            okText: CharSequence = "知道了",
            okListener: OnDialogClick? = null,
            extraConfig: ((MaterialDialog.Builder) -> Unit)? = null): Dialog? =
    context.showTip(title, content, okText, okListener, extraConfig)
