/*
 * Stand-in for the TwinklingRefreshLayout library's footer (com.lcodecore:twinklingrefreshlayout):
 * the view shown at the bottom of the list while more rows load.
 */
package com.lcodecore.tkrefreshlayout.Footer;

import android.content.Context;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
