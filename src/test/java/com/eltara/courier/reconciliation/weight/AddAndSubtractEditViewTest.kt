package com.eltara.courier.reconciliation.weight

import android.app.Activity
import android.view.View
import com.eltara.courier.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The first/continued weight stepper of the settlement price editor reports each new weight to its row. */
@RunWith(RobolectricTestRunner::class)
class AddAndSubtractEditViewTest {

    @Test
    fun plusToAHalfReportsTheNewWeight() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AddAndSubtractEditView(activity)
        var reported: String? = null
        view.setAfterTextChangedListener { reported = it }

        view.findViewById<View>(R.id.add_button).performClick()

        assertEquals("1.5", view.getCurrentWeight())
        assertEquals("1.5", reported)
    }
}
