/*
 * Shows an advertisement image from a local file in a centered dialog. The AD object is passed
 * under the "extra_data" key: it is read from the arguments on first creation, from saved state
 * after recreation, and saved again in onSaveInstanceState. onViewCreated closes the dialog when
 * there is no image path. Otherwise it sizes the image by its decoded bounds, loads it, reports a
 * show event and wires up the click and close handlers. onActivityCreated then styles the window
 * and caps its width.
 */
package com.eltara.courier.ads

import android.graphics.BitmapFactory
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
import com.eltara.courier.AppRouter
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADSystem
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.loadGif
import com.eltara.courier.base.ext.loadRound
import com.eltara.courier.databinding.DialogAdCourierReceiveListPopupBinding
import com.eltara.courier.pojo.login.LoginData

class ADPopupDialog : DialogFragment() {

    companion object {
        fun showSafely(manager: FragmentManager, ad: AD?): ADPopupDialog? {
            // Showing a dialog commits a fragment transaction, and committing after state is saved
            // throws, so callers get null instead.
            return if (!manager.isDestroyed && !manager.isStateSaved) {
                val dialog = newInstance(ad)
                dialog.show(manager, null)
                dialog
            } else {
                null
            }
        }

        fun newInstance(ad: AD?) = ADPopupDialog().also {
            val bundle = Bundle()
            bundle.putSerializable("extra_data", ad)
            it.arguments = bundle
        }
    }

    private lateinit var viewBinding: DialogAdCourierReceiveListPopupBinding
    private var ad: AD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes priority over arguments. A value that is not an AD becomes null
        // through the safe cast rather than throwing.
        ad = if (savedInstanceState != null) {
            savedInstanceState.getSerializable("extra_data") as? AD
        } else {
            arguments?.getSerializable("extra_data") as? AD
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogAdCourierReceiveListPopupBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("extra_data", ad)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty path dismisses at once, so no listeners or events are set up.
        if (TextUtils.isEmpty(ad?.imageLocalPath)) {
            dismiss()
        } else {
            // Read only the image bounds to size the view by its aspect ratio
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            val imgPath = ad?.imageLocalPath ?: ""
            BitmapFactory.decodeFile(imgPath, options)
            // For example, a 1080x540 file gives a ratio of 2.0.
            val imgRatio = options.outWidth * 1f / options.outHeight
            viewBinding.ivADImage.setAspectRatio(imgRatio)

            // The extension check is case-sensitive, so ".GIF" falls through to loadRound.
            if (imgPath.endsWith(".gif")) {
                viewBinding.ivADImage.loadGif(imgPath)
            } else {
                viewBinding.ivADImage.loadRound(imgPath, 4f)
            }

            // This runs on every view creation, so a recreated dialog reports the show again.
            ADSystem.reportShowEvent(ad?.get_id(), ad?.pos, ad?.url, ad?.title)

            viewBinding.ivADImage.setOnClickListener {
                // With no URL, a tap only dismisses. Otherwise the URL goes through
                // LoginData.addIdInfo before routing, and the click is reported after the jump.
                if (!TextUtils.isEmpty(ad?.url)) {
                    AppRouter.jump(context, LoginData.addIdInfo(ad?.url))
                    ADSystem.reportClickEvent(ad?.get_id(), ad?.pos, ad?.url, ad?.title)
                }
                dismiss()
            }

            viewBinding.ivClose.setOnClickListener {
                dismiss()
            }

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.apply {
            setGravity(Gravity.CENTER_VERTICAL)
            setBackgroundDrawable(ColorDrawable(0))
            decorView.setPadding(0, 0, 0, 0)
            val size = Point()
            windowManager.defaultDisplay.getSize(size)
            attributes = attributes.also {
                // For a 1080px-wide screen, 90% is 972px, which is compared with 500 passed
                // through dip2px, and the smaller wins.
                it.width = kotlin.math.min(size.x * 90 / 100, 500f.dip2px())
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
            // Back presses and outside touches both end up in dismiss.
            dialog?.setOnCancelListener { dismiss() }
        }
    }

}
