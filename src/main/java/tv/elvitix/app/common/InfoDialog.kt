/*
 * Shows a modal dialog with a rounded card holding a centered title, a description and two
 * full-width buttons, with a header image drawn over the card's top edge. The caller supplies the
 * texts and three callbacks. Each button runs its own callback and then onDismiss, while a
 * platform dismiss request runs onDismiss alone. The composable keeps no state, so the dialog
 * stays on screen for as long as the caller keeps it in composition, and removing it from
 * onDismiss is what closes it.
 */
package tv.elvitix.app.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import tv.elvitix.app.R

/**
 * The four texts are nullable and default to empty strings, but each is read with !!, so passing
 * null for any of them throws a NullPointerException during composition. The default values never
 * trigger this.
 */
@Composable
fun InfoDialog(
    title: String? = "",
    desc: String? = "",
    positiveMsg: String? = "",
    negativeMsg: String? = "",
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit
) {
    // Back presses and taps outside the dialog route to onDismiss directly, without calling either
    // button callback.
    Dialog(onDismissRequest = onDismiss) {
        Box(
            Modifier.height(400.dp),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // This spacer pushes the card down under the 200dp header image. With 130dp of
                // space, the image's lower 70dp (200 minus 130) lies over the card's top.
                Spacer(modifier = Modifier.height(130.dp))

                // The corners alternate between 25dp and 10dp, giving the card a slanted look. The
                // card fills with the secondary color, which is why the texts use the primary
                // color to contrast with it.
                Box(
                    Modifier
                        .height(490.dp)
                        .background(
                            MaterialTheme.colorScheme.secondary,
                            shape = RoundedCornerShape(
                                topStart = 25.dp,
                                topEnd = 10.dp,
                                bottomEnd = 25.dp,
                                bottomStart = 10.dp
                            )

                        ),
                    contentAlignment = Alignment.TopStart
                ) {

                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // This adds space at the top of the card's content so the title sits below
                        // the part covered by the image.
                        Spacer(modifier = Modifier.height(24.dp))

                        Text(
                            modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
                            text = title!!,
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.headlineSmall,
                            textAlign = TextAlign.Center
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        Text(
                            modifier = Modifier.padding(start = 25.dp, top = 10.dp, end = 25.dp).fillMaxWidth(),
                            text = desc!!,
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodyLarge,
                            textAlign = TextAlign.Center
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // The positive callback runs before onDismiss, so any work it starts
                        // happens while the dialog is still composed.
                        Button(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(5.dp)),
                            onClick = { onPositiveClick(); onDismiss() },
                            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                        ) {
                            // The colors are inverted against the card: the button is filled with
                            // primary and its label uses secondary.
                            Text(
                                text = positiveMsg!!,
                                color = MaterialTheme.colorScheme.secondary
                            )
                        }

                        // This button is given the same buttonColors as the positive one, so only
                        // its elevation sets it apart visually. Its callback order matches:
                        // onNegativeClick first, then onDismiss.
                        ElevatedButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(5.dp)),
                            onClick = { onNegativeClick(); onDismiss() },
                            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                        ) {

                            // Like the other labels, this text is read with !! and must be
                            // non-null.
                            Text(
                                text = negativeMsg!!,
                                color = MaterialTheme.colorScheme.secondary
                            )

                        }

                        Spacer(modifier = Modifier.width(8.dp))

                    }

                }

            }

            // Header image overlaps the top of the dialog card
            HeaderImage(Modifier.size(200.dp).align(Alignment.TopCenter), R.raw.exit)

        }
    }
}
