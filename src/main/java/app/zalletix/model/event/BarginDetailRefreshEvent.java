/*
 * Carries one flag telling whether the bargain has ended. Its setter returns the event itself, so
 * creating and setting fit in one expression.
 */
package app.zalletix.model.event;

public class BarginDetailRefreshEvent {

    private boolean isBarginEnd;

    public boolean isBarginEnd() {
        return isBarginEnd;
    }

    public BarginDetailRefreshEvent setBarginEnd(boolean barginEnd) {
        isBarginEnd = barginEnd;
        return this;
    }
}
