/*
 * Shows a fixed, scrolling list of place names for the user to choose from. onCreate builds the
 * whole list in memory and gives it, together with this activity, to AdapterAddCity, which
 * supplies the rows of a vertical RecyclerView. Nothing is read from Firebase here, although auth
 * and database fields are declared.
 */
package com.zenretro.maqary;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;

public class AddCityChoose extends AppCompatActivity {
    private RecyclerView recyclerView;
    private FirebaseAuth auth;
    private FirebaseUser user;
    private List<City> cityList;
    private AdapterAddCity adapterCity;
    private String userupload_id;
    private DatabaseReference databaseReference;
    String au;
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_city_choose);

        getSupportActionBar().setTitle("إختر البلد / المدينة لنشر إعلانك");

        recyclerView = findViewById(R.id.recyclerview_addcity);

        // Declares that changes to the items do not change the RecyclerView's own size, so it can
        // skip re-measuring itself when the adapter reports changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // Order carries the grouping. The four entries built with a drawable each open a group,
        // and only their position ties the name-only entries that follow to them. A new city must
        // therefore go after its group's drawable entry and before the next one.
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

        // The adapter receives the same list instance, so later edits to cityList need an adapter
        // notify call to show.
        adapterCity = new AdapterAddCity(cityList,this);
        recyclerView.setAdapter(adapterCity);
        adapterCity.notifyDataSetChanged();


    }




}
