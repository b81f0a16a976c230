/*
 * Carries one integer event type through a chaining setter. The private constants 1, 2 and 3 are
 * named for province, city and region.
 */
package app.zalletix.model.event;

public class ChooseCityEvent {

    private static final int type_province = 1;
    private static final int type_city = 2;
    private static final int type_region = 3;


    private int eventType ;

    public int getEventType() {
        return eventType;
    }

    public ChooseCityEvent setEventType(int eventType) {
        this.eventType = eventType;
        return this;
    }
}
