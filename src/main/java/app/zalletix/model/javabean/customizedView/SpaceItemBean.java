/*
 * Holds the color and height of a spacer between home page modules; both stay strings exactly as
 * set, with no parsing or checking of their format.
 */
package app.zalletix.model.javabean.customizedView;

/**
 * A blank spacer between home page modules.
 */
public class SpaceItemBean {
    private String spacingColor;
    private String spacingHeight;

    public String getSpacingColor() {
        return spacingColor;
    }

    public void setSpacingColor(String spacingColor) {
        this.spacingColor = spacingColor;
    }

    public String getSpacingHeight() {
        return spacingHeight;
    }

    public void setSpacingHeight(String spacingHeight) {
        this.spacingHeight = spacingHeight;
    }
}
