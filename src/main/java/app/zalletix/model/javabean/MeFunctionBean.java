/*
 * Plain holder for one grid entry: an int logo, a display name, an int type and an unread count
 * kept as text, all written through setters before the entry is shown.
 */
package app.zalletix.model.javabean;

/**
 * One entry of the function grid on the member page.
 */
public class MeFunctionBean {
    private int logo;
    private String name;
    private int type;
    private String unreadnum;

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnreadnum() {
        return unreadnum;
    }

    public void setUnreadnum(String unreadnum) {
        this.unreadnum = unreadnum;
    }
}
