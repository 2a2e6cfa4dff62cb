/*
 * Shows text as a QR code drawn to fit the view. setContent builds the code on the IO dispatcher
 * inside a main-thread scope, then stores it, invalidates and calls the optional listener on the
 * main thread. onDraw maps a unit square onto the largest centred square of the view. It fills
 * every dark module of the stored code as a black square within a single path, and draws nothing
 * until a code has been set.
 */
package com.google.zxing.client.android

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.pellato.qrcode.QRCode

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.min

class QRCodeView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
    ) : View(context, attrs, defStyle) {
    private val paint = Paint()
    private var qrcode: QRCode? = null
    private var mQRCodeInvalidateListener: ((() -> Unit)?) = null
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    init {
        init()
    }

    private fun init() {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paint.color = 0XFF000000.toInt()
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 1f
        paint.isAntiAlias = true
    }


    fun setContent(text: String?) {
        setContent(text, false)

    }

    /**
     * low selects level 1 for QRCode.getMinimumQRCode2, otherwise 2. If building the code fails,
     * the exception handler only prints the stack trace, and the code shown before stays in place.
     */
    fun setContent(text: String?, low: Boolean) {
        val errorCorrectionLevel = if (low) 1 else 2
        uiScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            throwable.printStackTrace()
        }){
            qrcode = withContext(Dispatchers.IO){
                QRCode.getMinimumQRCode2(text, errorCorrectionLevel)
            }
            invalidate()
            mQRCodeInvalidateListener?.invoke()
        }
    }

    fun setText(text:String?){
        setContent(text)
    }

    override fun onDraw(canvas: Canvas) {
        val qrcode = qrcode ?: return
        val width = width.toFloat()
        val height = height.toFloat()
        // For a 400×300 view, size is 300, so the unit square spans x 50–350 and y 0–300 and the
        // modules stay square.
        val size = min(width, height)
        canvas.save()
        canvas.translate(width / 2, height / 2)
        canvas.scale(size, size)
        canvas.translate(-0.5f, -0.5f)
        draw(canvas, qrcode, paint)
        canvas.restore()
    }

    private fun draw(canvas: Canvas, qrcode: QRCode, paint: Paint) {
        val path = Path()
        val roundRect = RectF()
        val count = qrcode.moduleCount
        // Each module is 1/count of the unit square. For example, a 21-module code gives cells
        // about 0.048 wide, which is about 14 px when size is 300.
        val size = 1f / count
        for (i in 0 until count) {
            for (j in 0 until count) {
                if (qrcode.isDark(i, j)) {
                    roundRect.left = j * size
                    roundRect.top = i * size
                    roundRect.right = roundRect.left + size
                    roundRect.bottom = roundRect.top + size
                    // Zero radii make plain squares. Collecting them all in one path lets a single
                    // drawPath fill the whole code.
                    path.addRoundRect(roundRect, 0f, 0f, Path.Direction.CW)
                }
            }
        }
        path.close()
        canvas.drawPath(path, paint)
    }

    fun setQRCodeInvalidateListener(qrCodeInvalidateListener: () -> Unit){
        mQRCodeInvalidateListener = qrCodeInvalidateListener
    }
}
