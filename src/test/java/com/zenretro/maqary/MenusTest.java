/*
 * Opens each screen's options menu items as a guest and as a signed-in user, and checks which
 * activity each starts. For a guest, every favourite item must raise the sign-in dialog, checked
 * by signInDialogLeadsToLogin. For a signed-in user, favourite opens Favourite, and MainProduct's
 * location item opens Setting instead of ChooseCity.
 */
package com.zenretro.maqary;

import static com.zenretro.maqary.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each menu item of MainProduct, ShowProduct, Addads and Setting reaches its screen. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    @Before
    public void setUp() {
        reset(true, "users", "favourite");
    }

    static void signInDialogLeadsToLogin() {
        assertEquals("يجب التسجيل أولا مع Top Ads", dialogTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        started(Login.class);
    }

    @Test
    public void guestMenus() {
        MainProduct mainProduct = openPlace("مصر");
        menu(mainProduct, R.id.setting);
        // MainProduct hands its city on to Setting.
        assertEquals("مصر", started(Setting.class).getStringExtra("city"));
        menu(mainProduct, R.id.location);
        started(ChooseCity.class);
        menu(mainProduct, R.id.favourite);
        signInDialogLeadsToLogin();

        ShowProduct showProduct = browse(openPlace("مصر"), R.id.bt_carsshow, 0);
        menu(showProduct, R.id.home);
        // ShowProduct's home item returns to MainProduct for the same city.
        assertEquals("مصر", started(MainProduct.class).getStringExtra("city"));
        menu(showProduct, R.id.favourite);
        signInDialogLeadsToLogin();

        Setting setting = SettingTest.openSetting(openPlace("مصر"));
        menu(setting, R.id.home);
        started(ChooseCity.class);
        menu(setting, R.id.favourite);
        signInDialogLeadsToLogin();
    }

    @Test
    public void signedInMenus() {
        // After signIn with a stored city, the launcher goes straight on to MainProduct.
        signIn("هدى", "huda@mail.test", "الجيزة");
        launcher(ChooseCity.class);
        MainProduct mainProduct = follow(MainProduct.class);
        menu(mainProduct, R.id.favourite);
        started(Favourite.class);
        menu(mainProduct, R.id.setting);
        started(Setting.class);
        menu(mainProduct, R.id.location);
        started(Setting.class);

        menu(browse(mainProduct, R.id.bt_carsshow, 0), R.id.favourite);
        started(Favourite.class);

        Addads addads = PostAdTest.openForm();
        menu(addads, R.id.favourite);
        started(Favourite.class);
        // Addads's home item goes to ChooseCity, not MainProduct.
        menu(addads, R.id.home);
        started(ChooseCity.class);

        Setting setting = SettingTest.openSetting(mainProduct);
        menu(setting, R.id.favourite);
        started(Favourite.class);
    }
}
