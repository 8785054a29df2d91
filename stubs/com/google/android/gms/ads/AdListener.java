// Stand-in for Google's ad service, which can't be had here: the listener an ad calls back.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Only onAdClosed exists here; the real listener also has load and open callbacks.
     */
    public void onAdClosed() {
    }
}
