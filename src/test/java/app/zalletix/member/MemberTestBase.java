package app.zalletix.member;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customer.member.MeFragment;

import com.google.gson.JsonObject;

/** The member centre as a user reaches it: logged in, the main screen, its last tab. */
public abstract class MemberTestBase extends AppTestBase {

    protected MainActivity main;

    /** Opens the me tab for the customer of that mobile and waits for its summary. */
    protected View meTab(String mobile) throws Exception {
        loginAs(mobile);
        main = launch(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.main_tl);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        waitFor(() -> me() != null && me().getView() != null
                && !text(me().getView(), R.id.tv_black_card_user_name).isEmpty());
        return me().getView();
    }

    protected MeFragment me() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the screen the app asked for (not yet opened). */
    protected static Intent tap(View root, int id) {
        root.findViewById(id).performClick();
        return shadowOf(app()).getNextStartedActivity();
    }

    protected JsonObject customer(String id) {
        return server.shop.find("customers", "customerId", id);
    }
}
