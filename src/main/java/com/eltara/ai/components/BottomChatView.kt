/*
 * Draws two stateless Compose pieces for a bottom chat panel: a scrolling list of quick-answer
 * entries and a row of two picture-recognition tiles. Neither keeps state; each only renders its
 * input and reports taps through the caller's callback. The list passes back the tapped entry's
 * item_name, and the tiles pass a PictViewType value. Every tap goes through noRippleClickable,
 * with a tag built from the entry name or the tile type.
 */
package com.eltara.ai.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eltara.ai.model.AIQuickAnswerBean
import com.eltara.ai.model.PictViewType
import com.eltara.ai.utils.noRippleClickable
import com.eltara.courier.R

/* 其他操作列表 */
@Composable
fun OtherOperationView(aiQuickAnswerBean: List<AIQuickAnswerBean> = emptyList(), onClick: (String) -> Unit) {
    // The height is capped at 200dp, and each entry takes a 40dp row plus a 1dp divider (41dp). So
    // four entries (164dp) fit fully, and a fifth (205dp) starts scrolling. An empty list leaves
    // only the empty top item, so the column has no visible height.
    LazyColumn(modifier = Modifier
        .background(Color.White)
        .heightIn(max = 200.dp)) {
        // This empty item draws nothing. Its key differs from the "otherOperationView_item_"
        // prefix, so it cannot clash with the entry keys, which LazyColumn requires to be unique.
        item(key = "otherOperationView_top") { }
        // Keys come from the position, not the entry. If the list is reordered, item state follows
        // the index. Entries with duplicate item_name values still get distinct keys, but their
        // click tags would be identical.
        items(count = aiQuickAnswerBean.size, key = { index: Int -> "otherOperationView_item_$index" }) { index: Int ->
            Column(
                modifier = Modifier.noRippleClickable(tag = "otherOperationView_item_${aiQuickAnswerBean[index].item_name}", onClick = {
                    onClick(aiQuickAnswerBean[index].item_name)
                }),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A fixed 40dp row height keeps every entry the same size, which makes the 200dp
                // cap above predictable.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp)
                        .height(40.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The star icon has a null contentDescription, so accessibility services
                    // announce only the entry text.
                    Image(painter = painterResource(R.drawable.icon_blue_star),
                        contentDescription = null,
                        modifier = Modifier
                            .height(10.dp)
                            .width(10.dp),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = aiQuickAnswerBean[index].item_name,
                        color = Color(0xFF333333),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.W600
                    )
                }
                // A divider is drawn under every entry, including the last one.
                Divider(color = Color(0XFFF5F6F9), modifier = Modifier.height(1.dp))

            }
        }
    }
}

/* 图片识别入口: 物品信息、地址识别 */
@Composable
fun PictureView(onClick: (PictViewType) -> Unit) {
    // Sizes are kept as plain numbers and turned into dp where they are used, so changing one
    // value resizes both tiles alike. For example, paddingValue 10 becomes 10dp above and below
    // the row.
    val paddingValue = 10
    val cornerRadius = 12f
    val borderWidth = 0.8f
    val itemWidth = 116f
    val itemHeight = 85f
    val overlayHeight = 25f
    val textSize = 13.sp

    // Padding comes before background, so the white fill covers only the area inside the 10dp
    // padding. SpaceEvenly splits the spare width into three equal gaps: on a 360dp width, (360 -
    // 2×116) / 3 ≈ 42.7dp each.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = paddingValue.dp, bottom = paddingValue.dp)
            .background(Color(0XFFFFFFFF)),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // 物品信息识别
        Box(
            modifier = Modifier
                .width(itemWidth.dp)
                .height(itemHeight.dp)
                .border(borderWidth.dp, Color(0XFF0082FA), RoundedCornerShape(cornerRadius.dp))
                .noRippleClickable(tag = "BottomCargo", onClick = {
                    onClick(PictViewType.BottomCargo)
                })
        ) {
            // The image is clipped to the same 12dp radius as the border, so its corners stay
            // inside the rounded outline. No contentScale is given, so Image's default Fit
            // applies.
            Image(
                painter = painterResource(R.drawable.icon_cargo_recognition),
                contentDescription = null,
                modifier = Modifier
                    .width(itemWidth.dp)
                    .clip(RoundedCornerShape(cornerRadius.dp))
                    .height(itemHeight.dp)
            )

            // 绘制蓝色标签
            Box(
                modifier = Modifier
                    .align(alignment = Alignment.BottomCenter)
                    .height(overlayHeight.dp)
                    .fillMaxWidth()
                    .background(
                        Color(0XFF0082FA),
                        RoundedCornerShape(
                            bottomStart = cornerRadius.dp,
                            bottomEnd = cornerRadius.dp
                        )
                    )
            ) {
                // The blue label is a later child of the Box, so it draws over the bottom 25dp of
                // the image. It rounds only its bottom corners to match the tile's outline.
                Text(
                    text = "物品信息",
                    modifier = Modifier.align(alignment = Alignment.Center),
                    color = Color(0XFFFFFFFF),
                    fontSize = textSize,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // 地址识别
        Box(
            modifier = Modifier
                .width(itemWidth.dp)
                .height(itemHeight.dp)
                .border(borderWidth.dp, Color(0XFF0082FA), RoundedCornerShape(cornerRadius.dp))
                .noRippleClickable(tag = "BottomAddress", onClick = {
                    onClick(PictViewType.BottomAddress)
                })
        ) {
            // This second tile repeats the first one's sizes and styling; only the drawable, the
            // label text and the PictViewType differ. A layout change made to one tile needs the
            // same change in the other.
            Image(
                painter = painterResource(R.drawable.icon_address_recognition),
                contentDescription = null,
                modifier = Modifier
                    .width(itemWidth.dp)
                    .clip(RoundedCornerShape(cornerRadius.dp))
                    .height(itemHeight.dp)
            )

            // 绘制蓝色标签
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(overlayHeight.dp)
                    .fillMaxWidth()
                    .background(
                        Color(0XFF0082FA),
                        RoundedCornerShape(
                            bottomStart = cornerRadius.dp,
                            bottomEnd = cornerRadius.dp
                        )
                    )
            ) {
                // This label is a literal string, styled the same as the first tile's label.
                Text(
                    text = "地址识别",
                    modifier = Modifier.align(alignment = Alignment.Center),
                    color = Color(0XFFFFFFFF),
                    fontSize = textSize,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
