/*
 * Callback that receives a ScrollViewExt each time it scrolls.
 */
package com.fennetor.ourapp.Ced_MageNative_Activity;

public interface ScrollViewListener {
	void onScrollChanged(ScrollViewExt scrollView);
}
