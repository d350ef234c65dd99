/*
 * Drives the Setting screen, reached through MainProduct's menu, once for a signed-in user whose
 * profile comes from the users node and once for a guest who arrives through openPlace. setUp
 * clears users and problem and signs out, so each test starts as a guest with no stored feedback.
 * Dialogs are read and answered with the dialog helpers, and the outgoing links are checked
 * through the intents they start.
 */
package com.zenretro.maqary;

import static com.zenretro.maqary.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Setting for a signed-in user and for a guest, its dialogs and its links. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() {
        reset(true, "users", "problem");
    }

    static Setting openSetting(MainProduct mainProduct) {
        // The menu item starts Setting; follow then builds it from that intent.
        menu(mainProduct, R.id.setting);
        return follow(Setting.class);
    }

    @Test
    public void signedInUserSeesProfileAndLogsOutAfterConfirming() {
        String uid = signIn("هدى", "huda@mail.test", "الدمام");
        // For a signed-in user the launcher goes straight on to MainProduct, which follow picks up
        // without any place being ticked.
        launcher(ChooseCity.class);
        Setting setting = openSetting(follow(MainProduct.class));
        View screen = setting.getWindow().getDecorView();
        assertEquals("هدى", text(screen, R.id.textview_usernameprofile));
        // The city shown is the mcity that signIn stored, not a ticked place.
        assertEquals("الدمام", text(screen, R.id.textview_cityprofile));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.imgview_userprofile).getVisibility());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.btlogout).getVisibility());

        click(setting, R.id.btlogout);
        assertEquals("تاكيد تسجيل الخروج", dialogTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Confirming the logout also deletes the user's node under users.
        assertNull(read("users/" + uid).getValue(Object.class));
        started(ChooseCity.class);
    }

    @Test
    public void settingLeftThroughBackNoLongerFollowsTheUsers() {
        String uid = signIn("هدى", "huda@mail.test", "الدمام");
        launcher(ChooseCity.class);
        menu(follow(MainProduct.class), R.id.setting);
        // control keeps the controller so the screen can then be taken through pause, stop and
        // destroy.
        ActivityController<Setting> setting = control(Setting.class);
        setting.get().onBackPressed();
        setting.pause().stop().destroy();
        // The stub database calls its listeners synchronously inside setValue. So if Setting still
        // listened after destroy, the label would already read جدة.
        FirebaseDatabase.getInstance().getReference("users").child(uid).child("mcity").setValue("جدة");
        assertEquals("الدمام", text(setting.get().getWindow().getDecorView(), R.id.textview_cityprofile));
    }

    @Test
    public void guestSeesNoProfileAndBackReturnsToTheirPlace() {
        Setting setting = openSetting(openPlace("مصر"));
        assertEquals(View.GONE, setting.findViewById(R.id.imgview_userprofile).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.img_editcity).getVisibility());
        click(setting, R.id.btlogout);
        assertEquals("لم تقم بالتسجيل", toast());
        setting.onBackPressed();
        assertEquals("مصر", started(MainProduct.class).getStringExtra("city"));
    }

    /**
     * A depth-first search for the first EditText under view, because the feedback dialog's input
     * is found without an id; it returns null when there is none.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void feedbackStoresTrimmedTextAndRefusesBlankText() {
        Setting setting = openSetting(openPlace("مصر"));
        click(setting, R.id.btproblem);
        assertEquals("إضافات وتعليقات", dialogTitle());
        // The spaces around the text test that the stored entry is trimmed.
        editText(dialog().getWindow().getDecorView()).setText("  أضيفوا قسم الحيوانات  ");
        press(DialogInterface.BUTTON_POSITIVE);
        DataSnapshot problems = read("problem");
        assertEquals("أضيفوا قسم الحيوانات", problems.getChildren().iterator().next().getValue(String.class));

        click(setting, R.id.btproblem);
        // Text made only of spaces trims to empty and must be refused with a toast.
        editText(dialog().getWindow().getDecorView()).setText("   ");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("أدخل بيانات من فضلك", toast());
        // Counting the children shows that the refused entry added nothing; only the first entry
        // remains.
        int count = 0;
        for (DataSnapshot ignored : read("problem").getChildren()) {
            count++;
        }
        assertEquals(1, count);
    }

    @Test
    public void linksShareAndContactDialogs() {
        Setting setting = openSetting(openPlace("مصر"));
        click(setting, R.id.btprivacy);
        Intent privacy = started(Intent.ACTION_VIEW);
        assertEquals("https://policy.example/privacy_policy%20(1).html", privacy.getDataString());
        click(setting, R.id.btshare);
        Intent share = started(Intent.ACTION_CHOOSER);
        // The share chooser carries the SEND intent it offers in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        click(setting, R.id.btcall);
        assertEquals("تواصل معنا", dialogTitle());
        press(DialogInterface.BUTTON_NEGATIVE);
        click(setting, R.id.btdevelopers);
        assertEquals("المطور", dialogTitle());

        // Makes Robolectric throw ActivityNotFoundException when no activity can handle a started
        // intent; the rate button must catch it and show this toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(setting, R.id.btrate);
        assertEquals("No application can handle this request. Please install a webbrowser", toast());
    }
}
