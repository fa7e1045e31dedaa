/*
 * Holds the numeric code and message of a failed registration-code verification.
 */
package tv.bellario.network.models.devicelink.verifycode.error

data class ErrorRegCode(
    val code: Int,
    val message: String
)
