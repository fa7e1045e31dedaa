/*
 * Holds a successful registration-code verification: created value, token, user id and success
 * flag.
 */
package tv.bellario.network.models.devicelink.verifycode.sucess

data class VerifyRegCodeSuccess(
    val created: String,
    val success: Boolean,
    val token: String,
    val user_id: Int
)
