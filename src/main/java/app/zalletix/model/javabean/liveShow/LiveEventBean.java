package app.zalletix.model.javabean.liveShow;

/**
 * Tells the live page that goods were added to the cart (0) or paid (1).
 */
public class LiveEventBean {
    private int type;
    private String message;

    public LiveEventBean(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
