package app.zalletix.model.javabean.customer;

/**
 * Balance of a recharge card.
 */
public class RechargeBean {
    private String cardBalance;

    public String getCardBalance() {
        return cardBalance;
    }
}
