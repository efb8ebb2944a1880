/*
 * Renders the body of an update-failure dialog in Compose. A light grey header holds an icon and a
 * bold title. Below it, a white section shows the caller's message and two full-width buttons. All
 * of the variable content comes from an UpdateFailureParams: its message is displayed, and each
 * button dismisses the dialog and then runs one of its two callbacks.
 */
package com.solvivex.android.updater.main.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solvivex.android.updater.R

/**
 * The param property has to be set through the secondary constructor before Content composes,
 * because Content reads its message and callbacks directly.
 */
class UpdateFailureDialog() : ComposeDialog() {
    private lateinit var param: UpdateFailureParams

    constructor(param: UpdateFailureParams) : this() {
        this.param = param
    }

    /**
     * The modifier passed in applies only to the outer column. The two inner sections each fill
     * the width on their own, so their backgrounds span the whole dialog.
     */
    @Composable
    override fun Content(modifier: Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF0F0F0))
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    modifier = Modifier.height(77.dp),
                    painter = painterResource(id = R.drawable.ic_download_failure),
                    contentDescription = ""
                )
                Text(
                    getString(R.string.dialog_update_failure_title),
                    color = Color(0xFF383838),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 32.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The parent column aligns its children to the start, so fillMaxWidth is what lets
                // TextAlign.Center centre the message across the full width.
                Text(
                    param.message,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF383838),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                )
                // dismiss() is called before param.onRetryClicked(), so the retry callback only
                // runs once the dialog has already been asked to close.
                ElevatedButton(
                    onClick = {
                        dismiss()
                        param.onRetryClicked()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    colors = ButtonDefaults.elevatedButtonColors()
                ) {
                    Text(
                        getString(R.string.retry),
                        color = Color(0xFF383838),
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    )
                }
                // The secondary button is labelled with the cancel string but calls
                // onLaterClicked. Like retry, it calls dismiss() first.
                TextButton(
                    onClick = {
                        dismiss()
                        param.onLaterClicked()
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(
                        getString(R.string.cancel),
                        color = Color(0xFF383838),
                        fontSize = 14.sp,
                        lineHeight = 18.sp,
                    )
                }
            }
        }
    }
}
