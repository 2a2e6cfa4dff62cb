/*
 * Styles a clickable text span. Every redraw sets the text color from a color resource and turns
 * the underline on or off according to the constructor flag. onClick does nothing, so the span
 * changes only how the text looks.
 */
package com.dornemex.mylibrary.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.eltara.courier.base.R;

public class NoLineClickSpan extends ClickableSpan {
	
	Context context;
	private boolean isUnderLine = false;

	public NoLineClickSpan(Context context,boolean isUnderLine) {
		super();
		this.context = context;
		this.isUnderLine = isUnderLine;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(context.getResources().getColor(R.color.blue_kuaidi100));
		ds.setUnderlineText(isUnderLine);
	}

	public void onClick(View widget) {
	}
}
