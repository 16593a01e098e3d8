/*
 * An EditText with a font from its XML attributes that reports its character count to a listener
 * and holds its text to a line limit. beforeTextChanged records the text and the edit position,
 * and afterTextChanged restores them when an edit pushes the line count over maxLines. The key
 * listener also swallows Enter once the limit is reached.
 */
package nl.selvador.android.libraries.fontanator.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

public class CountableEditText extends FontEditText implements TextWatcher, View.OnKeyListener {

	public static interface CountableTextViewListener {
		public void onCountChanged(int count);
	}
	
	private int maxLines;
	private CountableTextViewListener countListener;
	
	private String previousText;
	private int previousCursorPosition;
	
	public CountableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {
		// Starts from TextView's own limit (no limit unless the layout sets one).
		maxLines = getMaxLines();
		addTextChangedListener(this);
		setOnKeyListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		previousText = s.toString();
		previousCursorPosition = start;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(countListener != null) {
			countListener.onCountChanged(s.length());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Detached during the check so that the restoring setText does not re-enter this watcher.
		removeTextChangedListener(this);
		
		if(getLineCount() > maxLines) {
			// For example, with maxLines 3, a paste that makes four lines is undone and the cursor
			// returns to where the paste began.
			setText(previousText);
			setSelection(previousCursorPosition);
		}
		
		addTextChangedListener(this);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning true consumes the Enter key-down, so no new line is added when the text
		// already has maxLines lines.
		return (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN && getLineCount() >= maxLines);
	}
	
	/**
	 * Keeps TextView's own limit and the limit that edits are held to.
	 */
	@Override
	public void setMaxLines(int maxLines) {
		super.setMaxLines(maxLines);
		this.maxLines = maxLines;
	}

	public void setCountListener(CountableTextViewListener countListener) {
		this.countListener = countListener;
	}

	/**
	 * Replaces any existing input filters with this single length limit.
	 */
	public void setMaxLength(int maxLength) {
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}
}
