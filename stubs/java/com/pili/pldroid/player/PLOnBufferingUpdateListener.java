// Stand-in for the PLDroidPlayer SDK (com.pili.pldroid.player): buffering callback.
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
