package app.kvstore

import com.tencent.mmkv.MMKV

/**
 * 阅读相关持久化。
 *
 * 最后阅读的书 / 章节复用 [PlayerPrefs.PlayerStore] 作为委托实现，
 * 因此写入的是播放器的 MMKV 实例；另有独立的 "fm_read_store" 实例通过 [mmkvHolder] 提供。
 *
 * Kotlin `object` 对应 Java 的单例类，全局唯一实例。
 */
object ReadPrefs {

    /** 最近阅读的书；键：fm_last_read_book。 */
    val lastReadBookStore = PlayerPrefs.PlayerStore<String?>("fm_last_read_book", "")

    /** 最近阅读的章节；键：fm_last_read_chapter。 */
    val lastReadChapterStore = PlayerPrefs.PlayerStore<String?>("fm_last_read_chapter", "")

    var enabled = true

    // 阅读 MMKV 的懒加载实例（文件名 fm_read_store）。Lazy：首次读取时才实例化。
    private val readMmkvCache: Lazy<MMKV> = lazy(ReadStoreProvider)

    private object ReadStoreProvider : () -> MMKV {
        override fun invoke(): MMKV = MMKV.mmkvWithID("fm_read_store")
    }

    /**
     * These delegates write to "fm_play_store" through PlayerPrefs, not to the "fm_read_store"
     * instance below.
     */
    private var fmLastReadBook: String? by lastReadBookStore

    private var fmLastReadChapter: String? by lastReadChapterStore

    fun setLastReadBook(value: String?) {
        fmLastReadBook = value
    }

    fun setLastReadChapter(value: String?) {
        fmLastReadChapter = value
    }

    /**
     * Opens "fm_read_store" on first read. None of the stores in this object use it.
     */
    val mmkvHolder: MMKV
        get() = readMmkvCache.value

    /** The chapter last read in a collection (saved as the reader's pages change), or 0. */
    fun getBookReadChapter(collectionId: Long): Long = mmkvHolder.decodeLong("book-$collectionId-read", 0L)

    /** Whether the floating ReaderPanel is on show. */
    @JvmField
    var showing = false
}
