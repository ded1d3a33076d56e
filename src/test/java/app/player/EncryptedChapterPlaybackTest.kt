/*
 * Plays two chapters back to back through PlayerHolder's shared player. Each chapter is a
 * generated three-second WAV, scrambled with a fixed 16-entry key and written to the cache
 * directory. The chapter carries that same key, so the player can undo the scrambling. The state
 * listener records every PlayerEvent, and the test advances the main looper until chapter 2
 * reports PLAYING. It then checks the event sequence, the reported duration and where chapter 1
 * ended. PlayerHolder's fields are set before setup, and chapterCache is read only after it.
 */
package app.player

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.data.model.SfmChapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EncryptedChapterPlaybackTest {

    /**
     * Each entry is computed from its index and masked to one byte.
     */
    private val key = IntArray(16) { (it * 37 + 11) and 0xff }

    /** Three seconds of a 440 Hz tone: 8 kHz, mono, 16-bit PCM. */
    private fun wav(): ByteArray {
        val samples = 24000
        val out = ByteArrayOutputStream()
        // Writes the low n bytes of v in little-endian order, as the WAV header fields and samples
        // need.
        val le = { v: Int, n: Int -> repeat(n) { out.write((v shr (8 * it)) and 0xff) } }
        out.write("RIFF".toByteArray()); le(36 + samples * 2, 4); out.write("WAVEfmt ".toByteArray())
        // The fmt chunk: size 16, PCM format 1, one channel, 8000 samples per second, byte rate
        // 16000 (8000 × 2 bytes), block align 2, 16 bits per sample.
        le(16, 4); le(1, 2); le(1, 2); le(8000, 4); le(16000, 4); le(2, 2); le(16, 2)
        out.write("data".toByteArray()); le(samples * 2, 4)
        // An amplitude of 8000 keeps samples inside the 16-bit range. 24000 samples at 8000 Hz
        // give the 3000 ms duration asserted below.
        repeat(samples) { le((Math.sin(it * 2 * Math.PI * 440 / 8000) * 8000).toInt(), 2) }
        return out.toByteArray()
    }

    /** The scrambling XorDataSource undoes: byte i is XORed with key[(i * i + 80923) mod size]. */
    private fun encrypt(plain: ByteArray) = ByteArray(plain.size) { i ->
        val k = if (i > Short.MAX_VALUE) i % Short.MAX_VALUE else i
        (plain[i].toInt() xor key[(k * k + 80923) and (key.size - 1)].toByte().toInt()).toByte()
    }

    private fun chapter(id: Long): SfmChapter {
        val file = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "chapter$id.bin")
        file.writeBytes(encrypt(wav()))
        // A file Uri lets the player read the scrambled bytes from the cache directory.
        return SfmChapter(chapterId = id, title = "Chapter $id", dKey = key, audioUrl = Uri.fromFile(file).toString())
    }

    @Test
    fun encryptedChapterIsDecodedPlayedToItsEndAndTheNextOneStarts() {
        val events = mutableListOf<PlayerEvent>()
        var endPosition = -1L
        PlayerHolder.application = ApplicationProvider.getApplicationContext()
        PlayerHolder.showNotification = true
        PlayerHolder.stateListener = object : ResultListener {
            override fun onResult(carrier: PlayerEvent) {
                events.add(carrier)
                // Where the player stands when it reports chapter 1's end, before it moves on.
                if (carrier.state == PlayerEvent.IDLE && carrier.chapter?.chapterId == 1L) {
                    // Read inside the callback, because after the switch the current player
                    // belongs to chapter 2.
                    endPosition = PlayerHolder.chapterCache!!.player.currentPlayer()!!.getPosition()
                }
            }
        }
        PlayerHolder.dispatcher = null
        PlayerHolder.setup()
        val cache = PlayerHolder.chapterCache!!

        val first = chapter(1)
        val second = chapter(2)
        cache.playChapters(listOf(first, second), 0)

        val started = { events.any { it.state == PlayerEvent.PLAYING && it.chapter?.chapterId == 2L } }
        var waited = 0L
        // Steps the looper 10 ms at a time, for at most 20,000 simulated ms. The short real sleep
        // gives work on other threads time to run.
        while (!started() && waited < 20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
            waited += 10
        }

        // Each entry joins a state with its chapter id, such as "PLAYING1". The whole list becomes
        // the failure message.
        val states = events.map { it.state + it.chapter?.chapterId }
        assertTrue(states.toString(), states.containsAll(listOf("BUFFERING1", "PLAYING1", "IDLE1", "SWITCH2", "PLAYING2")))
        // The first chapter ended by itself (a FINISH report), not by a stop.
        assertTrue(events.first { it.state == PlayerEvent.IDLE }.isReady.not())
        assertEquals(1L, events.first { it.state == PlayerEvent.SWITCH }.fromChapter?.chapterId)
        // Read after the switch; both chapters come from the same 3 s file, so either duration is
        // 3000.
        assertEquals(3000L, cache.player.currentPlayer()!!.getDuration())
        // Played to the end of the decoded stream; the finished chapter's position is its end.
        assertEquals(3000L, endPosition)
        // The finished chapter keeps its end as its saved position.
        assertEquals(3000L, first.position)
        assertEquals(2L, cache.currentChapter?.chapterId)
        // Stops the shared player once the checks are done.
        cache.player.stop()
    }
}
