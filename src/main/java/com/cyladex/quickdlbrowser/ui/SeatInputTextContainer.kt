/*
 * Puts the text field in a flat grey surface and passes it to SeatInputFieldContent along with the
 * browser model. The model comes from the nearest ViewModelStoreOwner, so repeated compositions
 * under the same owner get the same QBrowserModel instance. The model holder is filled before the
 * content is composed, so the Go action can dereference it later.
 */
package com.cyladex.quickdlbrowser.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyladex.quickdlbrowser.browser.QBrowserModel
import kotlin.jvm.internal.Ref

class SeatInputTextContainer constructor(
    private val inputText: MutableState<TextFieldValue>,
    private val context: Ref.ObjectRef<Context>
) {
    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        // Holder shared with the field content so the Go action can reach the model
        val viewModel = Ref.ObjectRef<QBrowserModel>()
        // Composing without a ViewModelStoreOwner fails at once instead of creating a model with
        // no owner.
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Owners that have a default factory supply their own creation extras, and all other
        // owners get empty extras.
        val extras = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        // A null key and a null factory select the owner's default instance for this class.
        viewModel.element = viewModel(QBrowserModel::class, owner, null, null, extras)

        Box(contentAlignment = Alignment.TopStart) {
            val innerTextField = innerTextField
            val inputText = inputText
            Surface(shape = RoundedCornerShape(0.dp), color = Color(0xFFF4F4F4)) {

                SeatInputFieldContent(
                    inputText,
                    innerTextField,
                    viewModel,
                    context
                ).invoke()

            }
        }
    }

}
