/*
 * Mirrors the signed-in user's favourites node onto a list screen for as long as the activity
 * lives. onCreate attaches a value listener. Every change, including the first load, clears the
 * list, refills it from the node's children and hands a new AdapterShowProduct to the
 * RecyclerView, then hides the progress bar and writes the count. onDestroy detaches the same
 * listener, so no updates reach a destroyed screen.
 */
package com.zenretro.maqary;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the signed-in user's favourites, stored under "favourite/<uid>", in ShowProduct's layout.
 */
public class Favourite extends AppCompatActivity {
    private RecyclerView recyclerView_product;
    private ProgressBar mprogressBar;
    private TextView textView_count;
    private List<ProductDetails> productDetailsList;
    private DatabaseReference databaseReference;
    private ValueEventListener valueEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_product);
        getSupportActionBar().setTitle("المفضلة");
        recyclerView_product = findViewById(R.id.recyclerview_showproduct);
        recyclerView_product.setLayoutManager(new LinearLayoutManager(this));
        mprogressBar = findViewById(R.id.progressbarshowposts);
        textView_count = findViewById(R.id.textview_countshowproduct);
        productDetailsList = new ArrayList<>();
        // The uid is read once here; the listener stays on that user's node until onDestroy.
        databaseReference = FirebaseDatabase.getInstance().getReference("favourite").child(FirebaseAuth.getInstance().getUid());
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Clearing first keeps each snapshot from being appended to the previous one.
                // Children arrive in key order, here the post ids.
                productDetailsList.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    productDetailsList.add(dataSnapshot.getValue(ProductDetails.class));
                }
                recyclerView_product.setAdapter(new AdapterShowProduct(productDetailsList, Favourite.this));
                mprogressBar.setVisibility(View.GONE);
                // For two favourites this reads "2 من الإعلانات " with its trailing space; an
                // empty node gives a count of 0.
                textView_count.setText(productDetailsList.size() + " من الإعلانات ");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // The progress bar is hidden on failure too so it does not spin forever; the list
                // keeps whatever it last showed.
                mprogressBar.setVisibility(View.GONE);
                StyleableToast.makeText(Favourite.this, error.getMessage(), R.style.exampletoast).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        databaseReference.removeEventListener(valueEventListener);
    }
}
