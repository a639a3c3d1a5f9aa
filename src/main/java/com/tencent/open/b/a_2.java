package com.tencent.open.b;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

public class a_2 extends RelativeLayout {
	public interface a_3 {
		void a(int height);

		void a();
	}

	private static final String d = a_2.class.getName();
	private Rect a = null;
	private boolean b = false;
	private a_3 c = null;

	public a_2(Context ctx) {
		super(ctx);
		a = new Rect();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int availableHeight = View.MeasureSpec.getSize(heightMeasureSpec);

		// The view must be created with an Activity context; any other context fails this cast on
		// every measure pass.
		Activity activity = (Activity) getContext();

		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(a);

		int visibleTopY = a.top;
		int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		// Example: screen 1920, visible top 72 and measured height 1200 give 648, which is over
		// 100, so shown.
		int diff = screenHeight - visibleTopY - availableHeight;
		int heightDiff = diff;

		// a gap of more than 100px between screen and measured height means the soft keyboard is shown
		boolean shown;
		shown = heightDiff > 100;

		// This fires on every measure pass, not only on change. A zero measured height notifies
		// nothing.
		if (c != null && availableHeight != 0) {
			if (shown)
				c.a(Math.abs(a.height()) - this.getPaddingBottom() - this.getPaddingTop());
			else
				c.a();
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void a(a_3 listener) {
		this.c = listener;
	}
}
