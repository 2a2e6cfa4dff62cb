/*
 * An eraser view over polygons keyed by Long id. Single-finger drags draw a translucent
 * round-capped stroke, and addPoint samples points along both edges of it. On release, Geometry
 * turns those points into a concave hull and subtracts it from every stored polygon it intersects;
 * the result replaces mData and goes to the listener. A second finger drops the stroke and hands
 * the gesture to a bound TextureMapView, replaying a synthetic down first. mLastTouchX/Y hold the
 * previous touch, with -1 meaning none.
 */
package com.eltara.widget.geometry

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.amap.api.maps.TextureMapView
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.sqrt

class PolygonPaintingView : View {

    companion object {
        private val ERASER_COLOR = Color.argb(125, 230, 230, 230)

        /**
         * Minimum movement in pixels before a segment is sampled, and also the spacing between
         * samples along it.
         */
        private const val GAP = 6
    }

    private var mEraserPaint: Paint = Paint()
    private val mPoints = ArrayList<FloatArray>()
    private val mData = HashMap<Long, List<FloatArray>>()
    private var mEraserPath = Path()
    /**
     * -1 marks "no previous touch"; addPoint returns early while either coordinate holds it.
     */
    private var mLastTouchX = -1f
    private var mLastTouchY = -1f
    private var paintWidth = 30
    private var mListener: ((Map<Long, List<FloatArray>>, Map<Long, Boolean>) -> Unit)? = null

