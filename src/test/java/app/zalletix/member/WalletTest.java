/*
 * Opens customer 1001's wallet from the Me tab and checks the 200.00 balance, then the detail
 * screen. Its first tab lists consumption such as -232.00 and -368.00, and the second tab, index
 * 1, lists recharge records such as card RC20240009 with 300.00.
 */
package app.zalletix.member;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;

import app.zalletix.R;

import java.util.List;

import org.junit.Test;

public class WalletTest extends MemberTestBase {

    /** The wallet shows the balance; its details list consumption and recharge records. */
    @Test
    public void walletShowsBalanceAndDetails() throws Exception {
        View me = meTab("13800000001");
        me.findViewById(R.id.my_money_ll).performClick();
        Activity wallet = next();
        waitFor(() -> text(wallet.getWindow().getDecorView(), R.id.account_balance_tv).equals("200.00"));
        shot(wallet, "wallet");
        wallet.findViewById(R.id.account_detail_rl).performClick();
        Activity details = next();
        waitFor(() -> texts(details.getWindow().getDecorView()).contains("-232.00"));
        List<String> consumption = texts(details.getWindow().getDecorView());
        // The message prints every text on screen if the second entry is missing.
        assertTrue(consumption.toString(), consumption.contains("-368.00"));
        shot(details, "wallet-details");
        TabLayout tabs = details.findViewById(R.id.account_detail_main_tl);
        tabs.getTabAt(1).select();
        waitFor(() -> texts(details.getWindow().getDecorView()).toString().contains("RC20240009"));
        assertTrue(texts(details.getWindow().getDecorView()).toString().contains("300.00"));
    }
}
