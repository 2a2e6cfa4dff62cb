/*
 * Mirrors the soft keyboard's visibility into the view model's keyboardOpen flag; the reported
 * height is ignored in both callbacks.
 */
package com.eltara.ai.ui

import com.eltara.ai.vm.AIViewModel
import com.eltara.courier.base.util.SoftKeyBoardListener

private class KeyboardListener(
    private val aiViewModel: AIViewModel
) : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    override fun keyBoardShow(height: Int) {
        aiViewModel.keyboardOpen = true
    }

    override fun keyBoardHide(height: Int) {
        aiViewModel.keyboardOpen = false
    }
}
