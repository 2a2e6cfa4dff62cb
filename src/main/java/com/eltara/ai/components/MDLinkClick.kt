/*
 * Passes each link-click message map to the view model's clickMDLink and always reports the click
 * as handled.
 */
package com.eltara.ai.components

import com.eltara.ai.vm.AIViewModel

class MDLinkClick(private val viewModel: AIViewModel) : (Map<String, Any>) -> Boolean {
    override fun invoke(message: Map<String, Any>): Boolean {
        viewModel.clickMDLink(message)
        return true
    }

}
