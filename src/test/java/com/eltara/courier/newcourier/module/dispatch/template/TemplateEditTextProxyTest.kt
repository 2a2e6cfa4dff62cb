/*
 * Checks how the SMS template editor proxy counts and stores text. Braces passed to setText are
 * shown as '#'-delimited tags in the EditText, while getText returns the braced, trimmed form and
 * getRealText substitutes values. Each text change reports a count through the listener, and
 * getMessagePage turns that count into message pages.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.widget.EditText
import com.eltara.courier.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Dispatch SMS templates: tags count at their filled-in length, 70 characters make a message, and more than 201 is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TemplateEditTextProxyTest {

    /**
     * Starts at -1 so an assertion fails visibly if the listener never fires.
     */
    private var count = -1
    private val editText = EditText(RuntimeEnvironment.getApplication())
    private val proxy = TemplateEditTextProxy(editText).apply { setOnCountChangeListener { count = it } }

    @Test
    fun tagsCountAtTheirFilledLengthAndPagesOf70() {
        proxy.setText("您的{快递单号}到了")
        assertEquals("您的#快递单号#到了", editText.text.toString())
        // The shown text is 10 characters, and its 6-character tag is counted as 15, giving 19 and
        // a single page.
        assertEquals(10 - 6 + 15, count)
        assertEquals(1, proxy.getMessagePage())
        proxy.setText("a".repeat(126) + "{快递单号}")
        assertEquals(141, count)
        // 126 plain characters plus the tag at 15 give 141, which needs three pages of 70: 70, 70
        // and 1.
        assertEquals(3, proxy.getMessagePage())
        // the signature adds to the count
        proxy.setSmsSignLength(10)
        // 141 plus a 10-character signature gives 151.
        assertEquals(151, count)
    }

    @Test
    fun storedFormUsesBracesAndFillsValues() {
        proxy.setText(" {快递公司}包裹请凭{包裹编码}取件 ")
        // Surrounding spaces are trimmed and tags return to brace form.
        assertEquals("{快递公司}包裹请凭{包裹编码}取件", proxy.getText())
        assertEquals("中通包裹请凭A-1-2取件", proxy.getRealText(mutableMapOf("快递公司" to "中通", "包裹编码" to "A-1-2")))
    }

    @Test
    fun editBeyond201IsDropped() {
        proxy.setText("a".repeat(200))
        editText.text.append("bc")
        // Appending two characters to 200 would make 202, over the 201 limit, so the whole edit is
        // dropped rather than cut to 201, and the count stays at 200.
        assertEquals(200, editText.text.length)
        assertEquals(200, count)
    }
}
