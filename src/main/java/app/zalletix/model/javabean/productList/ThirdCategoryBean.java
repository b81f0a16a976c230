package app.zalletix.model.javabean.productList;

/**
 * A third-level category of a goods zone filter.
 */
public class ThirdCategoryBean {
    private String thirdLevelId;
    private String thirdLevelName;

    public String getThirdLevelId() {
        return thirdLevelId;
    }

    public String getThirdLevelName() {
        return thirdLevelName;
    }
}
