/*
 * Shows the editor_photo_main layout and does nothing else.
 */
package basi.photoeditor.soft;

import android.app.Activity;
import android.os.Bundle;

public class Editor_Photo_Main extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editor_photo_main);

	}
}
