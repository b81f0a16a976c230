/*
 * Tells the caller which platform the user picked in a share picker.
 */
package welrevio.umengcenter.share.view;

import welrevio.umengcenter.share.Platform;

/**
 * 选中了分享平台
 */
public interface OnShareItemClickListener {

    void onShareItemClick(Platform platform);
}
