/*
 * A horizontal view that shows one carrier e-waybill account. Building it inflates the layout and
 * binds the child views. setCarrierEleDetail then fills type, account, source and brand from an
 * ExpressBrandInfo. For prepaid accounts that call shows "--" placeholder figures and a recharge
 * button that opens a mini program through AppRouter. setCarrierBillFee later overwrites those two
 * texts with real amounts. Each line pairs a grey caption with a darker value, joined in a
 * SpannableStringBuilder.
 */
package com.eltara.courier.ele

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.eltara.bean.ExpressBrandInfo
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.visible
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.ele.model.CarrierEleBillFee
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.router.AppRouter
import com.eltara.util.SpannableUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

import java.text.DecimalFormat

class CarrierAcctView : LinearLayout {

  private lateinit var mBtEleAmount: QMUIRoundButton
  private lateinit var mTvEleType: TextView
  private lateinit var mTvEleAccount: TextView
  private lateinit var mTvEleSource: TextView
  private lateinit var mTvEleWithholding: TextView
  private lateinit var mLlEleAmount: LinearLayout
  private lateinit var mTvEleAmount: TextView

  private lateinit var mIvBrand: ImageView
  private lateinit var mTvBrand: TextView
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  /**
   * The other two constructors delegate here, so init runs exactly once however the view is
   * created.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
      super(context, attrs, defStyleAttr) {
    init()
  }

  /**
   * Inflates with attachToRoot true, so the layout's views become children of this LinearLayout.
   * It then assigns every lateinit field that both setters use.
   */
  private fun init() {
    orientation = HORIZONTAL
    LayoutInflater.from(context).inflate(R.layout.ele_carrier_account_view, this, true)
    mTvEleType = findViewById(R.id.carrier_tv_ele_type)
    mTvEleAccount = findViewById(R.id.carrier_tv_ele_account)
    mTvEleSource = findViewById(R.id.carrier_tv_ele_source)
    mTvEleWithholding = findViewById(R.id.carrier_tv_ele_withholding)
    mLlEleAmount = findViewById(R.id.carrier_ll_ele_amount)
    mTvEleAmount = findViewById(R.id.carrier_tv_ele_amount)
    mBtEleAmount = findViewById(R.id.carrier_bt_ele_recharge)
    mIvBrand = findViewById(R.id.carrier_iv_brand)
    mTvBrand = findViewById(R.id.carrier_tv_brand)
  }

  fun setCarrierEleDetail(info: ExpressBrandInfo?) {
    // Uses elecType when it is non-empty and falls back to accountDesc otherwise, then appends the
    // e-waybill suffix. For example, an empty elecType with accountDesc "A" shows "A电子面单".
    mTvEleType.text = SpannableStringBuilder()
        .append(SpannableUtil.color(color(R.color.grey_888888), "类型："))
        .append(
            SpannableUtil.color(
                color(R.color.black_333333),
                (if (info?.elecType.isNullOrEmpty()) info?.accountDesc else info?.elecType) + "电子面单"
            )
        )
    // A null info or partnerName leaves the value empty, so only the caption shows.
    mTvEleAccount.text = SpannableStringBuilder()
        .append(SpannableUtil.color(color(R.color.grey_888888), "账号："))
        .append(
            SpannableUtil.color(
                color(R.color.black_333333),
                info?.partnerName ?: ""
            )
        )
    mTvEleSource.text = SpannableStringBuilder()
        .append(SpannableUtil.color(color(R.color.grey_888888), "来源："))
        .append(
            SpannableUtil.color(
                color(R.color.black_333333),
                info?.fromUser ?: ""
            )
        )
    // The withholding and balance rows are shown only when isPrePayHundredEle returns true. A
    // false result, or a null info, hides both.
    if (info?.isPrePayHundredEle() == true) {
      mTvEleWithholding.visible()
      mLlEleAmount.visible()
      // Placeholder figures stay until setCarrierBillFee supplies real values.
      mTvEleWithholding.text = SpannableStringBuilder().
             append(SpannableUtil.color(color(R.color.grey_888888), "预扣款："))
          .append(SpannableUtil.color(color(R.color.black_333333), "-- 元/单"))
      mTvEleAmount.text = SpannableStringBuilder().
             append(SpannableUtil.color(color(R.color.grey_888888), "寄件金："))
          .append(SpannableUtil.color(color(R.color.black_333333), "-- 元"))
      mBtEleAmount.setChangeAlphaWhenPress(true)
      // The token is read from LoginData when the button is clicked, not when the listener is
      // attached, so the login current at click time is used.
      mBtEleAmount.setOnClickListener {
        val uri = Uri.parse("sjd://c.courier-app.example/wxminiapp?userName=YOUR_MINIAPP_ID&path=/pages/index/index?token=${LoginData.getInstance().getLoginData().token}")
        AppRouter.jumpMiniApp(context, uri, "")
      }
    } else {
      mTvEleWithholding.gone()
      mLlEleAmount.gone()
    }

    // A null logo lookup becomes an empty URL, and ico_m is passed for both drawable arguments of
    // loadCircle.
    val url = DBHelper.getCompanyLogoUrlByNumber(context, info?.comcode) ?: ""
    val brand = DBHelper.getShortNameByComcode(context, info?.comcode)
    mIvBrand.loadCircle(url, R.drawable.ico_m, R.drawable.ico_m)
    mTvBrand.text = brand
  }

  /**
   * Sets both texts whatever their visibility, so the rows appear only if setCarrierEleDetail
   * found a prepaid account. A null fee, or null fields, count as 0.0.
   */
  fun setCarrierBillFee(fee: CarrierEleBillFee?) {
    mTvEleWithholding.text = SpannableStringBuilder().
        append(SpannableUtil.color(color(R.color.grey_888888), "预扣款："))
        .append(
            if ((fee?.fixedPrice ?: 0.0) == 0.0) SpannableUtil.color(color(R.color.black_333333), "未设置") else SpannableUtil.color(
                color(R.color.black_333333), DecimalFormat("0.##").format(fee?.fixedPrice ?: 0.0) + " 元/单")
        )
    // The balance number is orange and followed by a space, with the unit appended in dark text. A
    // null balance shows "0 元".
    mTvEleAmount.text = SpannableStringBuilder().
        append(SpannableUtil.color(color(R.color.grey_888888), "寄件金："))
        .append(
            SpannableUtil.color(
                color(R.color.orange_ff7f02),
                DecimalFormat("0.##").format(fee?.jjjBalance
                    ?: 0.0) + " "
            )
        ).append(SpannableUtil.color(color(R.color.black_333333), "元"))
  }
}
