/*
 * Edits customer 1001's profile from its info screen. Each field opens its own edit screen, whose
 * toolbar save writes the field to the shop and returns to the info screen. The birthday is set on
 * the date dialog's three NumberPicker wheels, which collect finds. Saving the last missing field
 * earns the 20-point profile reward, taking 120 to 140. The avatar goes through the photo pick and
 * crop results, which the test feeds back by hand, and ends in one upload and an http logo
 * address.
 */
package app.zalletix.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.zalletix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ProfileTest extends MemberTestBase {

    /** The member edits the profile one field at a time and changes the avatar. */
    @Test
    public void editsTheProfileFieldByFieldAndTheAvatar() throws Exception {
        meTab("13800000001").findViewById(R.id.riv_black_card_user_image).performClick();
        Activity info = next();
        waitFor(() -> text(info.getWindow().getDecorView(), R.id.tv_name).equals("张三"));
        assertTrue(text(info.getWindow().getDecorView(), R.id.tv_complete_myInfo).contains("“20”个积分"));

        Activity edit = open(info, R.id.rtlt_name);
        EditText name = edit.findViewById(R.id.et_name);
        // An empty nickname is refused on the edit screen with 请输入昵称, and the screen stays open.
        name.setText("");
        edit.findViewById(R.id.toolbar_right_tv).performClick();
        assertEquals("请输入昵称", toast());
        name.setText("小张");
        save(info, edit);
        waitFor(() -> "保存成功!".equals(toast()));
        assertEquals("小张", customer("1001").get("userNick").getAsString());

        edit = open(info, R.id.rtlt_real_name);
        ((EditText) edit.findViewById(R.id.et_name)).setText("张小三");
        save(info, edit);
        waitFor(() -> customer("1001").get("fullName").getAsString().equals("张小三"));

        edit = open(info, R.id.rtlt_gender);
        edit.findViewById(R.id.rtlt_female).performClick();
        save(info, edit);
        waitFor(() -> text(info.getWindow().getDecorView(), R.id.tv_gender).equals("女"));
        // The shop stores the female choice as X in sex.
        assertEquals("X", customer("1001").get("sex").getAsString());

        edit = open(info, R.id.rtlt_birthday);
        Dialog picker = dialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        // collect goes depth first in child order, so the wheels come out as year, month and day,
        // which the 1990-05-20 check confirms.
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(20);
        tapText(picker.getWindow().getDecorView(), "确定");
        assertEquals("1990-05-20", text(edit.getWindow().getDecorView(), R.id.tv_real_birth));
        save(info, edit);
        // This save completes the profile: the toast announces +20 and the points go from 120 to
        // 140.
        waitFor(() -> "完善个人资料  +20  积分".equals(toast()));
        assertEquals(140, customer("1001").get("point").getAsInt());

        info.findViewById(R.id.my_info_image_rl).performClick();
        tapText(dialog().getWindow().getDecorView(), "从相册选择");
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked photo is a 60 by 60 PNG written to the cache directory and returned to the
        // pick request as a file Uri.
        File photo = new File(app().getCacheDir(), "me.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // the crop app writes its picture where the output address (this app's file provider) points
        String output = ((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        // The cropped 60 by 60 JPEG goes into the LDY folder of external storage, under the name
        // of the crop output Uri's last path segment.
        try (OutputStream out = new FileOutputStream(new File(new File(Environment.getExternalStorageDirectory(), "LDY"), output))) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Waits until the logo is a web address; exactly one upload is then stored on the server.
        waitFor(() -> customer("1001").get("customerLogo").getAsString().startsWith("http"));
        assertEquals(1, server.shop.list("uploads").size());
        shot(info, "profile");
    }

    /**
     * Waits 100, taps the info row with this id and returns the edit screen it started.
     */
    private static Activity open(Activity info, int row) throws Exception {
        settle(100);
        info.findViewById(row).performClick();
        return next();
    }

    /**
     * Taps save, then returnTo brings the info screen back. Callers wait for the toast or the
     * record because the save's effects arrive later.
     */
    private static void save(Activity info, Activity edit) {
        edit.findViewById(R.id.toolbar_right_tv).performClick();
        returnTo(info, edit);
    }

    /**
     * Gathers every NumberPicker under view, depth first and in child order; it does not search
     * inside a NumberPicker.
     */
    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
