/*
 * Drives the guest browsing path in الجيزة: MainProduct's category button, the SupProduct list,
 * and one sub-category's ShowProduct list. storeAd writes ads straight into the database under
 * <city>/<category>/<sub-category>/<key>, so tests place ads without the posting form. Each test
 * starts from openPlace and follows the started intents screen by screen.
 */
package com.zenretro.maqary;

import static com.zenretro.maqary.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A guest browses a category's sub-categories and their ads. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void setUp() {
        reset(true, "الجيزة");
    }

    static void storeAd(String city, String category, String supProduct, String description) {
        DatabaseReference ads = FirebaseDatabase.getInstance().getReference(city).child(category).child(supProduct);
        // push gives a fresh key, used both as the child name and as the ad's postid. Push keys
        // sort by creation time, so a later call sorts after an earlier one.
        String id = ads.push().getKey();
        // The full description is the short one plus " كامل"; phone, owner, status, time and uid
        // are fixed values.
        ads.child(id).setValue(new ProductDetails("file:///ad.png", description, description + " كامل", "0100",
                "أحمد", "جديد", "اليوم", city, id, category, supProduct, "uid"));
    }

    @Test
    public void categoryListsSubCategoriesAndEachListsItsAdsNewestFirst() {
        storeAd("الجيزة", "cars", "سيارات للإيجار", "أقدم إعلان");
        storeAd("الجيزة", "cars", "سيارات للإيجار", "أحدث إعلان");

        click(openPlace("الجيزة"), R.id.bt_carsshow);
        SupProduct supProduct = follow(SupProduct.class);
        RecyclerView list = supProduct.findViewById(R.id.recyclerview_supproduct);
        // The cars category has three sub-categories, and row 1 is سيارات للإيجار.
        assertEquals(3, list.getAdapter().getItemCount());
        View rent = row(supProduct, R.id.recyclerview_supproduct, 1);
        assertEquals("سيارات للإيجار", text(rent, R.id.textview_namesupproduct));
        assertEquals("الجيزة", text(rent, R.id.textview_citysupproduct));
        rent.performClick();

        Intent intent = started(ShowProduct.class);
        assertEquals("الجيزة", intent.getStringExtra("city"));
        assertEquals("cars", intent.getStringExtra("mainproduct"));
        assertEquals("سيارات للإيجار", intent.getStringExtra("supproduct"));
        ShowProduct showProduct = start(ShowProduct.class, intent);
        // trim drops the spaces around the count text.
        assertEquals("2 من الإعلانات", text(showProduct.getWindow().getDecorView(), R.id.textview_countshowproduct).trim());
        View newest = row(showProduct, R.id.recyclerview_showproduct, 1);
        View oldest = row(showProduct, R.id.recyclerview_showproduct, 0);
        assertEquals("أحدث إعلان", text(newest, R.id.textviewdetails_showproduct));
        // Adapter position 1 holds the second ad stored yet sits above position 0 on screen, so
        // the newest ad is drawn first.
        assertTrue(newest.getTop() < oldest.getTop());
    }

    @Test
    public void subCategoryWithoutAdsShowsTheNoAdsLine() {
        ShowProduct showProduct = browse(openPlace("الجيزة"), R.id.bt_aqaratshow, 0);
        assertEquals("لا توجد حاليا إعلانات فى هذا القسم",
                text(showProduct.getWindow().getDecorView(), R.id.textview_countshowproduct).trim());
    }

    @Test
    public void adsScreenLeftThroughHomeNoLongerFollowsItsAds() {
        click(openPlace("الجيزة"), R.id.bt_carsshow);
        row(follow(SupProduct.class), R.id.recyclerview_supproduct, 1).performClick();
        ActivityController<ShowProduct> showProduct = control(ShowProduct.class);
        menu(showProduct.get(), R.id.home);
        // The ad is stored only after the screen is destroyed. The unchanged no-ads line shows
        // that the destroyed screen no longer reacts to the database.
        showProduct.pause().stop().destroy();
        storeAd("الجيزة", "cars", "سيارات للإيجار", "إعلان جديد");
        assertEquals("لا توجد حاليا إعلانات فى هذا القسم",
                text(showProduct.get().getWindow().getDecorView(), R.id.textview_countshowproduct).trim());
    }
}
