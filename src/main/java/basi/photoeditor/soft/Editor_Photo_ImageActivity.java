/*
 * Builds the photo editing screen: a picture in one image view sits under a frame image in a
 * second view, with text stickers and tint layers, and the composed layout is saved, shared or set
 * as wallpaper. Intent extras choose which other activity's static bitmap and frame ids start the
 * screen, and touches on the frame view pan, scale and rotate the picture through one shared
 * matrix. Frames come from built-in drawables, a storage folder, or a remote list fetched with
 * Volley and downloaded with ThinDownloadManager. Static fields carry the instance, the chosen
 * frame and the pending action between dialogs, permission results and download callbacks.
 */
package basi.photoeditor.soft;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import basi.photoeditor.soft.activity.EditorOnlineFrameActivity;
import basi.photoeditor.soft.activity.SavImgDesActivity;
import basi.photoeditor.soft.adapter.FileGridAdapter;
import basi.photoeditor.soft.adapter.FilterAdapter;
import basi.photoeditor.soft.adapter.OnlineFrameAdapter;
import basi.photoeditor.soft.data.ImageResources;
import basi.photoeditor.soft.listener.RecyclerItemClickListener;
import basi.photoeditor.soft.model.FrameInfo;
import basi.photoeditor.soft.util.ImageSelector;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tarek360.animated.icons.AnimatedIconView;

/**
 * Registered as the touch listener of the frame view, but the gestures it reads move the picture
 * view underneath. The click listener method is left empty, so every button here gets its own
 * anonymous listener instead.
 */
public class Editor_Photo_ImageActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener ,View.OnTouchListener {
    int[] selectedImageIds;
    Typeface fontTypeface;
    /**
     * Rebuilt on each tap of the text button with three label and font-asset pairs, so any earlier
     * contents are dropped.
     */
    ArrayList<FileEntry> fontItems;
    public StickerView stickerView;
    /**
     * Created once in onCreate and created again on every text button tap; onActivityResult shows
     * whichever instance is current after a colour comes back.
     */
    TextDialog textDialog;
    TextSticker textSticker;

    GridLayoutManager gridLayoutManager;
    GoogleProgressBar progressBar;
    public RelativeLayout noInternetLayout ;
    public RequestQueue requestQueue;
    public AnimatedIconView animatedIcon;
    public static EditorOnlineFrameActivity onlineFrameActivity;
    /**
     * Static so that selectFrame, downloadFrame and onRequestPermissionsResult all see the same
     * frame; it stays null until a frame is picked from the online list, and the permission result
     * only resumes a download when it is set.
     */
    private static FrameInfo selectedFrame;
    private final Handler iconHandler = new Handler();


    /**
     * Assigned only when an online frame dialog opens, and downloadFrame uses it as the folder
     * name under the storage root, so a download needs that dialog to have been opened first.
     */
    private static String folderName;
    /**
     * Compared in downloadFrame with "setWallpaper" and "share"; any other value, such as the
     * "download" sent from the online list, shows the file as the frame.
     */
    private static String pendingAction;
    /**
     * Both the queue and the progress dialog are replaced each time an online frame dialog opens;
     * downloadFrame shows this dialog and adds requests to this queue, and its Cancel button
     * cancels everything queued.
     */
    private static ThinDownloadManager downloadQueue ;
    private static ProgressDialog downloadDialog;
    OnlineFrameAdapter onlineFrameAdapter;
    /**
     * Set in onCreate and read by the static helpers; it refers to the most recently created
     * activity and is null before the first onCreate.
     */
    public static Editor_Photo_ImageActivity instance;

    public Button frameButton,shareButton,saveButton,textButton,filterButton ;
    private InterstitialAd interstitialAd;
    /**
     * Static so it outlives this activity; the sourceMode 2 branch builds the picture from
     * whatever value it still holds.
     */
    public static Bitmap currentBitmap;
    public BitmapDrawable bitmapOrg;
    ImageView imageView1,imageView2;
    FrameLayout framelayoutView;
    FrameLayout textframeLayout;
    public ArrayList<View> viewList;
    public Button onlineButton,downloadButton,editButton;
    ImageSelector imageSelector;
    int[] imageIds;

    /**
     * Read from the "pos" extra and used only in the sourceMode 2 branch to pick the gallery frame
     * id.
     */
    int selectedPosition = 0;
    /**
     * Read from the "poss" and "posss" extras; sourceType 1 selects the gallery activity's bitmap,
     * sourceMode 2 the retained bitmap, and anything else the start activity's bitmap.
     */
    public int  sourceType =0;
    public int sourceMode= 0;
    /**
     * matrix is what the picture view shows; savedMatrix is its copy taken when a gesture starts,
     * so each move is applied to the start state instead of piling up.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    /**
     * Gesture state: 0 means no gesture, 1 a one-finger drag and 2 a two-finger pinch.
     */
    private int mode = 0;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    private float oldDistance = 1f;
    private float startRotation = 0;
    private float currentRotation = 0;
    /**
     * Holds the first two pointer positions as x0, x1, y0, y1 while two fingers are down; it is
     * cleared to null when a finger lifts, which turns rotation off.
     */
    private float[] rotateSource = null;
    /**
     * Used by the frame picker; the download picker builds its own local lists with the same names
     * instead.
     */
    List<String> filelist = null;
    List<String> filelistName = null;
    private String text = "";
    /**
     * Replaced by the "MESSAGE" string in onActivityResult; it starts as an opaque near-white
     * colour.
     */
    String selectedColor ="#FDFEFD";
    /**
     * Shared by both online dialogs and their adapter; it is cleared before each request, and the
     * response appends into it.
     */
    ArrayList<FrameInfo> frameList = new ArrayList<>();
    public TextView editLabel;
    public LinearLayout textOptionsLayout;
    public FloatingActionButton setWallpaperBtn;

    /**
     * Holds 24 strings that mirror, one for one and in order, the entries of frameDrawableIds
     * below.
     */
    public static String[] frameResNames = {"R.drawable.photo_editor_f1", "R.drawable.photo_editor_f2", "R.drawable.photo_editor_f3",
"R.drawable.photo_editor_f4", "R.drawable.photo_editor_f5", "R.drawable.photo_editor_f6", "R.drawable.photo_editor_f7", "R.drawable.photo_editor_f8", "R.drawable.photo_editor_f9",
"R.drawable.photo_editor_f10", "R.drawable.photo_editor_f11", "R.drawable.photo_editor_f12", "R.drawable.photo_editor_f13", "R.drawable.photo_editor_f14", "R.drawable.photo_editor_f15",
"R.drawable.photo_editor_f16", "R.drawable.photo_editor_f17", "R.drawable.photo_editor_f18", "R.drawable.photo_editor_f19", "R.drawable.photo_editor_f20", "R.drawable.photo_editor_f21",
"R.drawable.photo_editor_f22", "R.drawable.photo_editor_f23", "R.drawable.photo_editor_f24"};

