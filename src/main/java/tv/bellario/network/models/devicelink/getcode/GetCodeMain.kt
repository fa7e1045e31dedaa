/*
 * Holds a device-link code response: registration code, retry timing, token and user id.
 */
package tv.bellario.network.models.devicelink.getcode

data class GetCodeMain(
    val regCode: String,
    val retryDuration: Int,
    val retryInterval: Int,
    val success: Boolean,
    val token: Any,
    val userId: Any
)
