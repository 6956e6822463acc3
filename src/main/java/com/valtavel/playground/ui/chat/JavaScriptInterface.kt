/*
 * Handles both halves of a blob download. The companion builds a javascript: URL that fetches the
 * blob, reads it as a data URL and passes the result to the bridge. The bridge method parses that
 * data URL, decodes the bytes and writes them to a new file. Bridge methods are called off the UI
 * thread, so the toast is posted to the main looper.
 */
package com.valtavel.playground.ui.chat

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.JavascriptInterface
import android.widget.Toast
import java.io.File

/** The page's `Android` bridge: saves the data URL of a downloaded blob under the public Downloads folder. */
class JavaScriptInterface(private val context: Context) {

    @JavascriptInterface
    fun getBase64FromBlobData(base64Data: String) {
        // The MIME type lies between "data:" and the first ';'; for "data:image/png;base64,..."
        // that is "image/png".
        val mimeType = base64Data.substringAfter("data:").substringBefore(';')
        // Everything after "base64," is the payload.
        val bytes = Base64.decode(base64Data.substringAfter("base64,"), Base64.DEFAULT)
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        directory.mkdirs()
        // The extension is the part after '/', so image/png gives .png. The name carries the
        // current time in milliseconds, so each save gets its own file.
        val file = File(directory, "playground_${System.currentTimeMillis()}.${mimeType.substringAfter('/')}")
        file.writeBytes(bytes)
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, "Saved to Downloads: ${file.name}", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /** The script that reads the blob as a data URL and hands it to [getBase64FromBlobData]. */
        fun getBase64StringFromBlobUrl(blobUrl: String, mimeType: String): String =
            "javascript:fetch('$blobUrl').then(function(response) { return response.blob(); })" +
                ".then(function(blob) { var reader = new FileReader();" +
                " reader.onloadend = function() { Android.getBase64FromBlobData(reader.result); };" +
                " reader.readAsDataURL(blob.type ? blob : new Blob([blob], { type: '$mimeType' })); });"
    }
}
