// Stand-in for the PLDroidPlayer SDK (com.pili.pldroid.player): completion callback.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
