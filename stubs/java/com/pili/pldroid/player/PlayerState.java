// Stand-in for the PLDroidPlayer SDK (com.pili.pldroid.player): player states.
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PREPARING, PREPARED, PLAYING, PAUSED, COMPLETED, ERROR, DESTROYED
}
