// Stand-in for the Udesk customer-service SDK (com.sylarix.udesk): a button of the navigation bar above the input.
package com.sylarix.udesk.model;

public class NavigationMode {

    private final String name;
    private final int id;

    public NavigationMode(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
