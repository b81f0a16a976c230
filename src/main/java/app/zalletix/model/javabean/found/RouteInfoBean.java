/*
 * Mutable route result: path text plus distance and duration as floats; this class fixes no units
 * for them.
 */
package app.zalletix.model.javabean.found;

/**
 * A route to a store: path, distance and duration.
 */
public class RouteInfoBean {
    private float distance;
    private float duration;
    /**
     * A plain string; no format is checked here.
     */
    private String path;

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
