/*
 * Shows a promotional card inside a dialog fragment. The fragment inflates a view-binding layout
 * and fills its compose view with the card in onViewCreated. The card stacks a white rounded panel
 * over the lower part of a background image. The panel holds a title, three lines of text and a
 * gradient button. Tapping the button is the only action in the card, and it dismisses the dialog.
 */
package com.eltara.delivery.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eltara.ai.utils.noRippleClickable
import com.eltara.courier.R
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogStartNewMapQueryBinding

class StartNewMapQueryDialog : BaseVBDialogFragment<DialogStartNewMapQueryBinding>() {
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogStartNewMapQueryBinding {
        // Passing false keeps the inflated layout unattached, because the fragment returns it as
        // its own view and attaching it here would add it to the container twice.
        return DialogStartNewMapQueryBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        // Compose content is set only after the view exists, and the binding is reached through
        // viewBind, so this cannot run earlier than onViewCreated.
        viewBind.composeView.setContent {
            composeContent()
        }
    }

    @Composable
    fun composeContent() {
        // Both columns are children of this Box and are aligned to the bottom, so the later panel
        // draws over the earlier image. The Box takes 90% of the width it is given, on top of the
        // dialog's own widthRatio.
        Box(
            modifier = Modifier.fillMaxWidth(0.9f),
            contentAlignment = Alignment.BottomCenter
        ) {
            // This column sets the Box's height as the image height plus 210dp. For an image 300dp
            // tall, the Box is 510dp tall. The 240dp panel then starts at 270dp and covers the
            // image's last 30dp.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_map_dialog_bg),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                // This spacer leaves room below the image so the panel can sit partly over it
                // rather than entirely below it.
                Spacer(
                    modifier = Modifier.height(210.dp)
                )
            }
            // The fixed 240dp height must fit 82dp of spacers, the 44dp button and all four texts.
            // That leaves about 114dp for text, so longer or larger text needs this height raised.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
            ) {
                Spacer(
                    modifier = Modifier.height(20.dp)
                )
                Text(
                    text = "焕新查询体验",
                    color = Color(0xFF333333),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(
                    modifier = Modifier.height(10.dp)
                )
                Text(
                    text = "快递100快递查询服务全新升级啦!",
                    style = TextStyle(
                        color = Color(0xFF333333),
                        fontWeight = FontWeight.W400,
                    )
                )
                Spacer(
                    modifier = Modifier.height(10.dp)
                )
                // The 17dp side padding keeps the two longer lines from running to the panel's
                // edges when they wrap. The title and the first line have no padding.
                Text(
                    text = "地图轨迹清晰可见，还有大数据为您预测后续到件时间。",
                    style = TextStyle(
                        color = Color(0xFF333333),
                        fontWeight = FontWeight.W400,
                    ),
                    modifier = Modifier
                        .padding(start = 17.dp, end = 17.dp)
                )
                Spacer(Modifier.height(7.dp))
                Text(
                    text = "(优先支持圆通快递，更多快递公司未来逐步开放)",
                    style = TextStyle(
                        color = Color(0xFF666666),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.W400,
                    ),
                    modifier = Modifier
                        .padding(start = 17.dp, end = 17.dp)
                )
                Spacer(
                    modifier = Modifier.height(15.dp)
                )
                // A corner radius of 22dp is half the 44dp height, so the button's ends are fully
                // round.
                Box(
                    modifier = Modifier
                        .height(44.dp)
                        .width(220.dp)
                        .background(
                            brush = Brush.linearGradient(
                                listOf(
                                    Color(0xFF1361FF),
                                    Color(0xFF2FA2FF),
                                )
                            ), shape = RoundedCornerShape(22.dp)
                        )
                        .noRippleClickable(tag = "马上体验") {
                            // Closing the dialog is the button's only effect; nothing else is run
                            // or returned to the caller.
                            dismiss()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "马上体验",
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.W400
                        )
                    )
                }
                Spacer(
                    modifier = Modifier.height(20.dp)
                )
            }
        }
    }

    /**
     * The getter returns a fixed 0.8 for every instance. This is separate from the 0.9 fraction
     * the compose Box applies inside the view.
     */
    override val widthRatio: Float get() {
        return 0.8f
    }
}
