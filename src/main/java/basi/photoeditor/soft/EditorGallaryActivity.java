/*
 * Shows the files of a folder named by the app_name string in a grid and can share one of them.
 * loadImages looks under the external storage root when it is mounted, otherwise under the
 * internal files directory, fills the static parallel lists imagePaths and imageNames, and hands
 * them to GalleryAdapter. The column count comes from screen width and orientation, and an empty
 * or unreadable folder shows noDataView instead. The static instance, set in onCreate before
 * loadImages runs, lets other code reach this activity through getInstance.
 */
package basi.photoeditor.soft;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditorGallaryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener{
	public static List<String> imagePaths;
	public static List<String> imageNames;
	private File[] files;
	GridView gridView;
	public TextView noDataView;
	public static GalleryAdapter galleryAdapter;
	public static EditorGallaryActivity instance;
	private static String folderName ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editor_activity_gallary);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		instance = this;
		 // folderName must be set before loadImages, which builds the folder path from it.
		 folderName = getString(R.string.app_name);
		loadImages();
      
	}
	/**
	 * Returns the activity whose onCreate ran last, or null before any has.
	 */
	public static EditorGallaryActivity getInstance(){
        return instance;
    }
	private void loadImages() {
		
		String rootDirectory;
		if(isExternalStorageMounted()){
			rootDirectory = Environment.getExternalStorageDirectory().toString();
		}else{
			rootDirectory = getFilesDir().toString();
		}
       
		
		File file = new File(rootDirectory, folderName);

        // If the folder is missing, nothing below runs: no adapter, no toast, and gridView and
        // noDataView stay null.
        if (file.isDirectory()) {
        	files = file.listFiles();
                gridView = (GridView) findViewById(R.id.gridview);
        		noDataView = (TextView) findViewById(R.id.tvnodata);
            // listFiles returns null when the directory cannot be read, which leads to the toast
            // branch.
            if (files != null) {
            	try{
                imagePaths = new ArrayList<String>();
                imageNames = new ArrayList<String>();
                // Both lists are filled at the same index, so imageNames.get(i) names the file at
                // imagePaths.get(i).
                for (int i = 0; i < files.length; i++) {
                	imagePaths.add(files[i].getAbsolutePath());
                	imageNames.add(files[i].getName());
                }
                galleryAdapter = new GalleryAdapter(EditorGallaryActivity.this,imagePaths,imageNames);
     		   gridView.setAdapter(galleryAdapter);
     		// Columns are the screen width in density-independent pixels divided by 156 in
     		// portrait or 166 in landscape, rounded down: a 1080-pixel-wide screen at density 3
     		// gives 360 / 156 = 2 columns, and a screen under 156 dp wide gives 0.
     		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
     	        int columns = getPortraitColumns(getApplicationContext());
     	        gridView.setNumColumns(columns);
     	    } else {
     	        int columns = getLandscapeColumns(getApplicationContext());
     	       gridView.setNumColumns(columns);
     	    }
     		// An empty folder still gets an adapter but shows noDataView in place of the grid.
     		if(imageNames.isEmpty()){
     			noDataView.setVisibility(View.VISIBLE);
     			gridView.setVisibility(View.GONE);
 			}else {
 				noDataView.setVisibility(View.GONE);
 				gridView.setVisibility(View.VISIBLE);
 			}
                gridView.setOnItemClickListener(this);
            	}catch(NullPointerException e){
       			 Log.d("GallaryFragment", "Null Pointer Exception");
       			noDataView.setVisibility(View.VISIBLE);
       			gridView.setVisibility(View.GONE);
       		}
            }
           else {
            	
            	Toast.makeText(getApplication(), "No download Found",
                        Toast.LENGTH_LONG).show();
            	noDataView.setVisibility(View.VISIBLE);
     			gridView.setVisibility(View.GONE);
             }
        }
       
		
	}
	@Override
    public void onBackPressed() {
        super.onBackPressed();
       finish();
    }
	public static int getPortraitColumns(Context context) {
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        return (int)((displaymetrics.widthPixels / displaymetrics.density)/156);
    }
	public static int getLandscapeColumns(Context context) {
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        return (int)((displaymetrics.widthPixels / displaymetrics.density)/166);
    }
	public static boolean isExternalStorageMounted(){
		 
        boolean mExternalStorageAvailable = false;
        String state = Environment.getExternalStorageState();

        // Only MEDIA_MOUNTED counts, so read-only external storage falls back to the internal
        // files directory.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mExternalStorageAvailable = true;

        }

        return mExternalStorageAvailable;
    }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// handle arrow click here
	    if (item.getItemId() == android.R.id.home) {
	       finish(); // close this activity
	    }
	    // Returns true for every item, so items other than home are also reported as handled.
	    return true;
	    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	public  void  shareImage(String imgpath){
		// The text extra carries a store listing address built from the package name, and the
		// stream extra a file URI for imgpath.
		final String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
		 Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		File file = new File(imgpath);
		 shareIntent.putExtra(Intent.EXTRA_TEXT, appLink);
		 shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		startActivity(Intent.createChooser(shareIntent, "Share via"));
	}
	

    

 
}
