/*
 * Drives a KeyboardView with a listener that edits a given EditText directly at its cursor, using
 * two key layouts loaded from XML: a letter one and a number one. The constructor wires the
 * listener to the view found by id, and showLetters and hideKeyboard switch visibility and layout.
 * The symbolsMode and uppercase fields track which layout and which case are active. Shift
 * rewrites the letter keys' labels and codes in place, so the chosen case lasts across layout
 * swaps.
 */
package app.live.popup;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.List;

public class KeyboardHelper {

    public EditText editText;
    public Context context;
    public boolean symbolsMode = false;
    public boolean uppercase = false;
    public Keyboard letterKeyboard;
    public Keyboard numberKeyboard;
    public KeyboardView keyboardView;

    public KeyboardHelper(View view, EditText edit, int keyboardId) {
        // The layouts are loaded with the application context from ZhanqiApplication, not with the
        // context of the passed view.
        this.context = ZhanqiApplication.mContext;
        editText = edit;
        letterKeyboard = new Keyboard(context, R.xml.horizontal_digital);
        numberKeyboard = new Keyboard(context, R.xml.grid_digital);
        keyboardView = (KeyboardView) view.findViewById(keyboardId);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        // keyListener is a field initializer, so Java assigns it before this constructor body
        // runs, and the view gets a non-null listener.
        keyboardView.setOnKeyboardActionListener(keyListener);
    }

    public KeyboardView.OnKeyboardActionListener keyListener
            = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // Only the selection start is used: with a range selected, delete and insert act at
            // its start and leave the range's text in place.
            int start = editText.getSelectionStart();
            // Cancel hides the keyboard, delete removes one char, shift toggles case and mode change
            // swaps layouts.
            if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                hideKeyboard();
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && editable.length() > 0) {
                    // At position 0 there is no character before the cursor, so delete does
                    // nothing.
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                // Shift always lands on the letter layout, even when pressed from the number
                // layout, and symbolsMode is cleared to match.
                toggleCase();
                keyboardView.setKeyboard(letterKeyboard);
                symbolsMode = false;
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                if (symbolsMode) {
                    symbolsMode = false;
                    keyboardView.setKeyboard(letterKeyboard);
                } else {
                    symbolsMode = true;
                    keyboardView.setKeyboard(numberKeyboard);
                }
            } else if (primaryCode == 57419) {
                if (start > 0) {
                    editText.setSelection(start - 1);
                }
            } else if (primaryCode == 57421) {
                if (start < editText.length()) {
                    editText.setSelection(start + 1);
                }
            } else {
                // Any other code is inserted as the character with that value, so a key code of 97
                // inserts "a".
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };

    private void toggleCase() {
        List<Keyboard.Key> keys = letterKeyboard.getKeys();

        if (uppercase) {
            uppercase = false;
            for (Keyboard.Key key : keys) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toLowerCase();
                    // Lowercase and uppercase ASCII letters differ by 32, so 'A' (65) becomes 'a'
                    // (97). The code changes together with the label, so a key inserts the case it
                    // shows.
                    key.codes[0] = key.codes[0] + 32;
                }
            }
        } else {
            uppercase = true;
            for (Keyboard.Key key : keys) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toUpperCase();
                    key.codes[0] = key.codes[0] - 32;
                }
            }
        }
    }


    private boolean isLetter(String str) {
        String wordChars = "abcdefghijklmnopqrstuvwxyz";
        // A label matches when its lowercase form occurs inside the alphabet string, so any single
        // letter a to z in either case counts.
        if (wordChars.indexOf(str.toLowerCase()) > -1) {
            return true;
        }

        return false;
    }

    /**
     * Makes the keyboard visible and picks the layout. symbolsMode is set to match the layout.
     */
    public void showLetters(boolean showLetters) {

        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }

        symbolsMode = !showLetters;
        if (showLetters) {

            keyboardView.setKeyboard(letterKeyboard);
        } else {

            keyboardView.setKeyboard(numberKeyboard);
        }
    }

    public void hideKeyboard() {

        int visibility = keyboardView.getVisibility();
        if (visibility == View.VISIBLE) {
            // INVISIBLE keeps the keyboard's space in the layout; showLetters brings it back from
            // either INVISIBLE or GONE.
            keyboardView.setVisibility(View.INVISIBLE);
        }
    }

}
