/*
 * A RelativeLayout that decides on every measure pass whether the soft keyboard is up. It compares
 * the height it is offered with the screen height minus the top of the window's visible frame, and
 * reports the result to the single listener set with setKeyboardListener. Nothing is reported
 * before a listener is set, and setting a new one replaces the old.
 */
package com.tencent.open.b;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

public class KeyboardDetectorLayout extends RelativeLayout {
	public interface KeyboardListener {
		void onKeyboardShown(int height);

		void onKeyboardHidden();
	}

	private static final String TAG = KeyboardDetectorLayout.class.getName();
	private Rect visibleFrame = null;
	private boolean b = false;
	private KeyboardListener listener = null;

	public KeyboardDetectorLayout(Context ctx) {
		super(ctx);
		visibleFrame = new Rect();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int availableHeight = View.MeasureSpec.getSize(heightMeasureSpec);

		// The view must be created with an Activity context; any other context fails this cast on
		// every measure pass.
		Activity activity = (Activity) getContext();

		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);

		int visibleTopY = visibleFrame.top;
		int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		// Example: screen 1920, visible top 72 and measured height 1200 give 648, which is over
		// 100, so shown.
		int heightDiff = screenHeight - visibleTopY - availableHeight;

		// a gap of more than 100px between screen and measured height means the soft keyboard is shown
		boolean shown = heightDiff > 100;

		// This fires on every measure pass, not only on change. A zero measured height notifies
		// nothing.
		if (listener != null && availableHeight != 0) {
			// The height reported is the visible frame's height minus this view's vertical
			// padding, not heightDiff. For a frame from 72 to 1272 with 16 px padding at top and
			// bottom, that is 1200 - 32 = 1168.
			if (shown)
				listener.onKeyboardShown(Math.abs(visibleFrame.height()) - this.getPaddingBottom() - this.getPaddingTop());
			else
				listener.onKeyboardHidden();
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setKeyboardListener(KeyboardListener listener) {
		this.listener = listener;
	}
}
