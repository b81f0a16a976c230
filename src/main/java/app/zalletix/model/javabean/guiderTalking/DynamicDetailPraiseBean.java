package app.zalletix.model.javabean.guiderTalking;

/**
 * A customer who praised a dynamic.
 */
public class DynamicDetailPraiseBean {
    private String customerLogo;

    public String getCustomerLogo() {
        return customerLogo;
    }
}