    /**
     * The frame picker lists these 24 drawables first, so a picked position below the array's
     * length means a built-in frame and any higher position means a downloaded file.
     */
    public static int[] frameDrawableIds = new int[]{
    R.drawable.photo_editor_f1, R.drawable.photo_editor_f2, R.drawable.photo_editor_f3,
    R.drawable.photo_editor_f4, R.drawable.photo_editor_f5, R.drawable.photo_editor_f6,
    R.drawable.photo_editor_f7, R.drawable.photo_editor_f8, R.drawable.photo_editor_f9,
    R.drawable.photo_editor_f10, R.drawable.photo_editor_f11, R.drawable.photo_editor_f12,
    R.drawable.photo_editor_f13, R.drawable.photo_editor_f14, R.drawable.photo_editor_f15,
    R.drawable.photo_editor_f16,R.drawable.photo_editor_f17,R.drawable.photo_editor_f18,
    R.drawable.photo_editor_f19,R.drawable.photo_editor_f20,R.drawable.photo_editor_f21,
    R.drawable.photo_editor_f22,R.drawable.photo_editor_f23,R.drawable.photo_editor_f24,
    };



    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The window feature must be requested before any content is added, so this runs before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_photo_image_view);
        imageView1 = (ImageView)findViewById(R.id.image1);
        imageView2 = (ImageView)findViewById(R.id.image2);
        animatedIcon = (AnimatedIconView) findViewById(R.id.icon);
        viewList = new ArrayList<>();
        fontItems=new ArrayList<>();
        // Starts the icon animation at once; startIconLoop then plays it again on a fixed
        // interval.
        animatedIcon.setAnimatedIcon(tarek360.animated.icons.IconFactory.getInstance().getIcon(10));
        animatedIcon.startAnimation();
        startIconLoop();
        // Opens the same full-screen online frame dialog as the online button in initButtons; the
        // two handlers are copies, so a change made to one must be made to the other.
        animatedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animatedIcon.startAnimation();

                // The list is reused across openings, so it is emptied before a new request to
                // keep the results of an earlier opening from appearing twice.
                frameList.clear();
                final Dialog onlineDialog = new Dialog(Editor_Photo_ImageActivity.this);
                LayoutInflater factory = LayoutInflater.from(Editor_Photo_ImageActivity.this);
                View view = factory.inflate(R.layout.editor_activity_online_frame, null);
                onlineDialog.setContentView(view);
                // The dialog window's attributes are copied, widened to fill the screen and
                // written back, giving a full-screen dialog.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(onlineDialog.getWindow().getAttributes());

                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

                onlineDialog.getWindow().setAttributes(layoutParams);

                // The folder name, progress dialog and download queue set here are the statics
                // downloadFrame depends on later.
                folderName = getString(R.string.app_name12);
                if (requestQueue == null) requestQueue = Volley.newRequestQueue(Editor_Photo_ImageActivity.this);
                downloadDialog = new ProgressDialog(Editor_Photo_ImageActivity.this);
                downloadDialog.setCancelable(false);
                downloadDialog.setMessage("Downloading WallPaper");
                downloadQueue = new ThinDownloadManager();
                downloadDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadQueue.cancelAll();
                        dialog.dismiss();

                    }
                });
                downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                // Column count is the screen width in dp divided by 100 and truncated; a 411 dp
                // wide screen gives 4 columns.
                int mNoOfColumns = Editor_Photo_ImageActivity.getColumnsFor100Dp(getApplicationContext());
                gridLayoutManager = new GridLayoutManager(Editor_Photo_ImageActivity.this, mNoOfColumns);

                final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view1234);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(gridLayoutManager);

                noInternetLayout = (RelativeLayout) view.findViewById(R.id.rlNoInternetConnection);
                // Hides the no-connection view left over from the layout before the new request
                // runs.
                if (noInternetLayout.getVisibility() == View.VISIBLE) {
                    noInternetLayout.setVisibility(View.GONE);
                }

                progressBar = (GoogleProgressBar) view.findViewById(R.id.google_progress_for_first_time);

                // The list was just cleared, so this always shows the spinner until the response
                // or the error callback hides it.
                if (frameList.isEmpty()) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(Editor_Photo_ImageActivity.this, recyclerView, new RecyclerItemClickListener.ItemClickCallback() {

                    @Override
                    public void onItemClick(View childView, int position) {
                        // A tap passes the tapped frame to selectFrame with the "download" action,
                        // which downloads it once the storage permission is granted, and then
                        // closes the list.
                        Editor_Photo_ImageActivity.getInstance().selectFrame(frameList.get(position), "download");
                        onlineDialog.dismiss();
                    }

                    @Override
                    public void onItemLongClick(View childView, int position) {

                    }

                    @Override
                    public void onItemDoubleTap(View childView, int position) {

                    }
                }));

                // The response is a JSON array whose objects each give a frame id, name, image
                // path and status as strings; a missing key throws JSONException, which stops the
                // loop and only hides the spinner.
                StringRequest jsonArrayRequest = new StringRequest(Request.Method.GET,
                        "http://frames.example/testing/Photo_Frame/services/get_photo_frame.php",

                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("response", response);
                                try {
                                    JSONArray jsonArray = new JSONArray(response);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        FrameInfo frame = new FrameInfo();

                                        String fid = jsonObject.getString("photo_f_id");
                                        String fname = jsonObject.getString("photo_f_name");
                                        String imgpath = jsonObject.getString("photo_f_img");
                                        String status = jsonObject.getString("photo_f_status");
                                        frame.setId(fid);
                                        frame.setName(fname);
                                        frame.setImage(imgpath);
                                        frame.setStatus(status);
                                        frameList.add(frame);
                                    }
                                    Log.d("size", "" + frameList.size());

                                    // The adapter is assigned further down in this handler; Volley
                                    // delivers responses on the main thread after the handler has
                                    // returned, so the adapter exists by the time this runs.
                                    onlineFrameAdapter.notifyDataSetChanged();
                                    if (progressBar.getVisibility() == View.VISIBLE) {
                                        progressBar.setVisibility(View.GONE);
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (progressBar.getVisibility() == View.VISIBLE) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (noInternetLayout.getVisibility() == View.GONE) {
                            noInternetLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Volley's policy takes a 5000 ms first timeout, one retry and a backoff
                // multiplier of 1.0, so the retry waits 5000 + 5000 × 1.0 = 10000 ms; an
                // unreachable server reaches the error callback after about 15 seconds.
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
                requestQueue.add(jsonArrayRequest);

                // The adapter wraps frameList itself, so the response only has to append items and
                // notify.
                onlineFrameAdapter = new OnlineFrameAdapter(frameList,
                        Editor_Photo_ImageActivity.this);
                recyclerView.setAdapter(onlineFrameAdapter);


                onlineDialog.show();



            }
        });
        textOptionsLayout = (LinearLayout) findViewById(R.id.textviewvisigbal);
        textframeLayout = (FrameLayout) findViewById(R.id.textframe);
        setWallpaperBtn = (FloatingActionButton) findViewById(R.id.fab_setwallpapers);
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        textDialog = new TextDialog(Editor_Photo_ImageActivity.this,1);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Extras that are absent default to 0, which sends the image setup into its last branch.
        sourceType = getIntent().getIntExtra("poss",0);
        sourceMode = getIntent().getIntExtra("posss",0);
        selectedPosition = getIntent().getIntExtra("pos",0);

        // Three corner icons are attached to every sticker: one deletes it, one zooms it and one
        // flips it horizontally.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());


        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        scaleIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        // Stickers start unlocked, so they can be moved as soon as one is added.
        stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon));
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // A template text sticker is built with placeholder text, black centred alignment and a
        // transparent background drawable, then sized to its text.
        textSticker = new TextSticker(this);

        textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        textSticker.setText("Hello, world!");
        textSticker.setTextColor(Color.BLACK);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.resizeText();


        // Focus changes on the frame view, and taps on the sticker view and the text frame below,
        // each flip the sticker lock between editable and locked.
        imageView2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (stickerView.isLocked()) {
                        stickerView.setLocked(false);
                    } else {
                        stickerView.setLocked(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        stickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (stickerView.isLocked()) {
                        stickerView.setLocked(false);
                    } else {
                        stickerView.setLocked(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        textframeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (stickerView.isLocked()) {
                        stickerView.setLocked(false);
                    } else {
                        stickerView.setLocked(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // After confirmation, the sticker view is locked and the text frame layout's drawing
        // cache, a bitmap of the view as drawn, is set as the system wallpaper.
        setWallpaperBtn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                        Editor_Photo_ImageActivity.this);

                // Setting Dialog Title
                alertDialog.setTitle("Confirm set wallpapers...");

                // Setting Dialog Message
                alertDialog.setMessage("Are you sure you want set wallpaper this?");

                // Setting Positive "Yes" Button
                alertDialog.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                try {
                                    // Both branches lock the sticker view, so it always ends up
                                    // locked before the capture.
                                    if (stickerView.isLocked()) {
                                        stickerView.setLocked(true);
                                    } else {
                                        stickerView.setLocked(true);

                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                textframeLayout.setDrawingCacheEnabled(true);
                                Bitmap imgbitmap = textframeLayout.getDrawingCache();
                                WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());
                                try{
                                    // WallpaperManager reports a failure to apply the bitmap as an
                                    // IOException, which turns into the failure toast.
                                    wm.setBitmap(imgbitmap);
                                    Toast.makeText(getApplicationContext(),"Set wallpaper successfuly!",Toast.LENGTH_LONG).show();
                                }
                                catch(IOException e){
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(),"Wallpaper not set",Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                // Setting Negative "NO" Button
                alertDialog.setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                // Showing Alert Message
                alertDialog.show();


            }
        });
        imageSelector = ImageSelector.getInstance();
        instance = this;
        fontTypeface=Typeface.createFromAsset(getAssets(),"Darleston.otf");
        // When the intent has any extras, both id arrays come from the "SELECTIMAGE" entry; with
        // no extras at all, the shared ImageResources arrays are used.
        Bundle extras=getIntent().getExtras();
        if (extras==null){
            selectedImageIds = ImageResources.selectedImageIds;
            imageIds = ImageResources.imageIds;
        }
        else {
            imageIds = extras.getIntArray("SELECTIMAGE");
            selectedImageIds = extras.getIntArray("SELECTIMAGE");
        }
        // initButtons reads stickerView and textOptionsLayout, so it must run after both have been
        // found above.
        initButtons();

        if (stickerView.isNoneSticker()) {
            textOptionsLayout.setVisibility(View.GONE);
        }



    }
    // the two loops below keep re-triggering the icon animation every six seconds, until onDestroy
    private void startIconLoop() {
        iconHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animatedIcon.startAnimation();
                restartIconLoop();

            }
        }, 6000);
    }
    /**
     * Each loop method posts the other, so exactly one runnable is pending at a time and the
     * animation replays every 6000 ms.
     */
    private void restartIconLoop() {
        iconHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animatedIcon.startAnimation();
                startIconLoop();
            }
        }, 6000);

    }

    /**
     * Finds the toolbar buttons, attaches their handlers and then fills the two image views
     * according to sourceType and sourceMode.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initButtons() {

        framelayoutView = (FrameLayout)findViewById(R.id.frameview);

        frameButton   = (Button) findViewById(R.id.frame);
        shareButton = (Button)findViewById(R.id.share);
        saveButton  = (Button) findViewById(R.id.save);
        filterButton   = (Button) findViewById(R.id.effect);
        onlineButton = (Button)findViewById(R.id.btnonline);
        downloadButton = (Button)findViewById(R.id.btndownload);
        textButton = (Button) findViewById(R.id.text);
        editButton = (Button)findViewById(R.id.btnEdit);
        editLabel = (TextView)findViewById(R.id.textEidt1);

        if (stickerView.isNoneSticker()) {

            textOptionsLayout.setVisibility(View.GONE);
        } else {
            textOptionsLayout.setVisibility(View.VISIBLE);
        }
        // Toggles sticker editing: an unlocked view becomes locked and shows the edit icon and
        // label, while a locked one becomes editable and shows the done icon and label; with no
        // stickers it only hides the text options.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (stickerView.isNoneSticker()) {

                    textOptionsLayout.setVisibility(View.GONE);
                } else {
                    if (!stickerView.isLocked()) {
                        editButton.setBackgroundResource(R.drawable.ic_edit);
                        editLabel.setText("Edit");
                        stickerView.setLocked(true);
                    } else {
                        editButton.setBackgroundResource(R.drawable.ic_done);
                        editLabel.setText("Done");
                        stickerView.setLocked(false);
                    }
                }

            }
        });
        // Opens the online frame list; the body is a copy of the animated icon's click handler in
        // onCreate.
        onlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameList.clear();
                final Dialog onlineDialog = new Dialog(Editor_Photo_ImageActivity.this);
                LayoutInflater factory = LayoutInflater.from(Editor_Photo_ImageActivity.this);
                View view = factory.inflate(R.layout.editor_activity_online_frame, null);
                onlineDialog.setContentView(view);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(onlineDialog.getWindow().getAttributes());

                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

                onlineDialog.getWindow().setAttributes(layoutParams);

                folderName = getString(R.string.app_name12);
                if (requestQueue == null) requestQueue = Volley.newRequestQueue(Editor_Photo_ImageActivity.this);
                downloadDialog = new ProgressDialog(Editor_Photo_ImageActivity.this);
                downloadDialog.setCancelable(false);
                downloadDialog.setMessage("Downloading WallPaper");
                downloadQueue = new ThinDownloadManager();
                downloadDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadQueue.cancelAll();
                        dialog.dismiss();

                    }
                });
                downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                int mNoOfColumns = Editor_Photo_ImageActivity.getColumnsFor100Dp(getApplicationContext());
                gridLayoutManager = new GridLayoutManager(Editor_Photo_ImageActivity.this, mNoOfColumns);

                final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view1234);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(gridLayoutManager);

                noInternetLayout = (RelativeLayout) view.findViewById(R.id.rlNoInternetConnection);
                if (noInternetLayout.getVisibility() == View.VISIBLE) {
                    noInternetLayout.setVisibility(View.GONE);
                }

                progressBar = (GoogleProgressBar) view.findViewById(R.id.google_progress_for_first_time);

                if (frameList.isEmpty()) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(Editor_Photo_ImageActivity.this, recyclerView, new RecyclerItemClickListener.ItemClickCallback() {

                    @Override
                    public void onItemClick(View childView, int position) {
                        Editor_Photo_ImageActivity.getInstance().selectFrame(frameList.get(position), "download");
                        onlineDialog.dismiss();
                    }

                    @Override
                    public void onItemLongClick(View childView, int position) {

                    }

                    @Override
                    public void onItemDoubleTap(View childView, int position) {

                    }
                }));

                StringRequest jsonArrayRequest = new StringRequest(Request.Method.GET,
                        "http://frames.example/testing/Photo_Frame/services/get_photo_frame.php",

                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("response", response);
                                try {
                                    JSONArray jsonArray = new JSONArray(response);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        FrameInfo frame = new FrameInfo();

                                        String fid = jsonObject.getString("photo_f_id");
                                        String fname = jsonObject.getString("photo_f_name");
                                        String imgpath = jsonObject.getString("photo_f_img");
                                        String status = jsonObject.getString("photo_f_status");
                                        frame.setId(fid);
                                        frame.setName(fname);
                                        frame.setImage(imgpath);
                                        frame.setStatus(status);
                                        frameList.add(frame);
                                    }
                                    Log.d("size", "" + frameList.size());

                                    onlineFrameAdapter.notifyDataSetChanged();
                                    if (progressBar.getVisibility() == View.VISIBLE) {
                                        progressBar.setVisibility(View.GONE);
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (progressBar.getVisibility() == View.VISIBLE) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (noInternetLayout.getVisibility() == View.GONE) {
                            noInternetLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
                requestQueue.add(jsonArrayRequest);

                onlineFrameAdapter = new OnlineFrameAdapter(frameList,
                        Editor_Photo_ImageActivity.this);
                recyclerView.setAdapter(onlineFrameAdapter);


                onlineDialog.show();






            }
        });
        // Lists every file in the app's download folder, under external storage when it is mounted
        // and the app's files directory otherwise, and shows the tapped file as the frame.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(Editor_Photo_ImageActivity.this);
                LayoutInflater factory = LayoutInflater.from(Editor_Photo_ImageActivity.this);
                View view1 = factory.inflate(R.layout.editor_activity_download_view, null);
                dialog.setContentView(view1);
                GridView gridView;
                final TextView noDataText;
                final String getfolderName = getString(R.string.app_name12);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());

                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

                dialog.getWindow().setAttributes(layoutParams);


                String sdCard ;// root = path of SDCard.
                if (isExternalStorageMounted()) {
                    sdCard = Environment.getExternalStorageDirectory().toString();
                } else {
                    sdCard = Editor_Photo_ImageActivity.this.getFilesDir().toString();
                }
                File file = new File(sdCard, getfolderName);
                // When the folder does not exist, the dialog is still shown with its layout's
                // default contents; when listing fails, listFiles returns null and the handler
                // toasts and returns without showing the dialog.
                if (file.isDirectory()) {
                    File list[] = file.listFiles();
                    if (list == null) {
                        Toast.makeText(Editor_Photo_ImageActivity.this.getApplication(), "No download Found", Toast.LENGTH_LONG).show();
                        return;
                    }
                    try {
                        List<String> filelist = new ArrayList<String>();
                        List<String> filelistName = new ArrayList<String>();
                        for (int i = 0; i < list.length; i++) {
                            filelist.add(list[i].getAbsolutePath());
                            filelistName.add(list[i].getName());

                        }


                        gridView = (GridView) view1.findViewById(R.id.gridview);
                        noDataText = (TextView) view1.findViewById(R.id.tvnodata);

                        // Set GridView adapter
                        gridView.setAdapter(new FileGridAdapter(Editor_Photo_ImageActivity.this, filelist, filelistName, 0));
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> parent, View v,
                                                    int position, long id) {

                                // BitmapFactory returns null for a file it cannot decode, and
                                // passing null clears the frame view.
                                imageView2.setImageBitmap(BitmapFactory.decodeFile(filelist.get(position)));
                                dialog.dismiss();
                            }
                        });

                        // Portrait uses 156 dp cells and landscape 166 dp; a 411 dp wide screen
                        // gives 411 / 156 = 2 columns after truncation.
                        if(Editor_Photo_ImageActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                            gridView.setNumColumns(getColumnsFor156Dp(getApplicationContext()));
                        }else{
                            gridView.setNumColumns(getColumnsFor166Dp(getApplicationContext()));
                        }

                        if (filelistName.isEmpty()) {
                            noDataText.setVisibility(View.VISIBLE);
                            gridView.setVisibility(View.GONE);
                        } else {
                            noDataText.setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);
                        }

                    } catch (NullPointerException e) {
                        Log.d("GallaryFragment", "Null Pointer Exception");
                    }
                }
                dialog.show();


            }
        });

        // Shows the text options, unlocks stickers, rebuilds the three font entries and opens a
        // fresh text dialog with a transparent window background.
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textOptionsLayout.setVisibility(View.VISIBLE);
                stickerView.setLocked(false);
                fontItems = new ArrayList<FileEntry>();
                fontItems.add(new FileEntry("Khr", "Darleston.otf"));
                fontItems.add(new FileEntry("Usd", "KOKILAB.TTF"));
                fontItems.add(new FileEntry("Jpy", "stylishfont.ttf"));

                textDialog = new TextDialog(Editor_Photo_ImageActivity.this,1);
                textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                textDialog.show();

            }
        });

        // Builds one list holding the 24 built-in frame ids as decimal strings followed by the
        // paths of downloaded files, and shows it in a grid.
        frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                final Dialog dialog = new Dialog(Editor_Photo_ImageActivity.this);

                LayoutInflater factory = LayoutInflater.from(Editor_Photo_ImageActivity.this);
                View view1 = factory.inflate(R.layout.editor_activity_download_view, null);
                dialog.setContentView(view1);
                GridView gridView;
                final TextView noDataText;
                final String getfolderName = getString(R.string.app_name12);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());

                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

                dialog.getWindow().setAttributes(layoutParams);



                try {
                    filelist = new ArrayList<String>();
                    // Names are collected only for downloaded files, so the name at index i
                    // belongs to the list entry at index i + 24.
                    filelistName = new ArrayList<String>();



                    for(int i = 0; i< frameDrawableIds.length; i++){
                        filelist.add(String.valueOf(frameDrawableIds[i]));
                    }



                    gridView = (GridView) view1.findViewById(R.id.gridview);
                    noDataText = (TextView) view1.findViewById(R.id.tvnodata);
                    // The adapter receives the count of built-in entries, which separates resource
                    // ids from file paths in the combined list.
                    FileGridAdapter adpter =  new FileGridAdapter(Editor_Photo_ImageActivity.this, filelist,filelistName,frameDrawableIds.length);
                    gridView.setAdapter(adpter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View v,
                                                int position, long id) {

                            // built-in frames come first, downloaded files follow them
                            if(position < frameDrawableIds.length) {
                                try {
                                    // The drawable is cast to BitmapDrawable; a frame resource of
                                    // any other type throws here, the exception is printed and the
                                    // frame view keeps its image.
                                    Bitmap p = ((BitmapDrawable) getResources().getDrawable(frameDrawableIds[position])).getBitmap();
                                    BitmapDrawable b = new BitmapDrawable(p);
                                    imageView2.setImageDrawable(b);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // With 24 built-in frames and three downloaded files, position 25
                                // maps to filelist entry 25, the second downloaded file.
                                imageView2.setImageBitmap(BitmapFactory.decodeFile(filelist.get(position)));
                            }
                            dialog.dismiss();
                        }
                    });

                    // Both orientations use 100 dp columns here.
                    if(Editor_Photo_ImageActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                        gridView.setNumColumns(getColumnsFor100Dp(getApplicationContext()));
                    }else{
                        gridView.setNumColumns(getColumnsFor100Dp(getApplicationContext()));
                    }
                    noDataText.setVisibility(View.GONE);


                    String sdCard;// root = path of SDCard.
                    if (isExternalStorageMounted()) {
                        sdCard = Environment.getExternalStorageDirectory().toString();
                    } else {
                        sdCard = Editor_Photo_ImageActivity.this.getFilesDir().toString();
                    }
                    File file = new File(sdCard, getfolderName);
                    // Downloaded files are appended after the adapter is attached, and the adapter
                    // is then notified; a listFiles failure returns before the dialog is shown, so
                    // the built-in frames are not shown either.
                    if (file.isDirectory()) {
                        File list[] = file.listFiles();
                        if (list == null) {
                            Toast.makeText(Editor_Photo_ImageActivity.this.getApplication(), "No download Found", Toast.LENGTH_LONG).show();
                            return;
                        }
                        try {


                            for (int i = 0; i < list.length; i++) {
                                filelist.add(list[i].getAbsolutePath());
                                filelistName.add(list[i].getName());

                            }

                            adpter.notifyDataSetChanged();
                            filelistName.isEmpty();

                        } catch (NullPointerException e) {
                            Log.d("GallaryFragment", "Null Pointer Exception");
                        }
                    }
                    dialog.show();
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage();
            }
        });

        // The ad is scheduled first; on Android 6.0 and above saving needs the storage permission,
        // and the request uses code 2 so that the permission result resumes the save.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitialAd();

                if(Build.VERSION.SDK_INT>=23){
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                        Log.v("Storage","Permission is granted");
                        saveImage(true);
                    }else{
                        Log.v("Storage","Permission is revoked");
                        ActivityCompat.requestPermissions(Editor_Photo_ImageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
                    }

                }else{
                    Log.v("Storeage","Permission is granted");
                    saveImage(true);
                }


            }
        });

        // Toggles the horizontal filter strip; each opening attaches a new adapter and a new touch
        // listener to the same list.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitialAd();
                LinearLayout linearLayout = (LinearLayout)findViewById(R.id.hidden_rcview);

                if(linearLayout.getVisibility() == View.VISIBLE){
                    linearLayout.setVisibility(View.GONE);
                    showInterstitialAd();
                }
                else {
                    showInterstitialAd();
                    linearLayout.setVisibility(View.VISIBLE);
                    RecyclerView recyclerView =(RecyclerView) findViewById(R.id.rc_filter);
                    Resources res = getResources();
                    Drawable drawable [] = new Drawable[2];
                    Drawable imageTemp;

                    // sourceType 1 takes the base photo from the gallery activity's static bitmap
                    // and every other value takes the start activity's, matching the image setup
                    // at the end of initButtons.
                    if (sourceType == 1) {
                        imageTemp = new BitmapDrawable(getResources(), EditorGallaryACActivity.selectedBitmap);
                    } else {

                        imageTemp = new BitmapDrawable(getResources(), EditorStartActivity.selectedBitmap);
                    }

                    LinearLayoutManager layoutManager
                            = new LinearLayoutManager(Editor_Photo_ImageActivity.this,LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(layoutManager);
                    // The adapter receives the two-slot layer array, still empty at this point,
                    // together with the base photo's bitmap.
                    recyclerView.setAdapter(new FilterAdapter(Editor_Photo_ImageActivity.this, drawable, ((BitmapDrawable) imageTemp).getBitmap()));

                    recyclerView.addOnItemTouchListener(new FilterItemTouchListener(Editor_Photo_ImageActivity.this, new FilterItemTouchListener.FilterItemCallback() {
                        @Override
                        public void onItemClick(View childView, int position) {

                            applyFilter(position);

                        }

                        // lays a semi-transparent tint over the photo
                        private void applyFilter(int position) {
                            // Slot 0 is the photo and slot 1 the tint for positions 0 to 11; alpha
                            // 90 out of 255 makes the tint about 35 percent opaque, and any other
                            // position leaves slot 1 as it was.
                            drawable[0] = imageTemp;
                            switch (position)
                            {
                                case 0 :
                                    drawable[1] = res.getDrawable(R.drawable.wall1box);
                                    drawable[1].setAlpha(90);
                                    break;
                                case 1 :
                                    drawable[1] = res.getDrawable(R.drawable.wall2box);
                                    drawable[1].setAlpha(90);
                                    break;
                                case 2 :
                                    drawable[1] = res.getDrawable(R.drawable.wall3box);
                                    drawable[1].setAlpha(90);
                                    break;
                                case 3 :
                                    drawable[1] = res.getDrawable(R.drawable.wall4box);
                                    drawable[1].setAlpha(90);
                                    break;
                                case 4 :
                                    drawable[1] = res.getDrawable(R.drawable.wall5box);
                                    drawable[1].setAlpha(90);
                                    break;
                                case 5 :
                                    drawable[1] = res.getDrawable(R.drawable.wall6box);
                                    drawable[1].setAlpha(90);
                                    break;
                                case 6 :
                                    drawable[1] = res.getDrawable(R.drawable.wall7box);
                                    drawable[1].setAlpha(90);
                                    break;
                                case 7 :
                                    drawable[1] = res.getDrawable(R.drawable.wall8box);
                                    drawable[1].setAlpha(90);
                                    break;
                                case 8 :
                                    drawable[1] = res.getDrawable(R.drawable.wall9box);
                                    drawable[1].setAlpha(90);
                                    break;
                                case 9 :
                                    drawable[1] = res.getDrawable(R.drawable.wall10box);
                                    drawable[1].setAlpha(90);
                                    break;
                                case 10 :
                                    drawable[1] = res.getDrawable(R.drawable.wall11box);
                                    drawable[1].setAlpha(90);
                                    break;
                                case 11 :
                                    drawable[1] = res.getDrawable(R.drawable.wall12box);
                                    drawable[1].setAlpha(90);
                                    break;
                            }

                            // LayerDrawable draws its layers in array order, so the tint is
                            // painted over the photo; the picture view then shows the combined
                            // image.
                            LayerDrawable layerDrawable = new LayerDrawable(drawable);
                            imageView1.setImageDrawable(layerDrawable);

                            imageView1.destroyDrawingCache();
                        }
                    }));
                }
            }
        });
        // sourceType 1 uses the gallery activity's selected frame and bitmap and enables gestures;
        // sourceMode 2 reuses the retained currentBitmap and attaches no touch listener; otherwise
        // the next index from ImageSelector picks the frame and the start activity's bitmap is
        // used.
        if(sourceType==1){

            imageView2.setImageResource(EditorGallaryACActivity.imageIds[EditorGallaryACActivity.selectedPosition]);
            currentBitmap = EditorGallaryACActivity.selectedBitmap;
            bitmapOrg = new BitmapDrawable(EditorGallaryACActivity.selectedBitmap);
            imageView1.setImageDrawable(bitmapOrg);
            imageView2.setOnTouchListener(this);

        }
        else if(sourceMode == 2){
            imageView2.setImageResource(EditorGallaryACActivity.imageIds[selectedPosition]);
            bitmapOrg = new BitmapDrawable(currentBitmap);
            imageView1.setImageDrawable(bitmapOrg);
        }

        else {

            imageView2.setImageResource(imageIds[imageSelector.nextIndex()]);
            currentBitmap  = EditorStartActivity.selectedBitmap;
            bitmapOrg = new BitmapDrawable(EditorStartActivity.selectedBitmap);
            imageView1.setImageDrawable(bitmapOrg);
            imageView2.setOnTouchListener(this);
        }


    }
    /**
     * Width in dp is pixels divided by density; a 1080 px screen at density 2.625 is about 411.4
     * dp, giving 4 columns here, 2 in the 156 dp variant and 2 in the 166 dp variant.
     */
    public static int getColumnsFor100Dp(Context context) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        float dpWidth = metrics.widthPixels / metrics.density;
        int columns = (int) (dpWidth / 100);
        return columns;
    }
    public static int getColumnsFor156Dp(Context context) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        float dpWidth = metrics.widthPixels / metrics.density;
        int columns = (int) (dpWidth / 156);
        return columns;
    }
    public static int getColumnsFor166Dp(Context context) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        float dpWidth = metrics.widthPixels / metrics.density;
        int columns = (int) (dpWidth / 166);
        return columns;
    }
    /**
     * Only result code 2 is handled, whatever the request code; its "MESSAGE" extra becomes the
     * chosen text colour and the text dialog is shown again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 2){

            Log.d("color log", "" + requestCode);

            selectedColor = data.getStringExtra("MESSAGE");
            Log.d("color log", "" + selectedColor);
            textDialog.show();



        }
    }

    @Override
    public void onClick(View v) {
    }
    /**
     * Masking the action drops the pointer index bits, so a second finger going down or up matches
     * its case no matter which finger it is.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Lifting any finger ends the gesture and turns rotation off; the matrix keeps its
                // last value as the new resting place.
                this.mode = 0;
                this.rotateSource = null;
                break;
            case MotionEvent.ACTION_DOWN:
                // The matrix at touch-down is saved, so each move applies the whole offset from
                // the start point to that saved copy instead of adding small steps.
                this.savedMatrix.set(this.matrix);
                this.startPoint.set(event.getX(), event.getY());
                this.mode = 1;
                this.rotateSource = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.oldDistance = getFingerSpacing(event);
                // A pinch starts only when the fingers are more than 10 px apart, which keeps the
                // scale ratio from being taken against a near-zero distance.
                if (this.oldDistance > 10.0f) {
                    this.savedMatrix.set(this.matrix);
                    calculateMidPoint(this.midPoint, event);
                    this.mode = 2;
                }
                this.rotateSource = new float[4];
                this.rotateSource[0] = event.getX(0);
                this.rotateSource[1] = event.getX(1);
                this.rotateSource[2] = event.getY(0);
                this.rotateSource[3] = event.getY(1);
                // The starting angle between the two fingers is recorded so that later moves
                // rotate by the change from it.
                this.startRotation = getRotationAngle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == 1) {
                    this.matrix.set(this.savedMatrix);
                    float translateX = event.getX() - this.startPoint.x;
                    float translateY = event.getY() - this.startPoint.y;
                    this.matrix.postTranslate(translateX, translateY);
                } else if (this.mode == 2) {
                    float newDistance = getFingerSpacing(event);
                    if (newDistance > 10.0f) {
                        this.matrix.set(this.savedMatrix);
                        // The scale is the ratio of the current to the starting spacing about the
                        // midpoint; fingers that start 200 px apart and move to 300 px scale the
                        // picture by 1.5.
                        float scale = newDistance / this.oldDistance;
                        this.matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                    }
                    // Rotation is the angle change since the second finger went down, applied
                    // about the centre of the picture view and only while exactly two pointers are
                    // present.
                    if (this.rotateSource != null && event.getPointerCount() == 2) {
                        this.currentRotation = getRotationAngle(event);
                        float rotation = this.currentRotation - this.startRotation;
                        this.matrix.postRotate(rotation, this.imageView1.getMeasuredWidth() / 2, this.imageView1.getMeasuredHeight() / 2);
                    }
                }
                break;
        }
        // The matrix is applied after every event; an ImageView only honours it when its scale
        // type is MATRIX. Returning true keeps the later events of the gesture coming to this
        // listener.
        this.imageView1.setImageMatrix(this.matrix);
        return true;
    }
    /**
     * Distance between the first two pointers; points at (0, 0) and (30, 40) are 50 px apart.
     */
    private float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Midpoint of the first two pointers, written into the given point so the same object is
     * reused.
     */
    private void calculateMidPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
    }

    /**
     * The angle of the line through the first two pointers in degrees, from -180 to 180 as
     * returned by atan2; a line with equal x and y differences gives 45.
     */
    private float getRotationAngle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    /**
     * Locks the stickers, captures the text frame layout and writes it as a JPEG at quality 90
     * under a folder named after the app on external storage; on success it opens the saved-image
     * screen with the path and asks the media scanner to index the file.
     */
    private void saveImage(Boolean showMsg) {

        try {

            if (stickerView.isLocked()) {
                stickerView.setLocked(true);
            } else {
                stickerView.setLocked(true);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        textframeLayout.setDrawingCacheEnabled(true);
        // The drawing cache is the layout rendered to a bitmap, so whatever it shows at this
        // moment, including locked stickers, is what gets saved.
        Bitmap imgBitmap =  textframeLayout.getDrawingCache();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +Editor_Photo_ImageActivity.this.getString(R.string.app_name) + "/" ;
        File myDir = new File(path);
        // The mkdirs result is not checked; if the folder is missing afterwards, opening the
        // stream throws and the failure path runs.
        myDir.mkdirs();

        Random generator = new Random();
        // File names are a random number from 0 to 9999 followed by .jpg, for example 4821.jpg.
        int n = generator.nextInt(10000);

        String fname = n + ".jpg";
        File file = new File (myDir, fname);
        // a name already taken is drawn again, so no earlier image is overwritten
        while (file.exists()) {
            file = new File(myDir, generator.nextInt(10000) + ".jpg");
        }
        String strMyImagePath = file.getAbsolutePath();

        // create FileOutputStream object
        FileOutputStream outStream = null;
        try {

            // open the output stream with the above created file
            outStream = new FileOutputStream(file);
            // this is the important line that writes the bitmap data
            imgBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            // clear the stream
            outStream.flush();
            // close the output stream
            outStream.close();

            if(showMsg)
                Toast.makeText(getApplicationContext(), "Image Saved Successfully", Toast.LENGTH_SHORT).show();

        } catch (Exception e1) {
            // On failure the helper closes the stream and deletes the file, and the method returns
            // before opening the next screen or scanning.
            closeAfterFailedWrite(outStream, file);
            return;
        }
        // The saved path is passed under the "imagepath" key to the next screen.
        Intent intent = new Intent(Editor_Photo_ImageActivity.this, SavImgDesActivity.class);
        intent.putExtra("imagepath",strMyImagePath);
        startActivity(intent);

        System.err.print("Path of saved image."+strMyImagePath);

        // The scan runs asynchronously and its callback only logs, so the gallery may list the
        // image a little after the next screen opens.
        MediaScannerConnection.scanFile(Editor_Photo_ImageActivity.this,
                new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }


    // a failed write leaves no stream open and no partial file, and tells the user
    private void closeAfterFailedWrite(FileOutputStream outStream, File file) {
        try {
            if (outStream != null) outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        file.delete();
        Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
    }

    /**
     * Used by the static helpers and the online list's tap handler; it returns null until an
     * instance has been created.
     */
    public static Editor_Photo_ImageActivity getInstance(){
        return instance ;
    }

    /**
     * Captures the layout the same way as saving but at JPEG quality 100, then offers it through a
     * share chooser with a text extra made of the app name and its store page address built from
     * the package name.
     */
    private void shareImage() {

        try {

            if (stickerView.isLocked()) {
                stickerView.setLocked(true);
            } else {
                stickerView.setLocked(true);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        textframeLayout.setDrawingCacheEnabled(true);
        Bitmap imgBitmap =  textframeLayout.getDrawingCache();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +Editor_Photo_ImageActivity.this.getString(R.string.app_name) + "/" ;
        File myDir = new File(path);
        myDir.mkdirs();

        Random generator = new Random();
        int n = generator.nextInt(10000);

        String fname = n + ".jpg";
        File file = new File (myDir, fname);
        // a name already taken is drawn again, so no earlier image is overwritten
        while (file.exists()) {
            file = new File(myDir, generator.nextInt(10000) + ".jpg");
        }
        String strMyImagePath = file.getAbsolutePath();

        System.err.print("Path of saved image."+strMyImagePath);

        // create FileOutputStream object
        FileOutputStream outStream = null;
        try {

            // open the output stream with the above created file
            outStream = new FileOutputStream(file);
            // this is the important line that writes the bitmap data
            imgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            // clear the stream
            outStream.flush();
            // close the output stream
            outStream.close();

        } catch (Exception e1) {
            closeAfterFailedWrite(outStream, file);
            return;
        }
        String appLink = "https://play.google.com/store/apps/details?id="
                + getPackageName();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, Editor_Photo_ImageActivity.this.getString(R.string.app_name) + " \n "
                + appLink);

        // The stream extra is a file Uri of the JPEG just written.
        share.putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(file));
        startActivity(Intent.createChooser(share, "Share Image"));

        // The ad is scheduled after the chooser starts, so it loads while the chooser is open.
        showInterstitialAd();
    }

    /**
     * Waits 2000 ms, then creates a new interstitial, replaces the field with it and starts a
     * load; the listener registered in the same turn shows the ad as soon as loading finishes.
     */
    public void showInterstitialAd() {


        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Prepare the Interstitial Ad
                interstitialAd = new InterstitialAd(Editor_Photo_ImageActivity.this);
                // Insert the Ad Unit ID
                interstitialAd.setAdUnitId(getResources().getString(R.string.intersical_google_ads));

                AdRequest adRequest = new AdRequest.Builder().build();
                // Load ads into Interstitial Ads
                interstitialAd.loadAd(adRequest);

                interstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        showLoadedAd();
                    }
                });

            }
        }, 2000);

    }

    /**
     * Shows the ad held in the field only when its load has finished; otherwise nothing happens.
     */
    public void showLoadedAd()
    {
        if (interstitialAd.isLoaded()) {

            interstitialAd.show();
        }
    }
    /**
     * True only for the fully mounted read-write state; a read-only card reports a different state
     * and counts as not mounted.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    /**
     * Records the frame and the action, then downloads at once when the permission is already
     * granted; otherwise the permission result calls downloadFrame later using the frame stored
     * here.
     */
    public static void selectFrame(FrameInfo frameInfo, String action) {
        selectedFrame = frameInfo;
        Editor_Photo_ImageActivity.getInstance().pendingAction = action;
        if (Editor_Photo_ImageActivity.getInstance().checkStoragePermission()) {
            Editor_Photo_ImageActivity.getInstance().downloadFrame();
        }
    }

    public void downloadFrame() {
        // The local name is a fixed prefix, the frame id and a trailing dot, with no extension, so
        // the same frame always maps to the same file.
        String fileName = "mdidm_" + selectedFrame.getId() + ".";
        Uri download_uri = Uri.parse("http://frames.example/testing/Photo_Frame/photo_frame/Photo_Frames/" + selectedFrame.getImage());
        String sdCard ;// root = path of SDCard.
        if (isExternalStorageMounted()) {
            sdCard = Environment.getExternalStorageDirectory().toString();
        } else {
            sdCard = getFilesDir().toString();
        }
        // mkdir creates only the last folder level and its result is only logged; the file check
        // below still runs.
        File file = new File(sdCard, folderName);
        if (!file.exists()) {
            if (file.mkdir()){
                Log.d("Directory Create ", "successfully created");
            } else {
                Log.d("directory", "Not created");
            }
        }
        final File downloadfile = new File(file, fileName);
        // The file's canonical path must lie inside the folder; an id such as "../x" resolves
        // outside it, and the download is refused with a toast.
        if (!isInsideFolder(file, downloadfile)) {
            Toast.makeText(this, "download failed", Toast.LENGTH_LONG).show();
            return;
        }
        // An existing file is not downloaded again; only the pending action is carried out on it.
        if (!downloadfile.exists()) {
            downloadDialog.show();

            // The destination is the file's absolute path parsed as a Uri, and the request has
            // high priority.
            Uri uri = Uri.parse(downloadfile.getAbsolutePath());
            DownloadRequest download = new DownloadRequest(download_uri)
                    .setRetryPolicy(new com.thin.downloadmanager.DefaultRetryPolicy())
                    .setDestinationURI(uri)
                    .setPriority(DownloadRequest.Priority.HIGH)
                    .setDownloadListener(new DownloadStatusListener() {

                        @Override
                        public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {

                            // The library reports progress as a percentage, matching the
                            // horizontal dialog's default range of 0 to 100.
                            downloadDialog.setProgress(progress);
                            Log.d("Progress", "id: " + id + " totalBytes:" + totalBytes + " downloadedBytes:" + downloadedBytes + " progress:" + progress);
                        }

                        @Override
                        public void onDownloadComplete(int id) {
                            Log.d("download Successfully", "done");
                            downloadDialog.dismiss();
                            // On completion the dialog closes and the gallery is refreshed; then
                            // "setWallpaper" does nothing more, "share" opens the chooser, and any
                            // other action shows the downloaded image as the frame.
                            Editor_Photo_ImageActivity.getInstance().refreshGallery(downloadfile.getAbsolutePath());
                            if (!Editor_Photo_ImageActivity.pendingAction.equals("setWallpaper")) {
                                if (Editor_Photo_ImageActivity.pendingAction.equals("share")) {
                                    shareImageUri(Uri.fromFile(downloadfile));
                                } else {

                                    Toast.makeText(Editor_Photo_ImageActivity.this, "Download successfully", Toast.LENGTH_LONG).show();
                                    imageView2.setImageBitmap(BitmapFactory.decodeFile(downloadfile.getAbsolutePath()));

                                }
                            }
                        }

                        @Override
                        public void onDownloadFailed(int id, int errCode, String errMsg) {
                            Log.d("download failed", "failed");
                            downloadDialog.dismiss();
                            // A failed download closes the dialog and tells the user, and the
                            // partial file is not touched here.
                            Toast.makeText(instance, "download failed", Toast.LENGTH_LONG).show();

                        }
                    });
            // add queues the request and returns its download id, which is only logged.
            Log.d("download id", "" + Editor_Photo_ImageActivity.downloadQueue.add(download));
        } else if (!Editor_Photo_ImageActivity.pendingAction.equals("setWallpaper")) {
            if (Editor_Photo_ImageActivity.pendingAction.equals("share")) {
                shareImageUri(Uri.fromFile(downloadfile));
            } else {
                Toast.makeText(this, "Wallpaper is already Download", Toast.LENGTH_LONG).show();
                imageView2.setImageBitmap(BitmapFactory.decodeFile(downloadfile.getAbsolutePath()));

            }
        }
    }
    /**
     * Canonical paths resolve ".." segments and symbolic links before the prefix test; the added
     * separator keeps "/sd/frames2/x" from matching the folder "/sd/frames". Any IOException
     * counts as outside the folder.
     */
    private static boolean isInsideFolder(File folder, File child) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return child.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
    // share the image through any app that accepts it
    private void shareImageUri(Uri uri) {
        Log.d("ViewImageActivity", "shareWallpaperCalled");
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share via"));
    }
    /**
     * On Android 6.0 and above a missing permission is requested with code 1 and the settings
     * dialog is shown as well; false tells selectFrame to wait for the permission result.
     */
    public boolean checkStoragePermission(){

        if(Build.VERSION.SDK_INT>=23){
            if (Editor_Photo_ImageActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                Log.v("Storage","Permission is granted");
                return true;
            }else{
                Log.v("Storage","Permission is revoked");
                ActivityCompat.requestPermissions(Editor_Photo_ImageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                showPermissionDialog();
                return false;
            }

        }else{
            Log.v("Storeage","Permission is granted");
            return true;
        }

    }
    /**
     * Static, so it uses the current instance as the dialog's context; "Ok" only closes the
     * dialog, while "Give Permission" closes it and opens this app's system settings page.
     */
    public static void showPermissionDialog() {

        final AlertDialog builder = new AlertDialog.Builder(Editor_Photo_ImageActivity.getInstance()).create();
        builder.setTitle("Permission Required");
        builder.setMessage("After Permission you can Download, Share with friend and setwallpaper ");
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, "Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                builder.dismiss();
            }
        });

        builder.setButton(DialogInterface.BUTTON_POSITIVE, "Give Permission", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                builder.dismiss();
                Editor_Photo_ImageActivity.getInstance().getCallingActivity();
                Editor_Photo_ImageActivity.openAppSettings(Editor_Photo_ImageActivity.getInstance());
            }
        });
        builder.show();
    }

    /**
     * Does nothing for a null activity; the flags start the settings page in a new task that is
     * kept out of the back stack and the recents list.
     */
    public static void openAppSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("package:" + activity.getPackageName()));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(i);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the result array is empty when the request was interrupted; saving asks with code 2, a frame download with 1
        if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED && requestCode == 2) {
            saveImage(true);
        } else if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED && selectedFrame != null) {
            downloadFrame();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message from this handler, stopping the
        // icon animation loop.
        iconHandler.removeCallbacksAndMessages(null);
    }
    /**
     * Asks for a media refresh of the whole external storage root; if the platform rejects that
     * broadcast with an exception, only the given file is scanned instead.
     */
    public void refreshGallery(String targetPath) {

        try {
            this.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                    + Environment.getExternalStorageDirectory())));
            Log.d("try block", "Action_media_mounted is called");
        } catch (Exception e) {
            scanMediaFile(targetPath);
            Log.d("catch block is called", "scan file method is called");

        }
    }

    private void scanMediaFile(String absoluteImagePath) {

        // A null MIME type array lets the scanner work out the type from the file extension; the
        // callback only logs the scanned path.
        MediaScannerConnection.scanFile(
                this, new String[]{absoluteImagePath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("TAG", "Finished scanning " + path);
                    }
                });

    }

}
