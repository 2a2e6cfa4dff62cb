/*
 * Shows a series of full-screen guide images, chosen by whether LoginData reports a business
 * account, and stores a completion flag in UserPref when the user leaves. onCreate saves the
 * launching intent's action, then initData picks the image set and first image before initListener
 * sets up the taps. With either guide action, the close button shows and image taps step through
 * the set. With any other action, one tap ends the guide. Back presses are ignored, so the screen
 * closes only through these taps.
 */
package com.eltara.courier.guide

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.databinding.ActivityNewUserGuideBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.pojo.login.LoginData

/**
 * 新手引导
 */
class NewUserGuideActivity : BaseViewBindingActivity<ActivityNewUserGuideBinding>() {

    companion object {
        const val ACTION_SHOW_NEW_USER_GUIDE = "ACTION_SHOW_NEW_USER_GUIDE"
        const val ACTION_SHOW_NEW_USER_GUIDE_AGAIN = "ACTION_SHOW_NEW_USER_GUIDE_AGAIN"
    }

    /**
     * Set once in onCreate; initData and the image tap listener both branch on it, so it must be
     * set before they run.
     */
    private var skipAction: String? = null//跳转此页面的动作

    private var currentGuideIndex = 0
    /**
     * Assigned in initData; reading it before then throws, since it is lateinit.
     */
    private lateinit var guideArray: Array<Int>
    private val guideArrayOthers = arrayOf(
        R.drawable.new_user_guide1,
        R.drawable.new_user_guide2,
        R.drawable.new_user_guide3,
        R.drawable.new_user_guide4,
        R.drawable.new_user_guide5,
        R.drawable.new_user_guide6,
    )
    /**
     * Four steps for business accounts against six for others.
     */
    private val guideArrayBusiness = arrayOf(
        R.drawable.icon_guide_print_step1,
        R.drawable.icon_guide_print_step2,
        R.drawable.icon_guide_print_step3,
        R.drawable.icon_guide_print_step4,
    )

    private fun getGuideArray(): Array<Int> {
        return if (LoginData.isBusiness()) {
            guideArrayBusiness
        } else {
            guideArrayOthers
        }
    }

    override fun createViewBinding(): ActivityNewUserGuideBinding {
        return ActivityNewUserGuideBinding.inflate(layoutInflater)
    }

    override fun getStatusBarColor() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        skipAction = intent.action
        initData()
        initListener()

    }

    private fun initData() {
        currentGuideIndex = 0
        guideArray = getGuideArray()
        // Both branches show the first image; only the close button's visibility differs.
        if (TextUtils.equals(skipAction, ACTION_SHOW_NEW_USER_GUIDE) || TextUtils.equals(skipAction, ACTION_SHOW_NEW_USER_GUIDE_AGAIN)) {
            viewBind.newUserIvClose.visibility = View.VISIBLE
            viewBind.newUserIvGuide.setImageResource(guideArray[currentGuideIndex])
        } else {
            viewBind.newUserIvClose.visibility = View.GONE
            viewBind.newUserIvGuide.setImageResource(guideArray[currentGuideIndex])
        }
    }

    private fun initListener() {

        viewBind.newUserIvClose.setOnClickListener{
            JAnalyticsUtil.countEvent("Newuser-guide_step_close")
            saveSP()
            finish()
        }
        viewBind.newUserIvGuide.setOnClickListener{
            if (TextUtils.equals(skipAction, ACTION_SHOW_NEW_USER_GUIDE) || TextUtils.equals(skipAction, ACTION_SHOW_NEW_USER_GUIDE_AGAIN)) {
                // With the four business images, taps move the index 0→1→2→3. The next tap, at
                // index 3 (size − 1), logs the event, saves and finishes.
                if (currentGuideIndex < guideArray.size - 1) {
                    // 下一张引导图
                    currentGuideIndex++
                    viewBind.newUserIvGuide.setImageResource(guideArray[currentGuideIndex])
                } else if (currentGuideIndex == guideArray.size - 1) {
                    JAnalyticsUtil.countEvent("Newuser-guide_last-step_click")
                    saveSP()
                    finish()
                }
            } else {
                // With any other action, or none, the first tap ends the guide without logging an
                // event.
                saveSP()
                finish()
            }
        }
    }

    /**
     * 记录引导已完成
     */
    private fun saveSP() {
        // The flag key follows the account type at the time of saving, matching the check in
        // getGuideArray.
        if (LoginData.isBusiness()) {
            UserPref.putBoolean("SP_KEY_GUIDE_PRINT_FINISH", true)
        } else {
            UserPref.putBoolean("SP_KEY_NEW_USER_GUIDE_FINISH", true)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The empty body without super makes the back key do nothing.
     */
    override fun onBackPressed() {
    }
}
