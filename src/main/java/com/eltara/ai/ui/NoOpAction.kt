/*
 * A shared no-argument action that does nothing when invoked.
 */
package com.eltara.ai.ui

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
