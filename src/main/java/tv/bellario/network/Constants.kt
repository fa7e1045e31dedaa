/*
 * Base addresses and preference keys; FINAL_BASE_URL alone is mutable, and NetworkModule's
 * Retrofit takes its address from it.
 */
package tv.bellario.network

object Constants {

    const val BASE_URL = "https://streaming.example/"
    const val BASE_URL_STAGING = "https://ottstage.streaming.example/"
    var FINAL_BASE_URL = "https://video-platform.example/"
    const val PREFS_TOKEN_FILE = "prefs_token_file"
    const val USER_TOKEN = "user_token"
    const val USER_ID = "user_id"
    const val USER_EMAIL = "user_email"
}
