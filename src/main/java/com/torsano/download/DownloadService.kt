/*
 * Downloads a URL into the app's external cache through the system DownloadManager and suspends
 * the caller until the system reports completion. downloadFile enqueues the request and stores its
 * continuation in a shared synchronized map keyed by download id. A receiver registered at
 * construction takes the entry out on each completion broadcast, reads the download's status and
 * resumes the continuation with a FileProvider URI and MIME type, or with a
 * DownloadServiceException. If the caller is cancelled, the entry and the system download are
 * removed instead, and whichever side removes the entry first decides the outcome.
 */
package com.torsano.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.torsano.logging.Logger
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class DownloadService(context: Context, private val loggingService: Logger) {
    private val downloadManager: DownloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    private val appContext: Context = context.applicationContext
    private val cacheDir: File = File(context.externalCacheDir, "media")
    private val mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()
    private val fallbackMimeType = "application/octet-stream"

    init {
        // Exported: the download-complete broadcast comes from the system's download provider.
        ContextCompat.registerReceiver(context, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.extras?.getLong(DownloadManager.EXTRA_DOWNLOAD_ID)?.let { downloadId ->
                    val query = DownloadManager.Query().apply { setFilterById(downloadId) }
                    // Only ids still in the map are handled, so broadcasts for other downloads or
                    // for cancelled ones are ignored, and each continuation is resumed at most
                    // once.
                    downloadsInProgress.remove(downloadId)?.let { downloadRequest ->
                        loggingService.info(
                            "Download finished for $downloadRequest",
                            TAG
                        )
                        downloadManager.query(query).use { cursor ->
                            cursor.moveToFirst()
                            val statusColumn = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                            val statusReasonColumn =
                                cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                            val status = cursor.getInt(statusColumn)
                            val statusReason = cursor.getInt(statusReasonColumn)
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                // The MIME type comes from the local file's extension; a name with
                                // no dot gives an empty extension, and a null lookup falls back to
                                // application/octet-stream.
                                val extension =
                                    downloadRequest.targetFile.name.substringAfterLast('.', "")
                                val mimeType = mimeTypeMap.getMimeTypeFromExtension(extension)
                                // FileProvider only issues a URI when this authority matches a
                                // provider the app declares, giving a content URI to hand to other
                                // apps in place of a file path.
                                val contentUri = FileProvider.getUriForFile(
                                    appContext,
                                    appContext.packageName + ".storyteller.fileprovider",
                                    downloadRequest.targetFile
                                )
                                downloadRequest.continuation.resume(
                                    DownloadResult(
                                        contentUri,
                                        mimeType ?: fallbackMimeType
                                    )
                                )
                            } else {
                                // Any status other than successful fails the call, carrying the
                                // COLUMN_REASON value as the error code.
                                downloadRequest.continuation.resumeWithException(DownloadServiceException(statusReason))
                            }
                        }
                    }
                }
            }
        }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
    }

    /**
     * Maps download id to pending request; both the receiver and the cancellation handler remove
     * from it, so it is where completion and cancellation meet.
     */
    private val downloadsInProgress: MutableMap<Long, DownloadRequest> =
        Collections.synchronizedMap(mutableMapOf())

    /**
     * Download a file to a local file and return a URI which is safe to pass to other apps.
     *
     * @param filename base name of the local file; the extension taken from the url's last path segment is appended
     */
    suspend fun downloadFile(filename: String, url: Uri): DownloadResult {
        return suspendCancellableCoroutine { continuation ->
            val extendedFilename = listOfNotNull(
                filename,
                url.lastPathSegment?.split(".")?.drop(1)?.lastOrNull()
            ).joinToString(".")
            val file = File(cacheDir, extendedFilename)
            val request = DownloadManager.Request(url).apply {
                setDestinationUri(Uri.fromFile(file))
                // The download stays out of the Downloads UI and does not run over roaming
                // networks.
                setVisibleInDownloadsUi(false)
                setAllowedOverRoaming(false)
            }
            val downloadId: Long
            // Holding the map's lock until the entry is in place makes the receiver's remove wait
            // for it.
            synchronized(downloadsInProgress) {
                downloadId = downloadManager.enqueue(request)
                downloadsInProgress[downloadId] = DownloadRequest(downloadId, continuation, file)
            }
            val downloadRequest = DownloadRequest(downloadId, continuation, file)
            loggingService.info(
                "Download started for $downloadRequest",
                TAG
            )
            // Removing the entry first makes a later completion broadcast a no-op; then the system
            // download itself is removed.
            continuation.invokeOnCancellation {
                downloadsInProgress.remove(downloadRequest.id)
                downloadManager.remove(downloadRequest.id)
            }
        }
    }

    internal data class DownloadRequest(
        val id: Long,
        val continuation: Continuation<DownloadResult>,
        val targetFile: File
    )

    /**
     * errorCode holds the DownloadManager reason value read for a failed download.
     */
    data class DownloadServiceException(val errorCode: Int) : RuntimeException()

    companion object {
        private const val TAG = "DownloadService"
    }
}
