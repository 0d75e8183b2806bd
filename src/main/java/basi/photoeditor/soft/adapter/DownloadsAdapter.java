/*
 * Grid adapter for saved files: each cell decodes its file straight into a bitmap and offers a
 * delete button. Deletion works on the static filePaths, fileNames and adapter of
 * EditorDownloadViewActivity. It removes both list entries at the clicked position and finishes
 * that activity once no files remain.
 */
package basi.photoeditor.soft.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import basi.photoeditor.soft.R;
import basi.photoeditor.soft.activity.EditorDownloadViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class DownloadsAdapter extends BaseAdapter {

    private Activity activity;

    private List<String> paths;
    private List<String> names;
    public int count =0;
    /**
     * Static and reassigned by each constructor, so all instances share the last inflater set.
     */
    private static LayoutInflater inflater = null;

    public DownloadsAdapter(Activity a, List<String> s, List<String> n) {
        activity = a;
        paths = s;
        names=n;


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
            vi = inflater.inflate(R.layout.editor_item_view_gallery123, null);
        }

        ImageView image = (ImageView) vi.findViewById(R.id.image);
        final LinearLayout deleteLayout = (LinearLayout) vi.findViewById(R.id.lvdelete);
        final LinearLayout shareLayout = (LinearLayout) vi.findViewById(R.id.lvshare);




        //Gallary files to display.
        File f = new File(paths.get(position));
        // The file is decoded at full size, and if it cannot be decoded, decodeStream returns null
        // and the cell is cleared. On an IOException, such as a missing file, the stack trace is
        // printed and the cell keeps whatever image it last showed.
        try {
            FileInputStream fis = new FileInputStream(f);
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            // Closed only after decoding, since decodeStream reads from the open stream.
            fis.close();
            image.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File fdelete = new File(EditorDownloadViewActivity.filePaths.get(position));
                android.util.Log.d("ViewGallaryPagerAdapter", EditorDownloadViewActivity.filePaths.size()+"");
                // Only a successful delete touches the lists; otherwise a failure toast is shown
                // and nothing changes.
                if (fdelete.delete()) {
                    Toast.makeText(EditorDownloadViewActivity.getInstance(),"Delete Successfully", Toast.LENGTH_LONG).show();
                    // Names and paths are removed at the same index, so the two lists must stay
                    // parallel.
                    EditorDownloadViewActivity.fileNames.remove(position);
                    EditorDownloadViewActivity.filePaths.remove(position);
                    android.util.Log.d("ViewGallaryPagerAdapter", EditorDownloadViewActivity.filePaths.size()+"");
                    EditorDownloadViewActivity.adapter.notifyDataSetChanged();

                    // With the list empty there is nothing left to show, so the activity is
                    // closed.
                    if(EditorDownloadViewActivity.filePaths.size()==0){
                        EditorDownloadViewActivity.getInstance().finish();
                    }

                }
                else
                {
                    Toast.makeText(EditorDownloadViewActivity.getInstance() , "Some thing is wrong", Toast.LENGTH_LONG).show();
                }


            }


        });

        return vi;
    }

}
