package com.zenretro.maqary;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sub-categories of the category in the "mainproduct" extra for the place in the "city"
 * extra. Tapping one opens its ads in ShowProduct.
 */
public class SupProduct extends AppCompatActivity {
    private RecyclerView recyclerView;
    private List<Mproduct> mproductList;
    private String getCity, getMainProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sup_product);
        getCity = getIntent().getStringExtra("city");
        getMainProduct = getIntent().getStringExtra("mainproduct");
        // The title is the place, not the category.
        getSupportActionBar().setTitle(getCity);
        recyclerView = findViewById(R.id.recyclerview_supproduct);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The category key names its string-array of sub-categories in res/values/arrays.xml.
        int names = getResources().getIdentifier(getMainProduct, "array", getPackageName());
        mproductList = new ArrayList<>();
        for (String name : getResources().getStringArray(names)) {
            // Every row gets the city from the extras and the same two drawables.
            mproductList.add(new Mproduct(name, getCity, R.drawable.supproduct, R.drawable.target));
        }
        // nextScreen() is called here, so a subclass override picks where rows lead.
        recyclerView.setAdapter(new AdapterSupProduct(mproductList, this, getMainProduct, nextScreen()));
    }

    /**
     * The screen that a tapped sub-category opens.
     */
    protected Class<?> nextScreen() {
        return ShowProduct.class;
    }
}
