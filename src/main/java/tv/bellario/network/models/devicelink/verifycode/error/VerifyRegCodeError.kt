/*
 * Pairs a registration-code verification error with the response's success flag.
 */
package tv.bellario.network.models.devicelink.verifycode.error

data class VerifyRegCodeError(
    val error: ErrorRegCode,
    val success: Boolean
)
