/*
 * Fixed purple, grey and pink tones; the 80 set feeds the dark fallback scheme and the 40 set the
 * light one.
 */
package com.solvivex.android.updater.main.theme

import androidx.compose.ui.graphics.Color

internal val Purple80 = Color(0xFFD0BCFF)
internal val PurpleGrey80 = Color(0xFFCCC2DC)
internal val Pink80 = Color(0xFFEFB8C8)

internal val Purple40 = Color(0xFF6650a4)
internal val PurpleGrey40 = Color(0xFF625b71)
internal val Pink40 = Color(0xFF7D5260)
