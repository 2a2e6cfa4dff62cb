package com.eltara.widget.floating

import android.view.View
import com.eltara.widget.floating.assist.BorderMargin
import com.eltara.widget.floating.assist.FxGravity
import com.eltara.widget.floating.assist.ShrinkageParams
import com.eltara.widget.floating.impl.FxScrollImpl
import com.eltara.widget.floating.impl.lifecycle.FxTagActivityLifecycleImpl
import com.eltara.widget.floating.listener.IFxViewLifecycle

/**
 * Settings of the app-wide floating view, filled in by FloatingX.init { ... }.
 * Distances are in pixels.
 */
class FxConfig {
    var layoutRes: Int = 0
        private set
    var startGravity: FxGravity = FxGravity.RIGHT_OR_TOP
        private set
    var assistDirection: Float = 0f
        private set
    var edgeAdsorption = true
        private set
    var scrollOutsideScreen = true
        private set
    var edgeShrinkage = false
        private set
    val shrinkageParams = ShrinkageParams()
    var occupyScreenPercentage = 1f
        private set
    val borderMargin = BorderMargin()
    var allInstall = true
        private set
    val whiteClasses: MutableSet<Class<*>> = mutableSetOf()
    var click: View.OnClickListener? = null
        private set
    var tagLifecycle: FxTagActivityLifecycleImpl? = null
        private set
    var viewCallback: IFxViewLifecycle? = null
        private set
    var scrollCallback: FxScrollImpl? = null
        private set
    var logEnabled = false
        private set

    fun setLayout(layoutId: Int) {
        layoutRes = layoutId
    }

    fun setGravity(gravity: FxGravity) {
        startGravity = gravity
    }

    /** Distance from the start edge that the view keeps while placed (pixels). */
    fun setEnableAssistDirection(distance: Number) {
        assistDirection = distance.toFloat()
    }

    /** Snap to the nearest side edge when released. */
    fun setEnableEdgeAdsorption(enable: Boolean) {
        edgeAdsorption = enable
    }

    fun setEnableScrollOutsideScreen(enable: Boolean) {
        scrollOutsideScreen = enable
    }

    /** Tuck half into the edge (and fade) while resting there. */
    fun setEnableEdgeShrinkage(enable: Boolean) {
        edgeShrinkage = enable
    }

    fun setShrinkageParams(
        shrinkagePercentage: Float = 2f,
        alphaPercentage: Float = 1f,
        occupyScreenPercentage: Float = 1f
    ) {
        shrinkageParams.ratio = shrinkagePercentage
        shrinkageParams.alpha = alphaPercentage
        this.occupyScreenPercentage = occupyScreenPercentage
    }

    /** Margins the view keeps from the screen edges: top, left, bottom, right. */
    fun setBorderMargin(t: Number, l: Number, b: Number, r: Number) {
        borderMargin.t = t.toFloat()
        borderMargin.l = l.toFloat()
        borderMargin.b = b.toFloat()
        borderMargin.r = r.toFloat()
    }

    /** false: only the activities added with addInstallWhiteClass get the view. */
    fun setEnableAllInstall(enable: Boolean) {
        allInstall = enable
    }

    fun addInstallWhiteClass(vararg classes: Class<*>) {
        whiteClasses.addAll(classes)
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        click = listener
    }

    fun setTagActivityLifecycle(lifecycle: FxTagActivityLifecycleImpl) {
        tagLifecycle = lifecycle
    }

    fun setViewLifecycle(lifecycle: IFxViewLifecycle) {
        viewCallback = lifecycle
    }

    fun setScrollListener(listener: FxScrollImpl) {
        scrollCallback = listener
    }

    fun setEnableLog(enable: Boolean) {
        logEnabled = enable
    }
}
