/*
 * Downloads an image through Glide, crops it to a centred square, draws a scaled copy of a
 * drawable resource in its bottom-right corner and writes the result to the given file as a JPEG
 * at quality 100. The Glide call blocks until the image is loaded, so this belongs on a background
 * thread. Load failures thrown by that call reach the caller. Write failures are only printed.
 * Every bitmap created here is recycled before returning.
 */
package app.cover

import android.graphics.Bitmap
import android.graphics.Canvas
import app.util.AppResources
import com.bumptech.glide.Glide
import com.norronex.toolkit.App
import fm.kaka.android.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object CoverImageSaver {
    interface Marker

    fun saveWatermarkedCover(imageUrl: String, file: File) {
        // Passing Int.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the bitmap keeps its
        // source dimensions.
        val coverLoaded = Glide.with(App.INSTANCE)
            .asBitmap()
            .load(imageUrl)
            .submit(Int.MIN_VALUE, Int.MIN_VALUE)
            .get()

        // Нужно создать квадратное изображение
        val cover = if (coverLoaded.width < coverLoaded.height) {
            // Portrait case: for a 400x600 image the crop starts at y = (600 - 400) / 2 = 100 and
            // takes a 400x400 square from the middle.
            Bitmap.createBitmap(
                coverLoaded,
                0,
                (coverLoaded.height - coverLoaded.width) / 2,
                coverLoaded.width,
                coverLoaded.width,
            )
        } else if (coverLoaded.width > coverLoaded.height) {
            // Landscape case: for 600x400 the crop starts at x = 100 and takes 400x400. A square
            // image is used as loaded.
            Bitmap.createBitmap(
                coverLoaded,
                (coverLoaded.width - coverLoaded.height) / 2,
                0,
                coverLoaded.height,
                coverLoaded.height,
            )
        } else coverLoaded

        cover?.let {
            val exlibrisDrawable = AppResources.getBitmap(R.drawable.ic_default)

            // The watermark is one third of the cover's width. Its height keeps the drawable's
            // aspect ratio: a 900px cover and a 120x60 drawable give 300x150.
            val exlibrisWidth = it.width / 3
            val exlibrisHeight = (exlibrisWidth.toFloat() / exlibrisDrawable.width * exlibrisDrawable.height.toFloat()).toInt()
            val exlibris = Bitmap.createScaledBitmap(exlibrisDrawable, exlibrisWidth, exlibrisHeight, true)

            // Places the watermark 10px from the right edge and 16px from the bottom.
            val x = cover.width - exlibris.width - 10
            val y = cover.height - exlibris.height - 16

            // Draws into a fresh ARGB_8888 bitmap, so neither the cover nor the watermark is
            // changed.
            val newCover = Bitmap.createBitmap(cover.width, cover.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(newCover)

            canvas.drawBitmap(cover, 0F, 0F, null)
            canvas.drawBitmap(exlibris, x.toFloat(), y.toFloat(), null)
            canvas.save()
            canvas.restore()

            val fileName = file.absolutePath
            var fos: FileOutputStream? = null
            try {
                if (newCover!=null && !newCover.isRecycled)  {
                    val f = File(fileName)

                    // An existing file is deleted before writing. A new path gets its parent
                    // directories created.
                    if (!f.exists()) {
                        f.parentFile.mkdirs()
                    } else {
                        f.delete()
                    }

                    fos = FileOutputStream(fileName)
                    newCover.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                }
            } catch (ex: Exception) {
                // Write errors are printed and swallowed, so the caller cannot tell whether the
                // file was written.
                ex.printStackTrace()
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            exlibris.recycle()
            newCover.recycle()
        }

        // Only a cropped copy is recycled here; when the image was already square, cover is the
        // same object as the loaded bitmap and is left alone.
        if (cover != coverLoaded && cover != null && !cover.isRecycled) {
            cover.recycle()
        }
    }
}
