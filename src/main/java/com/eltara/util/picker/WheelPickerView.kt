/*
 * Draws a vertical wheel of adapter item texts and lets the user drag, fling or tap it to pick one
 * item. All motion lives in one float, currentScrollOffset, in pixels: item k sits on the center
 * line when the offset equals k * itemHeight. Finger drags, the Scroller animation and
 * programmatic jumps all move that offset, and onDraw lays the items out from it. When motion
 * ends, adjustToNearestItem snaps the offset to a whole item and notifySelectionChanged reports
 * the index to the listeners. In cyclic mode the offset may leave the first turn, so item indices
 * are wrapped modulo the item count wherever they are read.
 */
package com.eltara.util.picker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller

import androidx.core.content.ContextCompat

import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

/**
 * 底层滚轮控件。
 */
@SuppressLint("ClickableViewAccessibility")
class WheelPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Runs both flings and the fixed-length smooth and snap scrolls; computeScroll copies its
     * currY into currentScrollOffset on every frame.
     */
    private val scroller = Scroller(context)
    /**
     * One paint is shared by every item. configureTextPaint sets its size, color and typeface
     * before each item is drawn, and calculateItemHeight also changes its text size when it
     * measures font metrics.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clipPath = Path()
    private val textBounds = Rect()
    
    // 手势识别
    private val gestureDetector: GestureDetector

    // ==================== 数据与状态 ====================

    private var adapter: IWheelAdapter? = null

    /**
     * Registered in setAdapter when the adapter is an ObservableWheelAdapter. Structural changes
     * go to handlers that shift the selected index so the same item stays centered, while
     * content-only changes just redraw.
     */
    private val dataObserver = object : ObservableWheelAdapter.DataObserver {
        override fun onDataSetChanged() = handleDataSetChanged()
        override fun onItemInserted(position: Int) = handleItemInserted(position)
        override fun onItemRemoved(position: Int) = handleItemRemoved(position)
        override fun onItemChanged(position: Int) = invalidate()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = handleRangeInserted(positionStart, itemCount)
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = handleRangeRemoved(positionStart, itemCount)
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = invalidate()
    }

    // 配置对象
    var config: WheelPickerConfig = WheelPickerConfig()
        /**
         * oldIsCyclic is read before the field is replaced so a cyclic change can be detected. The
         * JVM name keeps this setter from clashing with the explicit setConfig method. The cyclic
         * adjustment runs after calculateDimensions so that it uses the recomputed itemHeight.
         */
        @JvmName("updateConfig") set(value) {
            val oldIsCyclic = field.isCyclic
            field = value
            applyTextAlign()
            dividerPaint.color = field.dividerColor
            dividerPaint.strokeWidth = field.dividerHeight.toFloat()
            calculateDimensions()
            loadSelectedItemBackground()
            // 如果循环状态发生变化，调整滚动偏移
            if (oldIsCyclic != field.isCyclic) {
                adjustScrollOffsetForCyclicChange()
            }
            invalidate()
        }

    // 状态数据
    private var itemHeight: Int = 0
    /**
     * Pixels scrolled from item 0. In non-cyclic mode drags clamp it to [0, (count - 1) *
     * itemHeight]. In cyclic mode it can be negative or span several turns.
     */
    private var currentScrollOffset = 0f
    /**
     * notifyScrolling moves this index during scrolling without firing callbacks, so it can differ
     * from lastSelectedIndex until scrolling stops.
     */
    var currentSelectedIndex = 0
        private set
    /**
     * The last index reported to listeners. It is -1 until the first report after setAdapter, so
     * that first report always fires with an old index of -1.
     */
    private var lastSelectedIndex = -1
    /**
     * Changed only through setScrollingState, so listeners hear each start and stop once.
     */
    private var isScrolling = false
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while it is set, computeScroll
     * leaves the offset to the finger.
     */
    private var isDragging = false
    private var centerY = 0f
    /**
     * Used by apply3DEffect; calculateDimensions sets it only when the 3D effect is enabled.
     */
    private var radius = 0f
    /**
     * Set by the first onSizeChanged; onDraw draws nothing before that.
     */
    private var isInitialized = false
    private var lastScrollY = 0f

    // 资源
    private var selectedItemBackgroundDrawable: Bitmap? = null
    /**
     * Posted 50 ms after the finger lifts, to snap when no fling has started. The next ACTION_DOWN
     * or a detach cancels it.
     */
    private var adjustRunnable: Runnable? = null // 防抖动 Runnable

    // 监听器
    private var onItemSelectedListener: OnItemSelectedListener? = null
    private var onWheelEditStateListener: OnWheelEditStateListener? = null
    private var onWheelChangedListener: OnWheelChangedListener? = null

    // ==================== 初始化 ====================
    init {
        isClickable = true
        isFocusable = true

        // The scroll distanceY is positive when the finger moves up. Adding it to the offset moves
        // the items up with the finger and brings later items to the center.
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                doScroll(distanceY)
                return true
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // velocityY is positive for a downward fling. Negating it makes a downward fling
                // lower the offset, which is the same direction as a downward drag.
                doFling(-velocityY) // 注意：Y轴方向
                return true
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                handleClick(e.y)
                return true
            }
            
            override fun onDown(e: MotionEvent): Boolean = true // 必须返回 true 才能接收后续事件
        })
        
        // 初始化默认配置
        applyTextAlign()
        // The config property initializer does not run the custom setter, so the divider paint is
        // set up here from the default config.
        dividerPaint.color = config.dividerColor
        dividerPaint.strokeWidth = config.dividerHeight.toFloat()
    }

    private fun applyTextAlign() {
        // Any other gravity, including CENTER_HORIZONTAL, centers the text.
        textPaint.textAlign = when (config.textAlign) {
            Gravity.LEFT, Gravity.START -> Paint.Align.LEFT
            Gravity.RIGHT, Gravity.END -> Paint.Align.RIGHT
            else -> Paint.Align.CENTER
        }
    }

    /**
     * Returns the x anchor that matches the paint's alignment. The item paddings are dp values
     * converted to pixels, and centered text ignores them.
     */
    private fun getTextDrawX(): Float {
        val leftPadding = dp2px(config.itemPaddingLeft.toFloat()).toFloat()
        val rightPadding = dp2px(config.itemPaddingRight.toFloat()).toFloat()
        return when (config.textAlign) {
            Gravity.LEFT, Gravity.START -> paddingLeft + leftPadding
            Gravity.RIGHT, Gravity.END -> width - paddingRight - rightPadding
            else -> width / 2f
        }
    }

    /**
     * 从循环变为非循环时，调整当前滚动偏移，确保偏移在有效范围内
     */
    private fun adjustScrollOffsetForCyclicChange() {
        // Going from cyclic to non-cyclic folds the offset back into the first turn. Going the
        // other way leaves the offset unchanged.
        val adapter = this.adapter ?: return
        val itemCount = adapter.getItemCount()
        if (itemCount == 0 || itemHeight <= 0) return

        // When no selection has been reported yet, the offset is left as it is.
        if (lastSelectedIndex == -1) return

        if (!config.isCyclic) {
            // Example: count 5, itemHeight 100, offset -230. The offset rounds to item -2, and -2
            // % 5 = -2 becomes 3 after the correction below, so the new offset is 300.
            val itemIndex = (currentScrollOffset / itemHeight).roundToInt() % itemCount
            val validIndex = itemIndex.let { if (it < 0) it + itemCount else it }
            val newOffset = validIndex * itemHeight.toFloat()
            
            val oldSelectedIndex = currentSelectedIndex
            currentScrollOffset = newOffset
            currentSelectedIndex = validIndex
            
            // 如果选中的item发生变化，触发选中回调
            if (oldSelectedIndex != validIndex) {
                // lastSelectedIndex is updated before the callbacks run, so a later
                // notifySelectionChanged for the same index stays silent.
                lastSelectedIndex = validIndex
                onWheelChangedListener?.onItemSelected(oldSelectedIndex, validIndex)
                onItemSelectedListener?.onItemSelected(validIndex)
            }
        }
    }

    // ==================== 代码配置入口 ====================

    fun setIsCyclic(isCyclic: Boolean) {
        // These setters assign only on a real change, because each config assignment recomputes
        // the sizes and reloads the background bitmap.
        if (config.isCyclic != isCyclic) {
            config = config.copy(isCyclic = isCyclic)
        }
    }

    fun setVisibleItemCount(count: Int) {
        if (config.visibleItemCount != count) {
            config = config.copy(visibleItemCount = count)
        }
    }

    fun setSelectedItemBackgroundColor(color: Int) {
        if (config.selectedItemBackgroundColor != color) {
            config = config.copy(selectedItemBackgroundColor = color)
        }
    }

    // ==================== 适配器 ====================

    fun setAdapter(adapter: IWheelAdapter) {
        // 重置状态
        currentSelectedIndex = 0
        // Resetting lastSelectedIndex to -1 makes the next reported selection fire even when it is
        // index 0.
        currentScrollOffset = 0f
        lastSelectedIndex = -1

        (this.adapter as? ObservableWheelAdapter)?.unregisterDataObserver(dataObserver)

        this.adapter = adapter
        // Does nothing while the view has no size yet; onSizeChanged repeats the work later.
        calculateDimensions()

        (adapter as? ObservableWheelAdapter)?.registerDataObserver(dataObserver)
        invalidate()
    }

    fun getAdapter(): IWheelAdapter? = adapter

    /** setConfig(config): same as assigning [config]. */
    fun setConfig(config: WheelPickerConfig) {
        // Goes through the config setter, so paints, sizes and the background bitmap are all
        // reapplied.
        this.config = config
    }

    /**
     * Clamps the index only when it now lies past the end. Example: the count drops from 10 to 4
     * with index 7 selected, so the index becomes 3 and the offset 3 * itemHeight. No listener is
     * notified and lastSelectedIndex keeps its value.
     */
    private fun handleDataSetChanged() {
        val count = adapter?.getItemCount() ?: 0
        if (currentSelectedIndex >= count) {
            currentSelectedIndex = if (count > 0) count - 1 else 0
            currentScrollOffset = currentSelectedIndex * itemHeight.toFloat()
        }
        calculateDimensions()
        invalidate()
    }

    private fun handleItemInserted(position: Int) {
        // An insertion at or before the selected item shifts it down by one. Example: with item 3
        // selected, an insertion at 1 makes the index 4.
        if (position <= currentSelectedIndex) {
            currentSelectedIndex += 1
            currentScrollOffset = currentSelectedIndex * itemHeight.toFloat()
        }
        calculateDimensions()
        invalidate()
    }

    /**
     * When the selected item itself is removed, the same index now points at the following item.
     * If the removed item was the last one, coerceIn moves the index back one: with 5 items left
     * and index 5 removed, the index becomes 4. A removal above the selected item shifts the index
     * up by one.
     */
    private fun handleItemRemoved(position: Int) {
        val count = adapter?.getItemCount() ?: 0
        if (position == currentSelectedIndex) {
            if (count > 0) {
                currentSelectedIndex = currentSelectedIndex.coerceIn(0, count - 1)
                currentScrollOffset = currentSelectedIndex * itemHeight.toFloat()
            } else {
                currentSelectedIndex = 0
                currentScrollOffset = 0f
            }
        } else if (position < currentSelectedIndex) {
            currentSelectedIndex -= 1
            currentScrollOffset = currentSelectedIndex * itemHeight.toFloat()
        }
        calculateDimensions()
        invalidate()
    }

    /**
     * Same rule as a single insertion, with the shift scaled by itemCount.
     */
    private fun handleRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart <= currentSelectedIndex) {
            currentSelectedIndex += itemCount
            currentScrollOffset = currentSelectedIndex * itemHeight.toFloat()
        }
        calculateDimensions()
        invalidate()
    }

    private fun handleRangeRemoved(positionStart: Int, itemCount: Int) {
        val count = adapter?.getItemCount() ?: 0
        // The last removed position, inclusive. Example: a start of 2 with a count of 3 removes 2,
        // 3 and 4.
        val removedEnd = positionStart + itemCount - 1
        
        // When the selected item falls inside the removed block, the selection moves to the item
        // that now sits at positionStart, clamped to the new range.
        if (positionStart <= currentSelectedIndex && currentSelectedIndex <= removedEnd) {
            if (count > 0) {
                currentSelectedIndex = positionStart.coerceIn(0, count - 1)
                currentScrollOffset = currentSelectedIndex * itemHeight.toFloat()
            } else {
                currentSelectedIndex = 0
                currentScrollOffset = 0f
            }
        } else if (currentSelectedIndex > removedEnd) {
            // When the selection lies below the removed block, it moves up by the size of the
            // block.
            currentSelectedIndex -= itemCount
            currentScrollOffset = currentSelectedIndex * itemHeight.toFloat()
        }
        calculateDimensions()
        invalidate()
    }

    // ==================== 公共操作接口 ====================

    fun setOnWheelChangedListener(listener: OnWheelChangedListener?) {
        onWheelChangedListener = listener
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        onItemSelectedListener = listener
    }

    fun setOnWheelEditStateListener(listener: OnWheelEditStateListener?) {
        onWheelEditStateListener = listener
    }

    /**
     * Returns an empty string when there is no adapter or no item.
     */
    fun getCurrentSelectedText(): String {
        val item = adapter ?: return ""
        val count = item.getItemCount()
        if (count == 0) return ""

        // The double modulo maps negative values into range. Example: -1 with a count of 5 gives
        // ((-1 % 5) + 5) % 5 = 4.
        val index = if (config.isCyclic) {
            ((currentSelectedIndex % count) + count) % count
        } else {
            currentSelectedIndex.coerceIn(0, count - 1)
        }
        return item.getItemText(index)
    }

    /**
     * 获取当前选中的泛型对象
     * 仅支持 [IGenericWheelAdapter]
     */
    inline fun <reified T> getCurrentSelectedItem(): T? {
        // Works only with an IGenericWheelAdapter; any other adapter yields null.
        val item = getAdapter() as? IGenericWheelAdapter<*> ?: return null
        val count = item.getItemCount()
        if (count == 0) return null

        val index = if (config.isCyclic) {
            ((currentSelectedIndex % count) + count) % count
        } else {
            currentSelectedIndex.coerceIn(0, count - 1)
        }
        // Because T is reified, the cast is checked at run time, and an item that is not a T
        // yields null.
        return item.getItem(index) as? T
    }
    
    /**
     * Null when no adapter is set.
     */
    fun getAdapterItemCount(): Int? = adapter?.getItemCount()

    /**
     * 平滑滚动到指定位置
     * @param duration 滚动动画时长(毫秒)，默认300ms
     */
    fun smoothScrollToPosition(position: Int, duration: Int = 300) {
        // Animates from the current offset by a relative distance. The selection is reported only
        // when the animation ends, when computeScroll calls adjustToNearestItem.
        val adapter = this.adapter ?: return
        val itemCount = adapter.getItemCount()
        if (itemCount == 0) return

        val targetIndex = position.coerceIn(0, itemCount - 1)
        if (itemHeight <= 0) calculateItemHeight()

        // The scroller starts from the raw offset, which may be several turns away, but delta is
        // relative, so wrapping the start index here is enough.
        val startIndex = if (config.isCyclic) {
            ((currentSelectedIndex % itemCount) + itemCount) % itemCount
        } else {
            currentSelectedIndex
        }

        var delta = (targetIndex - startIndex) * itemHeight
        
        // 循环模式下寻找最短路径
        if (config.isCyclic) {
            val totalHeight = itemHeight * itemCount
            // Example: 10 items of height 100, moving from 1 to 9 gives a delta of 800. That is
            // more than 500, so the delta becomes -200 and the wheel goes back two items through
            // 0.
            if (kotlin.math.abs(delta) > totalHeight / 2) {
                if (delta > 0) delta -= totalHeight else delta += totalHeight
            }
        }
        
        // The start offset is truncated to whole pixels.
        scroller.startScroll(0, currentScrollOffset.toInt(), 0, delta, duration)
        setScrollingState(true)
        invalidate()
    }

    /**
     * 立即跳转到指定位置
     */
    fun setSelectedPosition(position: Int) {
        val adapter = this.adapter ?: return
        val count = adapter.getItemCount()
        if (count == 0) return

        val target = position.coerceIn(0, count - 1)
        // Before layout itemHeight can be 0, so it is computed here to give the offset a real
        // value.
        if (itemHeight <= 0) calculateItemHeight()

        // Sets the offset with no animation; in cyclic mode this also returns the offset to the
        // first turn.
        currentScrollOffset = target * itemHeight.toFloat()
        
        // 立即更新状态
        notifySelectionChanged(target)
        invalidate()
    }


    // ==================== 布局与绘制 ====================

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Now that the view has a size, calculateDimensions can compute itemHeight, centerY and
        // radius.
        calculateDimensions()
        isInitialized = true
    }

    /**
     * Ignores the height spec and takes the width size as given, whatever its mode. Example:
     * itemHeight 60 with 5 visible items and no padding measures 300 px tall.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // 高度 = 单项高 * 显示个数
        if (itemHeight == 0) calculateItemHeight()
        val heightSize = itemHeight * config.visibleItemCount + paddingTop + paddingBottom
        setMeasuredDimension(width, heightSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn before the first size change, without an adapter or while itemHeight is
        // 0.
        if (!isInitialized || adapter == null || itemHeight == 0) return

        val count = adapter?.getItemCount() ?: 0
        if (count == 0) return

        // Recomputed every frame so that it matches the current height.
        centerY = height / 2f

        // The drawing order puts the background under the texts and the dividers over them.
        drawSelectedItemBackground(canvas)
        drawVisibleItems(canvas, count)
        drawDividers(canvas)
    }

    // ==================== 触摸事件 ====================

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val adapter = this.adapter
        if (adapter == null || adapter.getItemCount() == 0) {
            // With no items the view falls back to default handling and no gesture is processed.
            return super.onTouchEvent(event)
        }

        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                isDragging = true
                onWheelEditStateListener?.onTouchDown()
                // Cancels a pending snap and stops any fling, so the finger takes over from the
                // current offset.
                adjustRunnable?.let { removeCallbacks(it) }
                adjustRunnable = null
                scroller.takeIf { !it.isFinished }?.abortAnimation()
                lastScrollY = event.y
                // Stops scrolling parents from taking over the vertical drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                onWheelEditStateListener?.onTouchUp()
                parent?.requestDisallowInterceptTouchEvent(false)
                
                // gestureDetector sees this same event after the when block, so a fling starts
                // synchronously. The runnable then snaps only when no fling is running; otherwise
                // computeScroll snaps once the fling ends.
                adjustRunnable = Runnable {
                    if (scroller.isFinished) adjustToNearestItem()
                    adjustRunnable = null
                }
                postDelayed(adjustRunnable, 50)
            }

            MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                onWheelEditStateListener?.onScrolling()
            }
        }

        // Every event reaches the detector after the state changes above.
        gestureDetector.onTouchEvent(event)
        return true
    }

    /**
     * Called during drawing. Each frame copies the scroller position and redraws. Once the
     * scroller finishes while isScrolling is still set, adjustToNearestItem either starts a short
     * correction or finalizes the selection.
     */
    override fun computeScroll() {
        if (isDragging) return
        if (scroller.computeScrollOffset()) {
            currentScrollOffset = scroller.currY.toFloat()
            notifyScrolling()
            invalidate()
        } else if (isScrolling) {
            adjustToNearestItem()
        }
    }
    
    /**
     * Cancels the pending snap and any animation, detaches the data observer and frees the
     * background bitmap.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        adjustRunnable?.let { removeCallbacks(it) }
        adjustRunnable = null
        scroller.takeIf { !it.isFinished }?.abortAnimation()

        (adapter as? ObservableWheelAdapter)?.unregisterDataObserver(dataObserver)

        selectedItemBackgroundDrawable?.takeIf { !it.isRecycled }?.recycle()
        selectedItemBackgroundDrawable = null
    }

    // ==================== 内部逻辑 ====================

    private fun calculateDimensions() {
        // Needs a laid-out size, so before onSizeChanged it leaves itemHeight unchanged.
        if (width == 0 || height == 0) return
        
        calculateItemHeight()
        // CenterY 始终是控件中心
        centerY = height / 2f
        
        if (config.is3DEffectEnable) {
            // Example: a height of 300 gives a radius of about 191 px.
            radius = (2.0 * height / Math.PI).toFloat()
        }
    }

    private fun calculateItemHeight(): Unit {
        // A positive config itemHeight is taken as pixels as is. Otherwise the height is 1.5 times
        // the font height at the selected size: with an ascent of -30 and a descent of 8, that is
        // 38 * 1.5 = 57.
        itemHeight = if (config.itemHeight > 0) {
            config.itemHeight
        } else {
            textPaint.textSize = sp2px(config.selectedTextSize)
            val fm = textPaint.fontMetrics
            ((fm.descent - fm.ascent) * 1.5f).toInt()
        }
    }
    
    /**
     * Recycles the previous bitmap first. A resource id of 0 means no drawable, and a load failure
     * is printed and leaves no bitmap.
     */
    private fun loadSelectedItemBackground() {
        selectedItemBackgroundDrawable?.takeIf { !it.isRecycled }?.recycle()
        selectedItemBackgroundDrawable = null
        if (config.selectedItemBackgroundDrawableRes != 0) {
            try {
                val drawable = ContextCompat.getDrawable(context, config.selectedItemBackgroundDrawableRes)
                selectedItemBackgroundDrawable = drawable?.let { drawableToBitmap(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun doScroll(distanceY: Float) {
        // scrollSpeedCoefficient scales how far the wheel moves per pixel of finger travel.
        currentScrollOffset += distanceY * config.scrollSpeedCoefficient
        
        // 非循环模式下，限制在有效范围内
        if (!config.isCyclic) {
            val count = adapter?.getItemCount() ?: 0
            // onTouchEvent feeds gestures only when count > 0, so maxOffset is not negative here.
            val maxOffset = (count - 1) * itemHeight.toFloat()
            currentScrollOffset = currentScrollOffset.coerceIn(0f, maxOffset)
        }

        setScrollingState(true)
        notifyScrolling()
        invalidate()
    }

    private fun doFling(velocityY: Float) {
        // config velocityDecay is factor
        val velocity = (velocityY * config.flingVelocityDecay).toInt()

        onWheelEditStateListener?.onFlingStart()
        
        // 计算边界
        val count = adapter?.getItemCount() ?: 0
        // In cyclic mode the bounds of plus or minus Int.MAX_VALUE / 2 leave the fling free. In
        // non-cyclic mode it stops between the first and last item. The fling end is not aligned
        // to an item; the snap in computeScroll does that.
        val (min, max) = if (config.isCyclic) -Int.MAX_VALUE / 2 to Int.MAX_VALUE / 2 else 0 to (count - 1) * itemHeight

        scroller.fling(0, currentScrollOffset.toInt(), 0, velocity, 0, 0, min, max)

        setScrollingState(true)
        invalidate()
    }

    /**
     * Maps a tap to a number of whole items from the center. Example: itemHeight 100, centerY 250,
     * a tap at y 410 gives 1.6, which rounds to 2 items down. A tap on the center item does
     * nothing.
     */
    private fun handleClick(clickY: Float) {
        val adapter = this.adapter ?: return
        val count = adapter.getItemCount()
        if (count == 0) return

        val shift = ((clickY - centerY) / itemHeight).roundToInt()
        if (shift == 0) return

        val target = if (config.isCyclic) {
            val rawTarget = currentSelectedIndex + shift
            ((rawTarget % count) + count) % count
        } else {
            (currentSelectedIndex + shift).coerceIn(0, count - 1)
        }
        // The target is already in range, so the coerceIn inside smoothScrollToPosition leaves it
        // unchanged.
        smoothScrollToPosition(target)
    }

    /**
     * Converges in two passes. When the offset is more than 2 px from an item, a 250 ms scroll
     * starts; computeScroll calls back here when it ends, and that call finalizes. Example: offset
     * 430 with itemHeight 100 targets item 4 and scrolls by -30.
     */
    private fun adjustToNearestItem() {
        val adapter = this.adapter ?: return
        val count = adapter.getItemCount()
        if (count == 0 || itemHeight <= 0) return

        var targetIndex = (currentScrollOffset / itemHeight).roundToInt()
        
        if (!config.isCyclic) {
            targetIndex = targetIndex.coerceIn(0, count - 1)
        }
        
        val targetOffset = targetIndex * itemHeight.toFloat()
        // The distance is truncated to whole pixels, so the 2 px tolerance absorbs the remainder.
        val dy = (targetOffset - currentScrollOffset).toInt()

        if (kotlin.math.abs(dy) > 2) {
            setScrollingState(true)
            scroller.startScroll(0, currentScrollOffset.toInt(), 0, dy, 250)
            invalidate()
        } else {
            // The offset keeps its turn in cyclic mode, while the reported index is wrapped.
            currentScrollOffset = targetOffset
            val finalIndex = if (config.isCyclic) {
                ((targetIndex % count) + count) % count
            } else {
                targetIndex
            }
            setScrollingState(false)
            notifySelectionChanged(finalIndex)
            invalidate()
        }
    }

    // ==================== 绘制区块 ====================

    private fun drawSelectedItemBackground(canvas: Canvas) {
        // The selection band is one item tall and centered vertically.
        val top = centerY - itemHeight / 2f
        val bottom = centerY + itemHeight / 2f

        if (config.selectedItemBackgroundColor != 0) {
            backgroundPaint.color = config.selectedItemBackgroundColor
            canvas.drawRect(paddingLeft.toFloat(), top, (width - paddingRight).toFloat(), bottom, backgroundPaint)
        }
        selectedItemBackgroundDrawable?.let {
            // The bitmap is scaled to fill the band between the paddings.
            canvas.drawBitmap(it, null, RectF(paddingLeft.toFloat(), top, (width - paddingRight).toFloat(), bottom), backgroundPaint)
        }
    }

    /**
     * Walks raw indices around the center. Example: offset 350, itemHeight 100 and 5 visible items
     * give a center of 3 and a range of 2, so i runs from 0 to 7.
     */
    private fun drawVisibleItems(canvas: Canvas, count: Int) {
        if (count <= 0 || itemHeight <= 0) return

        val centerIndexApprox = (currentScrollOffset / itemHeight).toInt()
        val range = config.visibleItemCount / 2
        // 扩大绘制范围，确保上下都能多画一个，防止空隙
        val start = centerIndexApprox - range - 1
        val end = centerIndexApprox + range + 2

        for (i in start..end) {
            // 非循环模式下，越界不画
            if (!config.isCyclic && (i < 0 || i >= count)) continue
            
            // In cyclic mode, raw indices outside 0..count-1 wrap to real items, so the wheel
            // repeats.
            val index = if (config.isCyclic) {
                (i % count + count) % count
            } else {
                i
            }
            
            // 计算绝对位置
            val topY = i * itemHeight.toFloat() - currentScrollOffset
            val drawY = centerY + topY
            
            // 扩大裁剪范围，允许文字稍微超出一点点，防止 3D 效果边缘突兀
            if (drawY < -itemHeight * 2 || drawY > height + itemHeight * 2) continue

            // The item center is passed on together with the wrapped index.
            drawSingleItem(canvas, index, drawY)
        }
    }
    
    /**
     * Empty or missing texts are skipped. offsetRatio is the distance from the center divided by
     * half the height, clamped, so it runs from 0 at the center to 1 at the edges.
     */
    private fun drawSingleItem(canvas: Canvas, index: Int, itemCenterY: Float) {
        val adapter = this.adapter
        val text = adapter?.getItemText(index) ?: return
        if (text.isEmpty()) return

        // 计算偏移量：0.0 是中心，1.0 是边缘
        val offsetFromCenter = abs(itemCenterY - centerY)
        val offsetRatio = (offsetFromCenter / centerY).coerceIn(0f, 1f)
        
        // 判断是否是中间项（用于决定选中颜色）
        // 严格判断：只有最接近中心的那个点是中间项
        val isCenterItem = offsetFromCenter < itemHeight / 2f

        // 配置画笔
        configureTextPaint(isCenterItem, offsetRatio)
        
        val textLocationX = getTextDrawX()
        
        // save and restore keep each item's transform and scale from affecting the next item.
        canvas.save()
        
        // 应用效果
        if (config.is3DEffectEnable) {
            apply3DEffect(canvas, itemCenterY, offsetRatio)
        } else if (config.isScaleEnable) {
            // Example: a scaleRatio of 0.8 at offsetRatio 0.5 gives a scale of 0.9.
            val scale = 1f - (1f - config.scaleRatio) * offsetRatio
            canvas.scale(scale, scale, if (config.isScaleCenterFollowText) textLocationX else width / 2f, itemCenterY)
        }
        
        // 透明度
        if (config.isAlphaGradientEnable) {
            // 允许透明度渐变
            val alpha = 1f - (1f - config.minAlpha) * offsetRatio
            // The alpha comes from the top byte of the color that configureTextPaint just set.
            // Example: an opaque color with minAlpha 0.3 at the edge gives 255 * 0.3, which
            // truncates to 76.
            val newAlpha = ((textPaint.color ushr 24) * alpha).toInt().coerceIn(0, 255)
            textPaint.alpha = newAlpha
        }
        
        // 绘制文字（支持省略号）
        val leftPadding = dp2px(config.itemPaddingLeft.toFloat())
        val rightPadding = dp2px(config.itemPaddingRight.toFloat())
        // Text wider than the inner width is cut with an ellipsis measured at the paint's current
        // size.
        val maxWidth = width - paddingLeft - paddingRight - leftPadding - rightPadding
        val displayText = if (maxWidth > 0) {
            TextUtils.ellipsize(text, textPaint, maxWidth.toFloat(), TextUtils.TruncateAt.END).toString()
        } else {
            text
        }
        
        // 居中对齐：使用 (ascent + descent) / 2 来计算基线偏移
        // 这样可以让字体在项目中心完美居中
        val baseline = itemCenterY - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(displayText, textLocationX, baseline, textPaint)
        
        canvas.restore()
    }

    /**
     * A null bold flag falls back to the configured typeface for that state.
     */
    private fun configureTextPaint(isCenter: Boolean, offsetRatio: Float) {
        if (isCenter) {
            textPaint.textSize = sp2px(config.selectedTextSize)
            textPaint.color = config.selectedTextColor
            textPaint.typeface = when (config.isSelectedTextBold) {
                true -> Typeface.DEFAULT_BOLD
                false -> Typeface.DEFAULT
                null -> config.selectedTextTypeface
            }
        } else {
            textPaint.textSize = sp2px(config.normalTextSize)
            textPaint.color = config.normalTextColor
            textPaint.typeface = when (config.isNormalTextBold) {
                true -> Typeface.DEFAULT_BOLD
                false -> Typeface.DEFAULT
                null -> config.normalTextTypeface
            }
        }
    }
    
    /**
     * The angle is in radians. Example: an item 95.5 px below the center, with radius 191 and
     * depth 1, tilts by 0.5 rad, about 28.6 degrees. The camera rotates about the origin, so the
     * two translations move the pivot to (width / 2, itemCenterY).
     */
    private fun apply3DEffect(canvas: Canvas, itemCenterY: Float, offsetRatio: Float) {
        // 错开翻转角度，让正中间更平，两边更翘
        // Formula: effect = (y - centerY) / radius * factor
        val factor = config.effect3DDepth
        val effect = (itemCenterY - centerY) / radius * factor
        
        val camera = Camera()
        camera.save()
        camera.rotateX(Math.toDegrees(effect.toDouble()).toFloat())
        val matrix = Matrix()
        camera.getMatrix(matrix)
        camera.restore()
        matrix.preTranslate(-width / 2f, -itemCenterY)
        matrix.postTranslate(width / 2f, itemCenterY)
        canvas.concat(matrix)
        
        // Scaling is applied after the tilt, around the horizontal center.
        if (config.isScaleEnable) {
            val scale = 1f - (1f - config.scaleRatio) * offsetRatio
            canvas.scale(scale, scale, width / 2f, itemCenterY)
        }
    }
    
    private fun drawDividers(canvas: Canvas) {
        // A zero color or a non-positive height turns the dividers off.
        if (config.dividerColor == 0 || config.dividerHeight <= 0) return
        val top = centerY - itemHeight / 2f
        val bottom = centerY + itemHeight / 2f
        canvas.drawLine(paddingLeft.toFloat(), top, (width - paddingRight).toFloat(), top, dividerPaint)
        canvas.drawLine(paddingLeft.toFloat(), bottom, (width - paddingRight).toFloat(), bottom, dividerPaint)
    }

    // ==================== 状态通知 ====================

    private fun setScrollingState(scrolling: Boolean) {
        // Fires only on a real change; a stop also tells the edit-state listener.
        if (isScrolling != scrolling) {
            isScrolling = scrolling
            onWheelChangedListener?.onScrollStateChanged(scrolling)
            if (!scrolling) onWheelEditStateListener?.onScrollStopped()
        }
    }

    /**
     * Reports the progress in items. Example: an offset of 250 with itemHeight 100 is 2.5, which
     * roundToInt turns into index 3.
     */
    private fun notifyScrolling() {
        if (itemHeight <= 0) return
        val progress = currentScrollOffset / itemHeight
        onWheelChangedListener?.onScrolling(progress)
        
        val count = adapter?.getItemCount() ?: 0
        if (count <= 0) return
        
        val calculatedIndex = progress.roundToInt()
        val finalIndex = if (config.isCyclic) {
            ((calculatedIndex % count) + count) % count
        } else {
            calculatedIndex.coerceIn(0, count - 1)
        }
        
        if (currentSelectedIndex != finalIndex) {
            currentSelectedIndex = finalIndex
            // 注意：这里只更新 index，不触发 itemSelected 回调，回调在滚动停止时触发
        }
    }

    /**
     * Wraps or clamps the index, fires the callbacks only when it differs from the last report,
     * and then clears the scrolling state, so onScrollStateChanged(false) follows onItemSelected.
     */
    private fun notifySelectionChanged(newIndex: Int) {
        val count = adapter?.getItemCount() ?: 0
        if (count == 0) return
        val finalIndex = if (config.isCyclic) ((newIndex % count) + count) % count else newIndex.coerceIn(0, count - 1)
        currentSelectedIndex = finalIndex
        
        if (lastSelectedIndex != finalIndex) {
            val old = lastSelectedIndex
            lastSelectedIndex = finalIndex
            onWheelChangedListener?.onItemSelected(old, finalIndex)
            onItemSelectedListener?.onItemSelected(finalIndex)
        }
        setScrollingState(false)
    }

    // ==================== 工具 ====================

    private fun sp2px(sp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
    /**
     * The pixel value is truncated to an Int.
     */
    private fun dp2px(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    
    /**
     * The bitmap uses the drawable's intrinsic size. A drawable without one reports -1, which
     * makes createBitmap throw; loadSelectedItemBackground catches that.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}

/** wheelPicker.adapter = x: sets the wheel's adapter (null leaves the current one). */
var WheelPickerView.adapter: IWheelAdapter?
    get() = getAdapter()
    set(value) {
        if (value != null) setAdapter(value)
    }

/**
 * wheelPicker.onItemSelectedListener = { index -> ... }: sets the selection listener from a
 * function of the selected index (null clears it). Reading it gives null: the wheel keeps the
 * listener privately.
 */
var WheelPickerView.onItemSelectedListener: ((Int) -> Unit)?
    get() = null
    set(value) {
        setOnItemSelectedListener(value?.let { f -> OnItemSelectedListener { index -> f(index) } })
    }

/** wheelPicker.selectedPosition: the selected index; assigning jumps straight to that item. */
var WheelPickerView.selectedPosition: Int
    get() = currentSelectedIndex
    set(value) {
        // setSelectedPosition clamps the value. During scrolling the getter returns the item
        // nearest the center, as notifyScrolling last set it.
        setSelectedPosition(value)
    }
