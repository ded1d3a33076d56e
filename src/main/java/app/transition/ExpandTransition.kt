package app.transition

import androidx.transition.ChangeBounds

/**
 * Animates a text block growing or shrinking when its lines are expanded or collapsed
 * (app.text.ExpandableWrapper).
 */
class ExpandTransition : ChangeBounds()
