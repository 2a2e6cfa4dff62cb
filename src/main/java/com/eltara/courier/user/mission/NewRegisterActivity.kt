/*
 * Hosts the registration screen: onCreate inflates its layout, obtains a MissionVm, hands it the
 * launching intent's extras and binds that view model's global loading state to this activity's
 * loading indicator.
 */
package com.eltara.courier.user.mission

import com.eltara.courier.base.ext.attachLoading
import android.graphics.Color
import android.os.Bundle
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.user.R
import com.eltara.courier.user.mission.vm.MissionVm

class NewRegisterActivity : BaseAppCompatActivity() {

    private lateinit var missionVm: MissionVm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_register)

        missionVm = getViewModel(MissionVm::class.java)
        // Extras may be null when the intent carries none; they are stored as given.
        missionVm.extraBundle = intent?.extras
        attachLoading(missionVm.globalLoading)
    }

    override fun getStatusBarColor(): Int {
        return Color.parseColor("#F0F2F3")
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }
}
