/*
 * Binds each Mproduct to a card through the usual RecyclerView cycle. onCreateViewHolder inflates
 * a card whose holder finds its five views once, and onBindViewHolder fills them from the row at
 * the given position and attaches the click handler. The constructor fixes the category and target
 * screen for the whole adapter, while city and name vary per row. SupProduct passes ShowProduct
 * and AddSupProductChoose passes Addads, so one adapter serves both browsing and posting.
 */
package com.zenretro.maqary;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter for sub-category rows. Tapping a card opens nextScreen with the row's city, the
 * category and the row's name as "city", "mainproduct" and "supproduct".
 */
public class AdapterSupProduct extends RecyclerView.Adapter<AdapterSupProduct.viewHolder> {
    /**
     * Used both to inflate cards and to start the next screen. Starting an activity from a
     * non-activity context needs a new-task flag, which is not set here, so this is expected to be
     * an Activity.
     */
    private Context mContext;
    private List<Mproduct> mproductList;
    private String mainProduct;
    private Class<?> nextScreen;

    public AdapterSupProduct(List<Mproduct> mproductList, Context mContext, String mainProduct, Class<?> nextScreen) {
        this.mproductList = mproductList;
        this.mContext = mContext;
        this.mainProduct = mainProduct;
        this.nextScreen = nextScreen;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card itself; parent is still passed
        // so the card's layout params are resolved against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardviewsupproduct, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        // Final so the anonymous click listener below can capture this row.
        final Mproduct mproduct = mproductList.get(position);
        holder.textView_name.setText(mproduct.getNameSupproduct());
        holder.textView_city.setText(mproduct.getCity());
        holder.imageView_product.setImageResource(mproduct.getImageProduct());
        holder.imageView_target.setImageResource(mproduct.getImagetarget());
        // A new listener is set on every bind, so a recycled card opens the row it currently shows
        // rather than the row it was first bound to.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, nextScreen);
                intent.putExtra("city", mproduct.getCity());
                intent.putExtra("mainproduct", mainProduct);
                intent.putExtra("supproduct", mproduct.getNameSupproduct());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mproductList.size();
    }

    class viewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView imageView_product, imageView_target;
        TextView textView_name, textView_city;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardviewsupproduct);
            imageView_product = itemView.findViewById(R.id.image_supproduct);
            imageView_target = itemView.findViewById(R.id.image_target);
            textView_name = itemView.findViewById(R.id.textview_namesupproduct);
            textView_city = itemView.findViewById(R.id.textview_citysupproduct);
        }
    }
}
