/*
 * Fixes the generated JVM class name for this file's top-level colour constant.
 */
@file:JvmName("TopBarConfigKt")

package com.eltara.ai.composeConfig

import androidx.compose.ui.graphics.Color

val KuaidiBlue=Color(0xFF317EE7)
