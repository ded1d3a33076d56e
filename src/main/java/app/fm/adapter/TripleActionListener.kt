/*
 * Declares three callbacks, each receiving the chapter item the action applies to.
 */
package app.fm.adapter

import app.fm.adapter.ChapterAdapter.ChapterItem

interface TripleActionListener {
    fun onPrimaryAction(item: ChapterItem)
    fun onSecondaryAction(item: ChapterItem)
    fun onTertiaryAction(item: ChapterItem)
}
