/*
 * Builds the insurance description tag view and opens the insurance description web page when its
 * tip is tapped. invoke asks OrderParamsItemHelper for a text tag with a tip icon, with sizes
 * converted from dp to pixels. It passes a click lambda that calls WebHelper.openWeb. The
 * companion method repeats that page opening as a static entry point for InsuranceTipViewInvoke.
 */
package com.eltara.courier.order.pdo.view

import android.view.View
import android.widget.TextView
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.aop.MatchOnClick
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.order.widget.OrderParamsItemHelper

internal class InsuranceTipViewFactory(
    private val fragment: PlatOrderDetailFragment
) : () -> TextView {
    override fun invoke(): TextView {
        return OrderParamsItemHelper.getTextTagWithTipView(
            fragment.requireContext(),
            "保价说明",
            tipImageRes = R.drawable.valins_tell_icon,
            imageSize = dip2px(20f),
            leftMargin = dip2px(10f),
            rightMargin = dip2px(10f)
        ) {
            WebHelper.openWeb(
                fragment.activity,
                "https://m.courier-app.example/order/app/insuranceDesc.html"
            )
        }
    }

    companion object {
        // Click target invoked through the AOP join point
        @AopKeep
        @JvmStatic
        fun invokeLambda0AndroidAOP(fragment: PlatOrderDetailFragment, view: View) {
            // This URL matches the one in invoke's lambda, so change both together; the view
            // argument is not used.
            WebHelper.openWeb(
                fragment.activity,
                "https://m.courier-app.example/order/app/insuranceDesc.html"
            )
        }
    }

}
