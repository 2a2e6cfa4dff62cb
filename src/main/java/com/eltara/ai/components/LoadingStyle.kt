/*
 * Named choices of loading animation style; nothing shown here uses them.
 */
package com.eltara.ai.components

enum class LoadingStyle {
    WAVE_DOTS,
    ROTATING_RING,
    COMBINED
}
