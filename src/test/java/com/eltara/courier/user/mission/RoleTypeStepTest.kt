/*
 * Walks the role page of the onboarding navigation graph through its real widgets. After setup the
 * nav host sits on the role destination. Three clicks pick the network role, press qbtn_second and
 * go to the next step. The activity-scoped MissionVm must then hold the NETBOSS role name while
 * the controller shows the brand destination.
 */
package com.eltara.courier.user.mission

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.eltara.courier.user.R
import com.eltara.courier.user.mission.vm.MissionVm
import com.eltara.module_login_api.model.RoleType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A new registrant's first step: the role picked on the role page leads on to the brand page. */
@RunWith(RobolectricTestRunner::class)
class RoleTypeStepTest {
    @Test
    fun pickedRoleIsKeptAndTheBrandStepOpens() {
        val activity = Robolectric.buildActivity(NewRegisterActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.role_type, host.navController.currentDestination!!.id)
        // Lookups go through the window's decor view, which also holds the views inside the hosted
        // fragment.
        val screen = activity.window.decorView

        screen.findViewById<View>(R.id.rtv_net).performClick()
        screen.findViewById<View>(R.id.qbtn_second).performClick()
        screen.findViewById<View>(R.id.qbtn_next_step).performClick()
        // Idling runs the navigation and any work posted by the clicks before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        val vm = ViewModelProvider(activity)[MissionVm::class.java]
        // The role is stored as the enum constant's name, not the label shown on the page.
        assertEquals(RoleType.NETBOSS.name, vm.roleType)
        assertEquals(R.id.company_brand, host.navController.currentDestination!!.id)
    }
}
