/*
 * Lists the languages the app offers. Each has the language tag that LanguageUtils and
 * SelectLanguageBottomSheet match on, a label string resource and a flag drawable.
 */
package com.solvivex.pornblocker.utils

import com.solvivex.pornblocker.R

enum class SupportedLanguage(
    val localeId: String,
    val displayTextResId: Int,
    val flag: Int
) {
    ENGLISH(
        localeId = "en",
        displayTextResId = R.string.language_english,
        flag = R.drawable.ic_eng_flag
    ),
    PORTUGUESE_BRAZIL(
        localeId = "pt-BR",
        displayTextResId = R.string.language_portuguese_brazil,
        flag = R.drawable.ic_por_flag
    )
}
