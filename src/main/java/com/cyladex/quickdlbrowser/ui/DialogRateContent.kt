/*
 * Builds the body of a rating dialog as a card: a title, an icon, a prompt, a star-rating row and
 * one action button chosen by the rating. The rating reported by RateStartBox is kept in saveable
 * state. Ratings up to 4 show a button that sends a feedback email, and a rating above 4 shows a
 * button that opens the app's store page. Either button first calls onConfirmation, then starts
 * its intent through the context captured during composition.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.ACTION_VIEW
import android.content.Intent.EXTRA_EMAIL
import android.content.Intent.EXTRA_SUBJECT
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import com.cyladex.quickdlbrowser.BuildConfig.APPLICATION_ID
import com.cyladex.quickdlbrowser.R
import app.ui.theme.AppTypography

/**
 * Wraps the dialog body so the caller supplies only the confirmation callback; invoking the
 * instance emits the composable.
 */
internal class DialogRateContent(
    private val onConfirmation: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Card(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
            RoundedCornerShape(16.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(17.dp))
                Text(
                    text = stringResource(R.string.to_rate_us),
                    textAlign = TextAlign.Center,
                    style = AppTypography.titleMedium,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.Center)
                )
                Spacer(modifier = Modifier.height(15.dp))
                Image( // Rate Icon
                    painter = painterResource(R.mipmap.ic_rate_center),
                    contentDescription = "",
                    modifier = Modifier.wrapContentSize(),
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Selected rating, starting at 0; rememberSaveable keeps it across recomposition
                // and across activity recreation such as rotation, so the chosen button survives a
                // configuration change.
                var rateStart by rememberSaveable { mutableStateOf(0) }
                Text(
                    text = stringResource(R.string.application_usage),
                    textAlign = TextAlign.Center,
                    style = AppTypography.titleMedium,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.Center)
                )
                Spacer(modifier = Modifier.height(15.dp))
                // Each rating reported by the star row replaces rateStart, which recomposes the
                // Row below and may swap the button.
                RateStartBox(onRatingChanged = { rateStart = it })
                Spacer(modifier = Modifier.height(21.dp))
                // Read here because LocalContext can only be read during composition; the onClick
                // lambdas run later, outside it, and use this captured value.
                val dialogueContext = LocalContext.current
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Picks the action: the default 0 or any rating from 1 to 4 shows the feedback
                    // button, and only a rating of 5 or more shows the store button, so 4 gives
                    // feedback and 5 gives the store.
                    if (rateStart <= 4) {
                        // Calls onConfirmation before the send intent is started, so the caller's
                        // handler runs before another activity is launched.
                        Button(
                            onClick = {
                                onConfirmation()
                                val ratingIntent = Intent(ACTION_SEND).apply {
                                    // ACTION_SEND with a text/plain type lets any app that accepts
                                    // plain text handle it; the subject reuses the button's label
                                    // string.
                                    putExtra(EXTRA_SUBJECT, dialogueContext.getString(R.string.write_feedback))
                                    // EXTRA_EMAIL expects an array of recipient addresses, hence
                                    // arrayOf even for one.
                                    putExtra(EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                                    type = "text/plain"
                                }
                                dialogueContext.startActivity(ratingIntent)
                            },
                            modifier = Modifier
                                .height(43.dp)
                                .width(187.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color(0xFFF78926)
                            ),
                            content = {
                                Text(
                                    text = stringResource(R.string.write_feedback),
                                    style = MaterialTheme.typography.labelLarge
                                )
                            }
                        )
                    } else {

                        // Opens the store listing for this build's application ID; setPackage
                        // restricts the view intent to the named package, so other apps that
                        // handle the https link are not used.
                        Button(
                            onClick = {
                                onConfirmation()
                                val intent = Intent(
                                    ACTION_VIEW, ("https://play.google.com/store/apps/details?id=$APPLICATION_ID").toUri()
                                )
                                intent.setPackage("com.android.vending")
                                dialogueContext.startActivity(intent)
                            },
                            modifier = Modifier
                                .height(43.dp)
                                .wrapContentSize(),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color(0xFFF78926)
                            ),
                            content = {
                                Text(
                                    text = stringResource(R.string.to_rate_us),
                                    style = MaterialTheme.typography.labelLarge
                                )
                            }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(17.dp))
            }
        }
    }
}
