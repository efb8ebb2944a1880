/*
 * Wraps dialog content in a MaterialTheme that keeps the current color scheme but takes primary
 * and surface from the configured color.
 */
package com.solvivex.android.updater.main.dialog

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun DialogTheme(themeConfig: ThemeConfig, content: @Composable () -> Unit) {

    // primaryColor goes through Color(...) as packed ARGB, while surfaceVariant stays a fixed dark
    // gray whatever the config.
    MaterialTheme(colorScheme = MaterialTheme.colorScheme.copy(
        primary = Color(themeConfig.primaryColor),
        surface = Color(themeConfig.primaryColor),
        surfaceVariant = Color(0xFF383838),
    ), content = content)
}
