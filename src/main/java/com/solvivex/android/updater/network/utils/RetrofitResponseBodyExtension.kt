/*
 * Writes a response body to a file as a cold flow of DownloadState values, reading in fixed-size
 * chunks on the IO dispatcher. It starts with zero progress and adds percentage updates only while
 * the length is known. It ends with Finished, or with Failed carrying the caught exception.
 * Consecutive equal states are dropped.
 */
package com.solvivex.android.updater.network.utils

import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody

/**
 * Each read takes at most 2 MiB.
 */
private const val BUFFER_SIZE = 2 * 1024 * 1024

fun ResponseBody.saveFile(
    destination: File
): Flow<DownloadState> {
    return flow {
        emit(DownloadState.Downloading(0f))
        try {
            this@saveFile.byteStream().use { input ->
                SentryFileOutputStream.Factory.create(FileOutputStream(destination), destination).use { output ->
                    val storedSize = contentLength()
                    val data = ByteArray(BUFFER_SIZE)
                    var read = input.read(data)
                    var total = 0L
                    println("Start downloading")
                    // A negative read marks end of stream; for a 4 MiB body whose reads each fill
                    // the buffer, progress goes 50 then 100.
                    while (read >= 0) {
                        output.write(data, 0, read)
                        total += read
                        read = input.read(data)
                        // Progress is reported as a percentage of the content length, when the server tells it (-1 if not)
                        if (storedSize > 0) emit(DownloadState.Downloading(progress = ((total.toFloat() * 100)/ storedSize)))
                    }
                }
            }
            println("Finished downloading")
            emit(DownloadState.Finished)
        } catch (e: Exception) {
            emit(DownloadState.Failed(e))
        }
    }.flowOn(
        Dispatchers.IO
    ).distinctUntilChanged()
}
