package com.eltara.delivery.ui

/**
 * A shared singleton for callbacks that must be supplied but should do nothing.
 */
object NoOpAction: () -> Unit {
  override fun invoke() {

  }
}
