/*
 * Settings screen that shows the signed-in user's picture, name and city from the "users" node. It
 * lets that user change the city through a spinner, and offers contact dialogs, sharing, rating, a
 * privacy page, feedback and sign-out. onCreate wires the buttons and, only when a user is signed
 * in, attaches a listener on "users" that onDestroy removes. The field databaseReference is
 * shared: onCreate points it at "users", while onItemSelected and signOut repoint it at paths
 * under the current user's entry before writing or removing. Without a signed-in user the picture
 * and city edit icon are hidden, and the intent's city extra is kept for the way back.
 */
package com.zenretro.maqary;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements OnItemSelectedListener so the activity itself receives the city spinner's picks
 * through onItemSelected.
 */
public class Setting extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    //hold Authentication
    private Button btn_logout;
    private FirebaseAuth auth;
    private DatabaseReference databaseReference;
    private ValueEventListener valueEventListener;
    private FirebaseUser user;
    /**
     * Icon that reveals the city spinner; hidden when nobody is signed in.
     */
    private ImageButton imgeditcity;
    private Button btn_call, btn_developer, btn_privacy, btn_share, btn_rate, btn_problem;
    /**
     * City from the launching intent, read only when no user is signed in; onBackPressed hands it
     * back to the product screen, so it stays null for a signed-in user.
     */
    private String getCity;

    //Programmatically Pop up Message
    private EditText editText_morewithpeople;

    //Storing Pop up Message
    private DatabaseReference databaseReference_problem;

    //Spinner
    private Spinner spinner;
    //Selected Item
    private String spinnercity;

    //CircleImageView
    private CircleImageView circleImageView;
    private TextView textView_usernameprofile, textView_cityprofile;
    /**
     * Image URL from the last run of the users listener, passed to Picasso for the profile
     * picture.
     */
    private String urlimgprofile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getSupportActionBar().setTitle("Top Ads ");
        circleImageView = findViewById(R.id.imgview_userprofile);

        textView_usernameprofile = findViewById(R.id.textview_usernameprofile);
        textView_cityprofile = findViewById(R.id.textview_cityprofile);
        imgeditcity = findViewById(R.id.img_editcity);
        databaseReference_problem = FirebaseDatabase.getInstance().getReference("problem");
        try {
            auth = FirebaseAuth.getInstance();
            user = auth.getCurrentUser();
            // The profile listener is attached only for a signed-in user, so valueEventListener
            // stays null otherwise and onDestroy skips removal.
            if (auth.getCurrentUser() != null) {
                auth = FirebaseAuth.getInstance();
                //get user data
                databaseReference = FirebaseDatabase.getInstance().getReference("users");
                // This listener stays attached until the screen is destroyed, so it runs again on
                // every change anywhere under "users". Each run scans every child to find the one
                // keyed by the current uid.
                valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // A child is used only when its key equals the current uid, so the whole
                        // "users" snapshot is walked on each run.
                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                            if (auth.getCurrentUser() != null) {
                                //only use the entry that belongs to the current user
                                if (Objects.requireNonNull(auth.getCurrentUser()).getUid().equals(dataSnapshot.getKey())) {
                                    //retrieve the user's image, name and city
                                    urlimgprofile = dataSnapshot.child("image").getValue(String.class);
                                    // The launcher icon shows as a placeholder until the image at
                                    // urlimgprofile has loaded.
                                    Picasso.with(getBaseContext()).load(urlimgprofile).placeholder(R.mipmap.ic_launcher).into(circleImageView);
                                    String name = dataSnapshot.child("mName").getValue(String.class);
                                    textView_usernameprofile.setText(name);
                                    // onItemSelected writes the same "mcity" key, so after a pick
                                    // this listener runs again and the city text updates without
                                    // extra code.
                                    String city = dataSnapshot.child("mcity").getValue(String.class);
                                    textView_cityprofile.setText(city);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
            } else {
                // No user: the picture and the edit icon are hidden, since there is no profile to
                // show or edit.
                circleImageView.setVisibility(View.GONE);
                imgeditcity.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        spinner = findViewById(R.id.spinner_editcity);
        // Spinner entries come from the R.array.city resource, shown with the platform's simple
        // item layouts.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.city, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Settles the first entry before the listener is set, so that only a pick writes a city.
        spinner.setSelection(0, false);
        //spinner item select
        spinner.setOnItemSelectedListener(this);

        // The spinner only appears after this tap; onItemSelected hides it again once a write has
        // been started.
        imgeditcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinner.setVisibility(View.VISIBLE);
            }
        });

        //Call
        btn_call = findViewById(R.id.btcall);
        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call();
            }
        });

        //Privacy
        btn_privacy = findViewById(R.id.btprivacy);
        btn_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacy();
            }
        });
        //About Developer
        btn_developer = findViewById(R.id.btdevelopers);
        btn_developer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aboutDevloper();
            }
        });

        //Share
        btn_share = findViewById(R.id.btshare);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });

        //Rate
        btn_rate = findViewById(R.id.btrate);
        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rate();
            }
        });
        //Logout
        btn_logout = findViewById(R.id.btlogout);
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exceptions from signOut, including those from building the dialog, are dropped
                // so a tap cannot end the screen.
                try {
                    signOut();
                } catch (Exception e) {
                }
            }
        });
        //More with people
        btn_problem = findViewById(R.id.btproblem);
        btn_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreWithPeople();
            }
        });
        // Only an anonymous visitor keeps the intent's city; a signed-in user instead gets the
        // logout button made visible.
        if (auth.getCurrentUser() == null) {
            getCity = getIntent().getStringExtra("city");
        } else {
            btn_logout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the current user again rather than trusting the field. With nobody signed in it only
     * shows a toast. Otherwise a confirm dialog signs out, opens ChooseCity, finishes this screen
     * and then deletes the user's whole entry under "users". The cancel button only closes the
     * dialog.
     */
    private void signOut() {
        user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            StyleableToast.makeText(getBaseContext(), "لم تقم بالتسجيل", R.style.exampletoast).show();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Setting.this);
            alertDialog.setTitle("تاكيد تسجيل الخروج").setPositiveButton("تأكيد", new DialogInterface.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    auth.signOut();
                    startActivity(new Intent(Setting.this, ChooseCity.class));
                    finish();
                    StyleableToast.makeText(getBaseContext(), "تم تسجيل الخروج بنجاح", R.style.exampletoast).show();
                    // The user field was captured before auth.signOut(), so its uid is still
                    // available for building the path of the entry to delete.
                    databaseReference = FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(user.getUid()));
                    databaseReference.removeValue();
                }
            }).setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.create().show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //Back to Home Activity
    @Override
    public void onBackPressed() {
        // Besides the default back handling, opens MainProduct with the saved city and finishes
        // this screen.
        super.onBackPressed();
        Intent intent = new Intent(this, MainProduct.class);
        intent.putExtra("city", getCity);
        startActivity(intent);
        finish();
    }

    /**
     * Writes the picked entry's text to users/<uid>/mcity. For example, picking position 2 stores
     * the third item of R.array.city. With no user, requireNonNull throws, the catch drops it,
     * nothing is written and the spinner stays visible.
     */
    @SuppressLint("NewApi")
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        spinnercity = adapterView.getItemAtPosition(i).toString();
        try {
            // Repoints the shared databaseReference at the current user's city field, replacing
            // the "users" reference set in onCreate.
            databaseReference = FirebaseDatabase.getInstance().getReference("users").child(Objects.requireNonNull(auth.getCurrentUser()).getUid()).child("mcity");
            databaseReference.setValue(spinnercity);
            spinner.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    //Share with Friends
    public void share() {
        // Plain-text send intent wrapped in a chooser, so the user picks which app shares the
        // store link.
        Intent send_intent = new Intent(Intent.ACTION_SEND);
        send_intent.setType("text/plain");
        send_intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");
        send_intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.zenretro.maqary");
        startActivity(Intent.createChooser(send_intent, "Share URL"));
    }

    //Rate Application
    public void rate() {
        // Opens the app's store page in any app that can view the link; if none exists, a toast
        // explains and the trace is printed.
        try {
            Intent intent_rate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zenretro.maqary"));
            startActivity(intent_rate);
        } catch (ActivityNotFoundException e) {
            StyleableToast.makeText(this, "No application can handle this request. Please install a webbrowser", R.style.exampletoast).show();
            e.printStackTrace();
        }
    }

    //Read Politics of App
    private void privacy() {
        try {
            // Same pattern as rate(): view the privacy page, falling back to a toast when no app
            // can open it.
            Intent intent_url = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy_policy%20(1).html"));//privacy
            startActivity(intent_url);
        } catch (ActivityNotFoundException e) {
            StyleableToast.makeText(this, "No application can handle this request. Please install a webbrowser", R.style.exampletoast).show();
            e.printStackTrace();
        }
    }

    //call us
    private void call() {
        // Dialog that only displays a contact address; its single button just closes it.
        AlertDialog.Builder alertCall = new AlertDialog.Builder(Setting.this);
        alertCall.setTitle("تواصل معنا").setMessage("support@mail.example").setNegativeButton("تم", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertCall.create().show();
    }

    //Know about developer
    private void aboutDevloper() {
        // Same kind of dialog as call(), showing the developer's address.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Setting.this);
        alertDialog.setTitle("المطور").setMessage("developer@mail.example").setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.create().show();
    }

    //More with people
    private void moreWithPeople() {
        // A new EditText is built on each call, so text typed into an earlier dialog never carries
        // over.
        databaseReference_problem = FirebaseDatabase.getInstance().getReference("problem");
        editText_morewithpeople = new EditText(this);
        editText_morewithpeople.setHint("أدخل البيانات من فضلك");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Setting.this);
        alertDialog.setView(editText_morewithpeople).setTitle("إضافات وتعليقات").setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton("إرسال", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Input is trimmed before the check, so text made only of spaces counts as empty
                // and gets a prompt instead of a write.
                if (TextUtils.isEmpty(editText_morewithpeople.getText().toString().trim())) {
                    StyleableToast.makeText(Setting.this, "أدخل بيانات من فضلك", R.style.exampletoast).show();
                } else {
                    // push() makes a new unique key, so every submission is stored as its own
                    // child of "problem" instead of overwriting earlier ones. Example: "  hi  " is
                    // saved as "hi".
                    String key_problem = databaseReference_problem.push().getKey();
                    databaseReference_problem.child(key_problem).setValue(editText_morewithpeople.getText().toString().trim());
                    StyleableToast.makeText(Setting.this, "سوف نتابع أى إضافات ويتم معالجتها ", R.style.exampletoast).show();
                }
            }
        });
        alertDialog.create().show();
    }

    //Menu Item
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home goes to ChooseCity; Favourite opens Favourite for a user or asks an anonymous
        // visitor to sign in via Login.
        int i = item.getItemId();
        //Home Click
        if (i == R.id.home) {
            startActivity(new Intent(Setting.this, ChooseCity.class));
            finish();
        }
        //Favourite Click
        else if (i == R.id.favourite) {
            // The user field is set in onCreate and in signOut and is not re-read here.
            if (user == null) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Setting.this);
                alertDialog.setTitle("يجب التسجيل أولا مع Top Ads").setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("التسجيل", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Setting.this, Login.class));
                        finish();
                    }
                });
                alertDialog.create().show();
            } else {
                startActivity(new Intent(Setting.this, Favourite.class));
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Non-null only when the users listener was attached in onCreate.
        if (valueEventListener != null) {
            databaseReference.removeEventListener(valueEventListener);
        }
    }
}
