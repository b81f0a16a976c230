// Stand-in for the PLDroidPlayer SDK (com.pili.pldroid.player): info callback.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_CONNECTED = 200;
    int MEDIA_INFO_METADATA = 340;

    void onInfo(int what, int extra);
}
