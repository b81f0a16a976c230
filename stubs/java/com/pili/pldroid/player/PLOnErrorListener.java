// Stand-in for the PLDroidPlayer SDK (com.pili.pldroid.player): error callback.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    int ERROR_CODE_OPEN_FAILED = -2;
    int ERROR_CODE_IO_ERROR = -3;

    /**
     * @return whether the error was handled
     */
    boolean onError(int errorCode);
}
