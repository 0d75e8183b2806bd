/*
 * Fills a grid with the frame images listed in ImageResources.frameIds and sizes the column count
 * to the screen width in dp. onCreate copies the id array into the static frameIds field, then
 * builds the layout manager and a FrameSelectAdapter that renders those frames.
 */
package basi.photoeditor.soft.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import basi.photoeditor.soft.R;
import basi.photoeditor.soft.adapter.FrameSelectAdapter;
import basi.photoeditor.soft.data.ImageResources;

public class EditorMultipalFrameSelectedActivity extends AppCompatActivity {

    private GridLayoutManager layoutManager;
    public static int[] frameIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_activity_multipal_frame_selected);


        frameIds = ImageResources.frameIds;
        int columnCount = getColumnCount(getApplicationContext());



        layoutManager = new GridLayoutManager(EditorMultipalFrameSelectedActivity.this,columnCount);
        RecyclerView myRecycler = (RecyclerView)findViewById(R.id.my_recycler_view1234);
        myRecycler.setHasFixedSize(true);
        myRecycler.setLayoutManager(layoutManager);
        FrameSelectAdapter adapter = new FrameSelectAdapter(EditorMultipalFrameSelectedActivity.this,frameIds);
        myRecycler.setAdapter(adapter);

    }

    /**
     * Divides the width in dp into 100 dp cells and truncates: 1080 px at density 3 is 360 dp,
     * giving 3 columns; below 100 dp the result is 0.
     */
    public static int getColumnCount(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float columns = dm.widthPixels / dm.density;
        columns /= 100;
        return (int) columns;
    }


}
