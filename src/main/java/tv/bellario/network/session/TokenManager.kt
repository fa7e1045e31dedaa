/*
 * A singleton wrapper over one private SharedPreferences file. Writes use apply(), so they update
 * memory at once and reach disk in the background, and a read right after a save already sees the
 * new value.
 */
package tv.bellario.network.session

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import tv.bellario.network.Constants

/**
 * Keeps the bearer token and the signed-in user's id and email in private SharedPreferences.
 */
@Singleton
class TokenManager @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences(Constants.PREFS_TOKEN_FILE, Context.MODE_PRIVATE)

    fun getToken(): String? = prefs.getString(Constants.USER_TOKEN, null)

    fun saveToken(token: String) = prefs.edit().putString(Constants.USER_TOKEN, token).apply()

    fun saveUserId(userId: Int) = prefs.edit().putInt(Constants.USER_ID, userId).apply()

    fun saveUserEmail(email: String) = prefs.edit().putString(Constants.USER_EMAIL, email).apply()

    /**
     * Removes every key in the file, including the token, id and email.
     */
    fun clearAll() = prefs.edit().clear().apply()
}
