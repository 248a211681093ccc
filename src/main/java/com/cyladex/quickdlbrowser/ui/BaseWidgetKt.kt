/*
 * Compose building blocks for the browser screens: three image checkboxes that report a toggled
 * state with their index, and several text fields wired to shared view models. The checkboxes hold
 * no state; the caller owns `checked`, and the white variants also force a redraw on tap.
 * InputText and SeatInputTextFowWebTop keep a local TextFieldValue seeded once from `value`, and
 * SeatInputTextFowWebTop copies its text into VideoMainViewModel's baseWebViewModel.searchText.
 * SeatInputText writes every edit into QBrowserModel (searchText, urlFieldValue) and can load a
 * URL as the user types or on Enter and IME actions. SeatInputTextClick only shows searchText and
 * launches SearchInputActivity for a result, and returnUrlResult hands a text back to the calling
 * Activity under "KEY_URL".
 */
package com.cyladex.quickdlbrowser.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.R
import com.cyladex.quickdlbrowser.browser.QBrowserModel
import com.cyladex.quickdlbrowser.browser.SearchInputActivity
import com.cyladex.quickdlbrowser.videodown.VideoMainViewModel

/**
 * Stateless checkbox drawn as a 33dp image. Only a tap on the image reports a change, and the icon
 * flips only after the caller recomposes with the new `checked` value.
 */
