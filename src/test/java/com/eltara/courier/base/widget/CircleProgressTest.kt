package com.eltara.courier.base.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The countdown ring: a stroke width set from code after the view is built draws the ring with it. */
@RunWith(RobolectricTestRunner::class)
class CircleProgressTest {

    @Test
    fun strokeWidthSetFromCodeDrawsTheRingWithIt() {
        val view = CircleProgress(RuntimeEnvironment.getApplication())
        val size = View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY)
        view.measure(size, size)
        view.layout(0, 0, 60, 60)

        view.strokeWidth = 6
        view.measure(size, size)
        view.layout(0, 0, 60, 60)
        var ring: Pair<Float, Float>? = null
        view.draw(object : Canvas() {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
                ring = radius to paint.strokeWidth
            }
        })
        // A 60px ring inset by a 6px stroke has a radius of 24.
        assertEquals(24f to 6f, ring)
    }

    @Test
    fun aWideViewDrawsTheArcOnTheRing() {
        val view = CircleProgress(RuntimeEnvironment.getApplication())
        view.setPercent(0.5f)
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, 60)
        var ring: Pair<Float, Float>? = null
        var arc: Pair<Float, Float>? = null
        view.draw(object : Canvas() {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
                ring = cx to cy
            }
            override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
                arc = oval.centerX() to oval.centerY()
            }
        })
        assertEquals(50f to 30f, ring)
        assertEquals(ring, arc)
    }
}
