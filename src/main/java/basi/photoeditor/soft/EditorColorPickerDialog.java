/*
 * Shows a color picker starting at opaque red and, when the button is pressed, returns the chosen
 * color to the calling activity as a hex string and closes.
 */
package basi.photoeditor.soft;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.rarepebble.colorpicker.ColorPickerView;

public class EditorColorPickerDialog extends Activity{
	Button colorButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editor_color_picker);
		getComponentName();
	
	
		final ColorPickerView colorPickerView = (ColorPickerView) findViewById(R.id.colorPicker);
		colorPickerView.setColor(0xFFff0000);
		colorButton=(Button)findViewById(R.id.btncolor);
		colorButton.setOnClickListener(new View.OnClickListener() {
		
				@Override
				public void onClick(View v) {
					// Alpha is dropped and each channel becomes two lowercase hex digits, so the
					// initial 0xFFff0000 yields "#ff0000".
					final String inputString = String.format("#%02x%02x%02x", Color.red(colorPickerView.getColor()), Color.green(colorPickerView.getColor()), Color.blue(colorPickerView.getColor()));
					Intent replyIntent = new Intent();
					  replyIntent.putExtra("MESSAGE",inputString);
					  // The caller must match result code 2, not RESULT_OK, and read the extra
					  // named MESSAGE.
					  setResult(2, replyIntent);
					  finish();
				}
			});
	
	
	}
	

	
		
}
