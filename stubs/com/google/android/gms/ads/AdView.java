// Stand-in for Google's ad service, which can't be had here: a banner that shows only its
// layout background and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing; the real banner fetches an ad over the network.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
