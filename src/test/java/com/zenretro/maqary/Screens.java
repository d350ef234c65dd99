package com.zenretro.maqary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives the app's screens under Robolectric as a user does: each screen is built with the intent
 * that the screen before it started.
 */
final class Screens {

    private Screens() {
    }

    /**
     * Signs out and empties what the tests store, so that each test starts as a new guest, on a
     * device whose Wi-Fi is connected or not (Robolectric's own networks have no type names).
     */
    static void reset(boolean online, String... roots) {
        // Wi-Fi is connected only when online is true. Mobile data is always disconnected.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", online));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        FirebaseAuth.getInstance().signOut();
        for (String root : roots) {
            FirebaseDatabase.getInstance().getReference(root).removeValue();
        }
    }

    private static NetworkInfo network(int type, String name, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
        // NetworkInfo.newInstance takes no type name, so the name is set on the field directly.
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume before the layout pass.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        layout(activity);
        return activity;
    }

    static <T extends Activity> T launcher(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The intent that the last action started, which must be for screen. */
    static Intent started(Class<? extends Activity> screen) {
        // Idling first runs the posted work that starts the next screen. Each started intent is
        // taken off the queue, so it can be checked only once. If nothing was started, the null
        // intent fails the test.
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The intent that the last action started, which must be for action. */
    static Intent started(String action) {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** Builds the screen that the last action started. */
    static <T extends Activity> T follow(Class<T> screen) {
        return start(screen, started(screen));
    }

    /** Builds the screen that the last action started, keeping its controller to close it later. */
    static <T extends Activity> ActivityController<T> control(Class<T> screen) {
        // The caller owns the controller and drives pause, stop and destroy itself.
        return Robolectric.buildActivity(screen, started(screen)).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout(Activity activity) {
        idle();
        View root = activity.getWindow().getDecorView();
        // An exact 480 by 800 pass lets a RecyclerView bind its visible rows. Without it,
        // findViewHolderForAdapterPosition gives null.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** The row at position of the list, scrolled into view. */
    static View row(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        recyclerView.scrollToPosition(position);
        layout(activity);
        // Null here means the position was not laid out, for example when it is past the end of
        // the list.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String title(Activity activity) {
        return String.valueOf(((AppCompatActivity) activity).getSupportActionBar().getTitle());
    }

    static String toast() {
        idle();
        // Fails with a NullPointerException when no toast has been shown. The text is trimmed
        // before it is compared.
        return ShadowToast.getTextOfLatestToast().trim();
    }

    static void menu(Activity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        idle();
    }

    /** The dialog on screen now. */
    static AlertDialog dialog() {
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The assert keeps a dialog that was already dismissed from passing as the current one.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static String dialogTitle() {
        return ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** Ticks the place named city in the launcher's list and follows it to MainProduct. */
    static MainProduct openPlace(String city) {
        ChooseCity chooseCity = launcher(ChooseCity.class);
        // The loop has no bound. If no row carries the city name, a position past the end gives no
        // row and the test fails.
        for (int i = 0; ; i++) {
            View place = row(chooseCity, R.id.recyclerview_city, i);
            if (text(place, R.id.name_city).equals(city)) {
                place.findViewById(R.id.checkboxcity).performClick();
                return follow(MainProduct.class);
            }
        }
    }

    /** Presses a category in MainProduct and opens the ads of its sub-category at row. */
    static ShowProduct browse(MainProduct mainProduct, int category, int row) {
        click(mainProduct, category);
        row(follow(SupProduct.class), R.id.recyclerview_supproduct, row).performClick();
        return follow(ShowProduct.class);
    }

    /** What is stored at ref now. */
    static DataSnapshot read(DatabaseReference ref) {
        final DataSnapshot[] value = new DataSnapshot[1];
        // This works only because the database's single read calls back before it returns. If it
        // did not, value[0] would still be null.
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return value[0];
    }

    static DataSnapshot read(String path) {
        return read(FirebaseDatabase.getInstance().getReference(path));
    }

    /** Signs in through the Login screen and gives the user a stored city. */
    static String signIn(String name, String email, String city) {
        Login login = launcher(Login.class);
        type(login, R.id.edit_name, name);
        type(login, R.id.edit_email, email);
        type(login, R.id.edit_password, "secret1");
        click(login, R.id.bt_login);
        // Takes the MainProduct start off the queue, so the next started() sees only later
        // screens.
        started(MainProduct.class);
        String uid = FirebaseAuth.getInstance().getUid();
        // The city is written directly to users/uid/mcity, not through any screen.
        FirebaseDatabase.getInstance().getReference("users").child(uid).child("mcity").setValue(city);
        return uid;
    }
}
