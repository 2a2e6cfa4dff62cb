package com.eltara.widget.floating

/**
 * The app-wide floating view (the print-task bar): configured once with init { ... } (the
 * Application does it through FloatingBarInitHelper), then shown on / removed from an activity
 * through control().
 */
object FloatingX {

    private var config = FxConfig()
    private val control by lazy { FxAppControl { config } }

    @JvmStatic
    fun init(block: FxConfig.() -> Unit) {
        config = FxConfig().apply(block)
    }

    @JvmStatic
    fun control(): FxAppControl = control
}
