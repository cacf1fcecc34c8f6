/*
 * Checks form fields for non-blank text and shows or clears the error on the matching
 * TextInputLayout, returning whether the value passed.
 */
package com.ixrotec.gushpush.helpers;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Form checks shared by the screens: an empty value sets the layout's error and returns false.
 */
public class InputValidation {
    private final Context context;

    public InputValidation(Context context) {
        this.context = context;
    }

    public boolean isInputString(String value, TextInputLayout textInputLayout, String message) {
        // Whitespace is trimmed first, so "  " fails like an empty value.
        if (value.trim().isEmpty()) {
            textInputLayout.setError(message);
            return false;
        }
        // Passing clears any earlier error by disabling the error display.
        textInputLayout.setErrorEnabled(false);
        return true;
    }

    public boolean isInputEditTextFilled(EditText editText, TextInputLayout textInputLayout, String message) {
        // Both view variants read the current text and apply the same check.
        return isInputString(editText.getText().toString(), textInputLayout, message);
    }

    public boolean isInputTextFilled(TextView textView, TextInputLayout textInputLayout, String message) {
        return isInputString(textView.getText().toString(), textInputLayout, message);
    }
}
