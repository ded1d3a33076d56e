package app.datasource

import android.net.Uri

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener

class XorDataSource(private val upstream: DataSource, private val key: IntArray?) : DataSource {
    override fun addTransferListener(transferListener: TransferListener) {
        upstream.addTransferListener(transferListener)
    }

    override fun close() {
        upstream.close()
    }

    override fun getUri(): Uri? {
        return upstream.uri
    }

    /**
     * Absolute stream offset of the next byte; reset from the DataSpec in open and advanced by
     * each read's count, so key positions follow the stream offset rather than the buffer offset.
     */
    var position: Long = 0

    override fun open(dataSpec: DataSpec): Long {
        position = dataSpec.position
        return upstream.open(dataSpec)
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        val expected = upstream.read(buffer, offset, length)
        // Undo the position-dependent XOR scrambling of the stream in place
        if (buffer.isNotEmpty() && key != null && key.isNotEmpty()) {
            val keyStartIndex = position.toInt()
            for (i in keyStartIndex until keyStartIndex + length) {
                // Offsets above 32767 are reduced modulo Short.MAX_VALUE, e.g. 40000 becomes 7233,
                // which keeps the square below within Int range.
                val keyStreamData = if (i > Short.MAX_VALUE) i % Short.MAX_VALUE else i
                // Infix and binds looser than minus, so the sum is masked with key.size - 1 and
                // keyPos stays between 0 and key.size - 1.
                val keyPos = (keyStreamData * keyStreamData + 80923) and key.size - 1
                val keyData = key[keyPos].toByte()
                val bufferIndex = i - keyStartIndex + offset
                buffer[bufferIndex] = (keyData.toInt() xor buffer[bufferIndex].toInt()).toByte()
            }
        }
        position += expected.toLong()
        return expected
    }

    class Factory(
        private val upstreamDataSourceFactory: DataSource.Factory,
        private val key: IntArray?
    ) : DataSource.Factory {
        /**
         * Each call wraps a new upstream source, and every instance shares the same key array.
         */
        override fun createDataSource(): DataSource {
            return XorDataSource(key = key, upstream = upstreamDataSourceFactory.createDataSource())
        }
    }
}
