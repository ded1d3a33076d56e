/*
 * Spaces grid items evenly by splitting spacing between each item's left and right sides according
 * to its column.
 */
package app.signin

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    //间隔，单位px
    private val spacing: Int,
    //是否包含边缘 第一行上方，和左右两侧也有spacing
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val position = parent.getChildAdapterPosition(view)

        val column = position % spanCount

        if (includeEdge) {
            // With 3 spans and spacing 30, columns 0, 1 and 2 get left/right of 30/10, 20/20 and
            // 10/30, so every gap and outer margin is 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) { //top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing //item bottom
        } else {
            outRect.left = column * spacing / spanCount
            // Without edges the same values give 0/20, 10/10 and 20/0: there is no outer margin,
            // and inner gaps are still 30.
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing //item top
            }
        }

    }
}
