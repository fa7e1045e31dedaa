/*
 * LoginActivity hosts the Compose login screen and asks for notification permission at startup.
 * MainView connects the UI to the view model. The two input fields keep their own saveable text
 * and push every change into the handler. A sign-in click calls onSignIn and sets the progress
 * button to LOADING. A NavigateToMainScreen event, handled by LoginEventCollector, turns the
 * button to SUCCESS and navigates away. An Error value shows a snackbar and flips the button to
 * FAILURE, and the snackbar clears after three seconds or on Dismiss.
 */
package tv.elvitix.app.ui.auth

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.onesignal.OneSignal
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.elvitix.app.theme.Material3ComposeTheme
import android.app.ActivityOptions
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Snackbar
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import tv.elvitix.app.R
import tv.elvitix.app.common.progressbutton.JetPackComposeProgressButton
import tv.elvitix.app.common.progressbutton.SSButtonState
import tv.elvitix.app.common.progressbutton.SSButtonType

/**
 * Hilt entry point, so the viewModels() delegate below can supply LoginViewModel with its injected
 * dependencies.
 */
@AndroidEntryPoint(ComponentActivity::class)
class LoginActivity : Hilt_LoginActivity() {

    /**
     * The view model is created on first access and kept across configuration changes, so its
     * state outlives the composables rebuilt on rotation.
     */
    private val authViewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Material3ComposeTheme {

                // The activity passes itself so the event collector can call finishAffinity after
                // starting the main screen.
                MainView(authViewModel, this)

            }
        }

        // The permission request runs on an IO coroutine, so onCreate returns without waiting.
        // This scope is created here and is not bound to the activity's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            OneSignal.Notifications.requestPermission(true)
        }

    }

}

/**
 * The button state lives in animationState. Three places write it: the click handler,
 * LoginEventCollector and the error branch at the end. Two effects react to the view model's
 * output: one times out errors and one collects navigation events.
 */
