/*
 * Shows a scrolling list of City entries as cards and turns a tap on a card's checkbox into a
 * launch of AddproductChoose that carries the tapped name. onCreateViewHolder inflates each card
 * and viewHolder caches its child views; onBindViewHolder then fills the name and image from the
 * City at that position and installs the click handler. The list and Context given to the
 * constructor are kept by reference and read on every bind, count and click, so the caller owns
 * the list and must tell the adapter when it changes. The handler compares the name against a
 * fixed set of strings, and only a match starts the activity and unchecks the box.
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
 * RecyclerView adapter whose holder type is the inner viewHolder; RecyclerView calls getItemCount,
 * then onCreateViewHolder for new rows and onBindViewHolder for each visible position, reusing
 * holders as rows scroll.
 */
public class AdapterAddCity extends RecyclerView.Adapter<AdapterAddCity.viewHolder> {

    /**
     * Backing data; the same List object the caller passed in, read by index at bind time and
     * again at click time.
     */
    private List<City> cityList;
    /**
     * Used both to inflate card layouts and to start the next activity, so it must be a Context
     * that can start activities.
     */
    private Context mContext;

    /**
     * Stores the references as given without copying, so later edits to the caller's list show up
     * here only after the adapter is notified of the change.
     */
    public AdapterAddCity(List<City> cityList, Context mContext) {
        this.cityList = cityList;
        this.mContext = mContext;
    }

    /**
     * Inflates one card per new holder; attachToRoot is false because RecyclerView attaches the
     * view itself, and passing parent still lets the layout's own parameters apply.
     */
    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardviewcity,parent,false);
        return new viewHolder(view);
    }

    /**
     * Runs on every bind, including when a recycled holder is reused for another position, so
     * everything set here must be set again each time to avoid showing stale data.
     */
    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, final int position) {
        holder.textView_name.setText(cityList.get(position).getmName());
        // getImageCity is passed as a drawable resource id, so it has to return a valid R.drawable
        // value or the image load fails.
        holder.circleImageView.setImageResource(cityList.get(position).getImageCity());

        // A new listener is installed on each bind and replaces the previous one, so a recycled
        // checkbox always acts for the position bound last. The listener keeps the position and
        // reads the list again when clicked, so the list must still hold an item at that index at
        // click time.
        holder.checkBox_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exact, case- and whitespace-sensitive match of the name against each literal in
                // turn; the first match wins, and the extra it sends is that same literal.
                // Example: a City named "جدة" fails every earlier test, matches here, and
                // AddproductChoose gets "city" = "جدة". If getmName returned null, this first
                // equals call would throw.
                if (cityList.get(position).getmName().equals("مصر")){
                    // Each branch builds a fresh explicit Intent to AddproductChoose from the
                    // adapter's stored Context rather than the clicked view's context.
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    // The receiving activity reads the chosen name under the key "city", so this
                    // key has to stay in step with that activity.
                    intent.putExtra("city","مصر");
                    mContext.startActivity(intent);
                    // A click on a CheckBox toggles it to checked before the listener runs, so
                    // clearing it here leaves the card unchecked when the user comes back to this
                    // list.
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("القاهرة")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","القاهرة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("الدلتا")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","الدلتا");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("الصعيد")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","الصعيد");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("اسكندرية")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","اسكندرية");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("الجيزة")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","الجيزة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("البحر الأحمر")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","البحر الأحمر");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("الكويت")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","الكويت");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("العاصمة")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","العاصمة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("حولى")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","حولى");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("الفروانية")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","الفروانية");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("الجهراء")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","الجهراء");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("مبارك الكبير")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","مبارك الكبير");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("الاحمدى")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","الاحمدى");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("الإمارات")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","الإمارات");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("دبى")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","دبى");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("الفجيرة")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","الفجيرة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("عجمان")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","عجمان");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("رأس الخيمة")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","رأس الخيمة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("القيوين")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","القيوين");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("أبو ظبي")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","أبو ظبي");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("الشارقة")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","الشارقة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("السعودية")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","السعودية");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("الرياض")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","الرياض");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("مكة المكرمة")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","مكة المكرمة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("المدينة المنورة")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","المدينة المنورة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("الدمام")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","الدمام");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("جدة")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","جدة");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("الطائف  تبوك")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","الطائف  تبوك");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("حفر الباطن")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","حفر الباطن");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }else if (cityList.get(position).getmName().equals("القطيف")){
                    Intent intent = new Intent(mContext, AddproductChoose.class);
                    intent.putExtra("city","القطيف");
                    mContext.startActivity(intent);
                    holder.checkBox_city.setChecked(false);
                }
            }
        });
    }

    /**
     * Sizes the list from the live backing list, so its length must match what RecyclerView was
     * last told, or bound positions may go past the end.
     */
    @Override
    public int getItemCount() {
        return cityList.size();
    }

    /**
     * Caches the four child views of one card so that binding does not repeat findViewById; it is
     * an inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    class viewHolder extends RecyclerView.ViewHolder{
        CardView cardView;
        CircleImageView circleImageView;
        TextView textView_name;
        CheckBox checkBox_city;
        /**
         * Each id must exist in R.layout.cardviewcity; if one is missing, findViewById returns
         * null and the first use of that field during binding throws.
         */
        public viewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardCity);
            circleImageView = itemView.findViewById(R.id.imagee_city);
            textView_name = itemView.findViewById(R.id.name_city);
            checkBox_city = itemView.findViewById(R.id.checkboxcity);
        }
    }
}
