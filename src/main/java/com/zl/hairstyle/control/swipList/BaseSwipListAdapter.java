/*
 * List adapter base that lets every row swipe unless getSwipEnableByPosition is overridden.
 */
package com.zl.hairstyle.control.swipList;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {
	
	public boolean getSwipEnableByPosition(int position){
		return true;
	}
	
}