@Composable
fun MainView(loginHandler: LoginViewModel, loginActivity: LoginActivity) {
    val context = LocalContext.current
    // Reading showError.value during composition subscribes to it. Each new error value therefore
    // recomposes the screen and restarts the timeout effect below.
    val showError = loginHandler.showError
    // Dismissing (by the button or after the timeout) leaves it false, so a later error still
    // shows its snackbar. It uses plain remember, so it resets to false whenever the activity is
    // recreated.
    val snackbarDismissed = remember { mutableStateOf(false) }
    // The button starts IDLE. Because it uses plain remember, it returns to IDLE whenever the
    // activity is recreated.
    val animationState = remember {
        mutableStateOf(
            SSButtonState.IDLE
        )
    }
    val uriHandler = LocalUriHandler.current
    // Auto-dismiss the error snackbar after three seconds
    LaunchedEffect(showError.value) {
        // Changing showError cancels and restarts this effect, so the three seconds always count
        // from the latest error value.
        if (showError.value is LoginScreenError.Error && !snackbarDismissed.value) {
            // Error is a plain class, so a new instance counts as a change even when the message
            // is the same. Example: an error arrives at 0 s and another at 2 s. The first wait is
            // cancelled, and dismissError runs at 5 s.
            delay(3000)
            loginHandler.dismissError()
            snackbarDismissed.value = false
        }
    }
    LaunchedEffect(key1 = context) {
        // Keyed on context, so collection starts once and runs for as long as this composition and
        // its context stay the same. Every event goes to LoginEventCollector.
        loginHandler.vmEvents.collect(LoginEventCollector(animationState, context, loginActivity))
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
    ) {
            // The background is drawn first and cropped to fill the screen, so everything after it
            // sits on top.
            Image(
                painter = painterResource(id = R.drawable.iwtv_grid_background_mobile),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The logo and the Column are stacked inside this bottom-aligned Box, and both start
            // at its top edge.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
            ) {
                Image(
                    painter = painterResource(id = tv.bellario.utils.R.drawable.logo),
                    contentDescription = null,
                    modifier = Modifier
                        .height(150.dp)
                        .fillMaxWidth(),
                    contentScale = ContentScale.Fit
                )
                // Scrolling keeps the form reachable when the keyboard or a short screen leaves
                // too little height.
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(50.dp))
                    // Worked spacing: 16dp Column padding, plus the 50dp spacer, plus this 130dp
                    // top padding places the heading 196dp down, below the 150dp logo.
                    Text(
                        text = "Let's Sign You In",
                        modifier = Modifier
                            .padding(top = 130.dp)
                            .fillMaxWidth(),
                        color = Color.White,
                        style = MaterialTheme.typography.headlineSmall,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(25.dp))
                    // This card sits behind the fields. The color's top byte is alpha, so the card
                    // is partly see-through. It has no bottom padding; the spacer at the end of
                    // its Column supplies that room.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .background(
                                color = Color(0xCC494743),
                                shape = RoundedCornerShape(15.dp)
                            )
                            .padding(start = 20.dp, end = 20.dp, top = 15.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            modifier = Modifier.align(Alignment.Center),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Each field keeps its own text and forwards every change to
                            // loginHandler. The sign-in click passes no text, so onSignIn must use
                            // what was forwarded.
                            SimpleOutlinedTextFieldSample(loginHandler)
                            // A Spacer with padding on all sides takes both sides as its size.
                            // Here 3dp gives a 6dp gap, and the 10dp one below gives 20dp.
                            Spacer(modifier = Modifier.padding(3.dp))
                            SimpleOutlinedPasswordTextField(loginHandler)
                            Spacer(modifier = Modifier.padding(10.dp))
                            // The click calls onSignIn first and then sets LOADING. If an error is
                            // showing, the error branch writes FAILURE on that composition.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.CenterHorizontally),
                                contentAlignment = Alignment.Center
                            ) {
                                // A click starts sign-in and shows LOADING. The button leaves that
                                // state only for SUCCESS on the success path or FAILURE while an
                                // error is shown.
                                JetPackComposeProgressButton(
                                    type = SSButtonType.CLOCK,
                                    width = 300.dp,
                                    height = 45.dp,
                                    onClick = {
                                        loginHandler.onSignIn()
                                        animationState.value = SSButtonState.LOADING
                                        },
                                    fillColor = Color.Black,
                                    state = animationState.value,
                                    cornerRadius = 50,
                                    text = "Sign In",
                                    fontSize = 18.sp,
                                    colors = androidx.compose.material.ButtonDefaults.buttonColors(backgroundColor = Color.White)
                                )
                            }
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 10.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "Don't have an account? Sign Up",
                                    modifier = Modifier
                                        .clickable {
                                            // Registration opens on top of this activity, which
                                            // stays in the back stack. makeCustomAnimation takes
                                            // the enter animation first and then the exit
                                            // animation.
                                            val intent = Intent(context, RegistrationActivity::class.java)
                                            val bundle = ActivityOptions.makeCustomAnimation(
                                                context,
                                                R.anim.slideinleft,
                                                R.anim.slideinright
                                            ).toBundle()
                                            context.startActivity(intent, bundle)
                                        }
                                        .padding(10.dp),
                                    color = Color.White,
                                    style = MaterialTheme.typography.labelMedium,
                                    letterSpacing = 1.sp
                                )
                            }
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 5.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "Forgot Password?",
                                    modifier = Modifier
                                        .clickable {
                                            // The password-reset page opens outside the app, and
                                            // nothing here waits for a result.
                                            uriHandler.openUri("https://auth.example/password/reset")
                                        }
                                        .padding(10.dp),
                                    color = Color.White,
                                    style = MaterialTheme.typography.labelMedium,
                                    letterSpacing = 1.sp
                                )
                            }
                            // Bottom-only padding on a Spacer gives it a height of 20dp, which
                            // acts as the card's bottom margin.
                            Spacer(modifier = Modifier.padding(bottom = 20.dp))
                        }
                    }
                }
            }
        // Shown while the view model reports an error (Dismiss and the timeout clear it). Every
        // composition in that state also sets the progress button to FAILURE.
        if (showError.value is LoginScreenError.Error && !snackbarDismissed.value) {
            // This is written during composition, so FAILURE is set again on each recomposition
            // while the error shows. Once the error clears, the button stays FAILURE until the
            // next click sets LOADING.
            animationState.value = SSButtonState.FAILURE
            Box(
                modifier = Modifier.align(Alignment.BottomCenter),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Dismiss runs SnackbarDismissAction, which clears the view model's error. The
                // snackbar then disappears on the next recomposition.
                Snackbar(
                    modifier = Modifier.padding(5.dp),
                    action = {
                        Button(
                            onClick = SnackbarDismissAction(loginHandler, snackbarDismissed),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.Transparent,
                                contentColor = MaterialTheme.colorScheme.secondary
                            )
                        ) {
                            Text("Dismiss")
                        }
                    },
                    backgroundColor = MaterialTheme.colorScheme.primary
                ) {
                    // The cast matches the type test above, since both read showError within the
                    // same composition.
                    Text(
                        text = (showError.value as LoginScreenError.Error).errorMessage,
                        color = MaterialTheme.colorScheme.secondary
                    )
                }
            }
        }
    }
}

