/*
 * Fetch error fixed to unknown-failure string resource, taking no arguments.
 */
package com.solvivex.android.updater.main.model

import com.solvivex.android.updater.R

class UnknownLocalizedException : LocalizedException(R.string.error_fetch_update_unknown)
