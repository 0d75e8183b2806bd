/*
 * Shows the files saved in the app's frame folder as a grid and turns a tapped file into an
 * editing session. onCreate records the instance and folder name, then loadDownloads fills the
 * parallel static lists of paths and names, builds the adapter and sets the column count from the
 * screen width. A tap stores the position and opens an image picker with request code 200.
 * onActivityResult then decodes the chosen image into the static bitmap, shrinks tall images and
 * starts the frame activity with the path of the tapped file.
 */
package basi.photoeditor.soft.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import basi.photoeditor.soft.Editor_Photo_ImageActivity;
import basi.photoeditor.soft.R;
import basi.photoeditor.soft.adapter.DownloadsAdapter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EditorDownloadViewActivity extends AppCompatActivity {

    /**
     * Parallel to fileNames: index i of each list describes the same file, and selectedPosition
     * indexes into both.
     */
    public static List<String> filePaths;
    public static List<String> fileNames;
    public static DownloadsAdapter adapter;
    public static EditorDownloadViewActivity instance;
    /**
     * Grid position of the last tap, read in onActivityResult once the picker returns, so it must
     * be set before the picker starts.
     */
    public static int selectedPosition;
    GridView gridView;
    private static String folderName;
    private File[] files;
    Uri selectedUri;
    /**
     * Holds the camera or decoded image after onActivityResult and is replaced on each successful
     * pick.
     */
    public static Bitmap bitmap;
    public TextView noDataView;

    public static EditorDownloadViewActivity getInstance(){
        return  instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_activity_download_view);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Stored before loadDownloads so that getInstance returns this activity from then on.
        instance = this;

        // Must be set before loadDownloads, which builds the folder path from it.
        folderName  = getString(R.string.app_name12);

        noDataView = (TextView)findViewById(R.id.tvnodata);
        gridView = (GridView)findViewById(R.id.gridview);
        loadDownloads();

    }

    private void loadDownloads(){

        String path;

        // Uses the external storage root when it is mounted, otherwise the app's private files
        // directory; the folder is looked up under whichever root is chosen.
        if(isStorageMounted()){
            path = Environment.getExternalStorageDirectory().toString();
        }else {
            path = getFilesDir().toString();
        }

        File dir = new File(path,folderName);
        // If the folder does not exist, nothing here changes the views, so the layout keeps its
        // initial visibility.
        if(dir.isDirectory()){
            files = dir.listFiles();

            // listFiles returns null on an I/O error or for a path it cannot list; an empty folder
            // gives an empty array instead and is handled further down.
            if(files==null){
                Toast.makeText(getApplication(),"No download Found",Toast.LENGTH_LONG).show();
                noDataView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }else {

                try {
                    filePaths = new ArrayList<>();
                    fileNames = new ArrayList<>();
                    // Files arrive in whatever order listFiles returns them, with no sorting.
                    for (int i = 0; i < files.length; i++) {

                        filePaths.add(files[i].getAbsolutePath());
                        fileNames.add(files[i].getName());
                    }


                    adapter = new DownloadsAdapter(EditorDownloadViewActivity.this,filePaths, fileNames);
                    gridView.setAdapter(adapter);
                    noDataView.setVisibility(View.GONE);



                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            selectedPosition  =position;
                            // setAction below replaces the capture action, so the result is a
                            // get-content picker limited to images; request code 200 routes the
                            // reply to the decoding branch of onActivityResult.
                            Intent photoPickerIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            photoPickerIntent.setType("image/*");
                            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(photoPickerIntent,200);
                        }
                    });

                    // Portrait uses 156 dp per column and landscape 166 dp, so the count follows
                    // the current width.
                    if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT){
                        int columns  = getPortraitColumns(getApplicationContext());
                        gridView.setNumColumns(columns);
                    }else {
                        int columns  = getLandscapeColumns(getApplicationContext());
                        gridView.setNumColumns(columns);
                    }

                    // An empty but readable folder ends here: the lists are empty, so the no-data
                    // text replaces the grid.
                    if(fileNames.isEmpty()){
                        noDataView.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.GONE);
                    }else {
                        noDataView.setVisibility(View.GONE);
                        gridView.setVisibility(View.VISIBLE);
                    }

                } catch (NullPointerException e) {

                    Log.d("GallaryFragment", "Null Pointer Exception");
                    noDataView.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Converts the width to dp and counts whole 156 dp cells: 1080 px at density 3 is 360 dp, and
     * 360 / 156 = 2.3 truncates to 2 columns. A screen narrower than 156 dp yields 0.
     */
    public static int getPortraitColumns(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float columns = dm.widthPixels / dm.density;
        columns /= 156;
        return (int) columns;
    }


    /**
     * Same as portrait but with 166 dp cells: 1920 px at density 3 is 640 dp, and 640 / 166 = 3.86
     * gives 3 columns.
     */
    public static int getLandscapeColumns(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float columns = dm.widthPixels / dm.density;
        columns /= 166;
        return (int) columns;
    }

    public static boolean isStorageMounted(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if(id==android.R.id.home){
            finish();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed pickers return here, so data is only read after RESULT_OK.
        if(resultCode !=RESULT_OK){
            return;
        }

        if(requestCode == 100){

            // The camera's small bitmap comes back in the extras under the key data; pos 0 and
            // poss 1 are passed to the editor unchanged.
            bitmap = (Bitmap) data.getExtras().get("data");
            Intent in  = new Intent(EditorDownloadViewActivity.this, Editor_Photo_ImageActivity.class);
            in.putExtra("pos",0);
            in.putExtra("poss", 1);
            startActivity(in);
        }else if(requestCode== 200){
            try{
                selectedUri = data.getData();
                // Reads the chosen content through the content resolver, so both file and content
                // URIs open the same way.
                final InputStream imageStream = getContentResolver().openInputStream(selectedUri);
                bitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                // Content the decoder cannot read opens no editor.
                if (bitmap == null) {
                    Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Scale tall images down to a height of 1200 pixels
                if(bitmap.getHeight() > 1200){
                    int scaledHeight = 1200;
                    // The width is multiplied before dividing so integer math keeps the aspect
                    // ratio: 3000 x 2400 becomes 3000 * 1200 / 2400 = 1500 x 1200.
                    int scaledWidth = bitmap.getWidth() * scaledHeight / bitmap.getHeight();
                    bitmap = Bitmap.createScaledBitmap(bitmap,scaledWidth,scaledHeight,false);
                }
                System.gc();
                Intent in = new Intent(EditorDownloadViewActivity.this, Editor_Photo_Frame_Activity.class);
                in.putExtra("pos",0);
                in.putExtra("poss",0);
                // The path comes from the tapped grid entry, not from the picked image, and relies
                // on filePaths still holding the list built by loadDownloads.
                in.putExtra("filepath",  filePaths.get(selectedPosition));
                startActivity(in);

            }catch (IOException e){
                e.printStackTrace();
                Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
