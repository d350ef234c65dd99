/*
 * Lists selectable countries and their regions in a vertical RecyclerView, but leaves at once when
 * a Firebase user is already signed in. onCreate builds a fixed list of 31 City entries, where
 * each country entry carries an image resource and is followed by its regions, then hands the list
 * to AdapterCity. Android calls onStart after onCreate each time the activity starts. There the
 * current Firebase user is checked, and if one exists MainProduct is opened and this activity
 * finishes.
 */
package com.zenretro.maqary;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;

public class ChooseCity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private AdapterCity adapterCity;
    private List<City> cityList;
    private DatabaseReference databaseReference;
    private FirebaseAuth auth;
    private FirebaseUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        getSupportActionBar().setTitle("إختر البلد / المدينة");
        recyclerView = findViewById(R.id.recyclerview_city);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Insertion order is the display order. Only the four country entries get an image id; the
        // regions use the name-only constructor and so keep an image id of 0.
        cityList = new ArrayList<>();
        cityList.add(new City(R.drawable.emarat,"الإمارات"));
        cityList.add(new City("دبى"));
        cityList.add(new City("الفجيرة"));
        cityList.add(new City("عجمان"));
        cityList.add(new City("رأس الخيمة"));
        cityList.add(new City("القيوين"));
        cityList.add(new City("أبو ظبي"));
        cityList.add(new City("الشارقة"));

        cityList.add(new City(R.drawable.qeoat,"الكويت"));
        cityList.add(new City("العاصمة"));
        cityList.add(new City("حولى"));
        cityList.add(new City("الفروانية"));
        cityList.add(new City("الجهراء"));
        cityList.add(new City("مبارك الكبير"));
        cityList.add(new City("الاحمدى"));

        cityList.add(new City(R.drawable.egypt,"مصر"));
        cityList.add(new City("القاهرة"));
        cityList.add(new City("اسكندرية"));
        cityList.add(new City("الجيزة"));
        cityList.add(new City("البحر الأحمر"));
        cityList.add(new City("الدلتا"));
        cityList.add(new City("الصعيد"));

        cityList.add(new City(R.drawable.elsaodea,"السعودية"));
        cityList.add(new City("الرياض"));
        cityList.add(new City("مكة المكرمة"));
        cityList.add(new City("المدينة المنورة"));
        cityList.add(new City("الدمام"));
        cityList.add(new City("جدة"));
        cityList.add(new City("الطائف  تبوك"));
        cityList.add(new City("حفر الباطن"));
        cityList.add(new City("القطيف"));


        // notifyDataSetChanged right after setAdapter asks the adapter to redraw the list it was
        // just given.
        adapterCity = new AdapterCity(cityList,ChooseCity.this);
        recyclerView.setAdapter(adapterCity);
        adapterCity.notifyDataSetChanged();
    }
    /**
     * Runs on every start, not just the first, so the signed-in check repeats whenever the screen
     * becomes visible. finish() drops this screen so back does not return to the city list.
     */
    @Override
    protected void onStart() {
        super.onStart();
        auth =FirebaseAuth.getInstance();
        user = FirebaseAuth.getInstance().getCurrentUser();
        if (user!=null){
            startActivity(new Intent(ChooseCity.this,MainProduct.class));
            finish();
        }
    }
}
