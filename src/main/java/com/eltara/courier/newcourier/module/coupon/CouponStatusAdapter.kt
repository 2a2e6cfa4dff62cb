/*
 * Binds coupon rows and adds their three click actions: the card opens the edit screen with the
 * coupon passed as a serializable "coupon" argument, grant opens the share activity, and download
 * makes a QR code image. One QR layout is inflated off-screen and sized once in init. Every
 * download reuses it: on a worker thread the code is put into its ImageView, the layout is drawn
 * to a bitmap, the bitmap is saved to the gallery, and a toast then reports the result on the UI
 * thread.
 */
package com.eltara.courier.newcourier.module.coupon

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.navigation.Navigation

import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.newcourier.module.coupon.entity.Coupon
import com.eltara.courier.newcourier.utils.QRCode
import com.eltara.courier.pojo.login.LoginData

import java.util.UUID

import kotlin.concurrent.thread

class CouponStatusAdapter(val context: Context) : DiffAdapter<Coupon>(R.layout.rv_item_notstarted) {
    /**
     * Never attached to a window, so its size comes only from the manual measure and layout passes
     * below.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.qrcode_layout, null, false)
    private val ivQRCode: ImageView

    override fun areItemsTheSame(oldItem: Coupon, newItem: Coupon): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Coupon, newItem: Coupon): Boolean {
        // Always false, so the diff treats every item whose id matches as changed and binds it
        // again.
        return false
    }

    init {
        // UNSPECIFIED lets the layout report its natural size, which layoutView then uses as a
        // fixed width.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // 把控件实际的大小赋给该控件
        layoutView(view, view.measuredWidth, view.measuredHeight)
        // Runs after the view initializer above, so the inflated layout already exists when the QR
        // ImageView is looked up.
        ivQRCode = view.findViewById(R.id.iv_qrcode)
    }

    override fun convert(helper: BaseViewHolder, coupon: Coupon) {
        helper.setText(R.id.tv_coupon_name, coupon.title) // 优惠券名称
        helper.setText(R.id.tv_coupon_money, coupon.discountDesc) // 优惠券折扣
        helper.setText(R.id.tv_getpeoples_count, "${coupon.getuserscount}人/${coupon.getcount}张")
        helper.setText(R.id.tv_used_count, "${coupon.usecount}张")
        // Received count is quantity plus sendcount, e.g. 10 and 5 show "15张".
        helper.setText(R.id.tv_get_count, "${coupon.quantity + coupon.sendcount}张")
        // Decoded on every bind, even if download is never tapped, and passed to the QR builder as
        // its third argument.
        val bitmap = getBitmapFromResources(context, R.drawable.umeng_fb_statusbar_icon)
        helper.getView<View>(R.id.rl_card_info).setOnClickListener {
            Navigation.findNavController(it).navigate(
                    R.id.action_list_to_edit, Bundle().apply { putSerializable("coupon", coupon) })
        }
        helper.getView<View>(R.id.tv_grant).setOnClickListener {
            context.startActivity(CouponShareActivity.newIntent(context, coupon))
        }
        helper.getView<View>(R.id.tv_downloadqrcode).setOnClickListener { clickView ->
            thread {
                val url = "https://m.express.example/order/market/eb.jsp?_mta_ref_id=android_coushare&coupon_id=${coupon.cardId}&sign=${LoginData.getInstance().mktInfo.sign}&optor=${LoginData.getInstance().loginData.optor}"
                val bitmapQRCode = QRCode.createQRBigImage(
                        url,
                        500, bitmap)
                // Setting the image and drawing happen under one lock, so two downloads running at
                // once cannot capture each other's code in the shared view.
                val viewSaveToImage = synchronized(view) {
                    ivQRCode.setImageBitmap(bitmapQRCode)
                    viewSaveToImage(view)
                }
                val path = FileSystem.saveToGallery(viewSaveToImage, UUID.randomUUID().toString().replace("-", ""))
                (clickView.context as? Activity)?.runOnUiThread {
                    // Any empty or null path from the gallery save is reported as a failure.
                    if (TextUtils.isEmpty(path)) {
                        toast("下载失败")
                    } else {
                        toast("二维码已下载")
                    }
                }

            }
        }
    }

    private fun viewSaveToImage(view: View): Bitmap {
        val bitmap = loadBitmapFromView(view)
        view.destroyDrawingCache()
        return bitmap
    }

    private fun getBitmapFromResources(context: Context, res: Int): Bitmap {
        val resources = context.resources
        return BitmapFactory.decodeResource(resources, res)
    }

    /**
     * 为View重新布局
     *
     * @param v
     */
    private fun layoutView(v: View, width: Int, height: Int) {
        // 指定整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, width, height)
        val measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY)
        // AT_MOST 10000 lets the content choose its height, capped at 10000 pixels.
        val measuredHeight = View.MeasureSpec.makeMeasureSpec(10000,
                View.MeasureSpec.AT_MOST)
        // 开始布局该view中的内容
        v.measure(measuredWidth, measuredHeight)
        // 设置该控件的实际的大小
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    }

    /**
     * 将控制绘制成Bitmap
     *
     * @param v
     * @return
     */
    private fun loadBitmapFromView(v: View): Bitmap {
        val width = v.width
        val height = v.height
        // Uses the size set by the layout in init; a zero width or height would make createBitmap
        // throw.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        v.layout(0, 0, width, height)
        v.draw(c)
        return bmp!!
    }
}
