package net.valleto.lockerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextClock;

/**
 * Clock text of a promotion lock screen; the layout's format shows the weekday, date or time.
 */
public class DigitalClock extends TextClock {

	/**
	 * This is the only constructor, so the clock can only be created from a layout.
	 */
	public DigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
