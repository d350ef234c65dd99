/*
 * Shows five listing categories for a region name passed in the "city" intent extra, and on a tap
 * opens AddSupProductChoose with the chosen category and that region. onCreate reads the extra and
 * compares it against a fixed set of 31 country and region names. On a match it sets the action
 * bar title to that name and calls setCity, which wires the buttons. Every branch passes on
 * exactly the string it matched, so the region value travels unchanged from the incoming intent to
 * the outgoing ones. A name outside the set keeps the default title and leaves every button
 * without a click handler.
 */
package com.zenretro.maqary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class AddproductChoose extends AppCompatActivity {
    /**
     * Region name as read from the incoming intent; it is only read inside onCreate, and the
     * listeners keep their own copy through setCity's parameter.
     */
    private String getCity;

    /**
     * Assigned in setCity rather than onCreate, so they stay null unless a recognised region name
     * arrived.
     */
    private Button btn_aqarat, btn_jobs, btn_cars, btn_service, btn_more;

    /**
     * setContentView must come before the lookup, because setCity calls findViewById on the layout
     * it loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addproduct_choose);
        // Same key the button intents below use for the region, so the value is passed on under
        // the name it arrived with.
        getCity = getIntent().getStringExtra("city");

        // The comparison is exact String.equals, so spacing and spelling must match character for
        // character. For example, an extra of "الكويت" fails the first seven tests, takes the
        // eighth branch, titles the bar "الكويت" and hands "الكويت" to setCity. The names are all
        // distinct, so branch order does not change the result.
        if (getCity.equals("مصر")) {
            getSupportActionBar().setTitle("مصر");
            setCity("مصر");

        } else if (getCity.equals("القاهرة")) {
            getSupportActionBar().setTitle("القاهرة");
            setCity("القاهرة");
        } else if (getCity.equals("الدلتا")) {
            getSupportActionBar().setTitle("الدلتا");
            setCity("الدلتا");
        } else if (getCity.equals("الصعيد")) {
            getSupportActionBar().setTitle("الصعيد");
            setCity("الصعيد");
        } else if (getCity.equals("اسكندرية")) {
            getSupportActionBar().setTitle("اسكندرية");
            setCity("اسكندرية");
        } else if (getCity.equals("الجيزة")) {
            getSupportActionBar().setTitle("الجيزة");
            setCity("الجيزة");
        } else if (getCity.equals("البحر الأحمر")) {
            getSupportActionBar().setTitle("البحر الأحمر");
            setCity("البحر الأحمر");

        } else if (getCity.equals("الكويت")) {
            getSupportActionBar().setTitle("الكويت");
            setCity("الكويت");

        } else if (getCity.equals("العاصمة")) {
            getSupportActionBar().setTitle("العاصمة");
            setCity("العاصمة");

        } else if (getCity.equals("حولى")) {
            getSupportActionBar().setTitle("حولى");
            setCity("حولى");

        } else if (getCity.equals("الفروانية")) {
            getSupportActionBar().setTitle("الفروانية");
            setCity("الفروانية");

        } else if (getCity.equals("الجهراء")) {
            getSupportActionBar().setTitle("الجهراء");
            setCity("الجهراء");

        } else if (getCity.equals("مبارك الكبير")) {
            getSupportActionBar().setTitle("مبارك الكبير");
            setCity("مبارك الكبير");

        } else if (getCity.equals("الاحمدى")) {
            getSupportActionBar().setTitle("الاحمدى");
            setCity("الاحمدى");

        } else if (getCity.equals("الإمارات")) {
            getSupportActionBar().setTitle("الإمارات");
            setCity("الإمارات");

        } else if (getCity.equals("دبى")) {
            getSupportActionBar().setTitle("دبى");
            setCity("دبى");

        } else if (getCity.equals("الفجيرة")) {
            getSupportActionBar().setTitle("الفجيرة");
            setCity("الفجيرة");

        }  else if (getCity.equals("عجمان")) {
            getSupportActionBar().setTitle("عجمان");
            setCity("عجمان");

        }  else if (getCity.equals("رأس الخيمة")) {
            getSupportActionBar().setTitle("رأس الخيمة");
            setCity("رأس الخيمة");

        } else if (getCity.equals("القيوين")) {
            getSupportActionBar().setTitle("القيوين");
            setCity("القيوين");

        } else if (getCity.equals("أبو ظبي")) {
            getSupportActionBar().setTitle("أبو ظبي");
            setCity("أبو ظبي");

        } else if (getCity.equals("الشارقة")) {
            getSupportActionBar().setTitle("الشارقة");
            setCity("الشارقة");

        } else if (getCity.equals("السعودية")) {
            getSupportActionBar().setTitle("السعودية");
            setCity("السعودية");

        } else if (getCity.equals("الرياض")) {
            getSupportActionBar().setTitle("الرياض");
            setCity("الرياض");

        } else if (getCity.equals("مكة المكرمة")) {
            getSupportActionBar().setTitle("مكة المكرمة");
            setCity("مكة المكرمة");

        } else if (getCity.equals("المدينة المنورة")) {
            getSupportActionBar().setTitle("المدينة المنورة");
            setCity("المدينة المنورة");

        } else if (getCity.equals("الدمام")) {
            getSupportActionBar().setTitle("الدمام");
            setCity("الدمام");

        } else if (getCity.equals("جدة")) {
            getSupportActionBar().setTitle("جدة");
            setCity("جدة");

        } else if (getCity.equals("الطائف  تبوك")) {
            getSupportActionBar().setTitle("الطائف  تبوك");
            setCity("الطائف  تبوك");

        } else if (getCity.equals("حفر الباطن")) {
            getSupportActionBar().setTitle("حفر الباطن");
            setCity("حفر الباطن");

        } else if (getCity.equals("القطيف")) {
            getSupportActionBar().setTitle("القطيف");
            setCity("القطيف");

        }
    }

    /**
     * Attaches one listener to each of the five category buttons. Each listener builds a fresh
     * intent with a fixed "mainproduct" value (aqarat, jobs, cars, service or more) plus the
     * captured region. For example, tapping the cars button after arriving with "جدة" sends
     * mainproduct "cars" and city "جدة". The parameter is final so the anonymous listeners can
     * capture it.
     */
    private void setCity(final String City){

        btn_aqarat=findViewById(R.id.bt_aqarat);
        btn_aqarat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No finish() follows startActivity, so pressing back from the next screen returns
                // here with the same region still set.
                Intent intent_city = new Intent(AddproductChoose.this,AddSupProductChoose.class);
                intent_city.putExtra("mainproduct","aqarat");
                intent_city.putExtra("city",City);
                startActivity(intent_city);
            }
        });
        btn_jobs=findViewById(R.id.bt_jobs);
        btn_jobs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_city = new Intent(AddproductChoose.this,AddSupProductChoose.class);
                intent_city.putExtra("mainproduct","jobs");
                intent_city.putExtra("city",City);
                startActivity(intent_city);
            }
        });
        btn_cars=findViewById(R.id.bt_cars);
        btn_cars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_city = new Intent(AddproductChoose.this,AddSupProductChoose.class);
                intent_city.putExtra("mainproduct","cars");
                intent_city.putExtra("city",City);
                startActivity(intent_city);
            }
        });
        btn_service=findViewById(R.id.bt_service);
        btn_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_city = new Intent(AddproductChoose.this,AddSupProductChoose.class);
                intent_city.putExtra("mainproduct","service");
                intent_city.putExtra("city",City);
                startActivity(intent_city);
            }
        });
        btn_more=findViewById(R.id.bt_more);
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_city = new Intent(AddproductChoose.this,AddSupProductChoose.class);
                intent_city.putExtra("mainproduct","more");
                intent_city.putExtra("city",City);
                startActivity(intent_city);
            }
        });

    }
}
