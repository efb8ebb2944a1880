/*
 * A supported language and its selected flag; equality compares both.
 */
package com.solvivex.pornblocker.model

import com.solvivex.pornblocker.utils.SupportedLanguage

data class Language(val language: SupportedLanguage, val isSelected: Boolean)
