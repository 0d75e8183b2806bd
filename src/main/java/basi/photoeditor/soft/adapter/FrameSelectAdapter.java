/*
 * Shows a fixed array of frame drawables in a RecyclerView, one image per resource id, with the
 * array length as item count and the position as item id.
 */
package basi.photoeditor.soft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import basi.photoeditor.soft.R;

public class FrameSelectAdapter extends RecyclerView.Adapter {

    /**
     * Each entry must be a drawable resource id; bind sets it directly on the row image.
     */
    private int[] frameResIds;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((FrameSelectViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public FrameSelectAdapter(Context ctx,int[] ids) {
        frameResIds = ids;
        context=ctx;
    }

    public FrameSelectViewHolder inflateViewHolder(ViewGroup parent,int viewType) {

        // Inflated with no parent, so the width and height set on the item's root in XML are
        // dropped.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.editor_item_frame_sele, null);

        FrameSelectViewHolder viewHolder = new FrameSelectViewHolder(view);

        return viewHolder;
    }


    public void bindViewHolder(FrameSelectViewHolder holder, int position) {

        // An index outside the array throws; getItemCount keeps positions in range.
        holder.image.setImageResource(frameResIds[position]);
    }



    @Override
    public int getItemCount() {
        return frameResIds.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class FrameSelectViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ProgressBar progress;

        public FrameSelectViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.picture);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
        }
    }
}
