/*
 * Implements the authentication operations by posting form bodies through API and turning each
 * Retrofit Response into an AuthResult, MagicLink or Result. A successful response with a body
 * becomes a success value. Anything else goes to a handler for that endpoint, which reads the JSON
 * error body and falls back to a fixed message when the body is absent, isn't JSON, or lacks the
 * expected key. Only validateToken writes state, storing the user id and email in TokenManager.
 * login, signUp, getVerifyCode and getMagicLink switch to the injected dispatcher; validateToken
 * and getRegCode run on the caller's context.
 */
package tv.bellario.domain.auth.model

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import okhttp3.FormBody

import org.json.JSONObject

import retrofit2.Response

import tv.bellario.domain.auth.domain.domainmodel.AuthResult
import tv.bellario.domain.auth.domain.domainmodel.MagicLink
import tv.bellario.network.api.API
import tv.bellario.network.models.devicelink.getcode.GetCodeMain
import tv.bellario.network.models.devicelink.verifycode.sucess.VerifyRegCodeSuccess
import tv.bellario.network.models.login.LoginMain
import tv.bellario.network.models.token_validation.TokenValidation
import tv.bellario.network.session.TokenManager

class AuthRepositoryImpl @Inject constructor(
    private val api: API,
    private val tokenManager: TokenManager,
    private val dispatcher: CoroutineDispatcher,
) : AuthRepository {
    /**
     * On a 2xx response with a body, createLoginResult builds the result; otherwise
     * handleErrorResponse turns the error body into a failed AuthResult carrying a message.
     */
    override suspend fun login(email: String, password: String) = withContext(dispatcher) {
        val requestBody = FormBody.Builder()
            .add("email", email)
            .add("password", password)
            .build()

        val response = api.login(requestBody)
        // A 2xx response with a null body also takes the error branch; Retrofit gives no errorBody
        // for a successful response, so the handler returns its fixed fallback message.
        if (response.isSuccessful && response.body() != null) {
            createLoginResult(response)
        } else {
            handleErrorResponse(response)
        }
    }

    /**
     * Follows the same flow as login against api.signup; password_conf is sent as given and isn't
     * compared with password here.
     */
    override suspend fun signUp(
        userName: String,
        email: String,
        password: String,
        password_conf: String,
    ) = withContext(dispatcher) {
        val requestBody = FormBody.Builder()
            .add("name", userName)
            .add("email", email)
            .add("password", password)
            .add("password_conf", password_conf)
            .build()

        val response = api.signup(requestBody)
        if (response.isSuccessful && response.body() != null) {
            createSignUpResult(response)
        } else {
            handleSignUpErrorResponse(response)
        }
    }

    /**
     * Without withContext, this request runs on the caller's coroutine context. User id and email
     * are saved before the body is returned; missing values are stored as 0 and an empty string.
     */
    override suspend fun validateToken(): Result<TokenValidation> {
        val response = api.validateToken()
        return if (response.isSuccessful && response.body() != null) {
            tokenManager.saveUserId(response.body()?.user_id ?: 0)
            tokenManager.saveUserEmail(response.body()?.user_email ?: "")
            Result.success(response.body()!!)
        } else {
            // Every non-2xx response or empty body gives this same exception, and the error body
            // is not read.
            Result.failure(IllegalStateException("validate Token failed"))
        }
    }

    /**
     * Picks one message in the fixed order name, email, password, taking the first entry of that
     * field's array. For example, {"error_message":{"email":["taken"],"password":["short"]}}
     * yields "taken", because name is absent and email is checked before password.
     */
    private fun handleSignUpErrorResponse(response: Response<LoginMain>): AuthResult {
        val error = response.errorBody()
            ?: return AuthResult(
                success = false,
                error = "Something went wrong!",
                token = null
            )

        // The error body stream is consumed here and can't be read again. Text that isn't JSON
        // reads as an empty object; getJSONArray or get(0) throws if a field holds a non-array or
        // an empty array.
        val responseString = error.charStream().readText()
        val jsonObject = jsonOrEmpty(responseString)
        if (jsonObject.has("error_message")) {
            // optJSONObject returns null when error_message isn't an object, such as a plain
            // string; the safe calls then fall through to the generic message.
            val errorJsonObject = jsonObject.optJSONObject("error_message")
            val errorMessage = when {
                errorJsonObject?.has("name") == true -> {
                    errorJsonObject.getJSONArray("name").get(0).toString()
                }

                errorJsonObject?.has("email") == true -> {
                    errorJsonObject.getJSONArray("email").get(0).toString()
                }

                errorJsonObject?.has("password") == true -> {
                    errorJsonObject.getJSONArray("password").get(0).toString()
                }

                else -> "Something went wrong please try again!"
            }

            return AuthResult(
                success = false,
                error = errorMessage,
                token = null
            )
        } else {
            return AuthResult(
                success = false,
                error = "Something went wrong please try again!",
                token = null
            )
        }
    }

    /**
     * With Response<LoginMain>, the else branch is reached only on a null body, which signUp rules
     * out before calling. Error is thrown rather than Exception, so catch (e: Exception) does not
     * catch it.
     */
    private fun createSignUpResult(response: Response<LoginMain>) = when (val body = response.body()) {
        is LoginMain -> AuthResult(
            success = body.success,
            error = null,
            token = body.token
        )

        else -> throw Error("Unsupported login result!")

    }

    /**
     * Takes Response<*>, so the is check confirms the body type. success is copied from the body,
     * so a 2xx body with success=false gives a failed result whose error is null.
     */
    private fun createLoginResult(response: Response<*>) = when (val body = response.body()) {
        is LoginMain -> AuthResult(
            success = body.success,
            error = null,
            token = body.token
        )

        else -> throw Error("Unsupported login result!")
    }

    /** An error body as JSON; text that isn't JSON (a gateway's error page) reads as an empty object. */
    private fun jsonOrEmpty(text: String) = runCatching { JSONObject(text) }.getOrDefault(JSONObject())

    /**
     * Expects {"error":{"message":...}}. {"error":{"message":"Invalid credentials"}} yields that
     * text. {"error":{}} yields the fallback, through optString's default. {"error":"text"} yields
     * a null error, because optJSONObject returns null.
     */
    private fun handleErrorResponse(response: Response<LoginMain>): AuthResult {
        val error = response.errorBody() ?: return AuthResult(
            success = false,
            error = "Something went wrong please try again.",
            token = null
        )

        val responseString = error.charStream().readText()
        val jsonObject = jsonOrEmpty(responseString)
        if (jsonObject.has("error")) {
            val errorJsonObject = jsonObject.optJSONObject("error")
            val errorMessage = errorJsonObject?.optString(
                "message",
                "Something went wrong please try again."
            )

            return AuthResult(
                success = false,
                error = errorMessage,
                token = null
            )
        } else {
            return AuthResult(
                success = false,
                error = "Something went wrong please try again.",
                token = null
            )
        }
    }

    /**
     * Sends the device id under "sn"; on failure the message travels inside the
     * IllegalStateException.
     */
    override suspend fun getRegCode(deviceId: String): Result<GetCodeMain> {
        val requestBody = FormBody.Builder()
            .add("sn", deviceId)
            .build()
        val response = api.getRegCode(requestBody)

        return if (response.isSuccessful && response.body() != null) {
            Result.success(response.body()!!)

        } else {
            // Parses the body like handleErrorResponse but with its own fallback texts. When
            // "error" isn't an object, errorMessage is null and the exception carries no message.
            val errorMessage = if (response.errorBody() != null) {
                val responseString = response.errorBody()?.charStream()?.readText()
                val jsonObject = responseString?.let { jsonOrEmpty(it) }
                if (jsonObject?.has("error") == true) {
                    val errorJsonObject = jsonObject.optJSONObject("error")
                    errorJsonObject?.optString(
                        "message",
                        "Something went wrong!"
                    )
                } else {
                    "There is some error, please try again later!"
                }
            } else {
                "There is some error, please try again later!"
            }

            Result.failure(
                IllegalStateException(
                    errorMessage
                )
            )
        }
    }

    /**
     * Mirrors login: a verified code gives the token from VerifyRegCodeSuccess, and failures go to
     * handleVerifyCodeResponse.
     */
    override suspend fun getVerifyCode(deviceId: String) = withContext(dispatcher) {
        val requestBody = FormBody.Builder()
            .add("sn", deviceId)
            .build()

        val response = api.getVerifyResult(requestBody)
        if (response.isSuccessful && response.body() != null) {
            createVerifyCodeResult(response)
        } else {
            handleVerifyCodeResponse(response)
        }
    }

    override suspend fun getMagicLink() = withContext(dispatcher) {
        val response = api.getMagicLink()
        if (response.isSuccessful && response.body() != null) {
            // Check isSuccessful before using link. On failure link holds the error text rather
            // than a URL; a successful body without a link gives an empty link, which the account
            // screen replaces with the site's manage page.
            MagicLink(
                success = true,
                successLink = response.body()?.link.orEmpty(),
                error = null
            )
        } else {
            // error stays null on both branches, so success is the only flag that tells them
            // apart.
            MagicLink(
                success = false,
                successLink = "There is some error, please try again later!",
                error = null
            )
        }
    }

    /**
     * Body type is checked at run time; a body that isn't a VerifyRegCodeSuccess throws an Error
     * with the login wording.
     */
    private fun createVerifyCodeResult(response: Response<*>) = when (val body = response.body()) {
        is VerifyRegCodeSuccess -> AuthResult(
            success = body.success,
            error = null,
            token = body.token
        )

        else -> throw Error("Unsupported login result!")
    }

    /**
     * Parses the body like handleErrorResponse, using "Something went wrong!" for every fallback.
     */
    private fun handleVerifyCodeResponse(response: Response<VerifyRegCodeSuccess>): AuthResult {
        val error = response.errorBody() ?: return AuthResult(
            success = false,
            error = "Something went wrong!",
            token = null
        )

        val responseString = error.charStream().readText()
        val jsonObject = jsonOrEmpty(responseString)
        if (jsonObject.has("error")) {
            val errorJsonObject = jsonObject.optJSONObject("error")
            val errorMessage = errorJsonObject?.optString(
                "message",
                "Something went wrong!"
            )

            return AuthResult(
                success = false,
                error = errorMessage,
                token = null
            )
        } else {
            return AuthResult(
                success = false,
                error = "Something went wrong!",
                token = null
            )
        }
    }
}
