package com.solvivex.android.updater.utils

import androidx.fragment.app.FragmentActivity

fun FragmentActivity.dialogAlreadyShown(tag: String): Boolean =
    supportFragmentManager.findFragmentByTag(tag) != null
