/*
 * Read-only list of a promotion's discount packages, each reduced to its id and name; the list
 * keeps the order it was given and is null when never filled.
 */
package app.zalletix.model.javabean.discountpackage;

import java.util.List;

/**
 * The discount packages of a promotion, shown as tabs.
 */
public class DiscountPackageTitleBean {
    private List<DiscountPackageTitle> packageList;

    public List<DiscountPackageTitle> getPackageList() {
        return packageList;
    }

    public static class DiscountPackageTitle {
        private String packageId;
        private String packageName;

        public String getPackageId() {
            return packageId;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
