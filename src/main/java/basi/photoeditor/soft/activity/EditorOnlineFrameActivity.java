/*
 * Lists photo frames fetched from a web service and downloads a tapped frame into the app's frame
 * folder. onCreate builds the Volley queue, a progress dialog with a Cancel button and a download
 * manager, starts loadFrameList, then binds the shared frames list to a grid adapter.
 * loadFrameList parses the JSON reply into FrameInfo objects appended to that list. A tap stores
 * the frame and the action in static fields, then calls downloadFrame either directly or after the
 * storage permission is granted. downloadFrame saves the file, refreshes the media store and
 * reacts according to action.
 */
package basi.photoeditor.soft.activity;

import android.app.ProgressDialog;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import basi.photoeditor.soft.R;
import basi.photoeditor.soft.adapter.OnlineFrameAdapter;
import basi.photoeditor.soft.listener.RecyclerItemClickListener;
import basi.photoeditor.soft.model.FrameInfo;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditorOnlineFrameActivity extends AppCompatActivity {
    GridLayoutManager layoutManager;

    public RequestQueue requestQueue;

    OnlineFrameAdapter adapter;
    /**
     * Shared with the adapter created in onCreate; loadFrameList appends to this same list, so new
     * items appear after notifyDataSetChanged.
     */
    ArrayList<FrameInfo> frames = new ArrayList<>();
    /**
     * Frame chosen by the last tap; downloadFrame and the permission callback both read it, so it
     * must be set before either runs.
     */
    private static FrameInfo currentFrame;
    public static EditorOnlineFrameActivity instance;
    GoogleProgressBar progressBar;
    public RelativeLayout noInternetLayout;
    private static String folderName;
    private static ThinDownloadManager downloadManager;
    private static ProgressDialog progressDialog;
    /**
     * Decides what happens once the file is present: share opens a share chooser, and the download
     * value set on each tap ends in a toast.
     */
    private static String action;

    public static EditorOnlineFrameActivity getInstance(){
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_activity_online_frame);

        folderName  = getString(R.string.app_name12);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        instance = this;

        requestQueue = Volley.newRequestQueue(EditorOnlineFrameActivity.this);
        // One dialog is reused for every download; back cannot dismiss it, only the Cancel button
        // or the download callbacks.
        progressDialog = new ProgressDialog(EditorOnlineFrameActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Downloading WallPaper");
        downloadManager = new ThinDownloadManager();


        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stops every queued download, not just the current one.
                downloadManager.cancelAll();
                dialog.dismiss();
            }
        });

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Runs before the adapter exists; Volley delivers the reply later on the main thread, by
        // which point onCreate has assigned adapter.
        loadFrameList();

        // Stretches the window to fill the screen in both directions.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(this.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(params);

        int columnCount = getColumnCount(getApplicationContext());

        layoutManager = new GridLayoutManager(EditorOnlineFrameActivity.this,columnCount);
        RecyclerView myRecycler = (RecyclerView)findViewById(R.id.my_recycler_view1234);
        myRecycler.setHasFixedSize(true);
        myRecycler.setLayoutManager(layoutManager);
        adapter = new OnlineFrameAdapter(frames,EditorOnlineFrameActivity.this);
        myRecycler.setAdapter(adapter);
        // A tap downloads that frame, once storage may be written.
        myRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, myRecycler, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                currentFrame = frames.get(position);
                action = "download";
                // Without write permission, a request goes out with code 1 and
                // onRequestPermissionsResult finishes the download.
                if (ContextCompat.checkSelfPermission(EditorOnlineFrameActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    downloadFrame();
                } else {
                    ActivityCompat.requestPermissions(EditorOnlineFrameActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onItemDoubleTap(View view, int position) {
            }
        }));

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

    public void downloadFrame() {

        // The local name is built from the frame id alone, so the same frame always maps to the
        // same file and a second tap finds it already present.
        String fileName  = "mdidm_"+currentFrame.getId()+".";
        // The remote address appends the frame's image field to a fixed base path.
        Uri wallUri = Uri.parse("http://frames.example/testing/Photo_Frame/photo_frame/Photo_Frames/"+currentFrame.getImage());

        String path;
        if(isStorageMounted()){
            path = Environment.getExternalStorageDirectory().toString();
        }else {
            path = getInstance().getFilesDir().toString();
        }


        File dir = new File(path,folderName);
        // mkdir creates only the last directory level, and its result is only logged.
        if(dir.exists()==false){
            if(dir.mkdir()){
                Log.d("Directory Create ","successfully created");
            }else {
                Log.d("directory","Not created");
            }
        }
        final  File newFile = new File(dir,fileName);

        // Rejects any target whose canonical path does not lie under the folder, for example one
        // from an id containing ../, and shows a failure toast.
        if(!isInsideDirectory(dir, newFile)){
            Toast.makeText(getInstance(),"download failed",Toast.LENGTH_LONG).show();
            return;
        }

        // An existing file skips the network and goes straight to the action handling in the else
        // branch.
        if(newFile.exists()==false){

            progressDialog.show();

            // The destination is given as a plain absolute path parsed into a Uri.
            Uri destUri = Uri.parse(newFile.getAbsolutePath());

            final DownloadRequest downloadRequest =
                    new DownloadRequest(wallUri)
                            .setRetryPolicy(new com.thin.downloadmanager.DefaultRetryPolicy())
                            .setDestinationURI(destUri)
                            .setPriority(DownloadRequest.Priority.HIGH)
                            .setDownloadListener(new DownloadStatusListener() {
                                @Override
                                public void onDownloadComplete(int id) {
                                    Log.d("download Successfully","done");
                                    progressDialog.dismiss();
                                    getInstance().refreshMediaStore(newFile.getAbsolutePath());
                                    if(action.equals("setWallpaper")){

                                    }else if(action.equals("share")){

                                        shareImage(Uri.fromFile(newFile));
                                    }else {
                                        Toast.makeText(EditorOnlineFrameActivity.this, "Download successfully", Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onDownloadFailed(int id, int errorCode, String errorMessage) {
                                    Log.d("download failed","failed");
                                    progressDialog.dismiss();
                                    Toast.makeText(getInstance(),"download failed",Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {

                                    progressDialog.setProgress(progress);
                                    Log.d("Progress", "id: "+ id+ " totalBytes:"+ totalBytes+ " downloadedBytes:"+ downloadedBytes+ " progress:"+ progress);
                                }
                            });
            Log.d("download id",""+downloadManager.add(downloadRequest));

        }else {

            if(action.equals("setWallpaper")){

            }else if(action.equals("share")){
                shareImage(Uri.fromFile(newFile));
            }else {
                Toast.makeText(instance, "Wallpaper is already Download", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * The trailing separator stops a sibling such as frames2 from passing as inside frames; an
     * error resolving either path counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sends the file Uri through a chooser so the user picks the receiving app.
     */
    private void shareImage(Uri newWallUri) {
        Log.d("ViewImageActivity","shareWallpaperCalled");

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM,newWallUri);
        startActivity(Intent.createChooser(share,"Share via"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
            downloadFrame();
        }
    }
    public static boolean isStorageMounted(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Broadcasts a media-mounted event for the whole external storage root, and falls back to
     * scanning the single file only if sending that broadcast throws.
     */
    public void refreshMediaStore(String path) {
        // now scan the file so that is shows in the gallery
        try {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            Log.d("try block", "Action_media_mounted is called");
        } catch (Exception e) {
            scanFile(path);
            Log.d("catch block is called", "scan file method is called");
        }
    }

    private void scanFile(final String path) {
        // Ask the media scanner to index the given file
        MediaScannerConnection.scanFile(EditorOnlineFrameActivity.this,
                new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("TAG", "Finished scanning " + path);
                    }
                });
    }



    /**
     * Hides the no-internet panel, shows the spinner only while the list is empty, then issues the
     * GET whose reply fills frames.
     */
    private void loadFrameList() {

        noInternetLayout = (RelativeLayout)findViewById(R.id.rlNoInternetConnection);
        if(noInternetLayout.getVisibility()==View.VISIBLE){
            noInternetLayout.setVisibility(View.GONE);
        }

        progressBar = (GoogleProgressBar) findViewById(R.id.google_progress_for_first_time);
        if(frames.isEmpty()){
            progressBar.setVisibility(View.VISIBLE);
        }

        StringRequest request = new StringRequest(Request.Method.GET, "http://frames.example/testing/Photo_Frame/services/get_photo_frame.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("response",response);
                        try {
                            // The reply must be a JSON array of objects with the photo_f_ keys; a
                            // missing key throws and stops parsing, leaving the frames added so
                            // far in the list while the adapter is not notified.
                            JSONArray array = new JSONArray(response);
                            for (int i  =0; i<array.length(); i++){
                                JSONObject object = array.getJSONObject(i);
                                FrameInfo frame = new FrameInfo();
                                frame.setId(object.getString("photo_f_id"));
                                frame.setName(object.getString("photo_f_name"));
                                frame.setImage(object.getString("photo_f_img"));
                                frame.setStatus(object.getString("photo_f_status"));

                                frames.add(frame);
                            }

                            Log.d("size",""+frames.size());
                            adapter.notifyDataSetChanged();

                            if(progressBar.getVisibility()==View.VISIBLE){
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if(progressBar.getVisibility()==View.VISIBLE){
                                progressBar.setVisibility(View.GONE);
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(progressBar.getVisibility()==View.VISIBLE){
                    progressBar.setVisibility(View.GONE);
                }
                if(noInternetLayout.getVisibility()==View.GONE){
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Sets a 5000 ms timeout with one retry and a backoff multiplier of 1.0, so the second
        // attempt also waits 5000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000,1,1.0f));
        requestQueue.add(request);
    }

    /**
     * Divides the width in dp by 100 dp per column and truncates: 360 dp gives 3 columns.
     */
    public static int getColumnCount(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float columns = dm.widthPixels / dm.density;
        columns /= 100;
        return (int) columns;
    }

}
