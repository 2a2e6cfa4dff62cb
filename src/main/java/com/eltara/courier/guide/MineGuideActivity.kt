/*
 * Shows guide images one at a time, advancing on each tap of the image; a tap on the last image
 * stores a preference flag and closes the screen, and back is ignored so the guide must be tapped
 * through.
 */
package com.eltara.courier.guide

import android.graphics.Color
import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.databinding.ActivityMineGuideBinding

/**
 * <pre>
 *     desc   : 个人中心指引页
 * </pre>
 */
class MineGuideActivity : BaseViewBindingActivity<ActivityMineGuideBinding>() {

    private val guideArrayOthers = arrayOf(
        R.drawable.mine_fragment_01,
        R.drawable.mine_fragment_02
    )

    private fun getGuideArray(): Array<Int> {
        return guideArrayOthers
    }

    /**
     * 当前索引
     */
    private var currentGuideIndex = 0
    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }
    /**
     * Assigned in initData from onCreate; the click listener reads it, so it must be set before
     * initListener runs.
     */
    private lateinit var guideArray: Array<Int>

    override fun createViewBinding(): ActivityMineGuideBinding {
        return ActivityMineGuideBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initListener()
    }

    private fun initData() {
        currentGuideIndex = 0
        guideArray = getGuideArray()
        viewBind.mineFragmentIvGuide.setImageResource(guideArray[currentGuideIndex])
    }

    private fun initListener() {
        viewBind.mineFragmentIvGuide.setOnClickListener {
            // With two images: index 0, a tap moves to 1; the next tap reaches the else branch,
            // saves and finishes.
            if (currentGuideIndex < guideArray.size - 1) {
                currentGuideIndex++
                viewBind.mineFragmentIvGuide.setImageResource(guideArray[currentGuideIndex])
            } else if (currentGuideIndex == guideArray.size - 1) {
                saveSP()
                finish()
            }
        }
    }

    /**
     * 保存SP
     */
    private fun saveSP() {
        UserPref.putBoolean("KEY_AUTO_SHOW_NEW_GUIDE", true)
    }

    /**
     * super is not called, so back never closes the screen.
     */
    override fun onBackPressed() {
        // 不做处理
    }

}
