/*
 * Follows one ad from PostAdTest.postAd through its details screen into the favourites list and
 * back. The first test checks the texts and both pictures and presses the favourite button. It
 * then reopens the ad from Favourite to show the stored copy keeps the post id and the second
 * picture. The second test shows a guest pressing the same button being sent to Login through the
 * sign-in dialog.
 */
package com.zenretro.maqary;

import static com.zenretro.maqary.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** An ad's details and the favourites, on an ad posted through the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailsFavouriteTest {

    @Before
    public void setUp() {
        reset(true, "الجيزة", "users", "favourite");
    }

    static DetailsPost openDetails(ShowProduct showProduct) {
        row(showProduct, R.id.recyclerview_showproduct, 0).performClick();
        return follow(DetailsPost.class);
    }

    @Test
    public void adOpensWithTextsAndBothPicturesAndGoesToFavourites() throws Exception {
        DataSnapshot ad = PostAdTest.postAd();
        launcher(ChooseCity.class);
        ShowProduct showProduct = browse(follow(MainProduct.class), R.id.bt_jobsshow, 0);
        DetailsPost detailsPost = openDetails(showProduct);
        View screen = detailsPost.getWindow().getDecorView();
        assertEquals("مطلوب محاسب", text(screen, R.id.textview_shortdetails));
        assertEquals("خبرة خمس سنوات", text(screen, R.id.textview_fulldetails));
        assertEquals("سارة", text(screen, R.id.textview_ownerdetails));
        assertEquals("0100", text(screen, R.id.textview_phonedetails));
        assertEquals("دوام كامل", text(screen, R.id.textview_statudetails));
        RecyclerView pictures = detailsPost.findViewById(R.id.recyclerview_images);
        assertEquals(2, pictures.getAdapter().getItemCount());
        // The second picture's URL must match what postAd stored, not merely be present.
        assertEquals(ad.child("imagetwo").getValue(String.class), detailsPost.getIntent().getStringExtra("imagetwo"));

        click(detailsPost, R.id.bt_favourite);
        assertEquals("تمت الإضافة إلى المفضلة", toast());
        menu(showProduct, R.id.favourite);
        Favourite favourite = follow(Favourite.class);
        View saved = row(favourite, R.id.recyclerview_showproduct, 0);
        assertEquals("مطلوب محاسب", text(saved, R.id.textviewdetails_showproduct));
        saved.performClick();
        DetailsPost again = follow(DetailsPost.class);
        assertEquals(ad.getKey(), again.getIntent().getStringExtra("postid"));
        // Two pictures again show that the favourite copy kept imagetwo, which DetailsPost sets
        // apart from the constructor.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recyclerview_images)).getAdapter().getItemCount());
    }

    @Test
    public void guestPressingFavouriteGetsTheSignInDialog() {
        // The stored ad gives the jobs list a row for openDetails to tap.
        BrowseTest.storeAd("الجيزة", "jobs", "وظائف شاغرة", "مطلوب سائق");
        DetailsPost detailsPost = openDetails(browse(openPlace("الجيزة"), R.id.bt_jobsshow, 0));
        click(detailsPost, R.id.bt_favourite);
        assertEquals("يجب التسجيل أولا مع Top Ads", dialogTitle());
        // The positive button is the sign-in one, and it must start Login.
        press(DialogInterface.BUTTON_POSITIVE);
        started(Login.class);
    }
}
