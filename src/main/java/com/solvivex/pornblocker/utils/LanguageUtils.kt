/*
 * Maps stored language tags to SupportedLanguage and applies a tag as both the AppCompat
 * application locale and the JVM default locale. It can optionally save the tag in preferences
 * under APP_LOCALE.
 */
package com.solvivex.pornblocker.utils

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.solvivex.pornblocker.base.App
import java.util.Locale

object LanguageUtils {

    fun getLanguageOrDefault(langId: String): SupportedLanguage {
        var localeId = langId
        // A bare "pt" is widened to "pt-BR" and yields PORTUGUESE_BRAZIL. Any other unmatched tag,
        // such as "fr", falls back to ENGLISH.
        if (localeId == "pt"){
            localeId = "pt-BR"
        }
        if (SupportedLanguage.entries.any { it.localeId == localeId }) {
            return SupportedLanguage.entries.first { it.localeId == localeId }
        } else
            return SupportedLanguage.ENGLISH
    }

    fun setDefaultLanguage(language: String,needToSavePreference: Boolean) {
        val appLocale = LocaleListCompat.forLanguageTags(language)
        AppCompatDelegate.setApplicationLocales(appLocale)
        // If the parsed list has a first locale, it also becomes the JVM default, so code outside
        // AppCompat sees it too.
        appLocale[0]?.let {
            if (it.country.isNotEmpty())
                Locale.setDefault(
                    Locale(it.language, it.country)
                )
            Locale.setDefault(it)
        }
        if (needToSavePreference){
            App.instance.preferenceUtil.setString("APP_LOCALE", language)
        }
    }
}
