/*
 * Holds the list of card series, each one an id and name pair in CardSeries that can be set. The
 * outer list has only a getter and is returned as stored, so callers change series through its
 * elements.
 */
package app.zalletix.model.javabean.storeService;

import java.util.List;

/**
 * The card series shown as tabs of the card area.
 */
public class CardSeriesListBean {
    private List<CardSeries> cardSeriesList;

    public List<CardSeries> getCardSeriesList() {
        return cardSeriesList;
    }

    public static class CardSeries {
        private String seriesId;
        private String seriesName;

        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }
    }
}
