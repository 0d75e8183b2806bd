/*
 * Grid adapter over a mixed list: the first drawableCount entries of paths are drawable resource
 * ids held as strings, and the rest are file paths. getView picks the image source by position.
 * Delete removes the file and drops it from paths and from names, which lists only the files.
 */
package basi.photoeditor.soft.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import basi.photoeditor.soft.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class FileGridAdapter extends BaseAdapter {

    /**
     * Number of leading resource-id entries in paths, and also the offset from a paths index to a
     * names index.
     */
    public int drawableCount =0;
    private Activity activity;

    private List<String> paths;
    private List<String> names;
    private static LayoutInflater inflater = null;

    public FileGridAdapter(Activity a, List<String> s, List<String> names,int drwCnt) {
        activity = a;
        paths = s;
        drawableCount=drwCnt;
        this.names = names;


        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return paths.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        if (vi == null) {
            vi = inflater.inflate(R.layout.editor_item_view_gallery12, null);
        }

        ImageView image = (ImageView) vi.findViewById(R.id.image);
        final LinearLayout deleteLayout = (LinearLayout) vi.findViewById(R.id.lvdelete);
        final LinearLayout shareLayout = (LinearLayout) vi.findViewById(R.id.lvshare);


        // The first entries are drawable resource ids, the rest are file paths

        if(position<drawableCount){

            Bitmap resImage;

            try {
                // The string is parsed as a resource id and its drawable cast to BitmapDrawable. A
                // non-numeric entry or a non-bitmap drawable throws, and the catch leaves the cell
                // unchanged.
                resImage = ((BitmapDrawable) activity.getResources().getDrawable(Integer.parseInt(paths.get(position)))).getBitmap();

                image.setImageDrawable(new BitmapDrawable(resImage));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {


            //Gallary files to display.
            File f = new File(paths.get(position));
            try {
                FileInputStream fis = new FileInputStream(f);
                // Opening the stream first makes a missing file throw FileNotFoundException, so
                // decodeFile is skipped for it.
                Bitmap bitmap = BitmapFactory.decodeFile(paths.get(position));
                fis.close();

                image.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A new listener is set on every bind, replacing the one a recycled view carried, so the
        // captured position matches the current cell.
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the file this cell shows. names holds only the files, after the
                // drawable entries of paths.
                File fdelete = new File(paths.get(position));
                if (fdelete.delete()) {
                    Toast.makeText(activity,"Delete Successfully", Toast.LENGTH_LONG).show();
                    paths.remove(position);
                    // Example: drawableCount 3 and position 5 remove paths[5] and names[2].
                    names.remove(position - drawableCount);
                    // This adapter's own lists changed, so it refreshes itself directly.
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(activity , "Some thing is wrong", Toast.LENGTH_LONG).show();
                }


            }


        });

        return vi;
    }

}
