/*
 * Runs a photo-frame editor screen. A photo is shown under a frame image, and the user can add
 * text stickers, color overlays and frames taken from built-in drawables, a local download folder
 * or a remote list. onCreate reads the intent extras and wires the sticker view, the animated icon
 * and the wallpaper button, then setupViews wires the other buttons and picks where the photo and
 * frame come from. A frame chosen from the remote list goes through the static openFrame into
 * downloadAndOpen, which depends on activityInstance and on the folder name, progress dialog and
 * downloader that opening the picker stores in static fields. Save, share and set-wallpaper all
 * capture the frame layout's drawing cache, and touches on the frame image drag, zoom and rotate
 * the photo through a shared Matrix.
 */
package basi.photoeditor.soft.activity;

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
import android.support.v7.app.AppCompatActivity;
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

import basi.photoeditor.soft.EditorGallaryACActivity;
import basi.photoeditor.soft.FileEntry;
import basi.photoeditor.soft.FilterItemTouchListener;
import basi.photoeditor.soft.R;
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
import tarek360.animated.icons.IconFactory;

public class Editor_Photo_Frame_Activity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    public static EditorOnlineFrameActivity onlineFrameActivity;
    // for download
    private static FrameInfo currentFrame;
    /**
     * Holds the repeating icon-animation callbacks. Because only the icon loop posts to this
     * per-instance handler, onDestroy can clear it with removeCallbacksAndMessages(null) without
     * touching anything else.
     */
    private final Handler iconHandler = new Handler();
    /**
     * These static fields are set each time the online-frame picker opens and are read later by
     * downloadAndOpen and its listeners. They stay null until a picker has been opened at least
     * once.
     */
    private static String downloadFolder;
    private static String downloadAction;
    /**
     * Every picker opening replaces this manager with a new one. The progress dialog's Cancel
     * button reads the field when it is clicked, so it cancels the requests of whichever manager
     * is current at that moment.
     */
    private static ThinDownloadManager downloader;
    private static ProgressDialog progressDialog;
    /**
     * Set in onCreate. The static openFrame and showPermissionDialog can reach the activity only
     * through this field, by way of getInstance.
     */
    public static Editor_Photo_Frame_Activity activityInstance;
    /**
     * Photo bitmap kept across instances because it is static. The gallery and default modes of
     * setupViews assign it, and the intentPosSecondary == 2 mode reuses whatever value an earlier
     * run left here.
     */
    public static Bitmap currentBitmap;
    public static String[] frameResourceNames = {
            "R.drawable.photo_editor_f1", "R.drawable.photo_editor_f2",
            "R.drawable.photo_editor_f3", "R.drawable.photo_editor_f4",
            "R.drawable.photo_editor_f5", "R.drawable.photo_editor_f6",
            "R.drawable.photo_editor_f7", "R.drawable.photo_editor_f8",
            "R.drawable.photo_editor_f9", "R.drawable.photo_editor_f10",
            "R.drawable.photo_editor_f11", "R.drawable.photo_editor_f12",
            "R.drawable.photo_editor_f13", "R.drawable.photo_editor_f14",
            "R.drawable.photo_editor_f15", "R.drawable.photo_editor_f16",
            "R.drawable.photo_editor_f17", "R.drawable.photo_editor_f18",
            "R.drawable.photo_editor_f19", "R.drawable.photo_editor_f20",
            "R.drawable.photo_editor_f21", "R.drawable.photo_editor_f22",
            "R.drawable.photo_editor_f23", "R.drawable.photo_editor_f24"};


    /**
     * Built-in frames. The frame picker lists these first, so grid positions 0 to 23 index
     * straight into this array and higher positions refer to downloaded files.
     */
    public static int[] frameResIds = {
            R.drawable.photo_editor_f1, R.drawable.photo_editor_f2,
            R.drawable.photo_editor_f3, R.drawable.photo_editor_f4,
            R.drawable.photo_editor_f5, R.drawable.photo_editor_f6,
            R.drawable.photo_editor_f7, R.drawable.photo_editor_f8,
            R.drawable.photo_editor_f9, R.drawable.photo_editor_f10,
            R.drawable.photo_editor_f11, R.drawable.photo_editor_f12,
            R.drawable.photo_editor_f13, R.drawable.photo_editor_f14,
            R.drawable.photo_editor_f15, R.drawable.photo_editor_f16,
            R.drawable.photo_editor_f17, R.drawable.photo_editor_f18,
            R.drawable.photo_editor_f19, R.drawable.photo_editor_f20,
            R.drawable.photo_editor_f21, R.drawable.photo_editor_f22,
            R.drawable.photo_editor_f23, R.drawable.photo_editor_f24};

    /**
     * The photo being framed. onTouch writes its image matrix and the effect overlay replaces its
     * drawable.
     */
    ImageView photoImageView;
    /**
     * The frame drawn with the photo. Built-in, downloaded and remote frames are all set here, and
     * in two source modes this view also receives the gesture touches.
     */
    ImageView frameImageView;
    /**
     * Wraps the photo bitmap chosen in setupViews before it is set on photoImageView.
     */
    public BitmapDrawable backgroundDrawable;
    public Button downloadButton;

    FrameLayout frameView;
    FrameLayout frameLayout;
    public ArrayList<View> viewList;

    ImageSelector dataManager;
    /**
     * Image id arrays. They come from the SELECTIMAGE extra whenever the launching intent carries
     * any extras at all, and from ImageResources otherwise.
     */
    int[] selectedImages;
    int[] fallbackImages;
    /**
     * Read from the "pos" extra. In the intentPosSecondary == 2 mode it indexes
     * EditorGallaryACActivity.imageIds to choose the frame.
     */
    int selectedPosition = 0;
    /**
     * Read from the "poss" extra. A value of 1 selects the gallery source mode in setupViews.
     */
    public int intentPos = 0;
    /**
     * Read from the "posss" extra. A value of 2 selects the second source mode, but only when
     * intentPos is not 1.
     */
    public int intentPosSecondary = 0;

    /**
     * Read from the "filepath" extra and decoded as the frame in the default source mode.
     */
    public String filePath;


    /**
     * matrix is the live transform of the photo. savedMatrix is a snapshot taken when each gesture
     * starts, so every move is rebuilt from that snapshot instead of stacking onto the previous
     * move.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    /**
     * Gesture states for onTouch. One finger gives DRAG, two fingers far enough apart give ZOOM,
     * and lifting any finger returns to NONE.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private int touchMode = NONE;

    // for drag
    private PointF startPoint = new PointF();

    // for zoom scale
    private PointF midPoint = new PointF();
    /**
     * Finger spacing measured when the second finger went down, used as the denominator of the
     * zoom ratio. It is read only in ZOOM mode, and that mode is entered only after this value has
     * been set above 10 px.
     */
    private float oldDistance = 1f;

    // for rotation
    private float oldRotation = 0;
    /**
     * Angle between the two fingers on the latest move, compared against oldRotation.
     */
    private float currentRotation = 0;
    /**
     * Filled when a second finger lands and cleared on down or up. Only whether it is non-null is
     * ever read, and that serves as the sign that a starting rotation angle exists.
     */
    private float[] touchCoordinates = null;


    // for fetching all files paths and names
    List<String> filePaths = null;
    /**
     * Names of the downloaded frames only; built-in frames add an entry to filePaths but none
     * here.
     */
    List<String> fileNames = null;
    private String pendingName = "";
    /**
     * Text color for stickers. onActivityResult replaces it with the MESSAGE extra.
     */
    String colorHex = "#FDFEFD";

    public StickerView stickerView;
    TextSticker stickerTextItem;

    public Button editButton;
    public Button frameButton;
    public Button textButton;
    public Button shareButton;
    public Button saveButton;
    public Button effectButton;
    public Button onlineButton;

    Typeface fontTypeface;
    /**
     * Font choices as label and font-asset pairs. The text button rebuilds this list on every
     * click.
     */
    ArrayList<FileEntry> stickerTexts;
    TextStickerDialog textDialog;
    /**
     * Frames from the remote list. The picker's adapter, its item-click handler and the response
     * parser all share this one list object, so clearing or appending to it affects all three.
     */
    ArrayList<FrameInfo> onlineFrames = new ArrayList<>();
    /**
     * Bar holding the edit toggle. It is hidden whenever the sticker view has no stickers.
     */
    public LinearLayout editLayout;
    public TextView editLabel;
    public FloatingActionButton setWallpaperButton;
    /**
     * Replaced by a new ad object on each run of loadInterstitialAd.
     */
    private InterstitialAd interstitialAd;

    /**
     * These point at the views of the most recently opened picker dialog. The request callbacks
     * read the fields at the moment they run.
     */
    GoogleProgressBar progressBar;
    GridLayoutManager gridLayoutManager;
    OnlineFrameAdapter onlineFrameAdapter;
    public RelativeLayout noInternetLayout;
    public RequestQueue requestQueue;
    public AnimatedIconView animatedIcon;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // This has to run before setContentView, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_photo_image_view);

        photoImageView = (ImageView) findViewById(R.id.image1);
        frameImageView = (ImageView) findViewById(R.id.image2);

        animatedIcon = (AnimatedIconView) findViewById(R.id.icon);

        viewList = new ArrayList<>();
        stickerTexts = new ArrayList<>();


        // Starts the icon once right away, since the timed loop only begins after its first delay.
        animatedIcon.setAnimatedIcon(IconFactory.getInstance().getIcon(10));
        animatedIcon.startAnimation();
        startIconAnimation();
        // Builds the same online-frame picker as the online button in setupViews. The difference
        // is that here the dialog is shown before its window is resized and its list is filled.
        animatedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animatedIcon.startAnimation();
                // Each opening requests the full list again, so the old entries are cleared first
                // to avoid listing every frame twice.
                onlineFrames.clear();
                final Dialog dialog = new Dialog(Editor_Photo_Frame_Activity.this);
                View editorview = LayoutInflater.from(Editor_Photo_Frame_Activity.this).inflate(R.layout.editor_activity_online_frame, null);

                dialog.setContentView(editorview);
                dialog.show();


                // Copies the current window attributes so that only the width and height change,
                // making the dialog fill the screen.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(lp);
                // Stored for downloadAndOpen, which saves remote frames into this folder under the
                // storage root.
                downloadFolder = getString(R.string.app_name12);
                // The queue is created once and reused by every later picker opening.
                if (requestQueue == null) requestQueue = Volley.newRequestQueue(Editor_Photo_Frame_Activity.this);
                // The dialog cannot be dismissed by back or outside taps. Only its Cancel button
                // closes it, and that button also cancels all pending downloads.
                progressDialog = new ProgressDialog(Editor_Photo_Frame_Activity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Downloading WallPaper");
                downloader = new ThinDownloadManager();

                progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloader.cancelAll();
                        dialog.dismiss();

                    }
                });
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Allows about 100 dp per grid column. The full worked example is at columnCount.
                int cols_count = columnCount(getApplicationContext());

                gridLayoutManager = new GridLayoutManager(Editor_Photo_Frame_Activity.this, cols_count);
                RecyclerView recyclerView = (RecyclerView) editorview.findViewById(R.id.my_recycler_view1234);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(gridLayoutManager);
                noInternetLayout = (RelativeLayout) editorview.findViewById(R.id.rlNoInternetConnection);

                // Hides the no-internet view in case the layout inflates it visible. The error
                // listener shows it again if the request fails.
                if (noInternetLayout.getVisibility() == View.VISIBLE) {
                    noInternetLayout.setVisibility(View.GONE);
                }

                progressBar = (GoogleProgressBar) editorview.findViewById(R.id.google_progress_for_first_time);
                // The list was cleared above, so this is always true and the spinner always shows
                // until the response or the error hides it.
                if (onlineFrames.isEmpty()) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                // The tapped position indexes onlineFrames, which is the same list the adapter
                // draws from. The "download" action makes downloadAndOpen place the fetched frame
                // on the frame view.
                recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(Editor_Photo_Frame_Activity.this, recyclerView, new RecyclerItemClickListener.ItemClickCallback() {
                    @Override
                    public void onItemDoubleTap(View view, int position) {

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        getInstance().openFrame(onlineFrames.get(position), "download");
                        dialog.dismiss();
                    }

                }));

                // The response is expected to be a JSON array of objects, and each object's four
                // string fields fill one FrameInfo. A missing key makes getString throw
                // JSONException, which stops parsing at that item and hides the spinner.
                StringRequest jsonArrayRequest = new StringRequest(Request.Method.GET, "http://frames.example/testing/Photo_Frame/services/get_photo_frame.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("response", response);
                                try {
                                    JSONArray jsonArray = new JSONArray(response);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        FrameInfo wallpaperInfo = new FrameInfo();
                                        wallpaperInfo.setId(jsonObject.getString("photo_f_id"));
                                        wallpaperInfo.setName(jsonObject.getString("photo_f_name"));
                                        wallpaperInfo.setImage(jsonObject.getString("photo_f_img"));
                                        wallpaperInfo.setStatus(jsonObject.getString("photo_f_status"));
                                        onlineFrames.add(wallpaperInfo);


                                    }
                                    Log.d("size", onlineFrames.size() + "");
                                    // Items were appended to the list the adapter already holds,
                                    // so a data-change notice is enough to show them.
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
                // The timeout is 5000 ms with one retry. Volley's backoff adds timeout × 1.0 for
                // the retry, making that attempt 10000 ms, so an unreachable server reaches the
                // error listener after about 15 s.
                jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
                requestQueue.add(jsonArrayRequest);
                // Creating the adapter after queueing still works. Volley delivers the response on
                // the main thread, which cannot run it until this click handler returns, so
                // onlineFrameAdapter is already assigned by then.
                onlineFrameAdapter = new OnlineFrameAdapter(onlineFrames, Editor_Photo_Frame_Activity.this);
                recyclerView.setAdapter(onlineFrameAdapter);
            }
        });

        editLayout = (LinearLayout) findViewById(R.id.textviewvisigbal);
        frameLayout = (FrameLayout) findViewById(R.id.textframe);
        setWallpaperButton = (FloatingActionButton) findViewById(R.id.fab_setwallpapers);
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        // The transparent window background lets only the dialog's own layout show.
        textDialog = new TextStickerDialog(this, 1);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        intentPos = getIntent().getIntExtra("poss", 0);
        intentPosSecondary = getIntent().getIntExtra("posss", 0);
        selectedPosition = getIntent().getIntExtra("pos", 0);
        filePath = getIntent().getStringExtra("filepath");

        // Each icon pairs a drawable with a library position code and the event that runs when the
        // icon is touched: delete, scale and horizontal flip.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);


        stickerTextItem = new TextSticker(this);
        stickerTextItem.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        stickerTextItem.setText("Hello, world!");
        stickerTextItem.setTextColor(Color.BLACK);
        stickerTextItem.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        stickerTextItem.resizeText();

        // Focus changes, taps on the sticker view and taps on the frame layout all flip the
        // sticker lock. The focus listener ignores hasFocus, so gaining focus and losing focus
        // each flip it.
        frameImageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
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

        frameLayout.setOnClickListener(new View.OnClickListener() {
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


        // Asks for confirmation. YES captures the frame layout and installs the capture as the
        // device wallpaper.
        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Editor_Photo_Frame_Activity.this);
                alertDialogBuilder.setTitle("Confirm set wallpapers...");
                alertDialogBuilder.setMessage("Are you sure you want set wallpaper this?");
                alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // Whichever branch runs, the sticker view ends up locked before the layout
                        // is captured.
                        try {
                            if (stickerView.isLocked()) {
                                stickerView.setLocked(true);
                            } else {
                                stickerView.setLocked(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Enabling the drawing cache and reading it gives a bitmap of the layout
                        // as currently rendered, and that bitmap goes straight to the wallpaper
                        // manager.
                        frameLayout.setDrawingCacheEnabled(true);
                        Bitmap croppedBmp = frameLayout.getDrawingCache();
                        WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
                        try {
                            // setBitmap can throw IOException. That case only prints the trace and
                            // shows the "not set" toast.
                            wpm.setBitmap(croppedBmp);
                            Toast.makeText(getApplicationContext(), "Set wallpaper successfuly!", Toast.LENGTH_LONG).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Wallpaper not set", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }
        });

        dataManager = ImageSelector.getInstance();

        // Set before setupViews runs, so that picker clicks and the static openFrame can find this
        // activity through getInstance.
        activityInstance = this;
        fontTypeface = Typeface.createFromAsset(getAssets(), "Darleston.otf");

        Bundle bundle = getIntent().getExtras();
        selectedImages = ImageResources.defaultImages;
        fallbackImages = ImageResources.fallbackImages;

        // getExtras is non-null as soon as any extra is present, such as "pos", so the SELECTIMAGE
        // arrays are read in that case even if that key itself was never set.
        if (bundle == null) {
            selectedImages = ImageResources.defaultImages;
            fallbackImages = ImageResources.fallbackImages;
        } else {
            selectedImages = bundle.getIntArray("SELECTIMAGE");
            fallbackImages = bundle.getIntArray("SELECTIMAGE");
        }
        setupViews();


        if (stickerView.isNoneSticker()) {
            editLayout.setVisibility(View.GONE);
        }

    }

    // the two loops keep re-triggering the icon animation every six seconds, until onDestroy
    private void startIconAnimation() {
        // Each runnable posts the other one instead of itself, so only one callback is pending at
        // any moment, and clearing the handler ends the whole chain.
        iconHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                animatedIcon.startAnimation();
                restartIconAnimation();
            }
        }, 6000);


    }

    private void restartIconAnimation() {
        iconHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                animatedIcon.startAnimation();
                startIconAnimation();
            }
        }, 6000);
    }

    /**
     * Binds the toolbar buttons, attaches their click handlers, and then loads the photo and frame
     * for one of three source modes chosen by intentPos and intentPosSecondary. It expects
     * stickerView and editLayout to be bound already, which onCreate does before calling it.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setupViews() {


        frameView = (FrameLayout) findViewById(R.id.frameview);
        frameButton = (Button) findViewById(R.id.frame);
        shareButton = (Button) findViewById(R.id.share);
        saveButton = (Button) findViewById(R.id.save);
        effectButton = (Button) findViewById(R.id.effect);
        onlineButton = (Button) findViewById(R.id.btnonline);
        downloadButton = (Button) findViewById(R.id.btndownload);
        textButton = (Button) findViewById(R.id.text);

        editButton = (Button) findViewById(R.id.btnEdit);
        editLabel = (TextView) findViewById(R.id.textEidt1);


        if (stickerView.isNoneSticker()) {
            editLayout.setVisibility(View.GONE);
        } else {
            editLayout.setVisibility(View.VISIBLE);
        }


        // When the sticker view is unlocked, a tap locks it and shows the edit icon with "Edit".
        // When it is locked, a tap unlocks it and shows "Done". The label therefore names the
        // action the next tap will take.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerView.isNoneSticker()) {
                    editLayout.setVisibility(View.GONE);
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


        // Same picker as the animated icon's handler, except that here the dialog is shown only
        // after the request is queued and the adapter is attached.
        onlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlineFrames.clear();
                final Dialog dialog = new Dialog(Editor_Photo_Frame_Activity.this);
                View editorview = LayoutInflater.from(Editor_Photo_Frame_Activity.this).inflate(R.layout.editor_activity_online_frame, null);


                dialog.setContentView(editorview);


                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(lp);
                downloadFolder = getString(R.string.app_name12);
                if (requestQueue == null) requestQueue = Volley.newRequestQueue(Editor_Photo_Frame_Activity.this);
                progressDialog = new ProgressDialog(Editor_Photo_Frame_Activity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Downloading WallPaper");
                downloader = new ThinDownloadManager();

                progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloader.cancelAll();
                        dialog.dismiss();

                    }
                });
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                int cols_count = columnCount(getApplicationContext());

                gridLayoutManager = new GridLayoutManager(Editor_Photo_Frame_Activity.this, cols_count);
                RecyclerView recyclerView = (RecyclerView) editorview.findViewById(R.id.my_recycler_view1234);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(gridLayoutManager);
                noInternetLayout = (RelativeLayout) editorview.findViewById(R.id.rlNoInternetConnection);

                if (noInternetLayout.getVisibility() == View.VISIBLE) {
                    noInternetLayout.setVisibility(View.GONE);
                }

                progressBar = (GoogleProgressBar) editorview.findViewById(R.id.google_progress_for_first_time);
                if (onlineFrames.isEmpty()) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(Editor_Photo_Frame_Activity.this, recyclerView, new RecyclerItemClickListener.ItemClickCallback() {
                    @Override
                    public void onItemDoubleTap(View view, int position) {

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        getInstance().openFrame(onlineFrames.get(position), "download");
                        dialog.dismiss();
                    }

                }));

                StringRequest jsonArrayRequest = new StringRequest(Request.Method.GET, "http://frames.example/testing/Photo_Frame/services/get_photo_frame.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("response", response);
                                try {
                                    JSONArray jsonArray = new JSONArray(response);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        FrameInfo wallpaperInfo = new FrameInfo();
                                        wallpaperInfo.setId(jsonObject.getString("photo_f_id"));
                                        wallpaperInfo.setName(jsonObject.getString("photo_f_name"));
                                        wallpaperInfo.setImage(jsonObject.getString("photo_f_img"));
                                        wallpaperInfo.setStatus(jsonObject.getString("photo_f_status"));
                                        onlineFrames.add(wallpaperInfo);


                                    }
                                    Log.d("size", onlineFrames.size() + "");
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
                onlineFrameAdapter = new OnlineFrameAdapter(onlineFrames, Editor_Photo_Frame_Activity.this);
                recyclerView.setAdapter(onlineFrameAdapter);
                dialog.show();

            }
        });

        // Lists every file in the download folder under the external storage root, or under the
        // app's files directory when external storage is not mounted. Tapping a file sets it as
        // the frame.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(Editor_Photo_Frame_Activity.this);
                View editorview = LayoutInflater.from(Editor_Photo_Frame_Activity.this).inflate(R.layout.editor_activity_download_view, null);


                dialog.setContentView(editorview);
                String folderr = getString(R.string.app_name12);
                // make the dialog fill the screen
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(lp);

                String root = isExternalStorageMounted() ? Environment.getExternalStorageDirectory().toString() : getFilesDir().toString();

                File myDir = new File(root, folderr);
                // If the folder does not exist, the dialog still opens but with no adapter on its
                // grid. If listFiles returns null, the method toasts and returns before
                // dialog.show, so no dialog appears at all.
                if (myDir.isDirectory()) {
                    File list[] = myDir.listFiles();

                    if (list == null) {
                        Toast.makeText(getApplication(), "No download Found", Toast.LENGTH_LONG).show();
                        return;
                    }

                    try {

                        List<String> path;
                        path = new ArrayList<String>();
                        List<String> name;
                        name = new ArrayList<String>();

                        // path and name are parallel lists: index i holds the absolute path and
                        // the name of the same file.
                        for (int i = 0; i < list.length; i++) {
                            path.add(list[i].getAbsolutePath());
                            name.add(list[i].getName());
                        }

                        GridView gridView = (GridView) editorview.findViewById(R.id.gridview);
                        TextView nodata = (TextView) editorview.findViewById(R.id.tvnodata);

                        // The built-in count of 0 tells the adapter that every entry here is a
                        // downloaded file.
                        FileGridAdapter fadp = new FileGridAdapter(Editor_Photo_Frame_Activity.this, path, name, 0);
                        gridView.setAdapter(fadp);

                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // decodeFile returns null for a file that is not a decodable
                                // image, and setting that null clears the frame view.
                                frameImageView.setImageBitmap(BitmapFactory.decodeFile(path.get(position)));
                                dialog.dismiss();
                            }
                        });


                        // Portrait allows about 156 dp per column and landscape about 166 dp.
                        // Worked examples are at columnCountPortrait and columnCountLandscape.
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            gridView.setNumColumns(columnCountPortrait(getApplicationContext()));
                        } else {
                            gridView.setNumColumns(columnCountLandscape(getApplicationContext()));
                        }

                        // An empty folder replaces the grid with the no-data text.
                        if (name.isEmpty()) {
                            nodata.setVisibility(View.VISIBLE);
                            gridView.setVisibility(View.GONE);
                        } else {
                            nodata.setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);
                        }


                    } catch (NullPointerException e) {
                        // A NullPointerException raised in the lookups above is only logged, and
                        // the dialog is still shown below.
                        Log.d("GallaryFragment", "Null Pointer Exception");
                    }

                }


                dialog.show();
            }
        });

        // Shows the edit bar, unlocks stickers for editing, and opens a new text dialog each time
        // along with a fresh font list.
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editLayout.setVisibility(View.VISIBLE);
                stickerView.setLocked(false);
                stickerTexts = new ArrayList<>();
                // Each entry pairs a label with a font file in the assets.
                stickerTexts.add(new FileEntry("Khr", "Darleston.otf"));
                stickerTexts.add(new FileEntry("Usd", "KOKILAB.TTF"));
                stickerTexts.add(new FileEntry("Jpy", "stylishfont.ttf"));
                textDialog = new TextStickerDialog(Editor_Photo_Frame_Activity.this, 1);
                textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                textDialog.show();
            }
        });


        // Lists the 24 built-in frames first and then any downloaded frames, all in one grid.
        // Tapping one sets it as the frame.
        frameButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(Editor_Photo_Frame_Activity.this);
                View editorview = LayoutInflater.from(Editor_Photo_Frame_Activity.this).inflate(R.layout.editor_activity_download_view, null);


                dialog.setContentView(editorview);
                // The dialog is shown before its list is filled, so it stays open with the
                // built-in frames even if the download folder cannot be read.
                dialog.show();


                String folderr = getString(R.string.app_name12);
                // make the dialog fill the screen
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(lp);


                try {

                    // Both lists are rebuilt on every opening so that the built-ins are not added
                    // again on top of an earlier list.
                    filePaths = new ArrayList<>();
                    fileNames = new ArrayList<>();

                    // built-in frames come first, as resource ids
                    for (int i = 0; i < frameResIds.length; i++) {
                        // Resource ids are stored as decimal strings so that one String list can
                        // hold both kinds of entry. The count passed to the adapter marks where
                        // the ids end.
                        filePaths.add(String.valueOf(frameResIds[i]));
                    }

                    TextView nodata = (TextView) editorview.findViewById(R.id.tvnodata);
                    GridView gridView = (GridView) editorview.findViewById(R.id.gridview);

                    // The count argument, 24, is the boundary between built-in entries and
                    // downloaded files.
                    FileGridAdapter fadp = new FileGridAdapter(Editor_Photo_Frame_Activity.this, filePaths, fileNames, frameResIds.length);
                    gridView.setAdapter(fadp);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                            // The position picks the source. For example, position 5 loads
                            // frameResIds[5], while position 24 decodes filePaths.get(24), which
                            // is the first downloaded file.
                            if (position < frameResIds.length){
                                try {

                                    // The cast needs a bitmap drawable. Any other kind throws
                                    // ClassCastException, which is caught and printed, and the
                                    // frame stays unchanged.
                                    Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(frameResIds[position])).getBitmap();


                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);

                                    frameImageView.setImageDrawable(bitmapDrawable);

                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }else {

                                frameImageView.setImageBitmap(BitmapFactory.decodeFile(filePaths.get(position)));
                            }



                            dialog.dismiss();
                        }
                    });


                    // Both orientations use the 100 dp per column rule from columnCount.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        gridView.setNumColumns(columnCount(getApplicationContext()));
                    } else {
                        gridView.setNumColumns(columnCount(getApplicationContext()));
                    }

                    // The no-data text stays hidden because the 24 built-in frames are always
                    // listed.
                    nodata.setVisibility(View.GONE);

                    String root = isExternalStorageMounted() ? Environment.getExternalStorageDirectory().toString() : getFilesDir().toString();

                    File myDir = new File(root, folderr);
                    if (myDir.isDirectory()) {
                        File list[] = myDir.listFiles();

                        // If the folder cannot be listed, this toasts and returns. The dialog is
                        // already open, so it keeps showing only the built-in frames.
                        if (list == null) {
                            Toast.makeText(getApplication(), "No download Found", Toast.LENGTH_LONG).show();
                            return;
                        }

                        try {

                            for (int i = 0; i < list.length; i++) {
                                filePaths.add(list[i].getAbsolutePath());
                                fileNames.add(list[i].getName());
                            }

                            // The downloaded files were appended to the lists the adapter already
                            // holds, so notifying it is enough to show them.
                            fadp.notifyDataSetChanged();
                            fileNames.isEmpty();


                        } catch (NullPointerException e) {
                            Log.d("GallaryFragment", "Null Pointer Exception");
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();

            }
        });

        // Schedules an ad first. On API 23 and above without storage permission, it requests the
        // permission with code 2, and onRequestPermissionsResult saves once the user grants it.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInterstitialAd();
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Log.v("Storage", "Permission is granted");
                        saveImage(true);
                    } else {
                        Log.v("Storage", "Permission is revoked");
                        ActivityCompat.requestPermissions(Editor_Photo_Frame_Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    }
                } else { //permission is automatically granted on sdk<23 upon installation
                    Log.v("Storeage", "Permission is granted");
                    saveImage(true);

                }
            }
        });
        // Toggles the hidden filter strip. Opening the strip builds a horizontal list of color
        // overlays for the photo.
        effectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadInterstitialAd();
                LinearLayout hiddenRvContainer = (LinearLayout) findViewById(R.id.hidden_rcview);
                if (hiddenRvContainer.getVisibility() == View.VISIBLE) {
                    hiddenRvContainer.setVisibility(View.GONE);
                    loadInterstitialAd();
                } else {
                    loadInterstitialAd();
                    hiddenRvContainer.setVisibility(View.VISIBLE);

                    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rc_filter);

                    final Resources resources = getResources();
                    // This one array is shared by the adapter and the click handler: index 0 holds
                    // the base image and index 1 holds the overlay.
                    final Drawable[] layers = new Drawable[2];
                    Drawable realImage;

                    // The base layer is the static bitmap held by EditorDownloadViewActivity.
                    if (intentPos == 1) {
                        realImage = new BitmapDrawable(getResources(), EditorDownloadViewActivity.bitmap);
                    } else {
                        realImage = new BitmapDrawable(getResources(), EditorDownloadViewActivity.bitmap);
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(Editor_Photo_Frame_Activity.this, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(new FilterAdapter(Editor_Photo_Frame_Activity.this, layers, EditorDownloadViewActivity.bitmap));

                    // Each tapped filter item hands its position to applyFilter, which rebuilds
                    // the photo drawable.
                    recyclerView.addOnItemTouchListener(new FilterItemTouchListener(Editor_Photo_Frame_Activity.this, new FilterItemTouchListener.FilterItemCallback() {
                        @Override
                        public void onItemClick(View view, final int position) {

                            applyFilter(position);
                        }

                        // draws the chosen color overlay on top of the image
                        private void applyFilter(int position) {
                            // The base layer is reset on every pick, so only one overlay is ever
                            // drawn over the image.
                            layers[0] = realImage;

                            // Positions 0 to 11 map to wall1box through wall12box, each at alpha
                            // 90 of 255, which is about 35% opacity. For example, position 4
                            // selects wall5box. Any other position leaves layers[1] as it was.
                            switch (position) {
                                case 0:
                                    layers[1] = resources.getDrawable(R.drawable.wall1box);
                                    layers[1].setAlpha(90);
                                    break;

                                case 1:
                                    layers[1] = resources.getDrawable(R.drawable.wall2box);
                                    layers[1].setAlpha(90);
                                    break;

                                case 2:
                                    layers[1] = resources.getDrawable(R.drawable.wall3box);
                                    layers[1].setAlpha(90);
                                    break;

                                case 3:
                                    layers[1] = resources.getDrawable(R.drawable.wall4box);
                                    layers[1].setAlpha(90);
                                    break;

                                case 4:
                                    layers[1] = resources.getDrawable(R.drawable.wall5box);
                                    layers[1].setAlpha(90);
                                    break;

                                case 5:

                                    layers[1] = resources.getDrawable(R.drawable.wall6box);
                                    layers[1].setAlpha(90);
                                    break;

                                case 6:
                                    layers[1] = resources.getDrawable(R.drawable.wall7box);
                                    layers[1].setAlpha(90);
                                    break;

                                case 7:
                                    layers[1] = resources.getDrawable(R.drawable.wall8box);
                                    layers[1].setAlpha(90);
                                    break;

                                case 8:
                                    layers[1] = resources.getDrawable(R.drawable.wall9box);
                                    layers[1].setAlpha(90);
                                    break;

                                case 9:
                                    layers[1] = resources.getDrawable(R.drawable.wall10box);
                                    layers[1].setAlpha(90);
                                    break;

                                case 10:
                                    layers[1] = resources.getDrawable(R.drawable.wall11box);
                                    layers[1].setAlpha(90);
                                    break;

                                case 11:
                                    layers[1] = resources.getDrawable(R.drawable.wall12box);
                                    layers[1].setAlpha(90);
                                    break;

                                default:
                                    break;
                            }


                            // LayerDrawable draws layers in array order, so the overlay at index 1
                            // is painted over the base image at index 0.
                            LayerDrawable ld = new LayerDrawable(layers);

                            photoImageView.setImageDrawable(ld);
                            // Discards the photo view's cached rendering now that its drawable has
                            // changed.
                            photoImageView.destroyDrawingCache();
                        }
                    }));
                }
            }
        });

        // Gallery mode: the frame resource and the photo bitmap both come from
        // EditorGallaryACActivity's static fields, currentBitmap is updated, and gestures are
        // enabled.
        if (intentPos == 1) {
            frameImageView.setImageResource(EditorGallaryACActivity.imageIds[EditorGallaryACActivity.selectedPosition]);
            currentBitmap = EditorGallaryACActivity.selectedBitmap;
            backgroundDrawable = new BitmapDrawable(EditorGallaryACActivity.selectedBitmap);
            photoImageView.setImageDrawable(backgroundDrawable);
            frameImageView.setOnTouchListener(this);
        }
        else if (intentPosSecondary == 2)
        {
            // Second mode: the frame comes from the "pos" extra and the photo is the currentBitmap
            // left by an earlier run. No touch listener is attached in this mode.
            frameImageView.setImageResource(EditorGallaryACActivity.imageIds[selectedPosition]);
            backgroundDrawable = new BitmapDrawable(currentBitmap);
            photoImageView.setImageDrawable(backgroundDrawable);
        }
        else {
            // Default mode: the frame is decoded from the "filepath" extra, the photo is
            // EditorDownloadViewActivity's bitmap, and gestures are enabled.
            frameImageView.setImageBitmap(BitmapFactory.decodeFile(filePath));
            currentBitmap = EditorDownloadViewActivity.bitmap;
            backgroundDrawable = new BitmapDrawable(EditorDownloadViewActivity.bitmap);
            photoImageView.setImageDrawable(backgroundDrawable);
            frameImageView.setOnTouchListener(this);
        }
    }

    /**
     * Converts the screen width to dp and allows 100 dp per column, dropping the fraction. For
     * example, 1080 px at density 3.0 is 360 dp, which gives 3 columns.
     */
    public static int columnCount(Context context) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (dpWidth / 100);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // This branch depends on the result code, not the request code. A result of 2 carries the
        // chosen color under MESSAGE and reopens the text dialog, and the intent must be non-null
        // when it runs.
        if (resultCode == 2) {
            Log.d("color log", requestCode + "");
            colorHex = intent.getStringExtra("MESSAGE");
            Log.d("color log", colorHex + "");
            textDialog.show();
        }
    }

    /**
     * Required by View.OnClickListener, which this class implements. Every click handler in the
     * class is anonymous, so this body does nothing.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Euclidean distance between pointers 0 and 1. For example, (100,100) and (400,500) differ by
     * 300 and 400, giving 500.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the point halfway between the two pointers into the given PointF, which is reused
     * instead of allocating a new one.
     */
    private void midPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /**
     * Angle of the line from pointer 1 to pointer 0, in degrees from −180 to 180. For example,
     * (200,100) against (100,0) gives atan2(100,100), which is 45°.
     */
    private float rotationAngle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);

        return (float) Math.toDegrees(radians);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches arrive from the frame image view, but the transform is applied to the photo
        // view. ImageView honors an image matrix only when its scale type is MATRIX.
        ImageView view = photoImageView;
        // ACTION_MASK strips the pointer index bits, so a second or later finger still matches
        // ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // First finger down: snapshot the current transform and start dragging from this
                // point.
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = DRAG;
                touchCoordinates = null;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // The second finger switches to ZOOM only when the fingers are more than 10 px
                // apart. Otherwise the mode stays DRAG, and the ratio never divides by a near-zero
                // spacing.
                oldDistance = spacing(event);
                if (oldDistance > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(midPoint, event);
                    touchMode = ZOOM;
                }

                // The rotation start angle is recorded whether or not zoom was entered, but
                // rotation is applied only in ZOOM mode.
                touchCoordinates = new float[4];
                touchCoordinates[0] = event.getX(0);
                touchCoordinates[1] = event.getX(1);
                touchCoordinates[2] = event.getY(0);
                touchCoordinates[3] = event.getY(1);

                oldRotation = rotationAngle(event);
                break;

            // Lifting any finger ends the gesture. The remaining finger does nothing until all
            // fingers are up and a new ACTION_DOWN snapshots the transform again.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                touchMode = NONE;
                touchCoordinates = null;
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == DRAG) {
                    // Translates from the snapshot by the total offset since touch-down. For
                    // example, a start at (100,200) and a current point at (160,180) translate by
                    // (60,−20).
                    matrix.set(savedMatrix);
                    float dx = event.getX() - startPoint.x;
                    float dy = event.getY() - startPoint.y;
                    matrix.postTranslate(dx, dy);
                } else if (touchMode == ZOOM) {
                    float newDistance = spacing(event);
                    if (newDistance > 10f) {
                        matrix.set(savedMatrix);
                        // Scales the snapshot about the pinch midpoint by the spacing ratio. For
                        // example, fingers that started 200 px apart and are now 300 px apart give
                        // a scale of 1.5.
                        float scale = newDistance / oldDistance;
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }

                    if (touchCoordinates != null) {
                        if (event.getPointerCount() == 2) {
                            // Adds the turn since the second finger landed, pivoting on the photo
                            // view's center. Integer division puts the pivot for a 721 px wide
                            // view at x = 360.
                            currentRotation = rotationAngle(event);
                            float dr = currentRotation - oldRotation;
                            matrix.postRotate(dr, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                        }
                    }
                }
                break;
        }
        // The matrix is applied after every event. Returning true consumes ACTION_DOWN, which
        // keeps the later events of the gesture coming to this listener.
        view.setImageMatrix(matrix);
        return true;
    }


    /**
     * Captures the frame layout, writes it as a JPEG at quality 90 into a folder named after the
     * app, then opens SavImgDesActivity with the path and asks the media scanner to index the
     * file. withMessage controls only the success toast.
     */
    private void saveImage(Boolean withMessage) {
        try {
            // Whichever branch runs, the sticker view is locked before the capture.
            if (stickerView.isLocked()) {
                stickerView.setLocked(true);
            } else {
                stickerView.setLocked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        frameLayout.setDrawingCacheEnabled(true);
        Bitmap croppedBitmap = frameLayout.getDrawingCache();

        // mkdirs creates any missing folder levels and does nothing if the folder already exists.
        File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + getString(R.string.app_name) + "/");
        storageDir.mkdirs();
        // nextInt(10000) gives 0 to 9999, so a name such as "4821.jpg" is drawn. The loop below
        // keeps drawing until it finds a name no file in the folder already uses.
        String fileName = new Random().nextInt(10000) + ".jpg";
        File imageFile = new File(storageDir, fileName);
        // a name already taken is drawn again, so no earlier image is overwritten
        while (imageFile.exists()) {
            imageFile = new File(storageDir, new Random().nextInt(10000) + ".jpg");
        }
        String filepath = imageFile.getAbsolutePath();
        FileOutputStream fOut = null;
        try {

            fOut = new FileOutputStream(imageFile);
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.flush();
            fOut.close();
            if (withMessage) {
                Toast.makeText(getApplicationContext(), "Image Saved Successfully", Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            // On failure the method returns before opening the next screen or scanning, so neither
            // sees a missing file.
            closeAfterFailedWrite(fOut, imageFile);
            return;
        }
        // Runs only after a successful write, and passes the path under the "imagepath" extra.
        Intent i = new Intent(Editor_Photo_Frame_Activity.this,
                SavImgDesActivity.class);
        i.putExtra("imagepath", filepath);
        startActivity(i);


        System.err.print("Path of saved image." + filepath);
        // The scan registers the new file so gallery apps can list it. The callback only logs the
        // path and the resulting URI.
        MediaScannerConnection.scanFile(Editor_Photo_Frame_Activity.this,
                new String[]{imageFile.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    // a failed write leaves no stream open and no partial file, and tells the user
    private void closeAfterFailedWrite(FileOutputStream fOut, File imageFile) {
        // fOut is null when the stream could not be opened, so only an opened stream is closed. A
        // failed close is printed, and the file is deleted anyway.
        try {
            if (fOut != null) fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageFile.delete();
        Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns whatever the latest onCreate stored. The static field is null until the first
     * onCreate runs.
     */
    public static Editor_Photo_Frame_Activity getInstance() {
        return activityInstance;
    }

    /**
     * Captures and writes the frame layout like saveImage, but at JPEG quality 100 and with no
     * toast, no next screen and no media scan. It then offers the file through the system share
     * chooser.
     */
    private void shareImage() {

        try {
            if (stickerView.isLocked()) {
                stickerView.setLocked(true);
            } else {
                stickerView.setLocked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        frameLayout.setDrawingCacheEnabled(true);
        Bitmap croppedBitmap = frameLayout.getDrawingCache();

        File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + getString(R.string.app_name) + "/");
        storageDir.mkdirs();
        String fileName = new Random().nextInt(10000) + ".jpg";
        File imageFile = new File(storageDir, fileName);
        // a name already taken is drawn again, so no earlier image is overwritten
        while (imageFile.exists()) {
            imageFile = new File(storageDir, new Random().nextInt(10000) + ".jpg");
        }
        String filepath = imageFile.getAbsolutePath();


        System.err.print("Path of saved image." + filepath);
        FileOutputStream fOut = null;
        try {

            fOut = new FileOutputStream(imageFile);
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();

        } catch (Exception e) {
            closeAfterFailedWrite(fOut, imageFile);
            return;
        }
        // The share text is the app name, a newline, and a store-listing link built from
        // getPackageName().
        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sharingIntent.setType("image/*");

        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.app_name) + " " + "\n "
                + shareBody);
        // The image is passed as a file URI under EXTRA_STREAM.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));

        startActivity(Intent.createChooser(sharingIntent, "Share Image"));
        // An ad is scheduled after the chooser opens, and it appears two seconds later if it
        // loads.
        loadInterstitialAd();


    }


    /**
     * After a two-second delay, creates a new interstitial ad, requests it and shows it once it
     * loads. Every call creates its own ad object and overwrites interstitialAd.
     */
    public void loadInterstitialAd() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                interstitialAd = new InterstitialAd(Editor_Photo_Frame_Activity.this);
                interstitialAd.setAdUnitId(getResources().getString(R.string.intersical_google_ads));
                final AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        showInterstitialAd();
                    }
                });

            }
        }, 2000);

    }

    public void showInterstitialAd() {
        // show is called only on a loaded ad. onAdLoaded calls this method after loading
        // completes.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    /**
     * True only for the exact MEDIA_MOUNTED state. A read-only mount reports
     * MEDIA_MOUNTED_READ_ONLY and returns false here.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Stores the frame and action in static fields, then downloads right away if storage
     * permission is held. Otherwise the stored values wait until onRequestPermissionsResult with
     * code 1 calls downloadAndOpen.
     */
    public static void openFrame(FrameInfo frameInfo, String action) {
        currentFrame = frameInfo;
        getInstance();
        downloadAction = action;
        if (getInstance().checkStoragePermission()) {
            getInstance().downloadAndOpen();
        }


    }

    public void downloadAndOpen() {

        // The name depends only on the frame id, so a frame fetched once is found on disk next
        // time and is not downloaded again.
        String fileName = "mdidm_" + currentFrame.getId() + ".";


        // The download URI is a fixed base address followed by the frame's image field.
        Uri uri = Uri.parse("http://frames.example/testing/Photo_Frame/photo_frame/Photo_Frames/" + currentFrame.getImage());

        // Uses the same storage root and folder as the download and frame dialogs, so downloaded
        // frames also appear in those grids.
        String root = isExternalStorageMounted() ? Environment.getExternalStorageDirectory().toString() : getFilesDir().toString();

        File downloadDir = new File(root, downloadFolder);

        // mkdir creates only the last folder level. A failure is only logged, and the download is
        // attempted anyway.
        if (!downloadDir.exists()) {
            if (downloadDir.mkdir()) {
                Log.d("Directory Create ", "successfully created");


            } else {
                Log.d("directory", "Not created");
            }
        }
        final File frameFile = new File(downloadDir, fileName);


        // A missing file is downloaded with a progress dialog. An existing file skips straight to
        // the action.
        if (!frameFile.exists()) {
            //not exist frame
            progressDialog.show();

            // The download writes to the frame file's path at high priority, using the library's
            // default retry policy.
            DownloadRequest downloadRequest = new DownloadRequest(uri)
                    .setRetryPolicy(new com.thin.downloadmanager.DefaultRetryPolicy())
                    .setDestinationURI(Uri.parse(frameFile.getAbsolutePath()))
                    .setPriority(DownloadRequest.Priority.HIGH)

                    .setDownloadListener(new DownloadStatusListener() {
                        @Override
                        public void onDownloadComplete(int id) {
                            // On completion the progress dialog closes and a media scan is
                            // requested, and then the stored action runs.
                            Log.d("download Successfully", "done");
                            progressDialog.dismiss();
                            Editor_Photo_Frame_Activity.getInstance().notifyMediaScan(frameFile.getAbsolutePath());
                            // "setWallpaper" does nothing further, "share" opens the share
                            // chooser, and any other action, such as the picker's "download",
                            // shows the file as the frame.
                            if (!downloadAction.equals("setWallpaper")) {
                                if (downloadAction.equals("share")) {
                                    shareFile(Uri.fromFile(frameFile));
                                } else {
                                    Toast.makeText(Editor_Photo_Frame_Activity.this, "Download successfully", Toast.LENGTH_LONG).show();
                                    frameImageView.setImageBitmap(BitmapFactory.decodeFile(frameFile.getAbsolutePath()));
                                }
                            }

                        }

                        @Override
                        public void onDownloadFailed(int id, int errorCode, String errorMessage) {
                            // A failed download closes the progress dialog and shows a toast. No
                            // file action runs.
                            Log.d("download failed", "failed");
                            progressDialog.dismiss();
                            Toast.makeText(getInstance(), "download failed", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {
                            // progress is a percentage from 0 to 100, which matches the horizontal
                            // progress dialog's default maximum of 100.
                            progressDialog.setProgress(progress);
                            Log.d("Progress", "id: " + id + " totalBytes:" + totalBytes + " downloadedBytes:" + downloadedBytes + " progress:" + progress);
                        }
                    });

            // The returned id is only logged. Cancelling goes through cancelAll on the manager
            // instead.
            int downloadId = downloader.add(downloadRequest);
            Log.d("download id", downloadId + "");

        } else {
            //exist frame
            if (!downloadAction.equals("setWallpaper")) {
                if (downloadAction.equals("share")) {
                    shareFile(Uri.fromFile(frameFile));
                } else {
                    Toast.makeText(this, "Wallpaper is already Download", Toast.LENGTH_LONG).show();
                    frameImageView.setImageBitmap(BitmapFactory.decodeFile(frameFile.getAbsolutePath()));
                }
            }


        }
    }

    /**
     * Offers the given image URI through the system share chooser, titled "Share via".
     */
    private void shareFile(Uri uri) {
        Log.d("ViewImageActivity", "shareWallpaperCalled");
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share via"));

    }


    /**
     * Below API 23 this always returns true. From API 23 without the permission, it requests it
     * with code 1, shows the explanation dialog and returns false, so the caller does not download
     * yet.
     */
    public boolean checkStoragePermission() {
        boolean flag = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Storage", "Permission is granted");

            } else {
                Log.v("Storage", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                flag = false;
                showPermissionDialog();
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Storeage", "Permission is granted");


        }


        return flag;

    }

    /**
     * Explains the need for storage permission. "Ok" only closes the dialog, and "Give Permission"
     * opens this app's system settings page. It uses the instance from getInstance as its context.
     */
    public static void showPermissionDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getInstance()).create();
        alertDialog.setTitle("Permission Required");
        alertDialog.
                setMessage("After Permission you can Download, Share with friend and setwallpaper ");


        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        alertDialog.dismiss();
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Give Permission",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        alertDialog.dismiss();

                        getInstance().getCallingActivity();
                        // Hands the activity to openAppSettings, which returns without doing
                        // anything if getInstance gives null.
                        openAppSettings(getInstance());

                    }
                });
        alertDialog.show();

    }

    /**
     * Opens this app's details page in system settings. It does nothing when activity is null.
     */
    public static void openAppSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // The settings page opens in its own task and is kept out of the back history and the
        // recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // saving asks with code 2, a frame download with 1
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 2) {
            saveImage(true);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // Any other granted request code re-enters downloadAndOpen, which uses the frame and
            // action stored by the last openFrame. A denial matches neither branch and does
            // nothing.
            downloadAndOpen();


        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pending icon-animation callback so the six-second loop stops with the
        // activity.
        iconHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Asks the system to rescan external storage after a download. If sending that broadcast
     * throws, the catch scans just this one file instead.
     */
    public void notifyMediaScan(String imagePath) {
        try {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            Log.d("try block", "Action_media_mounted is called");
        } catch (Exception e) {
            scanFileCompat(imagePath);
            Log.d("catch block is called", "scan file method is called");
        }

    }

    /**
     * Scans a single path so media apps can list it. The callback only logs the path when the scan
     * finishes.
     */
    private void scanFileCompat(String imagePath) {
        MediaScannerConnection.scanFile(this, new String[]{imagePath},
                null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("TAG", "Finished scanning " + path);
                    }
                });
    }

    /**
     * Allows 156 dp per column in portrait. For example, 1080 px at density 3.0 is 360 dp, and 360
     * / 156 ≈ 2.3, which gives 2 columns.
     */
    public static int columnCountPortrait(Context context) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (dpWidth / 156);

    }

    /**
     * Allows 166 dp per column in landscape. For example, 1920 px at density 3.0 is 640 dp, and
     * 640 / 166 ≈ 3.86, which gives 3 columns.
     */
    public static int columnCountLandscape(Context context) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (dpWidth / 166);

    }
}
