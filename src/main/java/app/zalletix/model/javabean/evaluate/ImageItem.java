/*
 * Mutable record of one device photo: its id, full image path, thumbnail path and a selection flag
 * that can be toggled through setSelected.
 */
package app.zalletix.model.javabean.evaluate;

/**
 * A photo on the device.
 */
public class ImageItem {
    private String imageId;
    private String imagePath;
    private String thumbnailPath;
    /**
     * Defaults to false, so a new item starts unselected.
     */
    private boolean isSelected;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
