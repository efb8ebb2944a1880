/*
 * Pairs two Int values, a primary color and a notification icon, in an immutable data class.
 */
package com.solvivex.android.updater.main.dialog

data class ThemeConfig(
    val primaryColor: Int,
    val notificationIcon: Int,
)
