// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a banner that shows
// nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /**
     * Unlike the SDK, adSize and adUnitId in attrs go unread.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the request; there is no ad to show. */
    public void loadAd(AdRequest adRequest) {
    }
}
