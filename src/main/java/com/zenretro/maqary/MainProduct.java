/*
 * Shows a city-scoped menu of listing categories and sends the chosen category and city on to
 * other screens. onCreate first checks connectivity, then works out the city: for a signed-in user
 * it reads the whole "users" node once and takes "mcity" from the child keyed by the user's uid,
 * while a signed-out user's city comes from the launching intent's "city" extra. setCity is called
 * only once a city is known, and it is what attaches every button listener, so the buttons do
 * nothing until then. The user captured in onCreate also decides what the add button and the
 * options menu do.
 */
package com.zenretro.maqary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.Objects;

public class MainProduct extends AppCompatActivity {

    private Button btn_add,btn_aqarat,btn_jobs,btn_cars,btn_service,btn_more;

    private FirebaseUser user;
    private FirebaseAuth auth;
    private DatabaseReference databaseReference;
    private String city;
    private String getCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_product);

        // Starting title, replaced by the city name once the city is resolved.
        getSupportActionBar().setTitle("Top Ads");
        // The offline dialog does not stop onCreate: the Firebase lookup below still starts while
        // the dialog is showing.
        if (!Have_Internet()){
            AlertDialog.Builder builder = new AlertDialog.Builder(MainProduct.this);
            builder.setTitle("فحص الإنترنت")
                    .setMessage("أنت الأن غير متصل بالانترنت إتصل وحاول مرة أخرى")
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Closes this activity and every activity below it in the task with
                            // the same affinity, which in effect exits the app.
                            ActivityCompat.finishAffinity(MainProduct.this);
                        }
                    })
                    .setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {




                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        try{
            // Read once here and kept in the field. Later checks in the click handlers and the
            // menu use this snapshot, so a sign-in or sign-out after onCreate is not seen by this
            // screen.
            user = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null) {
                auth = FirebaseAuth.getInstance();
                databaseReference = FirebaseDatabase.getInstance().getReference("users");
                // Fetches the entire users node once, with no live updates afterward. The callback
                // arrives later on the main thread, so setCity runs after onCreate has returned.
                databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        // Scans every user record to find the one whose key matches the uid; the
                        // records of other users are read but ignored.
                        for (DataSnapshot childSnapShot : dataSnapshot.getChildren()) {

                            // only the signed-in user's own record
                            if (childSnapShot.getKey().equals(Objects.requireNonNull(auth.getCurrentUser()).getUid())) {
                                city = childSnapShot.child("mcity").getValue(String.class);

                                // An empty stored city sends the user to Setting. finish() removes
                                // this screen so Back does not land on an unconfigured menu.
                                if (city.equals("")) {
                                    StyleableToast.makeText(getBaseContext(), "يجب عليك تحديد دولة أو مدينة أولا ", R.style.exampletoast).show();
                                    startActivity(new Intent(MainProduct.this, Setting.class));
                                    finish();

                                    } else {
                                    getSupportActionBar().setTitle(city);
                                    setCity(city);
                                }

                            }
                        } // main for
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // On a cancelled read only a toast is shown; setCity is never called, so
                        // the buttons stay without listeners.
                        StyleableToast.makeText(getBaseContext(), databaseError.getMessage(), R.style.exampletoast).show();
                    }
                });


            }
            else {

                // Kept in a field as well as passed on, so the setting menu item can forward the
                // same city. If the extra is absent, null flows into the title and every intent.
                getCity = getIntent().getStringExtra("city");
                getSupportActionBar().setTitle(getCity);
                setCity(getCity);
            }
        }catch (Exception e){}


    }

    /**
     * City is final so the anonymous listeners can capture it. Each call replaces the listeners on
     * all six buttons, so calling it again simply rebinds them to the new city.
     */
    private void setCity(final String City){
        btn_add = findViewById(R.id.bt_addads);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Adding requires an account: a signed-out user gets a prompt whose positive
                // button opens Login and closes this screen.
                if (user == null) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(MainProduct.this);
                    builder.setTitle("يجب التسجيل أولا مع Top Ads")
                            .setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {


                                }
                            })
                            .setPositiveButton("التسجيل", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    startActivity(new Intent(MainProduct.this, Login.class));
                                    finish();

                                }
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                else{
                // The category extra is always "aqarat" here, whatever the user goes on to choose
                // in AddCityChoose.
                Intent intent=new Intent(MainProduct.this,AddCityChoose.class);
                intent.putExtra("mainproduct","aqarat");
                intent.putExtra("city",City);
                startActivity(intent);}
            }
        });
        // The five show buttons differ only in the "mainproduct" value they send to SupProduct:
        // aqarat, jobs, cars, service or more.
        btn_aqarat=findViewById(R.id.bt_aqaratshow);
        btn_aqarat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainProduct.this,SupProduct.class);
                intent.putExtra("mainproduct","aqarat");
                intent.putExtra("city",City);
                startActivity(intent);
            }
        });
        btn_jobs=findViewById(R.id.bt_jobsshow);
        btn_jobs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainProduct.this,SupProduct.class);
                intent.putExtra("mainproduct","jobs");
                intent.putExtra("city",City);
                startActivity(intent);
            }
        });
        btn_cars=findViewById(R.id.bt_carsshow);
        btn_cars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainProduct.this,SupProduct.class);
                intent.putExtra("mainproduct","cars");
                intent.putExtra("city",City);
                startActivity(intent);
            }
        });
        btn_service=findViewById(R.id.bt_serviceshow);
        btn_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainProduct.this,SupProduct.class);
                intent.putExtra("mainproduct","service");
                intent.putExtra("city",City);
                startActivity(intent);
            }
        });
        btn_more=findViewById(R.id.bt_moreshow);
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainProduct.this,SupProduct.class);
                intent.putExtra("mainproduct","more");
                intent.putExtra("city",City);
                startActivity(intent);
            }
        });


    }//Exit setCity();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainproduct, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Every branch that starts another screen also finishes this one. The method returns
        // whatever super returns rather than true.
        switch (item.getItemId()) {
            case R.id.favourite:
                // Favourites need an account: a signed-out user gets the same login prompt as the
                // add button.
                if (user == null) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(MainProduct.this);
                    builder.setTitle("يجب التسجيل أولا مع Top Ads")
                            .setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .setPositiveButton("التسجيل", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    startActivity(new Intent(MainProduct.this, Login.class));
                                    finish();


                                }
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();

                } else {

                    startActivity(new Intent(MainProduct.this, Favourite.class));
                    finish();

                }
                break;
            case R.id.setting:
                // Only the signed-out path forwards the city extra, because a signed-in user's
                // city is read from the database instead.
                if (user == null) {
                    Intent i=new Intent(MainProduct.this, Setting.class);
                    i.putExtra("city",getCity);
                    startActivity(i);
                    finish();

                } else {
                    startActivity(new Intent(MainProduct.this, Setting.class));
                    finish();
                }
                break;

            // A signed-in user changes location through Setting; a signed-out user picks again in
            // ChooseCity.
            case R.id.location:
               if(user!=null){
                   startActivity(new Intent(MainProduct.this, Setting.class));
                   finish();
               }else{
                   startActivity(new Intent(MainProduct.this, ChooseCity.class));
                   finish();
               }

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks at every network the system reports and returns true if any network of type WIFI or
     * MOBILE is connected. Other network types are ignored. For example, a disconnected WIFI plus
     * a connected MOBILE gives true, and no connected network of either type gives false.
     */
    private boolean Have_Internet(){

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] allNetworks = cm.getAllNetworkInfo();
        boolean wifiConnected=false;
        boolean mobileConnected=false;
        for (NetworkInfo network:allNetworks){

            if (network.getTypeName().equalsIgnoreCase("WIFI")){

                if (network.isConnected())

                    wifiConnected=true;

            }

            if (network.getTypeName().equalsIgnoreCase("MOBILE")){

                if (network.isConnected())

                    mobileConnected=true;

            }}

        return  wifiConnected||mobileConnected;


    }


}
