/*
 * Filter picker list: each of twelve rows shows the same bitmap with a semi-transparent texture
 * drawn over it. bindViewHolder writes the bitmap into slot 0 and the row's texture into slot 1 of
 * the shared drawables array. It then stacks that array into a LayerDrawable for the row's
 * ImageView. The item count comes only from the length of filterNames.
 */
package basi.photoeditor.soft.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import basi.photoeditor.soft.R;

public class FilterAdapter extends RecyclerView.Adapter {

    /**
     * Only its length is used: twelve names give twelve rows, matching switch cases 0 to 11.
     */
    private String[] filterNames= {"Autumn", "Layering", "Pattern","Contrast","Violet","Pattern2","RockPattern","Angsa","Pasir","Smooth","Relief","AquaBlue"};
    private Context context;
    /**
     * Reused by every bind, so it must have at least two slots; any slots past index 1 are stacked
     * as they are.
     */
    public Drawable[] drawables;
    public Bitmap bitmap;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns FilterViewHolder instances.
        bindViewHolder((FilterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public FilterAdapter(Context context, Drawable[] drawables, Bitmap bitmap) {
        this.context = context;
        this.drawables = drawables;
        this.bitmap=bitmap;
    }

    public FilterViewHolder inflateViewHolder(ViewGroup parent,int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.editor_imf_filter_item, parent, false);

        FilterViewHolder viewHolder = new FilterViewHolder(view);

        return viewHolder;
    }


    public void bindViewHolder(FilterViewHolder holder, int position) {

        Resources r = context.getResources();
        BitmapDrawable bd=new BitmapDrawable(context.getResources(), bitmap);

        // Bottom layer: the caller's bitmap, wrapped with the resources so its density is taken
        // into account.
        drawables[0] = bd;

        // Position n selects texture wall(n+1)box, so position 4 gives wall5box. Alpha 90 of 255
        // draws it at about 35 % opacity so the photo shows through.
        switch (position){

            case 0:drawables[1] = r.getDrawable(R.drawable.wall1box);
                drawables[1].setAlpha(90);
                break;
            case 1:drawables[1] = r.getDrawable(R.drawable.wall2box);
                drawables[1].setAlpha(90);
                break;
            case 2:drawables[1] = r.getDrawable(R.drawable.wall3box);
                drawables[1].setAlpha(90);
                break;
            case 3:drawables[1] = r.getDrawable(R.drawable.wall4box);
                drawables[1].setAlpha(90);
                break;
            case 4:drawables[1] = r.getDrawable(R.drawable.wall5box);
                drawables[1].setAlpha(90);
                break;
            case 5:drawables[1] = r.getDrawable(R.drawable.wall6box);
                drawables[1].setAlpha(90);
                break;
            case 6:drawables[1] = r.getDrawable(R.drawable.wall7box);
                drawables[1].setAlpha(90);
                break;
            case 7:drawables[1] = r.getDrawable(R.drawable.wall8box);
                drawables[1].setAlpha(90);
                break;
            case 8:drawables[1] = r.getDrawable(R.drawable.wall9box);
                drawables[1].setAlpha(90);
                break;
            case 9:drawables[1] = r.getDrawable(R.drawable.wall10box);
                drawables[1].setAlpha(90);
                break;
            case 10:drawables[1] = r.getDrawable(R.drawable.wall11box);
                drawables[1].setAlpha(90);
                break;
            case 11:drawables[1] = r.getDrawable(R.drawable.wall12box);
                drawables[1].setAlpha(90);
                break;

            // Unreached with twelve rows; it would leave slot 1 holding the previous row's
            // texture.
            default:
                break;

        }


        // Built after both slots are filled, so the row gets the bitmap under its own texture.
        LayerDrawable layerDrawable=new LayerDrawable(drawables);

        holder.image.setImageDrawable(layerDrawable);
        holder.image.destroyDrawingCache();
    }

    @Override
    public int getItemCount() {
        return filterNames.length;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public FilterViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.effectsviewimage_item);

        }
    }
}
