/*
 * Draws the header card of a parcel-tracking screen: an optional back/share title bar above a
 * rounded strip. The strip's left half shows the carrier logo, name, remark and a tap-to-copy
 * tracking number, and its right half shows the origin and destination cities around an arrow.
 * TopViewWithBlur decides only whether a stretched background image is layered behind; it passes
 * every other argument straight to TopView. TopView holds no state: it reads the screen width and
 * Context from composition locals and reports clicks through the back and share callbacks.
 */
package com.eltara.delivery.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eltara.ai.utils.noRippleClickable
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast

/**
 * Design-time preview with the backdrop turned on. The long sample city names exercise the
 * two-line ellipsis limit on the city texts.
 */
@Preview
@Composable
fun TopViewPreview() {
    TopViewWithBlur(
        modifier = Modifier,
        "科目勒苏可儿自治州急急急哈哈哈",
        "科目勒苏可儿自治州急急急哈哈哈",
        "圆通",
        "123456789",
        "",
        "啊哈哈哈哈哈哈哈哈",
        {},
        showBlur = true
    )
}

/**
 * Only an explicit true for showBlur draws the background drawable; null and false both take the
 * plain branch. The Box stacks its children, so the image comes first and the header is painted
 * over it.
 */
@Composable
fun TopViewWithBlur(
    modifier: Modifier,
    startCity: String?,
    endCity: String?,
    comName: String?,
    expNumber: String?,
    comLogo: String?,
    remark: String? = null,
    back: () -> Unit,
    share: (() -> Unit)? = null,
    resBg: Color? = Color(0xFF317EE7),
    showBlur: Boolean? = false,
    hideTitleBar: Boolean = false
) {
    if (showBlur == true) {
        Box {
            // FillBounds stretches the drawable to the Box without keeping its aspect ratio, so it
            // fills whatever height the header ends up taking.
            Image(
                painter = painterResource(id = R.drawable.icon_map_query_top_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            TopView(
                modifier = modifier,
                startCity = startCity,
                endCity = endCity,
                comName = comName,
                expNumber = expNumber,
                comLogo = comLogo,
                remark = remark,
                back = back,
                share = share,
                resBg = resBg,
                hideTitleBar = hideTitleBar
            )
        }
    } else {
        // Same call as inside the Box, without the backdrop. Any new parameter must be forwarded
        // in both branches.
        TopView(
            modifier = modifier,
            startCity = startCity,
            endCity = endCity,
            comName = comName,
            expNumber = expNumber,
            comLogo = comLogo,
            remark = remark,
            back = back,
            share = share,
            resBg = resBg,
            hideTitleBar = hideTitleBar
        )
    }
}

/**
 * resBg paints only the left half of the strip and falls back to the default blue when null.
 * hideTitleBar removes the back/share row and its 42dp top inset.
 */
@Composable
fun TopView(
    modifier: Modifier,
    startCity: String?,
    endCity: String?,
    comName: String?,
    expNumber: String?,
    comLogo: String?,
    remark: String? = null,
    back: () -> Unit,
    share: (() -> Unit)? = null,
    resBg: Color? = Color(0xFF317EE7),
    hideTitleBar: Boolean = false
) {
    val context = LocalContext.current
    // This flag picks the dark text colour and the matching copy icon, so the carrier name and
    // number stay readable on that carrier's own background colour.
    val isYunda = comName?.contains("韵达") ?: false

    val mainTextColor = if (isYunda) Color(0xFF3A2F00) else Color(0xFFFFFFFF)
    val tipsTextColor = if (isYunda) Color(0xA63A2F00) else Color(0xBFFFFFFF)

    // TextUtils.isEmpty treats null and "" alike, so either one shows the fixed placeholder
    // instead of an empty label. Both city values are therefore non-null from here on.
    var endCity1 = endCity
    if (TextUtils.isEmpty(endCity1)) {
        endCity1 = "设置"
    }
    var startCity1 = startCity
    if (TextUtils.isEmpty(startCity)) {
        startCity1 = "待更新"
    }
    val isShowRemark = !TextUtils.isEmpty(remark)

    // These dp constants describe the right half of the strip: arrow image width, a padding
    // allowance and the gap between items. They are used only to size the two city texts.
    val arrowWidth = 22
    val padding = 10
    val space = 2
    // Subtracts the 15dp start and end padding applied to the Column below, so this matches the
    // strip's real width in dp.
    val tabWidth = LocalConfiguration.current.screenWidthDp - 15 - 15
    // The strip's two halves are weighted 378 and 292, which sum to 670, so this is the width of
    // the right (city) half. For example, a 360dp screen gives tabWidth 330 and startWidth 330 ×
    // 292 / 670 ≈ 143.8.
    val startWidth = tabWidth * 292f / 670f
    // Splits what remains after the arrow, gap and padding evenly between the two city labels.
    // Continuing the example, (143.8 − 22 − 2 − 10) / 2 ≈ 54.9dp each.
    val textWidth = (startWidth - arrowWidth - space - padding) / 2
    // The fixed 210dp height holds the title bar, the 15dp gap and the 55dp strip. The top padding
    // is 0 when the title bar is hidden and 42dp otherwise.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(210.dp)
            .padding(
                start = 15.dp,
                top = 0.dp.takeIf { hideTitleBar } ?: 42.dp,
                end = 15.dp
            )
    ) {
        if (!hideTitleBar) {
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The back icon calls back directly. noRippleClickable takes a tag string along
                // with the click action.
                Image(
                    painter = painterResource(id = R.drawable.icon_map_back),
                    contentDescription = null,
                    modifier = Modifier.size(38.dp).noRippleClickable(tag = "icon_map_back") {
                        back()
                    }
                )
                // The weighted spacer pushes the share pill to the right edge of the row.
                Spacer(modifier = Modifier.weight(1f))
                // The shadow uses a 28dp corner radius while the fill uses 18dp. Both the icon and
                // the label are separate click targets that run the same action.
                Row(
                    Modifier
                        .height(36.dp)
                        .shadow(
                            8.dp,
                            RoundedCornerShape(28.dp),
                            spotColor = Color(0xFFCACACA)
                        )
                        .background(Color(0xFFFFFFFF), RoundedCornerShape(18.dp)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(11.dp))
                    Image(
                        painter = painterResource(id = R.drawable.icon_map_share),
                        contentDescription = null,
                        modifier = Modifier
                            .width(18.dp)
                            .noRippleClickable(tag = "icon_map_share") {
                                // If share is null the pill is still drawn, but tapping it does
                                // nothing.
                                share?.invoke()
                            }
                    )
                    Text(
                        text = "分享",
                        modifier = Modifier.noRippleClickable(tag = "分享") {
                            share?.invoke()
                        },
                        fontSize = 12.sp,
                        color = Color(0xFF333333)
                    )
                    Spacer(modifier = Modifier.width(15.dp))
                }

            }
        }

        // Applies in both layouts, so the strip always sits 15dp below whatever is above it.
        Spacer(modifier = Modifier.height(15.dp))
        // The outer row draws the shadow and a white fill. The two inner rows then draw their own
        // rounded ends over it: the left side in resBg and the right side in white.
        Row(
            Modifier
                .fillMaxWidth()
                .shadow(8.dp, RoundedCornerShape(28.dp), spotColor = Color(0xFFCACACA))
                .background(Color(0xFFFFFFFF))
                .height(55.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                Modifier
                    .fillMaxHeight()
                    .weight(378f)
                    .background(
                        resBg ?: Color(0xFF317EE7),
                        RoundedCornerShape(topStart = 28.dp, bottomStart = 28.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.width(11.dp))
                // Coil loads comLogo asynchronously with a crossfade. The placeholder drawable is
                // shown until the image arrives.
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(comLogo)
                    .crossfade(true)
                    .build()
                // The 1dp white ring and the clip share the same 18dp radius, which is half of the
                // 36dp size, so the logo appears as a circle.
                AsyncImage(
                    model = request,
                    contentDescription = "Image",
                    modifier = Modifier
                        .width(36.dp)
                        .height(36.dp)
                        .border(1.dp, Color(0xFFFFFFFF), RoundedCornerShape(18.dp))
                        .clip(RoundedCornerShape(18.dp)),
                    placeholder = painterResource(R.drawable.logonew),
                    contentScale = ContentScale.Fit
                )

                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = comName ?: "",
                            color = mainTextColor,
                            fontSize = 13.sp,
                            fontWeight = FontWeight(600)
                        )
                        // The remark is added after a dash, capped at 58dp and cut to one
                        // ellipsized line, so a long remark cannot push the carrier name out of
                        // its half.
                        if (remark != null && remark.isNotEmpty()) {
                            Text(
                                text = "-$remark",
                                modifier = Modifier.widthIn(max = 58.dp),
                                color = Color(0XFFFFFFFF),
                                fontSize = 13.sp,
                                fontWeight = FontWeight(600),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // The whole number row is the tap target. The tag includes the current number.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .noRippleClickable(tag = "复制单号： $expNumber") {
                                // Skips the copy and the toast when the number is null or empty,
                                // so the clipboard is never overwritten with nothing.
                                if (!TextUtils.isEmpty(expNumber)) {
                                    val clipboardManager =
                                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, expNumber))
                                    "单号已复制到剪切板".toast()
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = expNumber ?: "",
                            color = mainTextColor,
                            fontSize = 13.sp,
                            fontWeight = FontWeight(600)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(id = if (isYunda) R.drawable.icon_map_yunda_copy else R.drawable.icon_map_copy),
                            contentDescription = null,
                            modifier = Modifier
                                .size(12.dp)
                        )
                    }
                }
            }
            // Centres the from–arrow–to group inside the right half. Each city text is limited to
            // the textWidth computed above.
            Row(
                Modifier
                    .fillMaxHeight()
                    .weight(292f)
                    .background(
                        Color(0xFFFFFFFF),
                        RoundedCornerShape(topEnd = 28.dp, bottomEnd = 28.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Every occurrence of the literal character passed to replace is removed before
                // display. Two lines at most, then an ellipsis.
                Text(
                    text = (startCity1 ?: "待更新").replace("市", ""),
                    modifier = Modifier.widthIn(max = textWidth.dp),
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Image(
                    painter = painterResource(id = R.drawable.icon_map_arrow),
                    contentDescription = null,
                    modifier = Modifier.width(arrowWidth.dp)
                )
                // The click handler is empty; it gives the text a tag but triggers no action.
                Text(
                    text = endCity1.toString().replace("市", ""),
                    modifier = Modifier
                        .widthIn(max = textWidth.dp)
                        .noRippleClickable(tag = "Text_$endCity1") {},
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}
