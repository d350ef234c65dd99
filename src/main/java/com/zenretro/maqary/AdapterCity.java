/*
 * Shows a list of City entries as cards in a RecyclerView and turns a tick on a card's checkbox
 * into a move to MainProduct. onCreateViewHolder inflates the cardviewcity layout and viewHolder
 * looks up the card's views once. onBindViewHolder then fills the image and name from the City at
 * that position and installs a click listener. The listener compares the city's name with a fixed
 * set of names and, on a match, starts MainProduct with that name under the "city" extra. The list
 * given to the constructor is read on every bind, every click and every count, so it is the one
 * shared source of rows.
 */
package com.zenretro.maqary;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Typed on the inner viewHolder, so RecyclerView hands onBindViewHolder the same holder type that
 * onCreateViewHolder built.
 */
public class AdapterCity extends RecyclerView.Adapter<AdapterCity.viewHolder> {
    String random;
    /**
     * Serves both as the source of the LayoutInflater and as the context that starts MainProduct.
     */
    private Context mContext;
    /**
     * Stored by reference, not copied; rows, clicks and the item count all read it live, so a
     * caller that changes it has to tell the adapter through RecyclerView's notify methods, none
     * of which are called here.
     */
    private List<City> cityList;

    /**
     * Nothing is checked here; a null list only fails later, when getItemCount calls size() on it.
     */
    public AdapterCity(List<City> cityList, Context mContext) {
        this.cityList = cityList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the card's layout parameters be resolved against the list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardviewcity, parent, false);
        return new viewHolder(view);
    }

    /**
     * Runs whenever a new or recycled holder is shown for a position; since it sets a fresh
     * listener each time, a recycled card never keeps the listener of the city it showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull final viewHolder holder, final int position) {
        // getImageCity has to return a drawable resource id, because setImageResource takes an int
        // id rather than a URL or bitmap.
        holder.circleImageView.setImageResource(cityList.get(position).getImageCity());
        holder.textView_name.setText(cityList.get(position).getmName());
        // Ticking a city opens its product list and clears the tick again
        holder.checkBox_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matching uses String.equals, so it is exact: a name that differs by one
                // character, space or diacritic mark matches no branch. A null name throws
                // NullPointerException here. For example, a City whose name equals the first
                // literal opens MainProduct with the extra city set to that same literal.
                if (cityList.get(position).getmName().equals("مصر")) {
                    // A new Intent is built per click, and its explicit target means the same
                    // screen is started whichever city is chosen; only the extra changes.
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "مصر");
                    mContext.startActivity(intent);
                    // Unchecking after the launch resets the card, so it shows unticked when the
                    // user comes back to this list.
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("القاهرة")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "القاهرة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("الدلتا")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "الدلتا");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("الصعيد")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "الصعيد");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("اسكندرية")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "اسكندرية");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("الجيزة")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "الجيزة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("البحر الأحمر")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "البحر الأحمر");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("الكويت")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "الكويت");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("العاصمة")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "العاصمة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("حولى")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "حولى");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("الفروانية")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "الفروانية");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("الجهراء")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "الجهراء");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("مبارك الكبير")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "مبارك الكبير");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("الاحمدى")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "الاحمدى");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("الإمارات")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "الإمارات");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("دبى")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "دبى");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("الفجيرة")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "الفجيرة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("عجمان")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "عجمان");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("رأس الخيمة")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "رأس الخيمة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("القيوين")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "القيوين");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("أبو ظبي")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "أبو ظبي");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("الشارقة")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "الشارقة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("السعودية")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "السعودية");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("الرياض")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "الرياض");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("مكة المكرمة")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "مكة المكرمة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("المدينة المنورة")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "المدينة المنورة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("الدمام")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "الدمام");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("جدة")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "جدة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("الطائف  تبوك")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "الطائف  تبوك");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("حفر الباطن")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "حفر الباطن");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                } else if (cityList.get(position).getmName().equals("القطيف")) {
                    Intent intent = new Intent(mContext, MainProduct.class);
                    intent.putExtra("city", "القطيف");
                    mContext.startActivity(intent);
                    // There is no final else, so an unmatched name starts nothing and the checkbox
                    // keeps whatever state the click gave it.
                    holder.checkBox_city.setChecked(false);
                }
            }
        });

    }

    /**
     * The row count is the list size at the moment of the call; an empty list shows no cards and
     * onBindViewHolder is never reached.
     */
    @Override
    public int getItemCount() {
        return cityList.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; the four lookups
     * run once per inflated card, not on every bind.
     */
    class viewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        CircleImageView circleImageView;
        TextView textView_name;
        CheckBox checkBox_city;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardCity);
            circleImageView = itemView.findViewById(R.id.imagee_city);
            textView_name = itemView.findViewById(R.id.name_city);
            checkBox_city = itemView.findViewById(R.id.checkboxcity);
        }
    }
}
