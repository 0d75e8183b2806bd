/*
 * Lists the frame images from ImageResources.frameIds. On a tap, it records the tapped position in
 * the shared ImageSelector and opens the editor with the whole id array.
 */
package basi.photoeditor.soft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import basi.photoeditor.soft.adapter.FrameAdapter;
import basi.photoeditor.soft.data.ImageResources;
import basi.photoeditor.soft.util.ImageSelector;

public class Editor_Photo_ListChoiceActivity extends Activity implements AdapterView.OnItemClickListener {

	public int[] imageIds;
	ImageSelector selector;
	ListView photoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editor_photo_listview);

		selector = ImageSelector.getInstance();

		imageIds = ImageResources.frameIds;

		photoList = (ListView) findViewById(R.id.list);
		photoList.setAdapter(new FrameAdapter(Editor_Photo_ListChoiceActivity.this, imageIds));
		photoList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getApplicationContext(),Editor_Photo_ImageActivity.class);
		// The selector keeps the chosen index, and the extra carries the array that index points
		// into.
		selector.setSelectedPosition(position);
		intent.putExtra("SELECTIMAGE", imageIds);
		// CLEAR_TOP finishes the activities above an existing Editor_Photo_ImageActivity in this
		// task before that editor is shown.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
