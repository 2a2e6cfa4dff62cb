/*
 * Checks under Robolectric that calling JFragAx's lifecycle methods still changes the fragment's
 * own state.
 */
package cn.jiguang.analytics.android.api.aop

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Woven fragment lifecycle: calls go through the AOP join point and must still run the original body (the Fragment's own state). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JFragAxTest {

    @Test
    fun wovenCallReachesTheOriginalBodyEveryTime() {
        val fragment = JFragAx()
        // Setting false and then true makes each assertion depend on the call just made, not on a
        // default value.
        fragment.setUserVisibleHint(false)
        assertFalse(fragment.userVisibleHint)
        // the second call reuses the cached join point
        fragment.setUserVisibleHint(true)
        assertTrue(fragment.userVisibleHint)
        // No assertion follows, so this step passes as long as the call returns without throwing.
        fragment.onHiddenChanged(true)
    }
}
