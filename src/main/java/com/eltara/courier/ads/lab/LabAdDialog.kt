/*
 * Shows one LabAdData as a centred, rounded image popup whose clicks hand the ad to a
 * caller-supplied callback. The ad travels in a Bundle under "extra_data": newInstance puts it
 * into the arguments, onCreate reads it back from the saved state or the arguments, and
 * onSaveInstanceState writes it again so it survives re-creation. onViewCreated measures the local
 * image and dismisses at once when there is no path or no readable size; otherwise it sizes and
 * loads the image and wires the close and click handlers. onActivityCreated then sizes the window.
 * Both showSafely and show skip showing once the FragmentManager is destroyed or has saved its
 * state.
 */
package com.eltara.courier.ads.lab

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.eltara.courier.ads.lab.model.LabAdData
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.loadRound
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.databinding.DialogImageAdBinding
import kotlin.math.min

class LabAdDialog : DialogFragment() {
    companion object {
        private const val TAG = "LabAdDialog"

        fun newInstance(ad: LabAdData): LabAdDialog {
            val dialog = LabAdDialog()
            val args = Bundle()
            args.putSerializable("extra_data", ad)
            dialog.arguments = args


            return dialog
        }

        /**
         * Returns null when nothing was shown, so callers can tell the popup was skipped.
         */
        fun showSafely(manager: FragmentManager, ad: LabAdData, callBack: ((ad: LabAdData) -> Unit)? = null): LabAdDialog? {
            if (!manager.isDestroyed && !manager.isStateSaved) {
                val dialog = newInstance(ad)
                dialog.onImageClick = callBack
                dialog.show(manager, TAG)
                return dialog
            }
            return null
        }
    }

    private lateinit var viewBind: DialogImageAdBinding

    private var ad: LabAdData? = null

    /**
     * Held only in memory and set by showSafely; it is not put in the Bundle, so after re-creation
     * it is null and a click only dismisses.
     */
    private var onImageClick: ((ad: LabAdData) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ad = if (savedInstanceState != null) {
            savedInstanceState.getSerializable("extra_data") as? LabAdData
        } else {
            (arguments?.getSerializable("extra_data")) as? LabAdData
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBind = DialogImageAdBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("extra_data", ad)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imagePath = ad?.imageLocalPath
        if (TextUtils.isEmpty(imagePath)) {
            dismiss()
        } else {
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight without
            // loading pixels; an unreadable file leaves them non-positive, which the check below
            // catches.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, options)
            val bw = options.outWidth
            val bh = options.outHeight
            if (bw <= 0 || bh <= 0) {
                dismiss()
            } else {
                // Width over height, e.g. 1080 x 1620 gives 0.667, so the view takes the image's
                // shape before the image is loaded.
                val ratio = bw * 1f / bh
                viewBind.ivAd.setAspectRatio(ratio)
                viewBind.ivAd.loadRound(imagePath ?: "", 4f)


                viewBind.ivClose.setOnDeBounceClickListener {
                    dismiss()
                }
                // Shared by the image and the bottom button; it does nothing when ad is null.
                val clickAction : (View?) -> Unit = {
                    ad?.let {
                        onImageClick?.invoke(it)
                        dismiss()
                    }
                }
                viewBind.ivAd.setOnDeBounceClickListener(doClick = clickAction)
                viewBind.vBtnBottom.setOnDeBounceClickListener(doClick = clickAction)
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dialog != null) {
            val dialogWindow = dialog?.window
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER_VERTICAL)
                dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialogWindow.decorView.setPadding(0, 0, 0, 0)
                val windowManager = dialogWindow.windowManager
                val size = Point()
                windowManager.defaultDisplay.getSize(size)
                val screenW: Int = size.x
                val lp = dialogWindow.attributes
                // Width is 90% of the screen capped at dip2px(500f): with a 1080 px screen and a
                // 1500 px cap it is 972 px.
                lp.width = min(screenW * 9 / 10,dip2px(500f)) // 宽度
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT // 高度
                dialogWindow.attributes = lp
                dialog?.setCancelable(true)
                dialog?.setCanceledOnTouchOutside(true)
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // show commits a fragment transaction, which throws once state has been saved, so the call
        // is dropped in that case instead.
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
