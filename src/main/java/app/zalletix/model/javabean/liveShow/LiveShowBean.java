/*
 * Models the live-show module of the home page: the module's icon, title, style and type, with its
 * shows as LiveShowModularData. Both classes expose only getters and hold every value as a String,
 * including status, audience count and start time.
 */
package app.zalletix.model.javabean.liveShow;

import java.util.List;

/**
 * Home page module of live shows.
 */
public class LiveShowBean {
    private List<LiveShowModularData> modularDataList;
    private String modularIcon;
    private String modularStyle;
    private String modularTitle;
    private String modularType;

    public List<LiveShowModularData> getModularDataList() {
        return modularDataList;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public String getModularType() {
        return modularType;
    }

    /**
     * One show in the module; unlike LiveBean it has audienceNum instead of num and liveType, and
     * no view flags.
     */
    public static class LiveShowModularData {
        private String anchorLogoUrl;
        private String anchorNick;
        /**
         * Display text; parse it before comparing audience sizes.
         */
        private String audienceNum;
        private String liveHour;
        private String liveId;
        private String livePicUrl;
        /**
         * Status text; compare it with equals, not ==, because the values are Strings.
         */
        private String liveStatus;
        private String liveTitle;
        private String startTime;

        public String getAnchorLogoUrl() {
            return anchorLogoUrl;
        }

        public String getAnchorNick() {
            return anchorNick;
        }

        public String getAudienceNum() {
            return audienceNum;
        }

        public String getLiveHour() {
            return liveHour;
        }

        public String getLiveId() {
            return liveId;
        }

        public String getLivePicUrl() {
            return livePicUrl;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
