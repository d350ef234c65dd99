/*
 * Checks posting an ad from end to end, using only the app's screens. setUp signs out and clears
 * the الجيزة and users roots. openForm goes from the launcher through the city, category and
 * sub-category screens to Addads. pick answers the image picker with a file, and postAd signs in,
 * fills and submits the form, then reads the ad back from the in-process database. The tests
 * depend on each other only through that reset.
 */
package com.zenretro.maqary;

import static com.zenretro.maqary.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/** A signed-in user posts an ad with two pictures; the form's checks; a guest's add. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked pictures as a device does
@Config(instrumentedPackages = "com.zenretro.maqary") // the app's clock stands still, as on a fast device
public class PostAdTest {

    @Before
    public void setUp() {
        // Clears the ads tree that these tests write and the users node that signIn fills, and
        // leaves Wi-Fi connected so the form can upload.
        reset(true, "الجيزة", "users");
    }

    /** From the launcher, a signed-in user goes to the Addads form for الجيزة / jobs / the first sub-category. */
    static Addads openForm() {
        launcher(ChooseCity.class);
        click(follow(MainProduct.class), R.id.bt_addads);
        AddCityChoose addCityChoose = follow(AddCityChoose.class);
        // Row 18 of the add-city list is taken as الجيزة; postAd's check on the city extra fails
        // if the list order moves it.
        row(addCityChoose, R.id.recyclerview_addcity, 18).findViewById(R.id.checkboxcity).performClick();
        click(follow(AddproductChoose.class), R.id.bt_jobs);
        // Row 0's sub-category reaches Addads as the supproduct extra, which postAd uses to find
        // where the ad was stored.
        row(follow(AddSupProductChoose.class), R.id.recyclerview_supproduct, 0).performClick();
        return follow(Addads.class);
    }

    /**
     * The owner argument lets a test leave one required field empty while the other four are
     * filled.
     */
    static void fill(Addads addads, String owner) {
        type(addads, R.id.edit_shortdescription, "مطلوب محاسب");
        type(addads, R.id.edit_fulldescription, "خبرة خمس سنوات");
        type(addads, R.id.edit_mobile, "0100");
        type(addads, R.id.edit_owner, owner);
        type(addads, R.id.edit_statu, "دوام كامل");
    }

    /** Picks a copy of the app's image named name in the picker that the image button starts. */
    static void pick(Addads addads, int button, String name) throws Exception {
        // The picture is copied into the cache folder so the picker can return a file Uri.
        // Files.copy throws if the copy already exists, so each name can be picked once while that
        // file is there.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Files.copy(new File("src/main/res/drawable/" + name + ".png").toPath(), picture.toPath());
        click(addads, button);
        // The click must have started the picker for a result; the result below is delivered to
        // that same request.
        Intent picker = shadowOf(addads).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(addads).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Signs in and posts an ad with two pictures through the app's screens; returns the stored ad. */
    static DataSnapshot postAd() throws Exception {
        String uid = signIn("سارة", "sara@mail.test", "الجيزة");
        Addads addads = openForm();
        assertEquals("الجيزة", addads.getIntent().getStringExtra("city"));
        assertEquals("jobs", addads.getIntent().getStringExtra("mainproduct"));
        pick(addads, R.id.img_productone, "egypt");
        pick(addads, R.id.img_producttwo, "emarat");
        fill(addads, "سارة");
        click(addads, R.id.bt_uploadproduct);
        // Lets the upload and the database write run before the form is checked; the emptied
        // fields show that the form was reset after success.
        idle();
        for (int field : new int[] {R.id.edit_shortdescription, R.id.edit_owner, R.id.edit_statu}) {
            assertEquals("", ((EditText) addads.findViewById(field)).getText().toString());
        }
        // Ads sit under city/category/sub-category, keyed by push keys; setUp cleared the tree, so
        // the first child is this ad.
        DataSnapshot ads = read("الجيزة/jobs/" + addads.getIntent().getStringExtra("supproduct"));
        DataSnapshot ad = ads.getChildren().iterator().next();
        assertEquals(uid, ad.child("auth").getValue(String.class));
        return ad;
    }

    static byte[] stored(DataSnapshot ad, String picture) throws Exception {
        // The ad stores each picture as a Uri string whose path names the file that the storage
        // replacement wrote, so its bytes can be read back.
        return Files.readAllBytes(new File(Uri.parse(ad.child(picture).getValue(String.class)).getPath()).toPath());
    }

    @Test
    public void signedInUserPostsAdWithEachPictureStoredUnderItsOwnName() throws Exception {
        DataSnapshot ad = postAd();
        ProductDetails details = ad.getValue(ProductDetails.class);
        // The ad's postid must equal the push key it is stored under.
        assertEquals(ad.getKey(), details.getPostid());
        assertEquals("مطلوب محاسب", details.getmShortDescription());
        assertEquals("خبرة خمس سنوات", details.getmDescription());
        assertEquals("0100", details.getmPhone());
        assertEquals("سارة", details.getmNameOwner());
        assertEquals("دوام كامل", details.getStatu());
        assertEquals("الجيزة", details.getCountryname());
        assertEquals("jobs", details.getRefid());
        assertFalse(details.getmTime().isEmpty());
        // Byte equality shows that imageone holds egypt and imagetwo holds emarat, neither swapped
        // nor re-encoded.
        assertArrayEquals(Files.readAllBytes(new File("src/main/res/drawable/egypt.png").toPath()), stored(ad, "imageone"));
        assertArrayEquals(Files.readAllBytes(new File("src/main/res/drawable/emarat.png").toPath()), stored(ad, "imagetwo"));
    }

    @Test
    public void formRefusesMissingFieldsAndMissingPicture() throws Exception {
        signIn("سارة", "sara@mail.test", "الجيزة");
        Addads addads = openForm();
        pick(addads, R.id.img_productone, "egypt");
        // First attempt: a picture but an empty owner, so the field check must refuse.
        fill(addads, "");
        click(addads, R.id.bt_uploadproduct);
        assertEquals("أدخل جميع بيانات الإعلان", toast());

        // Second attempt on a new form: every field is filled but no picture is picked, so only
        // the picture check can refuse.
        addads = openForm();
        fill(addads, "سارة");
        click(addads, R.id.bt_uploadproduct);
        assertEquals("أدخل الصورة الرئيسية على الأقل", toast());
        // Neither refused attempt wrote anything under الجيزة.
        assertNull(read("الجيزة").getValue(Object.class));
    }

    @Test
    public void guestPressingAddGetsTheSignInDialog() {
        // No signIn here, so setUp's signOut leaves the user a guest.
        click(openPlace("الجيزة"), R.id.bt_addads);
        assertEquals("يجب التسجيل أولا مع Top Ads", dialogTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        started(Login.class);
    }
}
