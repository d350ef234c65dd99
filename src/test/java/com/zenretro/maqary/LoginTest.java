/*
 * Walks a guest from MainProduct's favourite menu through the sign-in dialog and Login, then into
 * Setting to choose a place. It then checks that the launcher skips straight to MainProduct for
 * that place. The second test checks that an empty field and a bad e-mail each leave no signed-in
 * user and no users record.
 */
package com.zenretro.maqary;

import static com.zenretro.maqary.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing in, and a signed-in user's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        reset(true, "users");
    }

    @Test
    public void guestSignsInPicksPlaceInSettingAndStartsThereFromTheLauncher() {
        menu(openPlace("القاهرة"), R.id.favourite);
        press(DialogInterface.BUTTON_POSITIVE);
        Login login = follow(Login.class);
        type(login, R.id.edit_name, "منى");
        type(login, R.id.edit_email, "mona@mail.test");
        type(login, R.id.edit_password, "secret1");
        click(login, R.id.bt_login);
        String uid = FirebaseAuth.getInstance().getUid();
        // Login wrote the typed name under the new uid.
        assertEquals("منى", read("users/" + uid + "/mName").getValue(String.class));

        MainProduct mainProduct = follow(MainProduct.class);
        // MainProduct asks a user with no city to pick one, then opens Setting.
        assertEquals("يجب عليك تحديد دولة أو مدينة أولا", toast());
        Setting setting = follow(Setting.class);
        click(setting, R.id.img_editcity);
        // A layout pass follows each change so the spinner's visibility and its selection callback
        // take effect before the checks.
        layout(setting);
        Spinner spinner = setting.findViewById(R.id.spinner_editcity);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals("", read("users/" + uid + "/mcity").getValue(String.class));
        // Index 16 is القاهرة, the value then found in mcity.
        spinner.setSelection(16);
        layout(setting);
        assertEquals("القاهرة", read("users/" + uid + "/mcity").getValue(String.class));
        assertEquals(View.GONE, spinner.getVisibility());

        launcher(ChooseCity.class);
        mainProduct = follow(MainProduct.class);
        assertEquals("القاهرة", title(mainProduct));
        click(mainProduct, R.id.bt_aqaratshow);
        // The stored city is passed on from MainProduct to SupProduct.
        assertEquals("القاهرة", started(SupProduct.class).getStringExtra("city"));
    }

    @Test
    public void emptyFieldOrBadEmailSignsNobodyIn() {
        Login login = launcher(Login.class);
        type(login, R.id.edit_name, "منى");
        type(login, R.id.edit_email, "mona@mail.test");
        click(login, R.id.bt_login);
        assertEquals("أدخل جميع البيانات", toast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // The name field still holds its earlier text, and the e-mail is replaced with one that
        // has no domain.
        type(login, R.id.edit_email, "mona");
        type(login, R.id.edit_password, "secret1");
        click(login, R.id.bt_login);
        assertEquals("فشل التسجيل، تأكد من البريد الإلكتروني", toast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(read("users").getValue(Object.class));
    }
}
