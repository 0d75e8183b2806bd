/*
 * Grid adapter that shows one image per path: getView sizes each cell from the screen width, loads
 * the file with Glide, and wires delete and share buttons. Delete and share read and change the
 * static lists and adapter held by EditorGallaryActivity, not this adapter's own list, so those
 * lists must line up position for position with paths. Removing the last image finishes that
 * activity.
 */
package basi.photoeditor.soft;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {

    private Activity activity;
    private List<String> paths;
    /**
     * Static, so every new adapter replaces the inflater that all instances share.
     */
    private static LayoutInflater inflater = null;

    public GalleryAdapter(Activity a, List<String> s, List<String> images) {
        activity = a;
        paths = s;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    public int getCount() {
        return paths.size();
    }

    /**
     * Returns the position itself, not the path at that position.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (vi == null) {
            // Inflated without a parent; a recycled convertView skips inflation and is rebound
            // below.
            vi = inflater.inflate(R.layout.editor_item_view_gallery, null);
        }


        ImageView image = (ImageView) vi.findViewById(R.id.image);
        final LinearLayout deleteLayout = (LinearLayout) vi.findViewById(R.id.lvdelete);
        final LinearLayout shareLayout = (LinearLayout) vi.findViewById(R.id.lvshare);

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        EditorGallaryActivity.getInstance().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int widthPixels = displayMetrics.widthPixels;

        int orientation = EditorGallaryActivity.getInstance().getResources().getConfiguration().orientation;

        // Cell height is the usable width split into columns: portrait 1080 px gives (1080 - 20) /
        // 2 = 530, and landscape 1920 px gives (1920 - 20) / 4 = 475. Only the height is set; the
        // width is left to the layout.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            widthPixels -= 20;
            int targetWidth = widthPixels / 2;

            image.getLayoutParams().height = targetWidth;



        } else {

            widthPixels = widthPixels - 20;
            int targetWidth = widthPixels / 4;

            image.getLayoutParams().height = targetWidth;
        }

        //Load Image using Glide Library.
        File f=new File(paths.get(position));
        Uri uri=Uri.fromFile(f);
        // Glide ties the request to the activity's lifecycle and replaces any earlier request on a
        // recycled ImageView.
        Glide.with(EditorGallaryActivity.getInstance())
                .load(uri)
                .into(image);


        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File fdelete = new File(EditorGallaryActivity.imagePaths.get(position));
                android.util.Log.d("ViewGallaryPagerAdapter", EditorGallaryActivity.imagePaths.size()+"");
                // Lists are changed only after the file is actually removed, so a failed delete
                // leaves the grid unchanged.
                if (fdelete.delete()) {
                    Toast.makeText(EditorGallaryActivity.getInstance(),"Delete Successfully", Toast.LENGTH_LONG).show();
                    // imageNames and imagePaths are removed at the same index to keep them
                    // parallel.
                    EditorGallaryActivity.imageNames.remove(position);
                    EditorGallaryActivity.imagePaths.remove(position);
                    android.util.Log.d("ViewGallaryPagerAdapter", EditorGallaryActivity.imagePaths.size()+"");
                    EditorGallaryActivity.galleryAdapter.notifyDataSetChanged();

                    if(EditorGallaryActivity.imagePaths.size()==0){
                        EditorGallaryActivity.getInstance().finish();
                    }

                    }
                else
                {
                    Toast.makeText(EditorGallaryActivity.getInstance() , "Some thing is wrong", Toast.LENGTH_LONG).show();
                }

            }


        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is looked up in the activity's list when clicked, using the position
                // captured at bind time.
                EditorGallaryActivity.getInstance().shareImage(EditorGallaryActivity.imagePaths.get(position));
            }
        });

        return vi;
    }

}
