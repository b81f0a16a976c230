/*
 * Read-only node of a two-level category tree: a first-level id and name with its second-level
 * children. The child list stays null, not empty, when it was never filled.
 */
package app.zalletix.model.javabean.productList;

import java.util.List;

/**
 * A first-level category of a goods zone filter.
 */
public class FirstCategoryBean {
    private String firstLevelId;
    private String firstLevelName;
    private List<SecondCategoryBean> secondLevelList;

    public String getFirstLevelId() {
        return firstLevelId;
    }

    public String getFirstLevelName() {
        return firstLevelName;
    }

    public List<SecondCategoryBean> getSecondLevelList() {
        return secondLevelList;
    }
}
