/*
 * Shows the prepaid info fragment or the open fragment, depending on whether the login data marks
 * the prepaid service as opened.
 */
package com.eltara.courier

import android.app.Activity
import androidx.fragment.app.Fragment
import com.eltara.base.SingleFragmentActivity
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.pojo.login.LoginData

class PrepayActivity : SingleFragmentActivity(), PrepayOpenFragment.OpenSuccessListener {
    override fun createFragment(): Fragment {
        return if (LoginData.getInstance().loginData.isPrepaidServiceOpened) PrepayInfoFragment() else PrepayOpenFragment()
    }

    /**
     * RESULT_OK informs the caller; the fragment is then rebuilt through createFragment, which
     * switches to the info fragment only if the login flag is already set.
     */
    override fun notifyOpenSuccess() {
        setResult(Activity.RESULT_OK)
        showTip("开通成功", "您可在 [我的] 页面查看详细情况")
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(fragmentId, createFragment())
        ft.commit()
    }

    override fun onResume() {
        super.onResume()
    }
}