@Composable
fun CheckboxItem(
    text: String,
    index:Int,
    checked: Boolean,
    onCheckedChange: (Boolean, Int) -> Unit
) {
    Row(
        modifier = Modifier
            .clickable { },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(
                if (checked) {
                    R.mipmap.ic_check_check
                } else {
                    R.mipmap.ic_check_empty
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .size(33.dp)
                .clickable {
                    // Sends the inverted state with the item's position; for example, checked =
                    // true at index 2 calls onCheckedChange(false, 2).
                    onCheckedChange(!checked, index)
                }
        )
    }
}

/**
 * White-icon checkbox where the whole row is the tap target. The image uses fillMaxSize, so the
 * parent's constraints set its size.
 */
@Composable
fun CheckboxItemWhite(
    text: String,
    index:Int,
    checked: Boolean,
    onCheckedChange: (Boolean, Int) -> Unit
) {
    // The scope is captured during composition because the click lambda runs outside composition
    // and needs a handle to invalidate this composable.
    val recomposeScope = currentRecomposeScope
    Row(
        modifier = Modifier
            .clickable {
                onCheckedChange(!checked, index)
                // Redraw so the new check state shows right away
                recomposeScope.invalidate()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(
                if (checked) {
                    R.mipmap.ic_check_fill_whte
                } else {
                    R.mipmap.ic_check_empty_white
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
        )
    }
}


/**
 * Same tap and redraw behaviour as CheckboxItemWhite; only the checked icon differs.
 */
@Composable
fun CheckboxItemWhiteAll(
    text: String,
    index:Int,
    checked: Boolean,
    onCheckedChange: (Boolean, Int) -> Unit
) {
    val recomposeScope = currentRecomposeScope
    Row(
        modifier = Modifier
            .clickable {
                onCheckedChange(!checked, index)
                // Redraw so the new check state shows right away
                recomposeScope.invalidate()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(
                if (checked) {
                    R.mipmap.ic_check_ok_white
                } else {
                    R.mipmap.ic_check_empty_white
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
        )
    }
}

/**
 * `remember` has no key, so `value` seeds the field only on first composition. Later changes to
 * `value` from the caller do not replace the text already held in inputText.
 */
@Composable
fun InputText(value: String, placeholder: String, valueChange: (String) -> Unit) {
      val context = LocalContext.current
      val viewModel = viewModel<QBrowserModel>()
      var inputText = remember {
          mutableStateOf(TextFieldValue(value))
      }
      val interactionSource = remember { MutableInteractionSource() }
      val isFocused = interactionSource.collectIsFocusedAsState().value
      // Keep the cursor at the end when focus changes
      LaunchedEffect(isFocused) {
          // The effect is keyed on isFocused, so it runs once on first composition and again on
          // every focus gain or loss. For example, text "abc" gets selection TextRange(3).
          inputText.value = TextFieldValue(inputText.value.text, TextRange(inputText.value.text.length))
      }
      // Local state is updated first so the field shows the edit, then only the plain text is
      // forwarded; the selection stays inside this composable.
      BasicTextField(
          value = inputText.value,
          onValueChange = {
              inputText.value = it
              valueChange.invoke(it.text)
          },
          modifier = Modifier
              .clickable {
              },
          textStyle = TextStyle(
              color = colorResource(R.color.c_2e2e2e),
              fontSize = 14.sp,
              lineHeight = 20.sp,
          ),
          interactionSource = interactionSource,
          decorationBox = { innerTextField ->
                Box(
                    Modifier
                        .background(color = Color.Black.copy(alpha = 0F))
                        .fillMaxSize()
                ) {
                    // When the text is empty, the placeholder is composed in place of
                    // innerTextField rather than layered over it.
                    if (inputText.value.text.isEmpty()) {
                        Text(
                            text = placeholder,
                            color = colorResource(R.color.c_999999),
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                        )
                    } else {
                        innerTextField.invoke()
                    }
                }
          }
      )
}

/**
 * The opt-in is needed because WindowInsets.isImeVisible is experimental. Typing, Enter and the
 * three keyboard actions all feed QBrowserModel. With imeAction = Search the keyboard fires
 * onSearch, while onDone and onNext repeat the same steps: copy the local value into urlFieldValue
 * with the cursor at the end, call loadUrlFromHome, then hide the keyboard.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SeatInputText(value: String, reloadInvoke:()-> Unit) {
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val viewModel = viewModel<QBrowserModel>()
    val context = LocalContext.current
    // As in InputText, `value` seeds the text only once, because the remember call has no key.
    var inputText = remember {
        mutableStateOf(TextFieldValue(value))
    }
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState().value
    // Keep the cursor at the end when focus changes
    LaunchedEffect(isFocused) {
        inputText.value = TextFieldValue(inputText.value.text, TextRange(inputText.value.text.length))
    }
    // Read during composition so that the effect below copies the visibility seen in this pass.
    val imeVisible = WindowInsets.isImeVisible
    val showLoaded = remember    {
        mutableStateOf(false)
    }

    // The effect is keyed on the IME visibility, so it relaunches each time the keyboard shows or
    // hides and mirrors that flag into showLoaded.
    LaunchedEffect(WindowInsets.isImeVisible) {
       showLoaded.value = imeVisible
    }
    // Each keystroke updates the local field, searchText and urlFieldValue, then asks
    // getInputUrlResult to turn the text into a Triple. The load is skipped only when
    // handleSearchKeyWord is true and the Triple's first value is false. Otherwise all three
    // values go into a QWebUrlProcessorEntity passed to loadUrl.
    BasicTextField(
        value = inputText.value,
        onValueChange = {
            inputText.value = it
            viewModel.searchText.value = it.text
            viewModel.urlFieldValue.value = it
            val input = viewModel.getInputUrlResult(context.resources, it.text)
            if (viewModel.handleSearchKeyWord && !input.first) return@BasicTextField
            viewModel.loadUrl(
                QWebUrlProcessorEntity(input.first, input.second, input.third)
            )
        },
        modifier = Modifier.onKeyEvent {
            // Only Enter is handled here; any other key returns false so the text field still
            // receives it.
            if(it.key == Key.Enter){
                // KeyDown is consumed without acting, so a single Enter press triggers one load,
                // on KeyUp.
                if (it.type != KeyEventType.KeyUp) return@onKeyEvent true
                // The value is stored twice so that urlFieldValue ends up with the typed text and
                // the cursor at its end when loadUrlFromHome runs. For example, "news" gets
                // TextRange(4).
                viewModel.urlFieldValue.value = inputText.value
                viewModel.urlFieldValue.value = TextFieldValue(viewModel.urlFieldValue.value.text,
                    TextRange(viewModel.urlFieldValue.value.text.length)
                )
                viewModel.loadUrlFromHome(context)
                // The keyboard controller can be null, hence the safe call.
                keyboard?.hide()
                return@onKeyEvent true
            }
            return@onKeyEvent false
                 },
        textStyle = TextStyle(
            color = colorResource(R.color.c_2e2e2e),
            fontSize = 14.sp,
            lineHeight = 20.sp,
        ),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                viewModel.urlFieldValue.value = inputText.value
                viewModel.urlFieldValue.value = TextFieldValue(viewModel.urlFieldValue.value.text,
                    TextRange(viewModel.urlFieldValue.value.text.length)
                )
                viewModel.loadUrlFromHome(context)
                keyboard?.hide()
            },
            onNext = {
                viewModel.urlFieldValue.value = inputText.value
                viewModel.urlFieldValue.value = TextFieldValue(viewModel.urlFieldValue.value.text,
                    TextRange(viewModel.urlFieldValue.value.text.length)
                )
                viewModel.loadUrlFromHome(context)
                keyboard?.hide()
            },
            onSearch = {
                viewModel.urlFieldValue.value = inputText.value
                viewModel.urlFieldValue.value = TextFieldValue(viewModel.urlFieldValue.value.text,
                    TextRange(viewModel.urlFieldValue.value.text.length)
                )
                viewModel.loadUrlFromHome(context)
                keyboard?.hide()
            }
        ),
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The decoration is a grey-tinted search icon, an 8dp gap, then either the hint
                // string or the live text field.
                Box {
                    Image(
                        painter = painterResource(R.mipmap.ic_seat_input_search),
                        colorFilter = ColorFilter.tint(colorResource(R.color.c_999999)),
                        contentDescription = null
                    )
                }
                Box {
                    Spacer(modifier = Modifier.width(8.dp))
                }
                Box(
                    Modifier
                        .background(color = Color.Black.copy(alpha = 0F))
                ) {
                    // The hint comes from R.string.search_hint and replaces the inner text field
                    // while the text is empty.
                    if (inputText.value.text.isEmpty()) {
                        Text(
                            text = context.getString(R.string.search_hint),
                            color = colorResource(R.color.c_999999),
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                        )
                    } else {
                        innerTextField.invoke()
                    }
                }
            }
        }
    )

}

/**
 * A read-only search bar. It always mirrors viewModel.searchText, and the real input takes place
 * in the Activity it launches.
 */
@Composable
fun SeatInputTextClick(reloadInvoke:()-> Unit) {
    val context = LocalContext.current
    val viewModel = viewModel<QBrowserModel>()
    // This runs on every recomposition and overwrites urlFieldValue with searchText, so the field
    // always shows searchText. onValueChange is empty, so typing here changes nothing; editing
    // happens in SearchInputActivity.
    viewModel.urlFieldValue.value = TextFieldValue(viewModel.searchText.value)
    // singleLine keeps the bar to one line however long searchText is.
    BasicTextField(
        value = viewModel.urlFieldValue.value,
        onValueChange = {
        },
        modifier = Modifier
            .clickable {
                // startActivityForResult needs an Activity. With any other Context the tap does
                // nothing. The result comes back to that Activity under request code 10001.
                if (context is Activity) {
                    val intent = Intent(context, SearchInputActivity::class.java)
                    context.startActivityForResult(intent, 10001)
                }
            },
        textStyle = TextStyle(
            color = colorResource(R.color.c_2e2e2e),
            fontSize = 14.sp,
            lineHeight = 20.sp,
        ),
        singleLine = true,
        decorationBox = { innerTextField ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box {
                    Image(
                        painter = painterResource(R.mipmap.ic_seat_input_search),
                        colorFilter = ColorFilter.tint(colorResource(R.color.c_999999)),
                        contentDescription = null
                    )
                }
                Box {
                    Spacer(modifier = Modifier.width(8.dp))
                }
                Box(
                    Modifier
                        .background(color = Color.Black.copy(alpha = 0F))
                ) {
                    // This checks the value just copied from searchText, so an empty searchText
                    // shows the hint.
                    if (viewModel.urlFieldValue.value.text.isEmpty()) {
                        Text(
                            text = context.getString(R.string.search_hint),
                            color = colorResource(R.color.c_999999),
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                        )
                    } else {
                        innerTextField.invoke()
                    }
                }
            }
        }
    )
}

/**
 * A rounded 40dp address bar for the web view. A leading icon shows the focus state, and a GO
 * button appears while the field is focused. Text typed here reaches the video view model through
 * the effect below, not through a callback.
 */
@Composable
fun SeatInputTextFowWebTop(value: String, reloadInvoke:()-> Unit, cancelClick:()-> Unit, goClick:()-> Unit) {
    val context = LocalContext.current
    // Seeded from `value` on first composition only. Later edits live in myValue alone.
    val myValue = remember {
        mutableStateOf(TextFieldValue(
            text = value
        ))
    }
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState().value
    // Keep the cursor at the end when focus changes
    LaunchedEffect(isFocused) {
        // `copy` keeps the text and any IME composition and moves only the selection to the end.
        myValue.value = myValue.value.copy(selection = TextRange(myValue.value.text.length))
    }
    val viewModel = viewModel<VideoMainViewModel>()

    // The effect is keyed on the whole TextFieldValue, so cursor-only moves also relaunch it and
    // rewrite the same text. The shared searchText is updated after composition, not inside
    // onValueChange.
    LaunchedEffect(myValue.value) {
        viewModel.baseWebViewModel.searchText.value = myValue.value.text
    }
    BasicTextField(
        value = myValue.value,
        onValueChange = {
            myValue.value = it
        },
        modifier = Modifier
            .clickable{
            },
        textStyle = TextStyle(
            color = colorResource(R.color.c_2e2e2e),
            fontSize = 14.sp,
            lineHeight = 20.sp,
        ),
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(
                        color = colorResource(R.color.c_efefef),
                        shape = RoundedCornerShape(
                            topStart = 20.dp,
                            topEnd = 20.dp,
                            bottomEnd = 20.dp,
                            bottomStart = 20.dp
                        )
                    )
                    .padding(start = 16.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box {
                    // The blue search icon is shown while editing and the web icon at rest, both
                    // driven by the same isFocused flag.
                    if (isFocused) {
                        Image(
                            painter = painterResource(R.mipmap.ic_search_blue),
                            contentDescription = null
                        )
                    } else {
                        Image(
                            painter = painterResource(R.mipmap.ic_www),
                            contentDescription = null
                        )
                    }
                }
                // weight(1F) gives the text field all the width left between the icon and the GO
                // button.
                Box(
                    modifier = Modifier
                        .padding(start = 10.dp, end = 10.dp)
                        .weight(1F)
                ) {
                        innerTextField.invoke()
                }
                Box{
                    // Nothing is drawn when unfocused, so the GO button exists only while the
                    // field has focus.
                    if (!isFocused) {
                    } else {
                        // The colour reflects emptiness only. For example, focused with "" gives
                        // lineColor and "a" gives mainColor, but the tap calls goClick in both
                        // cases.
                        val bgColor = if (myValue.value.text.isEmpty()) {
                            colorResource(R.color.lineColor)
                        } else {
                            colorResource(R.color.mainColor)
                        }
                        Box(
                            modifier = Modifier
                                .background(
                                    color = bgColor,
                                    shape = RoundedCornerShape(size = 3.dp)
                                )
                                .padding(start = 9.dp, end = 9.dp)
                                .clickable {
                                    goClick.invoke()
                                }
                        ) {
                            Text(
                                text = "GO",
                                fontSize = 14.sp,
                                color = colorResource(R.color.colorWhite)
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Saves the text to history, then returns it to the Activity that started this screen for a
 * result. mContext must be an Activity, because the cast throws ClassCastException for any other
 * Context.
 */
fun returnUrlResult(mViewModel: QBrowserModel, inputText: TextFieldValue, mContext: Context) {
    mViewModel.addHistory(inputText.text)
    val intent = Intent().apply {
        // The URL travels under the extra key "KEY_URL", which the receiving onActivityResult has
        // to read with the same key.
        putExtra("KEY_URL", inputText.text)
    }
    (mContext as Activity).setResult(Activity.RESULT_OK, intent)
    // setResult is called before finish, so RESULT_OK and the intent are the result delivered to
    // the calling Activity.
    mContext.finish()
}
