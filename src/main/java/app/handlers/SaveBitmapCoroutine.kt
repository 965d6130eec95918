/*
 * Rotates a bitmap by 90 degrees and saves it as a PNG to shared storage. On Android 10 (Q) and
 * later it inserts a pending MediaStore entry under Pictures/<app label>, writes through the
 * returned stream and then clears the pending flag. Earlier versions write a timestamp-named file
 * to the external storage root and register its path with MediaStore. run is not a suspend
 * function and does its disk work on the caller's thread. A write failure deletes the partial
 * entry or file and returns.
 */
package app.handlers

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.elvetor.heightofobject.TreeHeightActivity
import java.io.File
import java.io.FileOutputStream

class SaveBitmapCoroutine(
    private val activity: TreeHeightActivity,
    private val bmpSrc: Bitmap){

    fun run(){
        val matrix = Matrix()
        matrix.postRotate(90f)
        // Scaling to the same size makes a filtered copy. The rotation then produces a bitmap with
        // width and height swapped, so 1920×1080 becomes 1080×1920.
        val bmp1 = Bitmap.createScaledBitmap(bmpSrc, bmpSrc.width, bmpSrc.height, true)
        val bmpSS = Bitmap.createBitmap(bmp1, 0, 0, bmp1.width, bmp1.height, matrix, true)
        val appInfo = activity.applicationInfo
        // A labelRes of 0 means the label is stored as a plain string rather than a resource.
        val appName = if (appInfo.labelRes == 0)
            appInfo.nonLocalizedLabel.toString()
        else
            activity.getString(appInfo.labelRes)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = activity.contentResolver

            val contentValues = activity.buildImageValues()
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/$appName")
            // IS_PENDING hides the entry from other apps until it is cleared after the write.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, true)

            // Inserting the contentValues to
            // contentResolver and getting the Uri
            val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            // If the insert returns null, nothing is written and run returns without reporting it.
            if (imageUri != null) {
                // Opening an outputstream with the Uri that we got
                val fos = resolver.openOutputStream(imageUri)
                if (fos != null) {
                    try {
                        // Finally writing the bitmap to the output stream that we opened
                        bmpSS.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        fos.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A failed write is not published: the pending entry is removed.
                        resolver.delete(imageUri, null, null)
                        return
                    }
                }
                // Clearing IS_PENDING publishes the entry once the stream is closed.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, false)
                resolver.update(imageUri, contentValues, null, null)
            }
        } else {

            val imagesDir = Environment.getExternalStorageDirectory().absolutePath
            val fileName = "${System.currentTimeMillis()}.png"   //generating a unique file name from the current time
            val file = File(imagesDir + File.separator + fileName)
            // The stream is opened outside the try, so a failure to create the file propagates to
            // the caller.
            val fos =  FileOutputStream(file)

            //writing the bitmap to SD card
            try {
                bmpSS.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // The partial file is removed and is never registered with MediaStore.
                file.delete()
                return
            }
            val values = activity.buildImageValues()

            // The DATA column carries the absolute file path so MediaStore indexes the file that
            // was just written.
            values.put(MediaStore.Images.Media.DATA, file.absolutePath)
            activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)


        }

        println("hello2")

    }
}