    private var mapView: TextureMapView? = null
    private var downTime = 0L
    private var dispatchEventToMapView = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle) {
        init()
    }

    /**
     * Standard 2D rotation by an angle in degrees, e.g. (1,0) rotated by 90 gives roughly (0,1).
     */
    private fun rotate(v: FloatArray, angle: Int): FloatArray {
        val radians = Math.toRadians(angle.toDouble())
        val cos = cos(radians)
        val sin = sin(radians)
        val x = (v[0] * cos - v[1] * sin).toFloat()
        val y = (v[0] * sin + v[1] * cos).toFloat()
        return floatArrayOf(x, y)
    }

    private fun scale(v: FloatArray, scale: Float): FloatArray =
        floatArrayOf(v[0] * scale, v[1] * scale)

    private fun translate(v: FloatArray, tx: Float, ty: Float): FloatArray =
        floatArrayOf(v[0] + tx, v[1] + ty)

    private fun length(v: FloatArray): Float {
        return sqrt(v[0] * v[0] + v[1] * v[1])
    }

    private fun init() {
        mEraserPath = Path()
        mEraserPaint = Paint()
        mEraserPaint.isAntiAlias = true
        mEraserPaint.isDither = true
        mEraserPaint.color = ERASER_COLOR
        mEraserPaint.strokeWidth = paintWidth.toFloat()
        mEraserPaint.style = Paint.Style.STROKE
        mEraserPaint.strokeJoin = Paint.Join.ROUND
        mEraserPaint.strokeCap = Paint.Cap.ROUND
    }

    fun setPaintWidth(size: Int) {
        paintWidth = size
        mEraserPaint.strokeWidth = size.toFloat()
    }

    // Samples points along both edges of the stroke segment between the last and the current touch.
    private fun addPoint(touchX: Float, touchY: Float) {
        if (mLastTouchX == -1f || mLastTouchY == -1f) {
            return
        }

        val dx: Float = mLastTouchX - touchX
        val dy: Float = mLastTouchY - touchY

        val norm = length(floatArrayOf(dx, dy))

        if (norm < GAP) {
            return
        }

        val radius: Double = paintWidth / 2.0

        // Unit vector pointing from the current touch back toward the previous one.
        val nx = dx / norm
        val ny = dy / norm

        // The two perpendiculars, scaled by half the paint width and placed at the current touch,
        // give the stroke's edge points: paintWidth 30, moving from (0,0) to (20,0) gives
        // n=(-1,0), so p1=(20,15) and p2=(20,-15).
        val n1 = rotate(floatArrayOf(nx, ny), -90)
        val n2 = rotate(floatArrayOf(nx, ny), 90)

        val p1 = translate(scale(n1, radius.toFloat()), touchX, touchY)
        val p2 = translate(scale(n2, radius.toFloat()), touchX, touchY)

        mPoints.add(p1)
        mPoints.add(p2)

        // Continuing the example, count=floor(20/6)=3, so the loop adds pairs shifted 6 and 12
        // back toward the previous touch: (14,±15) and (8,±15), six points in all.
        val count = floor((norm / GAP).toDouble()).toInt()

        if (count > 0) {
            for (i in 1 until count) {
                mPoints.add(translate(p1, i * GAP * nx, i * GAP * ny))
                mPoints.add(translate(p2, i * GAP * nx, i * GAP * ny))
            }
        }
    }

    private fun onMove(touchX: Float, touchY: Float) {
        addPoint(touchX, touchY)
        mEraserPath.lineTo(touchX, touchY)
        postInvalidate()
    }

    private fun onDown(touchX: Float, touchY: Float) {
        // Each new stroke starts with an empty point set.
        mPoints.clear()
        addPoint(touchX, touchY)
        mEraserPath.moveTo(touchX, touchY)
        postInvalidate()
    }

    private fun onUp(touchX: Float, touchY: Float) {
        // The drawn stroke vanishes on release whether or not anything is erased.
        mEraserPath.reset()
        addPoint(touchX, touchY)

        mLastTouchX = -1f
        mLastTouchY = -1f

        // Points arrive in pairs, so fewer than three means no segment was sampled and the tap is
        // dropped.
        if (mPoints.size < 3) {
            return
        }

        if (mData.isNotEmpty()) {
            val hull = Geometry.concaveHull(mPoints)
            val map = HashMap<Long, List<FloatArray>>()
            val isChanged = HashMap<Long, Boolean>()
            // Every polygon gets an entry in both maps; untouched ones pass through unchanged.
            for ((id, pts) in mData) {
                val touched = Geometry.intersect(pts, hull)
                isChanged[id] = touched
                if (touched) {
                    map[id] = Geometry.differenceForMaxArea(pts, hull)
                } else {
                    map[id] = pts
                }
            }
            notifyDataChanged(map, isChanged)
        }

        postInvalidate()
    }

    private fun notifyDataChanged(
        data: Map<Long, List<FloatArray>>,
        isChanged: Map<Long, Boolean>
    ) {
        // Data is replaced and the listener called only when at least one polygon was touched.
        val changed = isChanged.filterValues { it }
        if (changed.isNotEmpty()) {
            setData(data)
            // The listener receives the view's own mData map, not a copy.
            mListener?.invoke(mData, isChanged)
        }
    }

    fun setOnDataChangedListener(listener: (Map<Long, List<FloatArray>>, Map<Long, Boolean>) -> Unit) {
        mListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        val x = event.x
        val y = event.y
        when (action) {

            MotionEvent.ACTION_DOWN -> {
                onDown(x, y)
                // Kept so a later synthetic down for the map can carry the gesture's real start
                // time.
                downTime = SystemClock.uptimeMillis()
            }

            MotionEvent.ACTION_UP -> {
                val map = mapView
                // Once the map owns the gesture, the release goes to it and no erase happens.
                if (dispatchEventToMapView && map != null) {
                    map.dispatchTouchEvent(event)
                } else {
                    onUp(x, y)
                }
                dispatchEventToMapView = false
                mLastTouchX = -1f
                mLastTouchY = -1f
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                dispatchEventToMapView = false
                mLastTouchX = -1f
                mLastTouchY = -1f
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                if (dispatchEventToMapView) {
                    val map = mapView
                    if (map != null) {
                        map.dispatchTouchEvent(event)
                        return true
                    }
                }
                // Also reached when dispatching is flagged but no map is bound, so drawing
                // continues.
                onMove(x, y)
            }

            // A second finger hands the gesture over to the map.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val map = mapView
                if (map != null) {
                    // The partial stroke is abandoned, not erased with.
                    mPoints.clear()
                    mEraserPath.reset()
                    postInvalidate()
                    val eventDown =
                        MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, mLastTouchX, mLastTouchY, 0)
                    map.dispatchTouchEvent(eventDown)
                    map.dispatchTouchEvent(event)
                    eventDown.recycle()
                    // Stays set until the next up or cancel, routing moves and other actions to
                    // the map.
                    dispatchEventToMapView = true
                    return true
                }
            }

            else -> {
                // Covers actions such as ACTION_POINTER_UP, which matter only while the map owns
                // the gesture.
                if (dispatchEventToMapView) {
                    mapView?.dispatchTouchEvent(event)
                }
            }
        }

        // Reached for down, drawing moves and unhandled actions; the position becomes the previous
        // touch for the next addPoint.
        mLastTouchX = x
        mLastTouchY = y
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(mEraserPath, mEraserPaint)
    }

    /**
     * Returns the live map that setData and erasing modify.
     */
    fun getData(): Map<Long, List<FloatArray>> = mData

    /**
     * reset clears polygons, points and the stroke first, so this replaces rather than merges.
     */
    fun setData(data: Map<Long, List<FloatArray>>) {
        reset()
        mData.putAll(data)
    }

    private fun reset() {
        mPoints.clear()
        mData.clear()
        mEraserPath.reset()
        postInvalidate()
    }

    /**
     * Without a bound map, a second finger falls through and the gesture keeps drawing.
     */
    fun bindMap(mapView: TextureMapView?) {
        this.mapView = mapView
    }

    fun unbindMap() {
        this.mapView = null
    }

}
