package com.solvivex.android.updater.utils

import android.content.Context
import java.util.Locale

object AppUtils {
    fun getLanguageCode(context: Context): String = context.resources.configuration.locales[0].language

    fun getHumanReadableSize(size: Long): String = String.format(Locale.US, "%.1f MB", size / 1000000.0)
}
