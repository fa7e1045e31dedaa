/*
 * Holds a token check's success flag, message, and the user's email and id.
 */
package tv.bellario.network.models.token_validation

data class TokenValidation(
    val message: String,
    val success: Boolean,
    val user_email: String,
    val user_id: Int
)
