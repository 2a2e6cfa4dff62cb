/*
 * Draws a fixed-height top bar with a one-line centered title, a navigation icon button at the
 * start edge and caller-supplied actions at the end edge. All three are stacked in one Box, so the
 * title is centered on the whole bar rather than between the buttons. Height, colors and the title
 * style come from a TopBarConfig, which by default is built from the same title.
 */
package com.eltara.ai.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.eltara.ai.composeConfig.TopBarConfig

@Composable
fun TopBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    config: TopBarConfig = TopBarConfig(title = title),
    navigationIcon: ImageVector = Icons.Default.ArrowBack,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // The caller's modifier comes first and the config height is appended, so the height from
    // config applies on top of whatever the caller passed.
    Surface(
        modifier = modifier.height(config.height),
        color = config.backgroundColor
    ) {
        // Box draws its children in declaration order, so the button layers sit above the title
        // and take touches where they overlap it.
        Box(modifier = Modifier.fillMaxSize()) {
            // 标题 - 完美居中，不受左右按钮影响
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 10.dp, vertical = 0.dp),
                contentAlignment = Alignment.Center
            ) {
                // The title reads the title parameter directly. With fillMaxWidth inside 10dp side
                // padding and maxLines = 1, a long title is cut to one line.
                Text(
                    // 标题超过一行丢掉
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = config.titleColor,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = config.titleTextStyle
                )
            }

            // 左侧返回按钮
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxHeight(),
                contentAlignment = Alignment.CenterStart
            ) {
                // The 48dp size gives the button a fixed touch target, and a tap calls
                // onBackClick.
                IconButton(
                    onClick = onBackClick,
                    modifier = Modifier.size(48.dp)
                ) {
                    // The content description stays the same even when a different navigationIcon
                    // is passed.
                    Icon(
                        imageVector = navigationIcon,
                        contentDescription = "返回",
                        tint = config.iconColor
                    )
                }
            }

            // 右侧按钮区域
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight(),
                contentAlignment = Alignment.CenterEnd
            ) {
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The actions run in RowScope, so callers can use Row modifiers; the Row packs
                    // items toward the end edge.
                    actions()
                }
            }
        }
    }
}
