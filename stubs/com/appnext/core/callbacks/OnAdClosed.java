// Stand-in for the appnext ad SDK's callback interface (the ad service is not rebuilt here).
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
