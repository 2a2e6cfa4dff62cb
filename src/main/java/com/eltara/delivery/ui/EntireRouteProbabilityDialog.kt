/*
 * Shows a dialog whose body is drawn with Jetpack Compose inside a view-binding layout.
 * createViewBinding inflates the layout, onViewCreated gives the layout's composeView the
 * composeContent function, and the single button closes the dialog. The content is a white card
 * with 8dp rounded corners, holding a centered notice paragraph and a gradient pill-shaped button.
 */
package com.eltara.delivery.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eltara.ai.utils.noRippleClickable
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogStartNewMapQueryBinding

class EntireRouteProbabilityDialog : BaseVBDialogFragment<DialogStartNewMapQueryBinding>() {
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogStartNewMapQueryBinding {
        // Passes false so the inflated root is only returned here, not attached to container.
        return DialogStartNewMapQueryBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        viewBind.composeView.setContent {
            composeContent()
        }
    }

    @Composable
    fun composeContent() {
        // Background is applied before padding, so the white rounded card spans the full width and
        // the 17dp/20dp insets only push the text and button inward.
        Column(
            modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(8.dp)).padding(start = 17.dp, top = 20.dp, end = 17.dp, bottom = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "AI预测的时间和线路是速达通基于大数据和AI算法所做的智能预测，不代表快递公司对快递时效的官方承诺。快递运输受天气、路况等多因素影响，实际时效可能与预测存在偏差。我们将持续优化算法，为您提供更精准的预见性服务~", textAlign = TextAlign.Center,
                style = TextStyle(color = Color(0xFF333333), fontWeight = FontWeight(500))
            )
            Spacer(Modifier.height(35.dp))
            // Clipping comes before the background so the gradient fills only the rounded shape; a
            // 22dp radius on a 44dp height gives fully round ends.
            Box(
                modifier = Modifier.width(210.dp).height(44.dp).clip(RoundedCornerShape(22.dp))
                    .background(Brush.linearGradient(listOf(Color(0xFF1361FF), Color(0xFF2FA2FF))))
                    .noRippleClickable(tag = "知道了") {
                        // Closes the dialog fragment without passing any result or callback.
                        dismiss()
                    }, contentAlignment = Alignment.Center
            ) {
                Text(
                    "知道了", Modifier.align(Alignment.Center), textAlign = TextAlign.Center,
                    style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 17.sp, fontWeight = FontWeight(400))
                )
            }
        }
    }

    /**
     * A getter rather than a stored value, so every read returns 0.8.
     */
    override val widthRatio: Float get() {
        return 0.8f
    }
}
