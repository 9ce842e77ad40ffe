/*
 * Stores and reads bitmaps as files in one flat directory on external storage. Each file is named
 * by the value Hasher's md5 returns for the image URL, so a save and a later load for the same URL
 * hit the same file. One shared instance is exposed through the companion: ImageLoader uses it for
 * lookups and NetCache's task uses it for writes. A recursive delete for directory trees is also
 * provided.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import app.device.Hasher
import app.device.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

class DiskCache {

    companion object {
        val instance: DiskCache = DiskCache()

        /**
         * Computed once from the external storage root, when the companion is first accessed.
         */
        val cacheDir = Environment.getExternalStorageDirectory().absolutePath + "/zbsw"
    }

    fun loadBitmap(url: String): Bitmap? {
        var fileName:String? = null
        try{
            fileName = Hasher.getInstance().md5(url)
        }catch (e:Exception){
            e.printStackTrace()
        }
        var file=File(cacheDir,fileName!!)
        // Only an existing file is decoded; a missing file is a cache miss and returns null, and
        // decodeStream also returns null when the file is not a decodable image.
        if(file!=null&&file.exists()){
            try{
                var fis=FileInputStream(file)
                // use closes the stream after decoding, whether or not decoding succeeds.
                return fis.use { BitmapFactory.decodeStream(it) }
            }catch (e:FileNotFoundException){
                e.printStackTrace()
            }
        }

        return null
    }

    fun saveBitmap(url: String, bitmap: Bitmap) {
        try {
            val status = Environment.getExternalStorageState()
            // Writes only when external storage is mounted read-write; otherwise the error is
            // logged and nothing is saved.
            if (status == Environment.MEDIA_MOUNTED) {
                var fileName:String? = null
                try{
                     fileName = Hasher.getInstance().md5(url)
                }catch (e:Exception) {
                    e.printStackTrace()
                }
                var dir=File(cacheDir)
                // mkdirs creates the directory and any missing parents on the first save.
                if(dir!=null&&!dir.exists())
                    dir.mkdirs()
                var file :File? = null

                try{
                    file=File(dir,fileName)
                    // Saves as JPEG at quality 100, so any alpha channel is lost, and the file
                    // replaces an earlier one saved for the same URL.
                    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG,
                            100, it) }
                }catch (e:FileNotFoundException){
                    e.printStackTrace()
                }
            }else{
                Logger.getInstance().logError("ImageLoader", "创建文件失败,请检查存储卡或权限!");
            }

        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Deletes a directory tree bottom-up: files are deleted and subdirectories recursed before the
     * directory itself. Null returns false, a missing path returns true, and an existing plain
     * file returns false without being deleted. The first failed deletion stops the walk with
     * false and leaves the remaining entries in place. For example, dir/a.jpg plus dir/sub/b.jpg
     * deletes a.jpg, then b.jpg and sub, then dir.
     */
    fun deleteRecursive(fileOrDirectory:File?):Boolean{
        if (fileOrDirectory == null) {
            return false;
        }
        if (!fileOrDirectory.exists()) {
            return true;
        }
        if (fileOrDirectory.isDirectory()) {
            var childfiles = fileOrDirectory.listFiles();
            if (childfiles != null && !childfiles.isEmpty()) {
                for (level in childfiles){
                    if (level.isFile()) {
                        if (!level.delete()) {
                            return false;
                        }
                    } else if (level.isDirectory()) {
                        var r = deleteRecursive(level);

                        if (!r) {
                            return false
                        }
                    }
                }
            }
        } else {
            return false
        }

        return fileOrDirectory.delete()
    }
}
