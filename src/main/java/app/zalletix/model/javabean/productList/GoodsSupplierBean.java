/*
 * Read-only holder of a supplier list, where each entry gives an id, a logo and a name. With no
 * setters, values arrive only through reflective field writes, and otherwise they read as null.
 */
package app.zalletix.model.javabean.productList;

import java.util.List;

/**
 * The suppliers of the business.
 */
public class GoodsSupplierBean {
    private List<GoodsSubSupplier> supplierList;

    public List<GoodsSubSupplier> getSupplierList() {
        return supplierList;
    }

    public static class GoodsSubSupplier {
        private String supplierId;
        private String supplierLogo;
        private String supplierName;

        public String getSupplierId() {
            return supplierId;
        }

        public String getSupplierLogo() {
            return supplierLogo;
        }

        public String getSupplierName() {
            return supplierName;
        }
    }
}