/**
 * The Button itself is transparent with zero content padding, and the inner Box paints a
 * horizontal gradient over gradientColors. cornerRadius shapes the Button, while
 * roundedCornerShape shapes the gradient fill and its clip. If the two differ, the fill and the
 * button outline have different corners.
 */
@Composable
fun GradientButton(
    gradientColors: List<Color>,
    cornerRadius: Dp,
    nameButton: String,
    roundedCornerShape: RoundedCornerShape,
    onButtonClick: () ->Unit,
) {
        val gradient = Brush.horizontalGradient(colors = gradientColors)

        val customShape: Shape = RoundedCornerShape(cornerRadius)

        Button(
            onClick = { onButtonClick() },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            contentPadding = PaddingValues(),
            shape = customShape
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(gradient, roundedCornerShape)
                    .clip(roundedCornerShape)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = nameButton,
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 18.sp
                )
            }
        }
}
/**
 * Email field. Its text is held in rememberSaveable state, so it survives activity recreation.
 * Each change is also sent to handler; with a null handler, only the local text changes. The
 * keyboard shows Next, and only onDone is given, so Next keeps its default move to the next
 * focusable field.
 */
@Composable
fun SimpleOutlinedTextFieldSample(handler: LoginHandler?) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val text = rememberSaveable { mutableStateOf("") }

    OutlinedTextField(
        value = text.value,
        onValueChange = {
            text.value = it
            handler?.onUserNameChanged(it)
                        },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 12.dp,
            bottomEnd = 0.dp,
            bottomStart = 12.dp
        ),
        label = { Text(text = "Email", color = Color.White) },
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = Color.White,
            focusedBorderColor = Color.White,
            unfocusedBorderColor = Color.White,
            cursorColor = Color.White
        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        singleLine = true
    )
}

/**
 * Password field with a show/hide toggle. Both the text and the hidden flag are saveable, and the
 * flag starts true. The state always holds plain text, because PasswordVisualTransformation only
 * masks what is drawn. Done hides the keyboard.
 */
@Composable
fun SimpleOutlinedPasswordTextField(
    handler: LoginHandler?
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val password = rememberSaveable { mutableStateOf("") }
    val passwordHidden = rememberSaveable { mutableStateOf(true) }
    OutlinedTextField(

        value = password.value,
        onValueChange = { password.value = it
            handler?.onPasswordChanged(it)
        },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 12.dp,
            bottomEnd = 0.dp,
            bottomStart = 12.dp
        ),
        label = { Text(text = "Password", color = Color.White) },
        trailingIcon = {
            val visibilityIcon =
                if (passwordHidden.value) Icons.Default.Visibility else Icons.Default.VisibilityOff

            IconButton(onClick = {
                passwordHidden.value = !passwordHidden.value
            }) {
                // While the password is hidden the icon shows Visibility; once it is revealed the
                // icon switches to VisibilityOff.
                Icon(
                    imageVector = visibilityIcon,
                    contentDescription = "Visibility Icon",
                    tint = Color.White
                )
            }
        },
        visualTransformation =
        if (passwordHidden.value) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = Color.White,
            focusedBorderColor = Color.White,
            unfocusedBorderColor = Color.White,
            cursorColor = Color.White
        )

    )
}
