/*
 * Receives the user model whose follow button was tapped, forwarded by SearchAdapter.
 */
package search

interface UserItemListener {
    fun onUserSelected(model: UserDelegate.UserModel)
}
