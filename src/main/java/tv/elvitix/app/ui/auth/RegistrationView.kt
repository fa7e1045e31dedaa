/*
 * Draws the sign-up form over a cropped background image and wires it to a RegisterHandler. Each
 * field reports every edit to the handler, and the Sign Up button sets its own state to loading
 * before asking the handler to register. A coroutine collects the handler's vmEvents for as long
 * as the screen is shown. The button state is shared between the button, that collector and the
 * error branch, so each of them can change what the button shows.
 */
package tv.elvitix.app.ui.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Snackbar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.elvitix.app.R
import tv.elvitix.app.common.progressbutton.JetPackComposeProgressButton
import tv.elvitix.app.common.progressbutton.SSButtonState
import tv.elvitix.app.common.progressbutton.SSButtonType

/**
 * Sign-up screen: name, email, password and its confirmation go to [registerHandler]; its errors
 * show in a snackbar, and a successful sign-up opens the main screen.
 */
@Composable
fun RegistrationView(registerHandler: RegisterHandler, activity: RegistrationActivity?, onBack: () -> Unit) {
    val context = LocalContext.current
    val showError = registerHandler.showError
    // Plain remember, not saveable, so after rotation the button starts idle again even if a
    // request was running.
    val buttonState = remember { mutableStateOf(SSButtonState.IDLE) }
    // Keyed on context, so collection starts when the screen enters composition, restarts only if
    // the context changes, and is cancelled when the screen leaves.
    LaunchedEffect(key1 = context) {
        // The collector receives the same buttonState the button reads, so any state it writes
        // shows on the button at the next recomposition.
        registerHandler.vmEvents.collect(RegistrationEventCollector(buttonState, context, activity))
    }
    // Children of the Box are drawn in order, so the background sits at the back and the snackbar,
    // added last, sits over the form.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.iwtv_grid_background_mobile),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Scrolls when the content is taller than the screen, e.g. while the keyboard is open.
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Aligning to Start overrides the column's centring for this button only.
            IconButton(onClick = onBack, modifier = Modifier.align(Alignment.Start)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
            }
            Image(
                painter = painterResource(id = tv.bellario.utils.R.drawable.logo),
                contentDescription = null,
                modifier = Modifier.height(120.dp).fillMaxWidth(),
                contentScale = ContentScale.Fit
            )
            Text(
                text = "Create Your Account",
                modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth(),
                color = Color.White,
                style = MaterialTheme.typography.headlineSmall,
                textAlign = TextAlign.Center
            )
            Column(
                modifier = Modifier
                    .background(color = Color(0xCC494743), shape = RoundedCornerShape(15.dp))
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Name and Email pass null for hidden, so they get no eye icon and show their text
                // plainly.
                RegisterTextField("Name", KeyboardType.Text, null, registerHandler::onUserNameChanged)
                RegisterTextField("Email", KeyboardType.Email, null, registerHandler::onUserEmailChanged)
                // Each password field keeps its own saved hidden state, so revealing one leaves
                // the other masked, and the choice survives rotation.
                RegisterTextField("Password", KeyboardType.Password, rememberSaveable { passwordHiddenState() }, registerHandler::onPasswordChanged)
                RegisterTextField("Confirm Password", KeyboardType.Password, rememberSaveable { passwordHiddenState() }, registerHandler::onConfirmPasswordChanged)
                // LOADING is set before onRegister runs, so the button changes its look at once,
                // whatever the handler does next.
                JetPackComposeProgressButton(
                    type = SSButtonType.CLOCK,
                    width = 300.dp,
                    height = 45.dp,
                    onClick = {
                        buttonState.value = SSButtonState.LOADING
                        registerHandler.onRegister()
                    },
                    fillColor = Color.Black,
                    state = buttonState.value,
                    cornerRadius = 50,
                    text = "Sign Up",
                    fontSize = 18.sp,
                    colors = androidx.compose.material.ButtonDefaults.buttonColors(backgroundColor = Color.White)
                )
            }
        }
        val error = showError.value
        // Only the Error case shows anything; any other value of showError leaves the form as it
        // is.
        if (error is RegisterScreenError.Error) {
            // This runs on every recomposition while the error is present, so the button stays in
            // FAILURE until showError no longer holds an Error.
            buttonState.value = SSButtonState.FAILURE
            // This is the older Material Snackbar, so its colour is set through backgroundColor,
            // taken here from the Material 3 primary colour.
            Snackbar(
                modifier = Modifier.align(Alignment.BottomCenter).padding(5.dp),
                action = {
                    Button(
                        onClick = { registerHandler.dismissError() },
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
                // The message uses the secondary colour, matching the Dismiss button, against the
                // primary background.
                Text(text = error.errorMessage, color = MaterialTheme.colorScheme.secondary)
            }
        }
    }
}

/** One sign-up field; a password field ([hidden] not null) masks its text until its eye icon is tapped. */
@Composable
private fun RegisterTextField(label: String, keyboardType: KeyboardType, hidden: MutableState<Boolean>?, onChanged: (String) -> Unit) {
    // Each field keeps its own text in saved state, so what was typed survives rotation; the
    // handler only receives changes and is not re-sent the restored text.
    val text = rememberSaveable { mutableStateOf("") }
    // The local state is updated before onChanged, so the field shows the edit regardless of what
    // the handler does with it.
    OutlinedTextField(
        value = text.value,
        onValueChange = {
            text.value = it
            onChanged(it)
        },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 0.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 12.dp),
        label = { Text(text = label, color = Color.White) },
        trailingIcon = hidden?.let {
            { IconButton(onClick = PasswordVisibilityToggle(it)) { PasswordVisibilityIcon(it) } }
        },
        visualTransformation = if (hidden?.value == true) PasswordVisualTransformation() else VisualTransformation.None,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color.White,
            unfocusedTextColor = Color.White,
            focusedBorderColor = Color.White,
            unfocusedBorderColor = Color.White,
            cursorColor = Color.White
        ),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true
    )
}
