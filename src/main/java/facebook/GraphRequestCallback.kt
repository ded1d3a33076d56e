/*
 * Handles the reply to a Graph API request by removing the pending shares it covered from
 * PendingShareStore.
 */
package facebook

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException
import share.PendingShareStore

class GraphRequestCallback(
    private val shareParams: ArrayList<PendingShare>
) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        try {
            var success = false
            // Only a reply with no error and a true "success" field counts. A missing field makes
            // getBoolean throw JSONException, caught below, so the shares stay stored.
            if (response.error == null) {
                response.jsonObject?.getBoolean("success")?.let { success = it }
            }
            if (success) {
                for (pendingShare in shareParams) {
                    PendingShareStore.remove(pendingShare.key)
                }
            }
        } catch (e: JSONException) {
            // A malformed response is ignored.
        }
    }
}
