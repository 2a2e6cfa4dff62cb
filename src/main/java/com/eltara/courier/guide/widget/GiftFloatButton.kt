/*
 * Floating gift icon that appears only once setGift gets non-null data and moves between a shown
 * state and a tucked state, slid right by half its width at alpha 0.5. Becoming VISIBLE counts as
 * tucked, so the first tap runs show() and later taps pass the data to the
 * setOnGiftClickedListener callback. The isHided flag, also reset by setVisibility, makes repeated
 * show() or hide() calls do nothing.
 */
package com.eltara.courier.guide.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.eltara.courier.R
import com.eltara.courier.guide.bean.NewUserGiftData

class GiftFloatButton : AppCompatImageView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Starts gone until setGift supplies data.
     */
    private fun init() {
        visibility = View.GONE
    }

    private var mGiftData: ArrayList<NewUserGiftData>? = null
    /**
     * A null list hides the button, but an empty non-null list still shows it.
     */
    fun setGift(data: ArrayList<NewUserGiftData>?) {
        mGiftData = data
        if (mGiftData == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        setImageResource(R.drawable.ico_gift)
        setOnClickListener {
            if (isHided) {
                show()
            } else {
                mOnGiftClickedListener?.invoke(mGiftData ?: listOf())
            }
        }
    }

    /**
     * 当前是否已经缩进去
     */
    private var isHided: Boolean = true

    /**
     * INVISIBLE leaves isHided unchanged, while VISIBLE marks the button tucked, so the next tap
     * calls show() instead of the listener.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            View.VISIBLE -> {
                isHided = true
            }
            View.GONE -> {
                isHided = false
            }
        }
    }

    /**
     * 显示悬浮小礼包
     */
    fun show() {
        if (visibility != View.VISIBLE) {
            return
        }
        if (!isHided) {
            return
        }
        // The slide starts from wherever hide() left it (60 px for a 120 px-wide view) and returns
        // to 0 over 250 ms.
        val startX = translationX
        val endX = 0f
        val animator1 =
            ObjectAnimator.ofFloat(this, "alpha", 0.5f, 1f)
        val animator2 =
            ObjectAnimator.ofFloat(this, "translationX", startX, endX)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator1, animator2)
        animatorSet.duration = 250 // 动画时长
        animatorSet.start()
        // Cancels mHideRunnable if it was posted, so a pending hide cannot undo this show.
        removeCallbacks(mHideRunnable)
        isHided = false
    }

    private val mHideRunnable = Runnable {
        hide()
    }

    /**
     * 隐藏悬浮小礼包
     */
    fun hide() {
        if (visibility != View.VISIBLE) {
            return
        }
        if (isHided) {
            return
        }
        val startX = 0f
        // A width of 120 px gives an endX of 60, leaving half the icon shifted right; before
        // layout the width is 0, so there is no slide.
        val endX = width * .5f
        val animator1 = ObjectAnimator.ofFloat(
            this,
            "alpha",
            1f,
            0.5f
        )
        val animator2 = ObjectAnimator.ofFloat(
            this,
            "translationX",
            startX,
            endX
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator1, animator2)
        animatorSet.duration = 250  // 动画时长
        animatorSet.start()
        isHided = true
    }

    private var mOnGiftClickedListener: ((List<NewUserGiftData>) -> Unit)? = null
    fun setOnGiftClickedListener(listener: ((List<NewUserGiftData>) -> Unit)) {
        mOnGiftClickedListener = listener
    }

}
