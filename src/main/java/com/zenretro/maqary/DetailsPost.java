/*
 * Shows one ad from string extras and lets a signed-in user save it as a favourite. onCreate
 * copies seven extras into text views and builds the picture list. That list always holds imageone
 * and holds imagetwo only when that extra is present, so an ad shows one or two pictures. The
 * favourite button goes through addFavourite, which checks the user captured in onCreate. A guest
 * gets a dialog leading to Login, and a signed-in user has a ProductDetails rebuilt from the same
 * extras written to the database.
 */
package com.zenretro.maqary;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one ad from the extras that AdapterShowProduct puts, with its pictures, and adds it to the
 * signed-in user's favourites under "favourite/<uid>/<postid>".
 */
public class DetailsPost extends AppCompatActivity {
    private TextView textView_title, textView_short, textView_full, textView_owner, textView_phone, textView_statu, textView_time;
    private RecyclerView recyclerView_images;
    private List<Image> imageList;
    private Button btn_favourite;
    /**
     * Read once in onCreate and never refreshed while this screen lives.
     */
    private FirebaseUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_post);
        getSupportActionBar().setTitle("Top Ads");
        user = FirebaseAuth.getInstance().getCurrentUser();

        textView_title = findViewById(R.id.textview_titledetails);
        textView_short = findViewById(R.id.textview_shortdetails);
        textView_full = findViewById(R.id.textview_fulldetails);
        textView_owner = findViewById(R.id.textview_ownerdetails);
        textView_phone = findViewById(R.id.textview_phonedetails);
        textView_statu = findViewById(R.id.textview_statudetails);
        textView_time = findViewById(R.id.textview_timedetails);
        textView_title.setText(getIntent().getStringExtra("title"));
        textView_short.setText(getIntent().getStringExtra("shortdescription"));
        textView_full.setText(getIntent().getStringExtra("fulldescription"));
        textView_owner.setText(getIntent().getStringExtra("owner"));
        textView_phone.setText(getIntent().getStringExtra("phone"));
        textView_statu.setText(getIntent().getStringExtra("statu"));
        textView_time.setText(getIntent().getStringExtra("time"));

        imageList = new ArrayList<>();
        imageList.add(new Image(getIntent().getStringExtra("imageone")));
        if (getIntent().getStringExtra("imagetwo") != null) {
            imageList.add(new Image(getIntent().getStringExtra("imagetwo")));
        }
        recyclerView_images = findViewById(R.id.recyclerview_images);
        recyclerView_images.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_images.setAdapter(new AdapterImages(imageList, this));

        btn_favourite = findViewById(R.id.bt_favourite);
        btn_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFavourite();
            }
        });
    }

    private void addFavourite() {
        if (user == null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(DetailsPost.this);
            // The cancel button has an empty listener because an AlertDialog button dismisses the
            // dialog by itself.
            alertDialog.setTitle("يجب التسجيل أولا مع Top Ads").setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setPositiveButton("التسجيل", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(DetailsPost.this, Login.class));
                    // Finishing closes this guest-state screen, so it is not left on the back
                    // stack with user still null.
                    finish();
                }
            });
            alertDialog.create().show();
        } else {
            Intent intent = getIntent();
            // Constructor arguments, in order, are the first picture, short and full description,
            // phone, owner, status, time, city, post id, category, sub-category and the user's
            // uid. Title and second picture are not among them and are set just below.
            ProductDetails productDetails = new ProductDetails(intent.getStringExtra("imageone"),
                    intent.getStringExtra("shortdescription"), intent.getStringExtra("fulldescription"),
                    intent.getStringExtra("phone"), intent.getStringExtra("owner"), intent.getStringExtra("statu"),
                    intent.getStringExtra("time"), intent.getStringExtra("city"), intent.getStringExtra("postid"),
                    intent.getStringExtra("mainproduct"), intent.getStringExtra("supproduct"), user.getUid());
            productDetails.setImagetwo(intent.getStringExtra("imagetwo"));
            productDetails.setmTitle(intent.getStringExtra("title"));
            // Stored at favourite/<uid>/<postid>, and setValue replaces the whole node. Saving the
            // same ad twice therefore overwrites the first copy instead of adding a second.
            FirebaseDatabase.getInstance().getReference("favourite").child(user.getUid())
                    .child(intent.getStringExtra("postid")).setValue(productDetails);
            // The toast appears as soon as the write is issued, without waiting for the database
            // to confirm it.
            StyleableToast.makeText(DetailsPost.this, "تمت الإضافة إلى المفضلة", R.style.exampletoast).show();
        }
    }
}
