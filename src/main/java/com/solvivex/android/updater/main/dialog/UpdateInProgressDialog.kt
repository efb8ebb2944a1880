package com.solvivex.android.updater.main.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.solvivex.android.updater.R
import com.solvivex.android.updater.main.model.LocalizedException
import com.solvivex.android.updater.main.service.DownloadApkWorker

class UpdateInProgressDialog() : ComposeDialog() {
    private lateinit var param: UpdateInProgressParams

    constructor(param: UpdateInProgressParams) : this() {
        this.param = param
    }

    override fun ableToCancel(): Boolean = false

    @Composable
    override fun Content(modifier: Modifier) {
        val workInfos = remember {
            WorkManager.getInstance(requireContext()).getWorkInfosForUniqueWorkFlow(DownloadApkWorker.WORK_TAG)
        }.collectAsState(initial = emptyList())
        val workInfo = workInfos.value.firstOrNull()
        LaunchedEffect(workInfo?.state) {
            when (workInfo?.state) {
                WorkInfo.State.SUCCEEDED -> {
                    dismiss()
                    param.onDownloaded()
                }
                WorkInfo.State.FAILED -> {
                    dismiss()
                    param.onError(
                        LocalizedException(
                            workInfo.outputData.getInt(
                                DownloadApkWorker.ERROR_LOCALIZED_MSG,
                                R.string.error_fetch_update_unknown
                            )
                        )
                    )
                }
                else -> {}
            }
        }
        // The worker reports progress in percent
        val progress = workInfo?.progress?.getFloat(DownloadApkWorker.PROGRESS_ARG, 0f) ?: 0f
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 32.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = getString(R.string.dialog_downloading_title),
                color = Color(0xFF383838),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth())
            Text(text = "${progress.toInt()}%", color = Color(0xFF383838), fontSize = 12.sp)
            Text(
                text = getString(R.string.dialog_update_progress_do_not_leave_this_app),
                color = Color(0xFF383838),
                fontSize = 12.sp
            )
            TextButton(
                onClick = {
                    dismiss()
                    param.onCancelClicked()
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = getString(R.string.cancel), color = Color(0xFF383838), fontSize = 14.sp)
            }
        }
    }
}
