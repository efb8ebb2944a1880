/*
 * Single-method interface, so a Kotlin lambda can implement it directly.
 */
package com.solvivex.android.updater.main.interfaces

fun interface IVoidListener {
    fun onClicked()
}
