package app.zalletix.model.javabean.evaluate;

import java.util.ArrayList;

/**
 * A photo album on the device with its images.
 */
public class ImageBucket {
    public String bucketName;
    public int count;
    public ArrayList<ImageItem> imageList;
}
