/*
 * Covers the first screens a guest sees: ChooseCity's list of places with its tick box, and
 * MainProduct's internet check with and without a connection. The offline test calls reset(false)
 * where the others use true, and expects a dialog whose OK button finishes MainProduct.
 */
package com.zenretro.maqary;

import static com.zenretro.maqary.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** A guest picks a place from the launcher; MainProduct's offline check. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The only rows expected to show a flag; every other row's image must be empty.
     */
    private static final List<String> COUNTRIES = Arrays.asList("الإمارات", "الكويت", "مصر", "السعودية");

    @Before
    public void setUp() {
        reset(true);
    }

    @Test
    public void guestListsCountriesWithFlagsAndCitiesThenTickingOneOpensMainProduct() {
        ChooseCity chooseCity = launcher(ChooseCity.class);
        assertEquals("إختر البلد / المدينة", title(chooseCity));
        RecyclerView list = chooseCity.findViewById(R.id.recyclerview_city);
        assertEquals(31, list.getAdapter().getItemCount());
        for (int i = 0; i < 31; i++) {
            View row = row(chooseCity, R.id.recyclerview_city, i);
            boolean flag = ((ImageView) row.findViewById(R.id.imagee_city)).getDrawable() != null;
            // The row's name is the failure message, so a wrong flag names its place.
            assertEquals(text(row, R.id.name_city), COUNTRIES.contains(text(row, R.id.name_city)), flag);
        }
        // Row 16 of the 31 is القاهرة.
        View cairo = row(chooseCity, R.id.recyclerview_city, 16);
        assertEquals("القاهرة", text(cairo, R.id.name_city));
        cairo.findViewById(R.id.checkboxcity).performClick();

        MainProduct mainProduct = follow(MainProduct.class);
        assertEquals("القاهرة", mainProduct.getIntent().getStringExtra("city"));
        assertEquals("القاهرة", title(mainProduct));
        // The tick box is expected to be cleared again once MainProduct has opened.
        assertFalse(((android.widget.CheckBox) cairo.findViewById(R.id.checkboxcity)).isChecked());
    }

    @Test
    public void offlineShowsDialogWhoseOkClosesTheApp() {
        reset(false);
        MainProduct mainProduct = launcher(MainProduct.class);
        assertEquals("فحص الإنترنت", dialogTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(mainProduct.isFinishing());
    }

    @Test
    public void connectedShowsNoDialog() {
        launcher(MainProduct.class);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
