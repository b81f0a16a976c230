/*
 * Holds one flag, false by default, read through isChangeStatusBar. The setter returns the event
 * so it can be built in one chained call.
 */
package app.zalletix.model.event;

public class RefreshProductInfoEvent {

    //是否改变StatusBar的区别
    private boolean isChangeStatusBar;


    public boolean isChangeStatusBar() {
        return isChangeStatusBar;
    }

    public RefreshProductInfoEvent setChangeStatusBar(boolean changeStatusBar) {
        isChangeStatusBar = changeStatusBar;
        return this;
    }
}
