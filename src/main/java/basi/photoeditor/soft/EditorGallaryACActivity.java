/*
 * Lets the user pick a photo and hands it to Editor_Photo_ImageActivity. A horizontal list shows
 * the thumbnails from ImageResources; tapping one records its position and opens a content picker
 * for images. onActivityResult decodes the returned image, shrinks it to at most 1200 pixels high
 * and stores it in the static selectedBitmap before starting the editor with the extras pos and
 * poss; the bitmap itself is placed only in that static field, not in the intent.
 */
package basi.photoeditor.soft;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import basi.photoeditor.soft.data.ImageResources;

import java.io.IOException;
import java.io.InputStream;

public class EditorGallaryACActivity extends AppCompatActivity {
	 /**
	  * Static, like selectedPosition, selectedBitmap and isReady below, so these values belong to
	  * the class and outlive any single instance of this activity.
	  */
	 public static int[] imageIds;
	 public static int[] thumbIds;
	 /**
	  * Request codes that onActivityResult compares to choose its branch; the tap handler only
	  * ever sends requestCodePick.
	  */
	 int requestCodeCapture = 100;
	 int requestCodePick = 200;
	 PhotoListAdapter adapter;
	 LinearLayoutManager layoutManager;
	 int defaultIndex = 1;
	 public static int selectedPosition;
	 public static Bitmap selectedBitmap;
	 Uri imageUri;
	 public static Boolean isReady = false;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editor_activity_gallary_ac);
		imageIds = ImageResources.imageIds;
	    thumbIds = ImageResources.thumbIds;
	    layoutManager
	    = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
	    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view1234);
	    recyclerView.setLayoutManager(layoutManager);
	    adapter = new PhotoListAdapter(thumbIds, this);
	    recyclerView.setAdapter(adapter);
	    recyclerView.addOnItemTouchListener(new FilterItemTouchListener(this,
	    		new FilterItemTouchListener.FilterItemCallback() {
					
					@Override
					public void onItemClick(View v, int position) {
						selectedPosition = position;
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						 intent.setType("image/*");
						 intent.setAction(Intent.ACTION_GET_CONTENT);
						 startActivityForResult(intent, requestCodePick);
						
					}
				}));
	    layoutManager = new LinearLayoutManager(this) {

	        @Override
	        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

	            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(EditorGallaryACActivity.this) {
	                //This returns the milliseconds it takes to
	                //scroll one pixel.
	                @Override
	                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
	                    // At 480 dpi this gives 300 / 480 = 0.625 ms per pixel, so a 1000-pixel
	                    // scroll takes about 625 ms.
	                    return 300f/displayMetrics.densityDpi;
	                }
	            };

	            smoothScroller.setTargetPosition(position);
	            startSmoothScroll(smoothScroller);
	        }

	    };
	  
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    super.onActivityResult(requestCode, resultCode, intent);
	    if (resultCode != RESULT_OK)
	        return;
	    if (requestCode == requestCodeCapture) {
	        Bundle extras = intent.getExtras();
	        selectedBitmap = (Bitmap) extras.get("data");
	        Intent myIntent = new Intent(this,Editor_Photo_ImageActivity.class);
 	       // The capture path always sends position 0, whereas the pick path below sends the
 	       // tapped position.
 	       myIntent.putExtra("pos", 0);
 	       myIntent.putExtra("poss", 1);
 	        startActivity(myIntent);
	    }else if (requestCode == requestCodePick) {
	    	try {
				  imageUri = intent.getData();
				  InputStream imageStream = getContentResolver().openInputStream(imageUri);
				  selectedBitmap = BitmapFactory.decodeStream(imageStream);
				  // Closing before the null check means a failed decode does not leave the stream
				  // open.
				  imageStream.close();
				  // Content the decoder cannot read opens no editor.
				  if (selectedBitmap == null) {
					  Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
					  return;
				  }
				  if (selectedBitmap.getHeight() > 1200) {
					  // Width is multiplied before dividing to keep integer precision: a 3000x4000
					  // image becomes 3000*1200/4000 = 900 by 1200, while images 1200 pixels high
					  // or less stay as decoded.
					  selectedBitmap = Bitmap.createScaledBitmap(selectedBitmap,(selectedBitmap.getWidth()* 1200)/selectedBitmap.getHeight(), 1200, false);
				  }
				  // Requests a collection, which can reclaim the unscaled bitmap now that nothing
				  // here refers to it.
				  System.gc();
				  Intent myIntent = new Intent(this,Editor_Photo_ImageActivity.class);
				  myIntent.putExtra("pos", selectedPosition);
				  myIntent.putExtra("poss", 1);
				  startActivity(myIntent);
				} catch (IOException e) {
					// A missing file is logged and shown, and no editor is opened.
					e.printStackTrace();
					Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
				}
	    }
	}
	

}
