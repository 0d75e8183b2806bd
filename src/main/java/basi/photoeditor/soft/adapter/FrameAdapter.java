/*
 * Adapter for a list or grid that shows one image for each drawable id in the array. The position
 * serves as the item id and as the index into that array, and the item is the boxed id.
 */
package basi.photoeditor.soft.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One row per frame, showing the frame's drawable.
 */
public class FrameAdapter extends BaseAdapter {

    private Context context;
    private int[] imageIds;

    public FrameAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    public int getCount() {
        return imageIds.length;
    }

    public Object getItem(int position) {
        return imageIds[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is an ImageView; anything else is replaced by a
        // new ImageView.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setImageResource(imageIds[position]);
        return image;
    }
}
