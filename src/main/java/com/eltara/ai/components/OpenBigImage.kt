/*
 * Hands the tapped image URL to the view model's big-image view; only the URL is passed on.
 */
package com.eltara.ai.components

import com.eltara.ai.vm.AIViewModel

class OpenBigImage(private val viewModel: AIViewModel) : (String, String) -> Unit {
    override fun invoke(url: String, messageId: String) {
        viewModel.viewBigImage(url)
    }
}
