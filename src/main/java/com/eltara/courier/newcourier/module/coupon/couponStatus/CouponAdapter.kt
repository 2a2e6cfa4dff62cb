/*
 * Binds coupon cards for the coupon status lists. From each card the user can open the edit
 * screen, open the share screen or save a QR code image. The constructor inflates an off-screen QR
 * layout once, sizes it by hand and keeps its image view. Each download click runs on a new
 * thread. There it builds a link from the coupon id and the logged-in user's sign and optor,
 * renders a QR bitmap with a logo and draws the shared layout into a bitmap. ImageUtils then saves
 * that bitmap under a random name. Every row shares this one layout, so drawing into it is done
 * under a lock on that view.
 */
package com.eltara.courier.newcourier.module.coupon.couponStatus

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.R
import com.eltara.courier.newcourier.data.remote.entity.resulte.Coupon
import com.eltara.courier.newcourier.module.coupon.CouponShareActivity
import com.eltara.courier.newcourier.module.coupon.couponmodify.CouponModifyActivity
import com.eltara.courier.newcourier.utils.ImageUtils
import com.eltara.courier.newcourier.utils.QRCode
import com.eltara.courier.newcourier.utils.ToastUtils
import java.util.UUID

class CouponAdapter(val context: Context) : BaseQuickAdapter<Coupon, BaseViewHolder>(R.layout.rv_item_notstarted) {
    /**
     * This layout is never attached to a window, so it has a size to draw at only because the init
     * block measures and lays it out.
     */
    val view: View
    val iv_qrcode: ImageView


    init {
        //优化二维码大小的控件
        view = LayoutInflater.from(context).inflate(R.layout.qrcode_layout, null, false)
        // Measuring with UNSPECIFIED lets the layout report its natural size, which layoutView
        // then uses as the fixed width.
        val width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED)
        val height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED)
        //计算子控件的尺寸
        view.measure(width, height)
        val w = view.getMeasuredWidth()
        val h = view.getMeasuredHeight()
        layoutView(view, view.getMeasuredWidth(), view.getMeasuredHeight())
        iv_qrcode = view.findViewById(R.id.iv_qrcode)
    }


    override fun convert(helper: BaseViewHolder, item: Coupon) {
        helper.setText(R.id.tv_coupon_name, item.title)
        helper.setText(R.id.tv_coupon_money, item.discountDesc)
        helper.setText(R.id.tv_getpeoples_count, item.getuserscount.toString() + "人/" + item.getcount + "张")
        helper.setText(R.id.tv_used_count, item.usecount.toString() + "张")
        helper.setText(R.id.tv_get_count, (item.quantity + item.sendcount).toString() + "张")
        val logo = getBitmapFromResources(context, R.drawable.umeng_fb_statusbar_icon)
        // Passes the whole coupon under "modifycoupon", so the edit screen gets this row's data as
        // it was bound.
        helper.getView<View>(R.id.rl_card_info).setOnClickListener { _ ->
            val intent = Intent(context, CouponModifyActivity::class.java)
            intent.putExtra("modifycoupon", item)
            context.startActivity(intent)
        }
        helper.getView<View>(R.id.tv_grant).setOnClickListener {
            context.startActivity(CouponShareActivity.newIntent(context, item))
        }

        //下载二维码：在子线程中生成带logo的二维码，绘制到离屏布局后保存到本地
        helper.getView<View>(R.id.tv_downloadqrcode).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The toast shows at once on the click; the link building, drawing and saving that
                // follow run on their own thread.
                ToastUtils.showShort("二维码已下载")


                Thread(Runnable {
                    val sbUrl = StringBuilder()
                    sbUrl.append("https://m.parcel-app.example/order/market/eb.jsp?_mta_ref_id=android_coushare&")
                    sbUrl.append("coupon_id=").append(item.cardId).append("&")
                    sbUrl.append("sign=").append(LoginData.getInstance().getMktInfo().getSign()).append("&")
                    sbUrl.append("optor=").append(LoginData.getInstance().getLoginData().getOptor())

                    val url = sbUrl.toString()
                    // The QR image encodes the whole link and embeds the logo bitmap decoded for
                    // this row.
                    val bm = QRCode.createQRBigImage(url, 500, logo)

                    // Setting the image and drawing happen under one lock on the shared view, so
                    // two downloads started close together cannot draw each other's code into
                    // their bitmaps. The block's value is the drawn bitmap.
                    val bmp = synchronized(view) {
                        iv_qrcode.setImageBitmap(bm)
                        viewSaveToImage(view)
                    }

                    // Dashes are stripped from the random UUID, which leaves 32 hex characters as
                    // the file name.
                    val s = UUID.randomUUID().toString()//随机生成名称

                    ImageUtils.saveQrcode(context, bmp, s.replace("-", ""))
                }).start()


            }
        })
    }


    fun viewSaveToImage(view: View): Bitmap {
        val cachebmp = loadBitmapFromView(view)

        view.destroyDrawingCache()
        return cachebmp
    }


    private fun getBitmapFromResources(context: Context, resId: Int): Bitmap {
        val res = context.resources
        return BitmapFactory.decodeResource(res, resId)
    }

    /**
     * Lays the view out twice. It is first laid out at its natural size. It is then measured at
     * exactly that width with a height of at most 10000 px, and laid out again so wrapped content
     * settles at its real height. For example, a natural width of 600 fixes the width at 600, and
     * the height becomes whatever the content needs up to 10000.
     */
    private fun layoutView(v: View, width: Int, height: Int) {
        v.layout(0, 0, width, height)

        val measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY)
        val measuredHeight = View.MeasureSpec.makeMeasureSpec(10000,
                View.MeasureSpec.AT_MOST)

        //测量布局尺寸
        v.measure(measuredWidth, measuredHeight)

        //获得测量宽高
        val preW = v.measuredWidth
        val preH = v.measuredHeight
        v.layout(0, 0, preW, preH)
    }


    /**
     * Uses the view's current laid-out width and height. A zero width or height would make
     * Bitmap.createBitmap throw.
     */
    private fun loadBitmapFromView(v: View): Bitmap {

        val w = v.width
        val h = v.height
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        v.layout(0, 0, w, h)
        v.draw(c)

        return bmp
    }

}
