/*
 * Carries three level positions, first, second and third, plus a flag for whether the left item
 * changed. UNVALID exposes -1 as a public marker. The position fields themselves start at 0, so a
 * level that is never set reads as 0 rather than UNVALID.
 */
package app.zalletix.model.event;

public class TakeAwayLevelIdEvent {

    public static final int UNVALID = -1;
    private int firstLevelPosition;
    private int secondLevelPosition;
    private int thirdLevelPosition;

    private boolean isLeftItemChange;

    public int getFirstLevelPosition() {
        return firstLevelPosition;
    }

    public void setFirstLevelPosition(int firstLevelPosition) {
        this.firstLevelPosition = firstLevelPosition;
    }

    public int getSecondLevelPosition() {
        return secondLevelPosition;
    }

    public void setSecondLevelPosition(int secondLevelPosition) {
        this.secondLevelPosition = secondLevelPosition;
    }

    public int getThirdLevelPosition() {
        return thirdLevelPosition;
    }

    public void setThirdLevelPosition(int thirdLevelPosition) {
        this.thirdLevelPosition = thirdLevelPosition;
    }

    public boolean isLeftItemChange() {
        return isLeftItemChange;
    }

    public void setLeftItemChange(boolean leftItemChange) {
        isLeftItemChange = leftItemChange;
    }
}
