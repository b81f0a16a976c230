// Stand-in for the Udesk customer-service SDK (udesk.core): a product sent as a message.
package udesk.core.model;

import java.util.List;

public class Product {

    private String name;
    private String url;
    private String imgUrl;
    private List<ParamsBean> params;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    /**
     * One styled line of the product message.
     */
    public static class ParamsBean {

        private String text;
        private String color;
        private boolean fold;
        private boolean breakX;
        private int size;

        public void setText(String text) {
            this.text = text;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setFold(boolean fold) {
            this.fold = fold;
        }

        public void setBreakX(boolean breakX) {
            this.breakX = breakX;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
