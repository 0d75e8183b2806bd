/*
 * Home menu offering camera capture, a content pick of any image, a share of the store link and a
 * link to more apps. About two seconds after creation, and after every button tap, a new
 * interstitial ad is requested and shown as soon as it loads. A returned photo is decoded, picked
 * images are capped at 1200 pixels high, and the bitmap is copied into
 * EditorStartActivity.selectedBitmap before Editor_Photo_ImageActivity opens.
 */
package basi.photoeditor.soft;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

public class Editor_Photo_DemoWallActivity extends Activity implements View.OnClickListener {

    int cameraRequestCode = 100;
    int galleryRequestCode = 200;
    LinearLayout galleryLayout;
    LinearLayout cameraLayout;
    LinearLayout shareLayout;
    LinearLayout moreAppLayout;
    /**
     * Holds the last returned photo; each result copies it across before the editor opens.
     */
    public static Bitmap selectedBitmap;
    public static Boolean imageReady = false;
    Uri imageUri;
    int permissionRequestCode = 1;
    /**
     * Each delayed load replaces this field, so only the newest ad request can be shown.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before the content view is set, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_photo_activity_main);


        cameraLayout = (LinearLayout) findViewById(R.id.main_li_camera);
        galleryLayout = (LinearLayout) findViewById(R.id.main_li_gallery);
        shareLayout = (LinearLayout) findViewById(R.id.main_li_share);
        moreAppLayout = (LinearLayout) findViewById(R.id.main_li_moreapp);

        cameraLayout.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        moreAppLayout.setOnClickListener(this);



        // Same steps as loadInterstitialAd: wait 2000 ms on the main thread, build a fresh ad,
        // request it and show it on load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd = new InterstitialAd(Editor_Photo_DemoWallActivity.this);

                interstitialAd.setAdUnitId(getResources().getString(R.string.intersical_google_ads));
                AdRequest adRequest = new AdRequest.Builder().build();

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

    /**
     * Each call schedules another independent ad request 2000 ms later, so several taps queue
     * several loads. Each load's callback shows whatever ad the field holds at that moment, if
     * that ad has loaded.
     */
    public void loadInterstitialAd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd = new InterstitialAd(Editor_Photo_DemoWallActivity.this);

                interstitialAd.setAdUnitId(getResources().getString(R.string.intersical_google_ads));
                AdRequest adRequest = new AdRequest.Builder().build();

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

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The ad load is scheduled before the permission check, so it runs whether or not the
            // camera opens.
            case R.id.main_li_camera:
                loadInterstitialAd();
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        Log.v("Storage", "Permission is granted");
                        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(i, cameraRequestCode);
                    } else {
                        //Requestpermission
                        Log.v("Storage", "Permission is revoked");
                        ActivityCompat.requestPermissions(Editor_Photo_DemoWallActivity.this, new String[]{Manifest.permission.CAMERA}, permissionRequestCode);

                    }
                } else {
                    Log.v("Storeage", "Permission is granted");
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(i, cameraRequestCode);
                }

                break;
            case R.id.main_li_gallery:
                loadInterstitialAd();
                // setAction below replaces the capture action, so the intent becomes a GET_CONTENT
                // pick of any image type.
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                i.setType("image/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(i, galleryRequestCode);

                break;
            case R.id.main_li_share:
                // shareApp schedules its own ad load too, so this case queues two.
                loadInterstitialAd();
                shareApp();
                break;
            case R.id.main_li_moreapp:
                // The string resource is parsed as a Uri and opened with ACTION_VIEW, so it must
                // hold a Uri that some installed app can view.
                String mAccountName = getString(R.string.google_play_store_acc_name);
                Uri uri = Uri.parse(mAccountName);
                loadInterstitialAd();
                startActivity(new Intent(Intent.ACTION_VIEW, uri));

                break;



        }


    }

    public void shareApp() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id="+getPackageName());
        // A chooser lets the user pick any app that accepts plain text.
        startActivity(Intent.createChooser(sendIntent, "Share via"));
        loadInterstitialAd();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results open nothing and leave both bitmap fields unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == cameraRequestCode) {
            // The camera result is the thumbnail in the data extra, since no output Uri was given.
            selectedBitmap = (Bitmap) data.getExtras().get("data");
            // The editor reads the photo from the start screen's field.
            EditorStartActivity.selectedBitmap = selectedBitmap;
            Intent i = new Intent(Editor_Photo_DemoWallActivity.this, Editor_Photo_ImageActivity.class);
            startActivity(i);

        } else if (requestCode == galleryRequestCode) {
            try {

                imageUri = data.getData();
                InputStream imageStream = getContentResolver().openInputStream(imageUri);
                selectedBitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                // Content the decoder cannot read opens no editor.
                if (selectedBitmap == null) {
                    Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Keeps the aspect ratio at height 1200: a 2400x3600 image gets width
                // (2400*1200)/3600 = 800, so it becomes 800x1200.
                if (selectedBitmap.getHeight() > 1200) {
                    selectedBitmap = Bitmap.createScaledBitmap(selectedBitmap, (int) (((double) selectedBitmap.getWidth() * 1200) / selectedBitmap.getHeight()), 1200, false);
                }
                System.gc();
                EditorStartActivity.selectedBitmap = selectedBitmap;

                Intent i = new Intent(Editor_Photo_DemoWallActivity.this, Editor_Photo_ImageActivity.class);
                startActivity(i);

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
            }

        }


    }


    /**
     * Called only from onAdLoaded, after the field was set, and shows an ad only once it has
     * finished loading.
     */
    public void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
