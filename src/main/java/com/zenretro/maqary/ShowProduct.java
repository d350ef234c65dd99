/*
 * Lists the ads stored under the path city / main product / sub product, with the three names
 * taken from the intent extras "city", "mainproduct" and "supproduct". A value listener attached
 * in onCreate rebuilds the whole list on every change, sets a new adapter, hides the progress bar
 * and shows the count. onDestroy detaches that listener. The menu returns to the product
 * categories of the same city or, for signed-in users, opens favourites.
 */
package com.zenretro.maqary;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.List;

public class ShowProduct extends AppCompatActivity {
    private ProgressBar mprogressBar;
    private RecyclerView recyclerView_product;
    private AdapterShowProduct adapterShowProduct;
    private List<ProductDetails> productDetailsList;
    private LinearLayoutManager layoutManager;

    //city and main product and sup product
    private String getCity, getSupProduct, getMainProduct;
    private DatabaseReference databaseReference;
    private ValueEventListener valueEventListener;

    private TextView textView_countshowproduct;

    //Authentication
    private FirebaseAuth auth;
    private FirebaseUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_product);
        getCity = getIntent().getStringExtra("city");
        getSupProduct = getIntent().getStringExtra("supproduct");
        getMainProduct = getIntent().getStringExtra("mainproduct");
        // The title names the sub product and city taken from the extras.
        getSupportActionBar().setTitle(" Top Ads " + getSupProduct + " " + getCity);
        try {
            auth = FirebaseAuth.getInstance();
            // The user is read once here; the favourites menu relies on this value for the rest of
            // the screen's life.
            user = FirebaseAuth.getInstance().getCurrentUser();
        } catch (Exception e) {
        }
        recyclerView_product = findViewById(R.id.recyclerview_showproduct);
        recyclerView_product.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        // Reverse layout stacking from the end puts the last child read from the snapshot at the
        // top of the list.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView_product.setLayoutManager(layoutManager);
        productDetailsList = new ArrayList<>();
        mprogressBar = findViewById(R.id.progressbarshowposts);
        // All three extras must be present, because together they form the database path that is
        // listened to.
        databaseReference = FirebaseDatabase.getInstance().getReference(getCity).child(getMainProduct).child(getSupProduct);
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The list is cleared on each run so re-delivered snapshots replace entries rather
                // than duplicating them.
                productDetailsList.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    // Each child is mapped onto ProductDetails by its field names.
                    ProductDetails productDetails = dataSnapshot.getValue(ProductDetails.class);
                    productDetailsList.add(productDetails);
                }
                // A fresh adapter is built on every change, wrapping the refilled list.
                adapterShowProduct = new AdapterShowProduct(productDetailsList, ShowProduct.this);
                recyclerView_product.setAdapter(adapterShowProduct);
                mprogressBar.setVisibility(View.GONE);
                adapterShowProduct.notifyDataSetChanged();
                //Count Data
                textView_countshowproduct = findViewById(R.id.textview_countshowproduct);
                int count = productDetailsList.size();
                // For example, 3 children give "3" followed by the Arabic label; with 0 the text
                // is replaced by an empty-section message.
                textView_countshowproduct.setText(count + " من الإعلانات ");
                if (count == 0) {
                    textView_countshowproduct.setText(" لا توجد حاليا إعلانات فى هذا القسم ");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a read failure the spinner stops and the database error message is shown as a
                // toast.
                mprogressBar.setVisibility(View.GONE);
                StyleableToast.makeText(ShowProduct.this, error.getMessage(), R.style.exampletoast).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener so it stops updating views after the screen is gone.
        databaseReference.removeEventListener(valueEventListener);
    }

    //Menu Item
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int i = item.getItemId();
        //Home Click
        if (i == R.id.home) {
            // Home passes the city back so MainProduct shows the same city's categories.
            Intent intent = new Intent(ShowProduct.this, MainProduct.class);
            intent.putExtra("city", getCity);
            startActivity(intent);
            finish();
        }
        //Favourite Click
        else if (i == R.id.favourite) {
            // Visitors without an account get a dialog offering Login; signed-in users go straight
            // to Favourite.
            if (user == null) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ShowProduct.this);
                alertDialog.setTitle("يجب التسجيل أولا مع Top Ads").setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("التسجيل", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(ShowProduct.this, Login.class));
                        finish();
                    }
                });
                alertDialog.create().show();
            } else {
                startActivity(new Intent(ShowProduct.this, Favourite.class));
                finish();
            }
        }
        return super.onOptionsItemSelected(item);

    }
}
