/*
 * Sets the wallet's pay password with the SMS code, driving the screen reached from the wallet
 * against the test shop server. The confirm button stays disabled until a code is requested. A
 * four-digit password is refused by the screen, and a wrong code is refused by the server without
 * storing anything. The right code stores the password as an MD5 hex string on the customer.
 */
package app.zalletix.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import app.zalletix.R;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;

import shopserver.Member;

public class PayPasswordTest extends MemberTestBase {

    /** The code sent to the customer's phone lets them set the wallet's pay password. */
    @Test
    public void setsThePayPasswordWithTheSmsCode() throws Exception {
        Activity wallet = wallet("13800000001");
        wallet.findViewById(R.id.modify_pay_password_tv).performClick();
        Activity screen = next();
        assertFalse(screen.findViewById(R.id.confirm_btn).isEnabled());
        shot(screen, "pay-password");
        click(screen.findViewById(R.id.verify_btn));
        waitFor(() -> screen.findViewById(R.id.confirm_btn).isEnabled());
        // Reads the code the server issued for customer 1001.
        String code = Member.payPasswordCode(server.shop, "1001");

        EditText verify = screen.findViewById(R.id.verify_cet);
        EditText password = screen.findViewById(R.id.new_pwd_cet);
        verify.setText(code);
        password.setText("1234");
        click(screen.findViewById(R.id.confirm_btn));
        assertEquals("支付密码为6位数字", toast());

        // The wrong code is whichever of 000000 and 111111 differs from the real one, so it can
        // never match by chance.
        verify.setText(code.equals("000000") ? "111111" : "000000");
        password.setText("246810");
        click(screen.findViewById(R.id.confirm_btn));
        waitFor(() -> "验证码错误或已过期".equals(toast()));
        assertFalse(customer("1001").has("payPassword"));

        verify.setText(code);
        waitFor(() -> screen.findViewById(R.id.confirm_btn).isEnabled());
        click(screen.findViewById(R.id.confirm_btn));
        waitFor(() -> "更改成功".equals(toast()));
        // BigInteger(1, …) reads the digest as positive, and %032x pads with leading zeros up to
        // the 32 hex digits that a digest starting with zero bytes would otherwise lose.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("246810".getBytes("UTF-8"))));
        assertEquals(md5, customer("1001").get("payPassword").getAsString());
    }
}
