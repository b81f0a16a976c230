// Stand-in for the PLDroidPlayer SDK (com.pili.pldroid.player): prepared callback.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    /**
     * @param preparedTime milliseconds the preparation took
     */
    void onPrepared(int preparedTime);
}
