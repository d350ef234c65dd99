/*
 * Lists ProductDetails posts as clickable cards and forwards the tapped post to DetailsPost.
 * onCreateViewHolder inflates cardviewshowproduct, viewHolder caches the card, one image and four
 * text views, and onBindViewHolder fills them from the post at that position. A click on the card
 * copies thirteen fields of that post into Intent extras, so DetailsPost receives the post as
 * separate values rather than as an object.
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

import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterShowProduct extends RecyclerView.Adapter<AdapterShowProduct.viewHolder> {
    private Context mContext;
    private List<ProductDetails> productDetailsList;

    public AdapterShowProduct(List<ProductDetails> productDetailsList, Context mContext) {
        this.productDetailsList = productDetailsList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardviewshowproduct,
                parent, false);
        return new viewHolder(view);
    }

    /**
     * The card shows only a summary, namely owner, time, short description, status and the first
     * image; the full description, phone, second image and ids travel only through the click
     * extras.
     */
    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, final int position) {
        holder.textView_owner.setText(productDetailsList.get(position).getmNameOwner());
        holder.textView_time.setText(productDetailsList.get(position).getmTime());
        holder.textView_details.setText(productDetailsList.get(position).getmShortDescription());
        holder.textView_statu.setText(productDetailsList.get(position).getStatu());
        // Only imageone is loaded for the card; the placeholder stays until it arrives, and fit()
        // scales it to the view's measured size.
        Picasso.with(mContext).load(productDetailsList.get(position).getImageone()).placeholder(R.mipmap.ic_launcher).fit().centerCrop()
                .into(holder.imageView);
        // The listener is replaced on every bind, so a recycled card never keeps the listener of
        // the post it showed before.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DetailsPost.class);
                // Each value goes under its own string key; these thirteen keys are everything
                // DetailsPost is handed about the post.
                intent.putExtra("title", productDetailsList.get(position).getmTitle());
                intent.putExtra("fulldescription", productDetailsList.get(position).getmDescription());
                intent.putExtra("shortdescription", productDetailsList.get(position).getmShortDescription());
                intent.putExtra("owner", productDetailsList.get(position).getmNameOwner());
                intent.putExtra("statu", productDetailsList.get(position).getStatu());
                intent.putExtra("time", productDetailsList.get(position).getmTime());
                intent.putExtra("phone", productDetailsList.get(position).getmPhone());
                intent.putExtra("imageone", productDetailsList.get(position).getImageone());
                intent.putExtra("imagetwo", productDetailsList.get(position).getImagetwo());
                intent.putExtra("postid", productDetailsList.get(position).getPostid());
                // Two keys differ from their getters: refid is sent as mainproduct and countryname
                // as city, so whatever reads this intent has to use the key names written here.
                intent.putExtra("mainproduct", productDetailsList.get(position).getRefid());
                intent.putExtra("city", productDetailsList.get(position).getCountryname());
                intent.putExtra("supproduct", productDetailsList.get(position).getSupproduct());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return productDetailsList.size();
    }

    /**
     * Each view is found once per inflated card; cardView is the click target, while the other
     * five views only display data.
     */
    class viewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView imageView;
        TextView textView_owner, textView_time, textView_details, textView_statu;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardviewshowproduct);
            imageView = itemView.findViewById(R.id.image_showproduct);
            textView_details = itemView.findViewById(R.id.textviewdetails_showproduct);
            textView_time = itemView.findViewById(R.id.textviewtime_showproduct);
            textView_owner = itemView.findViewById(R.id.textviewowner_showproduct);
            textView_statu = itemView.findViewById(R.id.textviewstatu_showproduct);

        }
    }
}
