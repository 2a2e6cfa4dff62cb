package com.eltara.courier.base.ui.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDialog
import java.lang.ref.WeakReference

/**
 * Dialog that keeps its show/cancel/dismiss listeners (the owning DialogFragment) only weakly, so
 * a message still queued for a closed dialog cannot keep the fragment and its activity alive.
 */
class WeakDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        val ref = listener?.let { WeakReference(it) }
        super.setOnShowListener(if (ref == null) null else DialogInterface.OnShowListener { ref.get()?.onShow(it) })
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        val ref = listener?.let { WeakReference(it) }
        super.setOnCancelListener(if (ref == null) null else DialogInterface.OnCancelListener { ref.get()?.onCancel(it) })
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        val ref = listener?.let { WeakReference(it) }
        super.setOnDismissListener(if (ref == null) null else DialogInterface.OnDismissListener { ref.get()?.onDismiss(it) })
    }
}
