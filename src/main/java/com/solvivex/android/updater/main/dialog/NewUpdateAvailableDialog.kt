/*
 * Shows a dialog announcing an available update, drawn with Jetpack Compose on top of the
 * ComposeDialog base. The caller supplies a NewUpdateAvailableParams with the version, download
 * size, changelog and an update callback. Content reads it to build a grey header with an icon and
 * title, then a white body with the details and two buttons. Both buttons call dismiss, and only
 * the primary one goes on to call onUpdateNowClicked. Texts come from string resources through
 * getString, with the version and size formatted into their strings.
 */
package com.solvivex.android.updater.main.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solvivex.android.updater.R

/**
 * The no-argument primary constructor leaves param unassigned; only the secondary constructor sets
 * it.
 */
class NewUpdateAvailableDialog() : ComposeDialog() {
    /**
     * lateinit with no default: Content reads it, so composing an instance whose param was never
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var param: NewUpdateAvailableParams

    constructor(param: NewUpdateAvailableParams) : this() {
        this.param = param
    }

    @Composable
    override fun Content(modifier: Modifier) {
        // The outer column takes the caller's modifier and stacks the header directly above the
        // body with no gap between the two bands.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // In the header band, spacedBy puts 14dp between the icon and the title, and both are
            // centred horizontally.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF0F0F0))
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The tint filter paints the icon in the same colour as the dialog's text,
                // replacing whatever colours the drawable itself uses.
                Image(
                    painter = painterResource(id = R.drawable.baseline_security_update_24),
                    contentDescription = "",
                    modifier = Modifier
                        .size(77.dp),
                    colorFilter = ColorFilter.tint(Color(0xFF383838))
                )
                Text(
                    text = getString(R.string.dialog_update_available_title),
                    color = Color(0xFF383838),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The body is start-aligned, unlike the centred header, and uses 32dp side padding and
            // 8dp above and below.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 32.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // getString substitutes param.version into the resource's format placeholder; the
                // next line does the same with param.downloadSize.
                Text(
                    text = getString(R.string.dialog_update_version, param.version),
                    color = Color(0xFF383838),
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                )
                Text(
                    text = getString(R.string.dialog_update_download_size, param.downloadSize),
                    color = Color(0xFF383838),
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                )
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    color = Color(0xFFF0F0F0)
                )
                Text(
                    text = getString(R.string.dialog_update_update_information_title),
                    color = Color(0xFF383838),
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                // The changelog is shown exactly as passed in, with no resource lookup or
                // formatting.
                Text(
                    text = param.changelog,
                    color = Color(0xFF383838),
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                )
                // One click first calls dismiss and then onUpdateNowClicked, so the callback
                // always runs after the close request. The 8dp top padding separates the button
                // from the changelog.
                ElevatedButton(
                    onClick = { dismiss(); param.onUpdateNowClicked() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 0.dp, start = 0.dp, end = 0.dp),
                    colors = ButtonDefaults.elevatedButtonColors()
                ) {
                    Text(
                        text = getString(R.string.dialog_update_update_now),
                        color = Color(0xFF383838),
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                }
                // The secondary action only calls dismiss; no callback from param is run.
                TextButton(
                    onClick = { dismiss() },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = getString(R.string.dialog_update_maybe_later),
                        color = Color(0xFF383838),
                        fontSize = 14.sp,
                        lineHeight = 18.sp
                    )
                }
            }
        }
    }

}
