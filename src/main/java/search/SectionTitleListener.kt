/*
 * Receives the section title model whose more area was tapped.
 */
package search

interface SectionTitleListener {
    fun onSectionTitleSelected(model: SectionTitleDelegate.SectionTitleModel)
}
