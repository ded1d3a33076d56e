package app.kvstore

import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty
import app.data.model.SfmChapter

/**
 * 播放器会话持久化（独立 MMKV 实例 "fm_play_store"）。
 *
 * 存「最后播放书 / 最后章节 / 显示状态」，以及播放进度和书评。
 * 另有两个只在内存中的字符串字段 playingBookName / playingChapterName。
 *
 * Kotlin `object` 对应 Java 的单例类，全局唯一实例。
 */
object PlayerPrefs {

    // 播放器专用 MMKV 存储。
    // Lazy<MMKV>：首次读取时才实例化；lazy(PlayerStoreProvider) 内部用 MMKV.mmkvWithID(...) 打开实例。
    private val playerMmkvCache: Lazy<MMKV> = lazy(PlayerStoreProvider)

    /**
     * ReadPrefs uses this class too, so its last-read keys are also stored in "fm_play_store".
     */
    class PlayerStore<T>(key: String, default: T) : MmkvDelegate<T>(key, default) {
        override val mmkvHolder: MMKV
            get() = getPlayerMmkv()
    }

    /** 最后一次播放的书。 */
    val lastPlayBookStore = PlayerStore<String?>("fm_last_play_book", "")

    /** 最后一次播放的章节列表。 */
    val lastPlayChaptersStore = PlayerStore<String?>("fm_last_play_chapters", "")

    /** 最后一次播放的章节信息。 */
    val lastPlayChapterInfoStore = PlayerStore<String?>("fm_last_play_chapter_info", "")

    /** 播放器 UI 是否展示（boolean）。 */
    val displayPlayerStore = PlayerStore("fm_player_display", true)
    var displayPlayer: Boolean by displayPlayerStore

    /**
     * The properties of the stores above, in declaration order; callers hand properties[i] to the
     * i-th store's getValue/setValue, which read and write by the store's key alone.
     */
    @JvmField
    val properties: Array<KProperty<*>> = arrayOf(
        ::lastPlayBookStore,
        ::lastPlayChaptersStore,
        ::lastPlayChapterInfoStore,
        ::displayPlayerStore,
    )

    /** Set by the application from the player's own log setting. */
    var logEnabled: Boolean = false

    /** 只保存在内存中的字符串，不落盘。 */
    @JvmField
    var playingBookName: String = ""
    /**
     * These two fields are memory only and go back to "" on every process start.
     */
    @JvmField
    var playingChapterName: String? = ""

    // 书级播放进度：key = "book-${bookId}-play"；id 为空或 0 时返回 0。
    fun getPlayProgress(bookId: Long?): Long {
        // Only null and 0 are rejected here. Negative IDs are still looked up, unlike in
        // getChapterPlayProgress.
        if (bookId == null || bookId == 0L) return 0L
        // For example, bookId 42 reads key "book-42-play". savePlayProgress stores a chapter ID
        // under that key.
        return getPlayerMmkv().decodeLong("book-$bookId-play", 0L)
    }

    /** A chapter's own play progress (see getChapterPlayProgress). */
    fun getPlayProgress(chapter: SfmChapter?): Long = getChapterPlayProgress(chapter)

    // 章节播放进度：key = "{bookId}-{chapterId}"；书 id 为空或不大于 0 时返回 0。
    fun getChapterPlayProgress(chapter: SfmChapter?): Long {
        val bookId = chapter?.collection?.collectionId
        var progress = 0L
        if (bookId != null && bookId > 0L) {
            // Example key: book 42, chapter 7 gives "42-7". The !! cannot fail, because a non-null
            // bookId implies chapter is non-null.
            progress = getPlayerMmkv().decodeLong("$bookId-${chapter!!.chapterId}")
        }
        return progress
    }

    /** 播放进度持久化；`book-${bookId}-play`。 */
    fun savePlayProgress(collectionId: Long?, chapterId: Long?) {
        if (collectionId == null || collectionId == 0L) return
        if (chapterId == null || chapterId == 0L) return
        // The value stored is the chapterId itself, not a position, and getPlayProgress returns
        // it.
        getPlayerMmkv().encode("book-$collectionId-play", chapterId)
    }

    /** 书评持久化；key = `book-${bookId}-comment`。 */
    fun saveBookComment(bookId: Long?, comment: String) {
        // Any comment string, including an empty one, is stored as given.
        if (bookId == null || bookId == 0L) return
        getPlayerMmkv().encode("book-$bookId-comment", comment)
    }

    /** The unsent comment saved for this book (saveBookComment); "" when there is none. */
    fun getBookComment(bookId: Long?): String {
        if (bookId == null || bookId == 0L) return ""
        return getPlayerMmkv().getString("book-$bookId-comment", "") ?: ""
    }

    /** 最后一次播放的书。 */
    private var fmLastPlayBook: String? by lastPlayBookStore
    val lastPlayBook: String get() = fmLastPlayBook ?: ""
    val lastPlayChapters: String get() = fmLastPlayChapters ?: ""
    val lastPlayChapterInfo: String get() = fmLastPlayChapterInfo ?: ""

    /** 最近一次播放的章节列表。 */
    private var fmLastPlayChapters: String? by lastPlayChaptersStore

    /** 最近一次播放的章节信息。 */
    private var fmLastPlayChapterInfo: String? by lastPlayChapterInfoStore

    /** 记录最后一次播放的书。 */
    fun setLastPlayBook(bookJson: String?) {
        // A null argument is stored as "", because MmkvDelegate.setValue handles no null branch.
        fmLastPlayBook = bookJson ?: ""
    }

    /** 记录最近一次播放的章节信息。 */
    fun setLastPlayChapterInfo(chapterJson: String?) {
        fmLastPlayChapterInfo = chapterJson ?: ""
    }

    /** 记录最近一次播放的章节列表。 */
    fun setLastPlayChapters(chaptersJson: String?) {
        fmLastPlayChapters = chaptersJson ?: ""
    }

    private fun getPlayerMmkv(): MMKV = playerMmkvCache.value

    private object PlayerStoreProvider : () -> MMKV {
        override fun invoke(): MMKV = MMKV.mmkvWithID("fm_play_store")
    }
}
