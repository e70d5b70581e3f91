/*
 * Pairs the shareable content URI of a downloaded file with its MIME type.
 */
package com.torsano.download

import android.net.Uri

internal data class DownloadResult(val contentUri: Uri, val mimeType: String)
