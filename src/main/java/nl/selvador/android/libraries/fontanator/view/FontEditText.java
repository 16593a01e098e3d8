/*
 * An EditText that takes its font from XML attributes through Fontanator. It can also switch its
 * text between hidden and shown while keeping the selection.
 */
package nl.selvador.android.libraries.fontanator.view;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import nl.selvador.android.libraries.fontanator.Fontanator;

public class FontEditText extends EditText {

	/**
	 * No attributes are available here, so no font is applied.
	 */
	public FontEditText(Context context) {
		super(context);
	}

	public FontEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		Fontanator.initTypeface(attrs, this);
	}

	public FontEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Fontanator.initTypeface(attrs, this);
	}

	/**
	 * Toggle password visibility, keeping the current selection.
	 */
	public void togglePasswordVisibility() {
		// The selection is saved first and restored after the switch, so toggling leaves the
		// cursor where it was.
		int selectionStart = getSelectionStart();
		int selectionEnd = getSelectionEnd();

		if(getTransformationMethod() != null) {
			setTransformationMethod(null);
		} else {
			setTransformationMethod(new PasswordTransformationMethod());
		}

		setSelection(selectionStart, selectionEnd);
	}

	/**
	 * Returns true while a PasswordTransformationMethod is applied.
	 */
	public boolean isPasswordVisible() {
		return getTransformationMethod() instanceof PasswordTransformationMethod;
	}

	/**
	 * Clear text
	 */
	public void clear() {
		this.setText("");
	}
}
