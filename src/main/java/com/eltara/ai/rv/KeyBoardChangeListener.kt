/*
 * Mirrors soft keyboard visibility into the view model's keyboardOpen flag; both callbacks ignore
 * the reported height.
 */
package com.eltara.ai.rv

import com.eltara.ai.vm.AIViewModel
import com.eltara.courier.base.util.SoftKeyBoardListener

class KeyBoardChangeListener(
    private val aiViewModel: AIViewModel
) : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    override fun keyBoardShow(height: Int) {
        aiViewModel.keyboardOpen = true
    }

    override fun keyBoardHide(height: Int) {
        aiViewModel.keyboardOpen = false
    }
}
