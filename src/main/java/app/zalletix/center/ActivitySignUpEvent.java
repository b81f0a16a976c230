/*
 * Carries an int type code, such as CLOSE_SIGN_UP_ACTIVITY, to whoever receives sign-up activity
 * events.
 */
package app.zalletix.center;

public class ActivitySignUpEvent {
    int mType;
    public static final int CLOSE_SIGN_UP_ACTIVITY = 0;

    public ActivitySignUpEvent(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
