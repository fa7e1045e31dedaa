/*
 * Holds a user's account details; subscription is nullable, so code reading it must handle users
 * who have none.
 */
package tv.bellario.network.models.userdetail

data class Data(
    val canStream: Boolean,
    val created_at: String,
    val email: String,
    val isAdmin: Boolean,
    val lang: String,
    val name: String,
    val settings: Settings,
    val subscription: Subscription?,
    val tokenBalance: Int,
    val updated_at: String,
    val user_roles: List<String>
)
