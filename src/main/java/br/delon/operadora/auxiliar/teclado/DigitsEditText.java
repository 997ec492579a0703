/*
 * A digit-entry EditText that keeps the soft keyboard hidden and reports text changes to
 * accessibility services one character at a time. The keyboard is dismissed after each focus
 * change and each touch, once the base class has handled the event.
 */
package br.delon.operadora.auxiliar.teclado;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class DigitsEditText extends EditText {

	public DigitsEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// ORs the no-suggestions flag into whatever input type the XML declared, so that type is
		// kept.
		int inputType = getInputType();
		inputType |= InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
		setInputType(inputType);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
	    super.onFocusChanged(focused, direction, previouslyFocusedRect);
	    
	    InputMethodManager inputMethodManager = (InputMethodManager)  getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	    // isActive(this) limits hiding to when this view is the one the input method is serving.
	    if( inputMethodManager != null && inputMethodManager.isActive( this ) )
	    {
	        inputMethodManager.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
	    }
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The base class runs first so focus and cursor placement still happen; any keyboard it
		// raised is then hidden.
		boolean ret = super.onTouchEvent(event);

		InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	    if(inputMethodManager != null && inputMethodManager.isActive(this)) {
	        inputMethodManager.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
	    }
	    return ret;
	}
	
	@Override
	public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
		
		// Each change is rewritten as one character added at the end or removed from the end. With
		// before text "123", pasting two digits becomes added 1 from index 3, and a deletion
		// becomes removed 1 from index 2. Equal counts, such as a replacement, are dropped unsent,
		// as are focus events.
		if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED) {
			
			int addedCount = event.getAddedCount();
			int removedCount = event.getRemovedCount();
			int myLength = (event.getBeforeText()).length();
			if (addedCount > removedCount) {
				event.setRemovedCount(0);
				event.setAddedCount(1);
				event.setFromIndex(myLength);
			} else if (removedCount > addedCount) {
				event.setRemovedCount(1);
				event.setAddedCount(0);
				event.setFromIndex(myLength - 1);
			} else {
				return; // Ignore
			}

		} else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED) {
			return; // Ignore
		}
		
		super.sendAccessibilityEventUnchecked(event);
	}

}
