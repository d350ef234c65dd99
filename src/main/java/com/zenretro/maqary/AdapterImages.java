/*
 * Displays a list of Image entries as cards, each holding one ImageView loaded from the entry's
 * URL with Picasso. onCreateViewHolder inflates cardviewimages, viewHolder finds the ImageView
 * once, and onBindViewHolder starts one Picasso request per shown position, reading the list held
 * by reference from the constructor.
 */
package com.zenretro.maqary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterImages extends RecyclerView.Adapter<AdapterImages.viewHolder> {

    private Context mcontext;
    private List<Image> list;

    public AdapterImages(List<Image> list, Context mcontext) {
        this.list = list;
        this.mcontext = mcontext;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.cardviewimages, parent, false);

        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        // fit() waits for the ImageView's measured size and centerCrop() fills it while cropping
        // the overflow; the launcher icon is shown until the image arrives.
        Picasso.with(mcontext).load(list.get(position).getImageurl()).fit().centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class viewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageviewimages);
        }
    }
}
