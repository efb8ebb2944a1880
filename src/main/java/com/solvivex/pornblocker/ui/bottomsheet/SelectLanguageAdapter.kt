/*
 * Shows a fixed list of Language items in a RecyclerView, one row per entry, and forwards row taps
 * to an OnSelectLanguage callback. The adapter never changes the list or the selection itself; the
 * highlight comes only from each item's isSelected flag at bind time.
 */
package com.solvivex.pornblocker.ui.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solvivex.pornblocker.R
import com.solvivex.pornblocker.databinding.ItemLanguageBinding
import com.solvivex.pornblocker.model.Language

class SelectLanguageAdapter(
    private val languages: List<Language>,
    private val onSelectLanguage: OnSelectLanguage
) :
    RecyclerView.Adapter<SelectLanguageAdapter.SelectLanguageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectLanguageViewHolder {
        val binding =
            ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectLanguageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: SelectLanguageViewHolder, position: Int) {
        val currentLanguage = languages[position]
        holder.bind(currentLanguage)
    }

    inner class SelectLanguageViewHolder(private val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(language: Language) {
            // Rows are recycled, so both branches set the background and the icon visibility;
            // otherwise a reused row could keep a stale highlight.
            if (language.isSelected) {
                binding.layoutItemLanguage.setBackgroundResource(R.color.onCircle)
                binding.ivSelected.visibility = View.VISIBLE
            } else {
                binding.layoutItemLanguage.setBackgroundResource(R.color.colorWhite)
                binding.ivSelected.visibility = View.GONE
            }
            // The label comes from the enum's string resource in the row's context, so it follows
            // the app locale in effect.
            binding.tvLanguage.text =binding.root.context.getString(language.language.displayTextResId)
            // The listener is replaced on every bind, so a recycled row always reports the
            // language it currently shows.
            binding.layoutItemLanguage.setOnClickListener {
                onSelectLanguage.onSelect(language)
            }
        }
    }

    /**
     * The host implements this to react to a tap; the adapter passes the tapped Language
     * unchanged.
     */
    interface OnSelectLanguage {
        fun onSelect(language: Language)
    }
}
