/*
 * Stateless composables that each draw a white, full-width block purely from their parameters and
 * report taps only through the lambdas they receive. Nothing is remembered between recompositions,
 * so the sheet must pass new values to change what shows. The shared colour constants and the
 * addressText extension keep the forecast and no-address rows formatting addresses identically.
 * Every tappable text uses noRippleClickable with its own fixed tag.
 */
package com.eltara.delivery.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eltara.ai.utils.noRippleClickable
import com.eltara.delivery.model.AIRoute
import com.eltara.delivery.model.AiRecAddressBean
import com.eltara.delivery.model.LogisticsData

/*
 * The rows of the map query bottom sheet: the AI arrival forecast, the address hints, and the
 * logistics trace entries. Plain rows of text; taps go to the callbacks the sheet passes.
 */

private val TitleColor = Color(0xFF333333)
/**
 * Shared palette: titles in dark grey, body text in mid grey, hints in light grey, and blue for
 * every tappable text.
 */
private val TextColor = Color(0xFF666666)
private val HintColor = Color(0xFF999999)
private val LinkColor = Color(0xFF0082FA)

/** Receiver address text of a recommended address ("" when none). */
private fun AiRecAddressBean?.addressText(): String {
    // A null bean or a null address yields an empty string, which hides the rows that test for it.
    val address = this?.address ?: return ""
    // Commas are stripped from xzqName, and detailAddress is appended without a separator:
    // "广东省,深圳市" plus "科技路1号" gives "广东省深圳市科技路1号". Either part may be null and then counts as
    // empty.
    return (address.xzqName ?: "").replace(",", "") + (address.detailAddress ?: "")
}

/**
 * The AI forecast: each route stop with its expected time. Without the smart-estimate ability the
 * times are replaced by a prompt that opens the VIP dialog.
 */
@Composable
fun AiForecastView(
    aiRouteList: List<AIRoute>,
    hasSmartEstimateAbility: Boolean,
    openVipDialog: () -> Unit,
    hasRecBtn: Boolean = false,
    listener: AiRecAddressBean? = null,
    onRecChange: ((AiRecAddressBean) -> Unit)? = null,
    hint: String = "",
    timeoutHint: String? = null,
    entireRouteProbability: String? = null,
    onEntireRouteTips: (() -> Unit)? = null
) {
    // Top to bottom: the title row, the optional timeout hint, the stop list or the membership
    // prompt, then the hint and address row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 15.dp, vertical = 10.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = "AI预测", fontSize = 15.sp, color = TitleColor, fontWeight = FontWeight.Bold)
            // The accuracy link appears only for a non-empty value; with no onEntireRouteTips, a
            // tap does nothing.
            if (!entireRouteProbability.isNullOrEmpty()) {
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "全程准确率 $entireRouteProbability",
                    fontSize = 12.sp,
                    color = LinkColor,
                    modifier = Modifier.noRippleClickable(tag = "entireRouteProbability") {
                        onEntireRouteTips?.invoke()
                    }
                )
            }
        }
        if (!timeoutHint.isNullOrEmpty()) {
            Text(text = timeoutHint, fontSize = 12.sp, color = HintColor, modifier = Modifier.padding(top = 4.dp))
        }
        // Without the ability, aiRouteList is ignored completely, and only the prompt, which calls
        // openVipDialog, is shown.
        if (hasSmartEstimateAbility) {
            aiRouteList.forEach { route ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The stop label falls back from name to city to empty; the weight keeps the
                    // time at the right edge.
                    Text(
                        text = route.name ?: route.city ?: "",
                        fontSize = 13.sp,
                        color = TextColor,
                        modifier = Modifier.weight(1f)
                    )
                    Text(text = route.convertTime(), fontSize = 13.sp, color = TitleColor)
                }
            }
        } else {
            Text(
                text = "开通会员查看智能预估送达时间",
                fontSize = 13.sp,
                color = LinkColor,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .noRippleClickable(tag = "openVipDialog") { openVipDialog() }
            )
        }
        val addressText = listener.addressText()
        // The row shows when either the hint or the address is non-empty. The two are joined with
        // no separator, so any separator must be part of hint.
        if (hint.isNotEmpty() || addressText.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = hint + addressText,
                    fontSize = 12.sp,
                    color = HintColor,
                    modifier = Modifier.weight(1f)
                )
                // The change link needs all three conditions: hasRecBtn, a non-null bean and a
                // non-null onRecChange. Tapping it hands that same bean back.
                if (hasRecBtn && listener != null && onRecChange != null) {
                    Text(
                        text = "更换",
                        fontSize = 12.sp,
                        color = LinkColor,
                        modifier = Modifier.noRippleClickable(tag = "aiForecastRecChange") {
                            onRecChange(listener)
                        }
                    )
                }
            }
        }
    }
}

