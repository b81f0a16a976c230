/*
 * Read-only second-level filter category with an id, a name and its list of ThirdCategoryBean
 * children, forming the middle tier of a three-level category tree.
 */
package app.zalletix.model.javabean.productList;

import java.util.List;

/**
 * A second-level category of a goods zone filter.
 */
public class SecondCategoryBean {
    private String secondLevelId;
    private String secondLevelName;
    private List<ThirdCategoryBean> thirdLevelList;

    public String getSecondLevelId() {
        return secondLevelId;
    }

    public String getSecondLevelName() {
        return secondLevelName;
    }

    public List<ThirdCategoryBean> getThirdLevelList() {
        return thirdLevelList;
    }
}
