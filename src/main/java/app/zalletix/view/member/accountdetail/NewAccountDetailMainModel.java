package app.zalletix.view.member.accountdetail;

import java.util.Arrays;
import java.util.List;

/**
 * Tab titles of the account detail screen, in the order of its fragments: consumption, recharge.
 */
public class NewAccountDetailMainModel {

    private static final String[] TAB_TITLES = new String[]{"消费明细", "充值明细"};

    public List<String> getTabTitlesFormServer() {
        return Arrays.asList(TAB_TITLES);
    }
}
