/*
 * Reuses the two-tip dialog with a single tip. The constructor clears both tips by passing 0;
 * setTip fills the first and passes 1.
 */
package welrevio.umengcenter.share.view;

import android.content.Context;

/**
 * 带一行提示的分享弹窗，提示由 setTip 给出，未设置时不显示。
 */
public class SingleTipsShareDialog extends DoubleTipsShareDialog {

    public SingleTipsShareDialog(Context context) {
        super(context);
        setBargainDetailInfo(null, null, 0);
    }

    public void setTip(CharSequence tip) {
        setBargainDetailInfo(tip, null, 1);
    }
}
