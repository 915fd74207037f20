/*
 * Shows up to three photo paths in a RecyclerView and loads each with Glide. In editable mode it
 * adds a trailing add tile while there are fewer than three photos. itemCount is computed only in
 * the constructor and setPhotos, so the list must be changed through setPhotos for the count to
 * follow. Each PhotoViewHolder records its bound position and routes taps: the add tile goes to
 * PhotoActionListener.onAddClick, a delete mark to onDeleteClick, and any other photo to
 * OnPhotoClickListener.
 */
package cmt.bratavik.com.lite.module.cashbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter {
    private List<String> photoPaths;

    private OnPhotoClickListener itemListener;

    private PhotoActionListener actionListener;

    private boolean editable;
    private Context context;

    /**
     * Editable with 2 photos gives 3 items, the last being the add tile. With 3 photos it stays 3
     * and no add tile appears.
     */
    private int itemCount;

    public PhotoAdapter(Context context, List<String> photoPaths, boolean editable) {
        this.context = context;
        this.photoPaths = photoPaths;
        this.editable = editable;
        if (this.editable && this.photoPaths.size() < 3) {
            this.itemCount = photoPaths.size() + 1;
        } else {
            this.itemCount = photoPaths.size();
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        photoHolder.setPosition(position);
        // Positions below the photo count show a photo with its delete mark. The one position past
        // them can only be the add tile.
        if (position < photoPaths.size()) {

            String url = photoPaths.get(position);
            com.bumptech.glide.Glide.with(context).load(url).into(photoHolder.photoView);
            photoHolder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            photoHolder.deleteView.setVisibility(View.VISIBLE);
            // Each visibility change is also passed to VdsAgent, the tracking SDK hook, alongside
            // the real call.
            VdsAgent.onSetViewVisibility(photoHolder.deleteView, View.VISIBLE);

        } else {
            photoHolder.photoView.setImageResource(R.mipmap.ic_phont);

            photoHolder.photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            photoHolder.deleteView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(photoHolder.deleteView, View.GONE);

        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the layout params on the XML root are not
        // resolved against the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.cashbook_photo_item, null);
        PhotoViewHolder holder = new PhotoViewHolder(itemView);
        return holder;
    }

    public void setPhotos(List<String> photos) {
        this.photoPaths = photos;
        if (editable && this.photoPaths.size() < 3) {
            itemCount = photoPaths.size() + 1;
        } else {
            itemCount = photoPaths.size();
        }
        notifyDataSetChanged();
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView photoView;

        private View deleteView;

        private int position;

        private View itemView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            photoView = (ImageView) this.itemView.findViewById(R.id.cashbook_item_photo);
            deleteView = (View) this.itemView.findViewById(R.id.cashbook_item_photo_delete);
            photoView.setOnClickListener(this);
            deleteView.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.cashbook_item_photo:
                    // The add tile is the position equal to the photo count. When this test fails,
                    // including when no action listener is set, the tap falls through to the photo
                    // listener with the same position.
                    if(editable && actionListener != null && position == photoPaths.size()){
                        actionListener.onAddClick();
                    } else if (itemListener != null) {
                        itemListener.onPhotoClick(v,position);
                    }
                    break;
                case R.id.cashbook_item_photo_delete:
                    if(actionListener != null){
                        actionListener.onDeleteClick(position);
                    }
                    break;
            }
        }

        /**
         * Called on every bind so clicks report the holder's current position. The position is
         * also put on the item view as its tag.
         */
        public void setPosition(int position) {
            this.position = position;

            itemView.setTag(position);
        }
    }

    public static interface OnPhotoClickListener {
        void onPhotoClick(View view, int position);
    }

    public static interface PhotoActionListener {
        void onAddClick();
        void onDeleteClick(int position);
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.itemListener = listener;
    }

    public void setOnPhotoActionListener(PhotoActionListener listener) {
        this.actionListener = listener;
    }
}
