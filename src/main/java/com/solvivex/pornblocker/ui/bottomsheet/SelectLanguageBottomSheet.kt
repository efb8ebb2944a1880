/*
 * Bottom sheet that lists every SupportedLanguage and applies the one the user taps as the app
 * locale. When the view is created, it reads the current language from App, marks the matching
 * entry as selected and hands the list to SelectLanguageAdapter. The adapter's callback calls
 * App.instance.setLocale. The view binding exists only after onCreateView, so initView must run
 * from onViewCreated or later.
 */
package com.solvivex.pornblocker.ui.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvivex.pornblocker.base.App
import com.solvivex.pornblocker.databinding.SelectLanguageBottomSheetBinding
import com.solvivex.pornblocker.model.Language
import com.solvivex.pornblocker.utils.SupportedLanguage
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectLanguageBottomSheet : BottomSheetDialogFragment() {

    private var _binding: SelectLanguageBottomSheetBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the binding is read before onCreateView has
     * inflated it.
     */
    private val binding get() = checkNotNull(_binding)
    private var tag: String? = null
    private lateinit var selectLanguageAdapter: SelectLanguageAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SelectLanguageBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Copies the fragment's tag into the private field once the fragment is attached.
        tag = super.getTag()
    }

    private fun initView() {
        val currentLanguage = App.instance.getSupportedLanguage()
        // Entries are matched by localeId string. With current language pt-BR, the list becomes
        // ENGLISH(false), PORTUGUESE_BRAZIL(true).
        val languages = SupportedLanguage.entries.map { supportedLanguage ->
            Language(supportedLanguage, supportedLanguage.localeId == currentLanguage.localeId)
        }
        selectLanguageAdapter =
            SelectLanguageAdapter(languages, object : SelectLanguageAdapter.OnSelectLanguage {
                // Only the locale is changed here; this callback neither dismisses nor refreshes
                // the sheet.
                override fun onSelect(language: Language) {
                    App.instance.setLocale(language.language)
                }
            })
        binding.rcvLanguage.adapter = selectLanguageAdapter
        binding.rcvLanguage.layoutManager =
            LinearLayoutManager(binding.rcvLanguage.context)
    }
}
