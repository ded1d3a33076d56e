package app.main.promo.mapper

import app.data.model.AssignmentItem
import app.main.promo.ListenTaskViewModel
import app.util.TimeFormatter

/**
 * Views of the listen-task list. An item's period is the listening time (seconds) it needs today;
 * finished is 0 while short of it, 1 when it can be claimed and 2 once claimed.
 */
object ListenTaskMappers {
    /** The next assignment: the first one not claimed yet; null when all are claimed. */
    val finished: (List<AssignmentItem>?) -> AssignmentItem? = { items ->
        items?.firstOrNull { it.finished != 2 }
    }

    /** Whether any assignment is left to reach or to claim. */
    val available: (List<AssignmentItem>?) -> Boolean = { items ->
        items?.any { it.finished != 2 } == true
    }

    /** Listening time the next assignment needs, empty when none is left. */
    val formatted: (List<AssignmentItem>?) -> String = { items ->
        items?.firstOrNull { it.finished != 2 }?.let { TimeFormatter.formatDuration(it.period * 1000L) } ?: ""
    }

    /**
     * The list itself; on the way it sets the span the progress is measured over: from the period
     * of the last claimed assignment to the period of the next one (the last one when all are
     * claimed, which also marks the task complete).
     */
    fun list(viewModel: ListenTaskViewModel): (List<AssignmentItem>?) -> List<AssignmentItem?> = { items ->
        val all = items.orEmpty()
        val next = all.firstOrNull { it.finished != 2 }
        viewModel.claimedSeconds = all.lastOrNull { it.finished == 2 }?.period ?: 0
        viewModel.targetSeconds = (next ?: all.lastOrNull())?.period ?: 0
        viewModel.isComplete = all.isNotEmpty() && next == null
        all
    }
}
