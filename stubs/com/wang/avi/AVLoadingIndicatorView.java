/*
 * Stand-in for com.wang.avi.AVLoadingIndicatorView (the "AVLoadingIndicatorView" library, which no
 * registry serves): a view that shows indeterminate progress while content loads. The callers
 * only show and hide it, so it is a plain indeterminate ProgressBar.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
