/*
 * Base DialogFragment whose body is drawn with Jetpack Compose; subclasses supply Content and may
 * override ableToCancel. onCreate applies the cancel rule and drops any instance rebuilt from
 * saved state. onCreateView returns a ComposeView that wraps Content in DialogTheme, built from
 * UpdateManager.themeConfig.
 */
package com.solvivex.android.updater.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment

import com.solvivex.android.updater.main.UpdateManager

abstract class ComposeDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ableToCancel runs during onCreate, so an override must not depend on state set later.
        setCancelable(ableToCancel())
        // recreated by the fragment manager (rotation, process death): its params went with the old screen
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the view detaches, so it lives as long as the view.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        setContent {
            DialogTheme(UpdateManager.themeConfig) {
                // Content gets a bare Modifier; subclasses add their own.
                Content(Modifier)
            }
        }
    }

    /**
     * The default lets back press and outside taps dismiss the dialog.
     */
    open fun ableToCancel(): Boolean {
        return true
    }

    @Composable
    abstract fun Content(modifier: Modifier)
}