/** The receiver address could not be resolved: asks to contact the express company. */
@Composable
fun ErrorAddressView(
    isException: Boolean,
    onContractListener: () -> Unit,
    contract: String?,
    comName: String?
) {
    // A 1 dp wide spacer, padded 12 dp on its right and painted by ErrorAddressDrawer, sits beside
    // the message column.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 15.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier
                .padding(end = 12.dp)
                .width(1.dp)
                .padding(vertical = 12.dp)
                .drawBehind(ErrorAddressDrawer)
        )
        Column(modifier = Modifier.weight(1f)) {
            // isException swaps the address message for a general logistics-error message, shown
            // in red.
            Text(
                text = if (isException) "物流异常" else "收件地址异常，暂无法预测送达时间",
                fontSize = 13.sp,
                color = Color(0xFFFF2932)
            )
            // The contact link appears only with a non-empty contract. A null comName leaves just
            // the number, and the tap calls onContractListener without passing the number.
            if (!contract.isNullOrEmpty()) {
                Text(
                    text = "联系${comName ?: ""}客服 $contract",
                    fontSize = 12.sp,
                    color = LinkColor,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .noRippleClickable(tag = "errorAddressContract") { onContractListener() }
                )
            }
        }
    }
}

/** No receiver address is known: shows the hint and the recommended address, if any. */
@Composable
fun NoRecAddressView(
    isException: Boolean,
    hint: String,
    listener: AiRecAddressBean?
) {
    // Same layout as ErrorAddressView, but with NoRecAddressDrawer for the marker and no tappable
    // text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 15.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier
                .padding(end = 12.dp)
                .width(1.dp)
                .padding(vertical = 12.dp)
                .drawBehind(NoRecAddressDrawer)
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = if (isException) "物流异常" else "暂无收件地址",
                fontSize = 13.sp,
                color = TitleColor
            )
            // The hint and the recommended address are joined directly; the second line is dropped
            // when both are empty.
            val text = hint + listener.addressText()
            if (text.isNotEmpty()) {
                Text(text = text, fontSize = 12.sp, color = HintColor, modifier = Modifier.padding(top = 4.dp))
            }
        }
    }
}

/** No logistics trace yet; the express company's phone is offered when known. */
@Composable
fun NoDataView(
    showArrowRight: Boolean,
    comName: String?,
    userSigned: Boolean,
    contract: String?,
    onCallUnity: (String) -> Unit,
    onUserSignedClick: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 15.dp, vertical = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The status text becomes tappable only when onUserSignedClick is given; userSigned
        // changes only its wording.
        Text(
            text = if (userSigned) "已签收，暂无物流信息" else "暂无物流信息",
            fontSize = 14.sp,
            color = TextColor,
            modifier = if (onUserSignedClick != null) {
                Modifier.noRippleClickable(tag = "noDataUserSigned") { onUserSignedClick() }
            } else {
                Modifier
            }
        )
        if (!contract.isNullOrEmpty()) {
            // Unlike in ErrorAddressView, the tap passes the contract string to onCallUnity;
            // showArrowRight only appends " >" to the label.
            Text(
                text = "联系${comName ?: ""}客服 $contract" + if (showArrowRight) " >" else "",
                fontSize = 12.sp,
                color = LinkColor,
                modifier = Modifier
                    .padding(top = 6.dp)
                    .noRippleClickable(tag = "noDataContract") { onCallUnity(contract) }
            )
        }
    }
}

/** The newest logistics entry. */
@Composable
fun FirstExpressView(express: LogisticsData, userSetSigned: Boolean, isOnly: Boolean) {
    // Bottom padding is 15 dp when this is the only entry and 5 dp otherwise; with the next
    // entry's 5 dp top padding, that gives a 10 dp gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 15.dp, end = 15.dp, top = 10.dp, bottom = if (isOnly) 15.dp else 5.dp)
    ) {
        // userSetSigned overrides the server status with the signed label; an empty status hides
        // the bold title line.
        val status = if (userSetSigned) "已签收" else express.status.orEmpty()
        if (status.isNotEmpty()) {
            Text(text = status, fontSize = 15.sp, color = TitleColor, fontWeight = FontWeight.Bold)
        }
        Text(text = express.context.orEmpty(), fontSize = 13.sp, color = TitleColor, modifier = Modifier.padding(top = 4.dp))
        // Prefers ftime, then time, then an empty string.
        Text(text = express.ftime ?: express.time.orEmpty(), fontSize = 12.sp, color = HintColor, modifier = Modifier.padding(top = 4.dp))
    }
}

/** A later logistics entry. */
@Composable
fun NormalExpressView(express: LogisticsData, isLast: Boolean) {
    // Only the last entry gets 15 dp of bottom padding to close the list; its body text is lighter
    // than in FirstExpressView.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 15.dp, end = 15.dp, top = 5.dp, bottom = if (isLast) 15.dp else 5.dp)
    ) {
        Text(text = express.context.orEmpty(), fontSize = 13.sp, color = TextColor)
        // Uses the same time fallback as the first entry, so both rows show identical time strings
        // for the same data.
        Text(text = express.ftime ?: express.time.orEmpty(), fontSize = 12.sp, color = HintColor, modifier = Modifier.padding(top = 4.dp))
    }
}
