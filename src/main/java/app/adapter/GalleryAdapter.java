/*
 * Shows picked images as slots, followed by one empty slot while fewer than maxCount images are
 * picked. setImages replaces the list and redraws every slot, and taps are routed to the
 * GalleryListener from setListener. The empty slot shows no bitmap and hides its delete icon.
 * Filled slots decode their Uri through BitmapUtils and show the icon.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;

import java.util.List;

import app.util.BitmapUtils;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ImageHolder> {

    /**
     * Stays null until setImages is called, and null is treated as no images.
     */
    private List<Uri> images;
    /**
     * Caps the number of slots and decides whether the empty slot appears.
     */
    private int maxCount;
    private GalleryListener listener;
    private Context context;

    public GalleryAdapter(Context context, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
    }

    public void setImages(List<Uri> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setListener(GalleryListener listener) {
        this.listener = listener;
    }

    @Override
    public GalleryAdapter.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, final int position) {
        int imageCount = images == null ? 0 : images.size();

        // Positions past the picked images are the empty slot
        if (position >= imageCount && position <= maxCount - 1) {
            holder.imageView.setImageBitmap(null);
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            // The bitmap is decoded from the Uri again on every bind.
            holder.imageView.setImageBitmap(BitmapUtils.getBitmapFromUri(context, images.get(position)));
            holder.deleteView.setVisibility(View.VISIBLE);
        }

        // A tap on the delete icon reports the slot position through onItemClick.
        holder.deleteView.setOnClickListener(view -> {
            onImageClick(position,view);

        });

        // A tap on the image goes to onDeleteClick, which fires onDelete only for the empty slot.
        holder.imageView.setOnClickListener(view -> {
            onDeleteClick(position,view);
        });

    }

    private void onDeleteClick(int position,View view) {
        int imageCount = images == null ? 0 : images.size();
        // This is the same empty-slot test used when binding; for filled slots the tap does
        // nothing.
        if (position >= imageCount && position <= maxCount - 1) {
            // The listener must be set before the first tap, since it is called without a null
            // check.
            listener.onDelete();
        }
    }

    private void onImageClick(int position,View view) {
         listener.onItemClick(position);
    }

    @Override
    public int getItemCount() {
        // With no images, only the empty slot is shown.
        if (images == null || images.size() == 0) {
            return 1;
        }

        // One extra empty slot while fewer than maxCount images are picked
        return images.size() >= maxCount ? maxCount : images.size() + 1;
    }


    public class ImageHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private ImageView deleteView;

        public ImageHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.im_show_gallery);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_del);

        }
    }


    public interface GalleryListener {
        void onDelete();

        void onItemClick(int position);
    }
}
