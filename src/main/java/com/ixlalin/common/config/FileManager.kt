/*
 * Writes downloaded or generated content to app-specific storage and hands those files to other
 * apps. saveFile and saveImageBitmapToLocal produce file paths, with createFilePath building them
 * under getExternalFilesDir. openFiles routes a path by its type string to viewWeb, openFile or a
 * Custom Tab. openFile and shareFile both turn the path into a Uri through
 * getFileUriFromFileProvider and launch a chooser with a read grant, or show a toast when the file
 * is missing.
 */
package com.ixlalin.common.config

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider
import com.ixlalin.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody

object FileManager {
    /**
     * Streams the body into the file in 4 KB chunks and returns the same path on success. It
     * returns null when the body is null or when any exception is caught; errors are logged and
     * not rethrown, so callers test for null.
     */
    @Throws(IOException::class)
    //method to write the response body to the given path
    fun saveFile(body: ResponseBody?, pathWhereYouWantToSaveFile: String): String? {
        if (body == null) return null
        var input: InputStream? = null
        try {
            input = body.byteStream()
            val fos = FileOutputStream(pathWhereYouWantToSaveFile)
            fos.use { output ->
                val buffer = ByteArray(4 * 1024) // or other buffer size
                var read: Int
                // also assigns read before the comparison. read returns -1 only at end of stream,
                // and the last chunk may be shorter than the buffer.
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
            return pathWhereYouWantToSaveFile
        } catch (e: Exception) {
            Log.e("saveFile", e.toString())
        } finally {
            input?.close()
        }
        return null
    }

    /**
     * Dispatches on type: "url" treats path as a web address, "pdf" and "png" open a local file,
     * and "html" shows the file in a Custom Tab. "json" and any other value do nothing.
     */
    fun openFiles(context: Context, path: String, type: String) {
        when (type){
            "url"->{
                viewWeb(context,path)
            }
            "pdf","png"->{
                openFile(context,path,type)
            }
            "html" ->{
                // The authority is the package name plus ".file_provider", the same suffix that
                // getFileUriFromFileProvider uses.
                val uri = FileProvider.getUriForFile(
                    context, context.getPackageName() + ".file_provider", File(path)
                )

                val builder = CustomTabsIntent.Builder()
                val customTabsIntent = builder.build()
                // Without the read grant, the browser cannot open the content URI.
                customTabsIntent.intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                customTabsIntent.launchUrl(context,uri)
            }

            "json" -> {

            }
        }
    }

    fun viewWeb(context: Context, url:String){
        val builder = CustomTabsIntent.Builder()
        builder.setStartAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        builder.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }
    //open the file
    fun openFile(context: Context, pathForEveryPdfFile: String,type: String="pdf") {
        // Acts only when the file exists; otherwise it shows the please_try_again toast.
        val file = File(pathForEveryPdfFile)
        if (file.exists()) {
            val uri = getFileUriFromFileProvider(context,pathForEveryPdfFile)
            val sendIntent = Intent(Intent.ACTION_VIEW)
            if (type == "pdf") {
                sendIntent.setDataAndType(uri, "application/pdf")
            } else {
                // Non-pdf types take their MIME type from the URI's extension. For example, a path
                // ending in ".png" gives "png", which maps to "image/png".
                val mime = MimeTypeMap.getSingleton()
                val ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                val type = mime.getMimeTypeFromExtension(ext)
                sendIntent.setDataAndType(uri, type)
            }
            // Assigning flags replaces any earlier ones, so the read grant has to be added after
            // this line.
            sendIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share)))
        } else {
            Toast.makeText(
                context,
                R.string.please_try_again,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    //share the file
    fun shareFile(context: Context,pathForEveryPdfFile: String,type: String="pdf") {
        // Uses the same checks and MIME choice as openFile, but sends the file through
        // ACTION_SEND, with the Uri in EXTRA_STREAM and fixed text in EXTRA_TEXT.
        val file = File(pathForEveryPdfFile)
        if (file.exists()) {
            val uri =getFileUriFromFileProvider(context,pathForEveryPdfFile)
            val shareFile = Intent(Intent.ACTION_SEND)
            if (type == "pdf") {
                shareFile.setDataAndType(uri, "application/pdf")
            } else {
                val mime = MimeTypeMap.getSingleton()
                val ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                val type = mime.getMimeTypeFromExtension(ext)
                shareFile.setDataAndType(uri, type)
            }
            shareFile.putExtra(Intent.EXTRA_STREAM, uri)
            shareFile.putExtra(
                Intent.EXTRA_TEXT,
                context.getString(R.string.created_by_cvs_application)
            )
            shareFile.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            shareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(
                Intent.createChooser(
                    shareFile,
                    context.getString(R.string.share)
                )
            )
        } else {
            Toast.makeText(
                context,
                R.string.please_try_again,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun createFilePath(
        context: Context,
        folder: String = "resumes",
        file: String = "cv",
        type: String = "pdf"
    ): String {
        // With the defaults, this gives the app's external files directory for "resumes" followed
        // by "/cv.pdf".
        return "" + context.getExternalFilesDir(folder) + "/" + file + "." + type
    }

    fun saveImageBitmapToLocal(
        context: Context,
        imageBitmap: Bitmap?,
        folder: String = "images",
        fileName: String
    ): String {
        // The path stays empty when imageBitmap is null or the write throws, so callers receive an
        // empty path on failure.
        var savedImagePath = ""
        if (imageBitmap != null) {
            try {
                // The name is fileName, then "_", then the current milliseconds, so each save gets
                // a new file instead of overwriting an earlier one.
                val path = createFilePath(
                    context,
                    folder,
                    fileName + "_" + System.currentTimeMillis(),
                    "png"
                )
                val out = FileOutputStream(File(path))
                // PNG is lossless, so the quality value 90 is ignored.
                imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
                out.flush()
                out.close()
                savedImagePath = path
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return savedImagePath
    }

    fun getFileUriFromFileProvider(
        context: Context,
        fileStringUrl: String
    ): Uri? {
        //I have this filePath if you need for debugging
        Log.e("File StringUrl", fileStringUrl)
        val myFile = File(fileStringUrl)
        if (myFile.exists()) {
            // Up to API 23, a plain file Uri is used. Newer versions need a FileProvider content
            // Uri, because passing file Uris to other apps throws from API 24 onward.
            var uri: Uri? = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                Uri.fromFile(myFile)
            } else {
                FileProvider.getUriForFile(
                    context, (context.applicationContext
                        .packageName
                            + ".file_provider"), myFile
                )
            }
            if (uri == null) uri = Uri.parse("file://$fileStringUrl")
            Log.e("File uri", uri.toString())
            Log.e("File uri Path", uri.path.toString())
            return uri
        }
        return null
    }
}
