// Stand-in for the PLDroidPlayer SDK (com.pili.pldroid.player): video size callback.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
