/*
 * Stores and reads bitmaps as files in one external-storage directory, naming each file by the MD5
 * of its URL so that loadBitmap and saveBitmap resolve the same path for the same URL. Writes
 * happen only while external storage is mounted, and reads just check whether the file exists.
 * deleteRecursive is a separate helper for clearing a directory tree.
 */
package ad.image

import ad.log.DigestUtil
import ad.log.Logger
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

class DiskCache {

    /**
     * Returns true when the path is already gone and false for null or a plain file. Otherwise it
     * deletes children depth-first and then the directory itself, stopping at the first failed
     * delete, so part of the tree may already be removed when it returns false.
     */
    fun deleteRecursive(fileOrDirectory: File?): Boolean {
        if (fileOrDirectory == null) return false
        if (!fileOrDirectory.exists()) {
            return true
        }
        if (!fileOrDirectory.isDirectory) return false

        val subs = fileOrDirectory.listFiles()
        if (subs != null && subs.isNotEmpty()) {
            for (child in subs) {
                if (child.isFile) {
                    if (!child.delete()) return false
                } else if (child.isDirectory && !deleteRecursive(child)) {
                    return false
                }
            }
        }
        return fileOrDirectory.delete()

    }

    fun loadBitmap(url: String): Bitmap? {
        var key: String? = null
        try {
            key = DigestUtil.md5(url)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Uses the same key as saveBitmap, so a URL saved earlier maps to this file.
        val file = File(cacheDir, key!!)
        if (file.exists()) {
            try {
                // decodeStream yields null for a file that is not a decodable image, so a corrupt
                // entry reads as a miss.
                return FileInputStream(file).use { BitmapFactory.decodeStream(it) }

            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

        }
        return null
    }

    fun saveBitmap(url: String, bitmap: Bitmap) {
        try {
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                var key: String? = null
                try {
                    key = DigestUtil.md5(url)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val dir = File(DiskCache.cacheDir)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                try {
                    val file = File(dir, key)
                    val out = FileOutputStream(file)
                    // The bitmap is saved as JPEG at quality 100, so what loadBitmap reads back
                    // has no alpha channel.
                    out.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }

            } else {
                Logger.error("ImageLoader", "创建文件失败,请检查存储卡或权限!")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {

        /**
         * Resolved once, when the companion is first used, and shared by the read and write paths.
         */
        val cacheDir: String = Environment.getExternalStorageDirectory().absolutePath + "/zbsw"
        val instance = DiskCache()
    }
}
