package com.eltara.courier.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.eltara.courier.base.R
import com.eltara.courier.base.ext.dip2px

/**
 *  画一个圆形进度条.
 *
 *  此进度条的绘制样式:
 *  1. 一条圆边作为底
 *  2. 一条从顶部开始的扇形进度条
 *  3. 进度不为 0 时, 在进度条起点画一条短线
 */
class CircleProgress : View {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Attributes are read before initPainter so that the paint takes the styled stroke width
        // rather than the 3dp default.
        context.obtainStyledAttributes(attrs, R.styleable.CircleProgress, defStyleAttr, 0).run {
            strokeProgressColor = getColor(R.styleable.CircleProgress_cp_stroke_color_progress, strokeProgressColor)
            strokeColor = getColor(R.styleable.CircleProgress_cp_stroke_color, strokeColor)
            strokeWidth = getDimensionPixelSize(R.styleable.CircleProgress_cp_stroke_width, strokeWidth)
            // Percent is a fraction of a full turn: 1 draws the whole ring and 0 draws no arc.
            percent = getFloat(R.styleable.CircleProgress_cp_percent, 0F)
            recycle()
        }
        initPainter()
    }

    private lateinit var paint: Paint

    private val progressRectF = RectF()

    private var centerX: Float = 0F

    var strokeProgressColor: Int = Color.rgb(235, 0, 0)// 百分比进度条颜色
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    fun setStrokeColor(strokeColor: Int) {
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor
            invalidate()
        }
    }

    private var strokeColor: Int = Color.argb(125, 170, 170, 170)

    var strokeWidth = dip2px(3f)
        set(value) {
            field = value
            // The constructor sets it before initPainter; onMeasure insets the arc by it.
            if (::paint.isInitialized) paint.strokeWidth = value.toFloat()
            requestLayout()
            postInvalidate()
        }

    private var centerY: Float = 0F

    private var percent: Float = 0F

    private fun initPainter() {
        paint = Paint()
        paint.isAntiAlias = true

        paint.strokeWidth = strokeWidth.toFloat()
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE

    }


    fun setPercent(percent: Float) {
        if (this.percent != percent) {
            this.percent = percent
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        centerX = measuredWidth / 2f
        centerY = measuredHeight / 2f

        val min = Math.min(measuredHeight.toFloat(), measuredWidth.toFloat())
        // The arc's bounds are a square sized from the shorter side and centred like the ring,
        // inset by the full stroke width on every side. For a 60px view with a 6px stroke this
        // gives 6..54 and a radius of 24.
        progressRectF.set(centerX - min / 2, centerY - min / 2, centerX + min / 2, centerY + min / 2)
        progressRectF.inset(strokeWidth.toFloat(), strokeWidth.toFloat())
    }


    override fun onDraw(canvas: Canvas) {
        val radius = progressRectF.width() / 2
        //bg
        paint.color = strokeColor
        canvas.drawCircle(centerX, centerY, radius, paint)
        //progress
        val sweepAngle = percent * 360
        paint.color = strokeProgressColor
        // Android measures angles clockwise from 3 o'clock, so 270 starts the arc at 12 o'clock
        // and the sweep runs clockwise.
        canvas.drawArc(progressRectF, 270F, sweepAngle, false, paint)

        //划出起始位置
        if (percent != 0F) {
            // This marker reuses the progress colour and round cap. It spans half a stroke either
            // side of the arc's top, so a 6px stroke on a 60px view gives y 3 to 9.
            val top = progressRectF.top - strokeWidth * 0.5f
            val bottom = top + strokeWidth
            canvas.drawLine(centerX, top, centerX, bottom, paint)
        }

    }
}
