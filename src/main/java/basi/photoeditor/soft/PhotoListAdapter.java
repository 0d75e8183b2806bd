package basi.photoeditor.soft;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Shows drawable resources by id, one row per entry of imageIds.
 */
public class PhotoListAdapter extends RecyclerView.Adapter {

    private int[] imageIds;
    public Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place holders are made.
        bindHolder((PhotoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PhotoListAdapter(int[] imageIds, Context context) {
        this.imageIds = imageIds;
        this.context = context;
    }



    // Create new views (invoked by the layout manager)
    public PhotoViewHolder createHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.editor_photo_list_item, parent, false);

        PhotoViewHolder vh = new PhotoViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    public void bindHolder(PhotoViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.imageView.setImageResource(imageIds[position]);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null array throws here; an empty one shows no rows.
        return imageIds.length;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay valid only while the array is unchanged.
        return position;
    }


    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public EditorPhoto_SquareImageView imageView;
        public ProgressBar progressBar;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            imageView = (EditorPhoto_SquareImageView) itemView.findViewById(R.id.picture);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
        }

    }


}
