/*
 * One route step: a description text and an int route type code, both freely settable with no
 * checks.
 */
package app.zalletix.model.javabean.found;

/**
 * A step of a route.
 */
public class StepInfoBean {
    private String routeDes;
    private int routeType;

    public String getRouteDes() {
        return routeDes;
    }

    public void setRouteDes(String routeDes) {
        this.routeDes = routeDes;
    }

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }
}
