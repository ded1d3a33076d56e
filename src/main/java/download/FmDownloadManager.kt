/*
 * Reads and starts downloads through the Aria download library and turns its DownloadEntity
 * records back into SfmChapter objects. Each entity carries the chapter as JSON, which
 * buildChapter parses and then overlays with the live download state, path and progress. The
 * listing methods run Aria queries on the IO dispatcher and run buildChapter for each entity. They
 * then restore any saved play position from PlayerPrefs. Completed tasks are grouped per
 * collection with summed file sizes. resumeOrCreateDownload either resumes an existing stalled
 * task or creates a new one whose file sits under a per-collection folder.
 */
package download

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.inf.IEntity
import com.norronex.toolkit.App
import com.norronex.toolkit.json.JsonHelper
import app.kvstore.PlayerPrefs
import app.data.model.Collection2
import app.data.model.SfmChapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object FmDownloadManager {

    suspend fun buildChapter(downloadEntity: DownloadEntity): SfmChapter? {
        // An entity without JSON cannot be rebuilt, so callers silently skip it.
        val jsonString = downloadEntity.str
        if (jsonString.isNullOrEmpty()) {
            return null
        }
        // Parsing runs on the Default dispatcher. The download fields below are copied only when
        // parsing produced a chapter.
        return withContext(Dispatchers.Default) {
            JsonHelper.fromJson(
                downloadEntity.str,
                SfmChapter::class.java
            )
        }?.apply {
            this.downloadState = downloadEntity.state
            this.localPath = downloadEntity.filePath
            this.downloadPercent = downloadEntity.percent
        }
    }

    suspend fun getAllCompleteCollectionTask(obj: Any): Map<Collection2, List<SfmChapter>> {
        // Groups are keyed by collectionId and keep insertion order, so the result lists
        // collections in the order their first completed chapter appears.
        val tasks = linkedMapOf<Long, Pair<Collection2, MutableList<SfmChapter>>>()
        val allCompleteTaskList =
            withContext(Dispatchers.IO) { Aria.download(obj).allCompleteTask } ?: return tasks.values.toMap()
        for (completeTask in allCompleteTaskList) {
            val downloadEntity = completeTask
            buildChapter(downloadEntity)?.let {
                it.collection?.let { collection ->
                    collection.collectionId?.let { collectionId ->
                        val playPosition = PlayerPrefs.getPlayProgress(it)
                        // Only a positive saved progress overrides the chapter's position, so zero
                        // leaves it unchanged.
                        if (playPosition > 0) {
                            it.position = playPosition
                        }
                        val pair = tasks[collectionId]
                        if (pair != null) {
                            // Totals accumulate on the Collection2 object of the first chapter
                            // seen for this id. Later chapters' own collection objects are left
                            // untouched.
                            pair.first.downloadChapterFileSize += it.fileSize
                            pair.first.downloadChapterNum += 1
                            pair.second.add(it)
                        } else {
                            // The first chapter resets the counters, so any values carried in the
                            // parsed JSON are replaced.
                            collection.apply {
                                this.downloadChapterFileSize = it.fileSize
                                this.downloadChapterNum = 1
                            }
                            tasks[collectionId] = Pair(collection, mutableListOf(it))
                        }
                    }
                }
            }
        }
        return tasks.values.toMap()
    }

    // 读取未完成的
    suspend fun getAllNotCompleteTask(obj: Any, min: Int, max: Int): MutableList<SfmChapter> {
        // Bounds are passed to Aria unchanged. Entities that fail buildChapter are dropped.
        val chapters = mutableListOf<SfmChapter>()
        val allTaskList =
            withContext(Dispatchers.IO) { Aria.download(obj).getAllNotCompleteTask(min, max) } ?: return chapters
        for (completeTask in allTaskList) {
            val downloadEntity = completeTask
            buildChapter(downloadEntity)?.let {
                // Besides what buildChapter already copies, this adds currentProgress as
                // downloadSize for showing partial progress.
                it.downloadState = downloadEntity.state
                it.downloadPercent = downloadEntity.percent
                it.downloadSize = downloadEntity.currentProgress
                val playPosition = PlayerPrefs.getPlayProgress(it)
                if (playPosition > 0) {
                    it.position = playPosition
                }
                chapters.add(it)
            }
        }
        return chapters
    }

    // 读取未完成的
    suspend fun getAllNotCompleteTask(obj: Any): MutableList<SfmChapter> {
        // Same as the bounded overload, but without bounds.
        val chapters = mutableListOf<SfmChapter>()
        val allTaskList = withContext(Dispatchers.IO) {
            Aria.download(obj).allNotCompleteTask
        } ?: return chapters
        for (completeTask in allTaskList) {
            val downloadEntity = completeTask
            buildChapter(downloadEntity)?.let {
                it.downloadState = downloadEntity.state
                it.downloadPercent = downloadEntity.percent
                it.downloadSize = downloadEntity.currentProgress
                val playPosition = PlayerPrefs.getPlayProgress(it)
                if (playPosition > 0) {
                    it.position = playPosition
                }
                chapters.add(it)
            }
        }
        return chapters
    }

    fun findDownloadEntity(obj: Any, chapter: SfmChapter): DownloadEntity? {
        val m3u8Url = chapter.audioUrl
        // Lookup is by the chapter's audioUrl, so a chapter with the same URL matches an existing
        // task.
        return Aria.download(obj).getFirstDownloadEntity(m3u8Url)
    }

    fun resumeOrCreateDownload(any: Any, sfmChapter: SfmChapter): DownloadEntity? {
        val downloadEntity = findDownloadEntity(any, sfmChapter)
        var taskId: Long
        if (downloadEntity != null) {
            // Only failed, stopped or waiting tasks are resumed. Any other state leaves taskId at
            // -1, so the method returns null.
            if (downloadEntity.state == IEntity.STATE_FAIL ||
                downloadEntity.state == IEntity.STATE_STOP ||
                downloadEntity.state == IEntity.STATE_WAIT)
            {
                taskId = downloadEntity.id
                Aria.download(any).load(taskId)
                    .ignoreCheckPermissions()
                    .resume(true) // 支持断点续传
            } else {
                taskId = -1
            }
        } else {
            val collection = sfmChapter.collection
            // These become path segments, so a null collection or id appears as the text "null".
            val collectionId = "${collection?.collectionId}"
            val chapterId = "${sfmChapter.chapterId}"
            val m3u8Url = sfmChapter.audioUrl
            // Files are grouped per collection under the app's external files directory.
            var dirPath = App.INSTANCE.getExternalFilesDir("")?.absolutePath + "/download/$collectionId/"
            val dir = File(dirPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The file is named after chapterId. The chapter JSON set as the extend field below is
            // what buildChapter later reads back from the entity.
            val filePath = "${dirPath}${chapterId}.m4a.meta"
            taskId = Aria.download(any).load(m3u8Url).setFilePath(filePath)
                .setExtendField(JsonHelper.toJson(sfmChapter))
                .ignoreCheckPermissions()
                .create()
        }
        // The entity is fetched again by id so the caller sees its state after resume or create.
        if (taskId != -1L) {
            return Aria.download(any).getDownloadEntity(taskId)
        }
        return null
    }
}
