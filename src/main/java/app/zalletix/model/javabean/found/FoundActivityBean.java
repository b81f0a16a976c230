/*
 * Read-only article entry with title, URL and start and end times; the times stay strings, so no
 * date parsing or range check happens here.
 */
package app.zalletix.model.javabean.found;

/**
 * A member activity article of the found page.
 */
public class FoundActivityBean {
    private String endTime;
    private String itemWikipediaTitle;
    private String itemWikipediaUrl;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public String getItemWikipediaTitle() {
        return itemWikipediaTitle;
    }

    public String getItemWikipediaUrl() {
        return itemWikipediaUrl;
    }

    public String getStartTime() {
        return startTime;
    }
}
