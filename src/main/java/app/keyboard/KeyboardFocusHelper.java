/*
 * Makes a group of text fields share one keyboard: focus goes to the first field with the keyboard
 * shown, and the keyboard hides only when focus leaves all of them.
 */
package app.keyboard;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.ViewUtils;

public abstract class KeyboardFocusHelper {
    public static void attachKeyboardFocus(EditText... editTextList) {
        // With no fields there is nothing to attach, and the editTextList[0] access below would
        // throw on an empty array.
        if (editTextList.length == 0) return;

        // Hides the keyboard once none of the given fields has focus.
        View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
            for (EditText editText : editTextList) {
                if (editText.hasFocus()) return;
            }
            ViewUtils.hideKeyboard(v);
        };

        for (EditText editText : editTextList)
            editText.setOnFocusChangeListener(focusChangeListener);

        ViewUtils.requestFocusAndShowKeyboard(editTextList[0]);
    }
}
