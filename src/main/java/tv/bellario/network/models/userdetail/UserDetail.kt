/*
 * Top-level user detail wrapper whose single data field carries every account field.
 */
package tv.bellario.network.models.userdetail

data class UserDetail(
    val data: Data
)
