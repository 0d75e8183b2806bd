/*
 * Start screen that routes taps to the download viewer, the store rating page, a Google+ share of
 * the store link, two gallery screens and the camera. On API 23 and above, the gallery, creation
 * and camera taps first check runtime permissions and, when one is missing, only request it. A
 * camera or picked-image result becomes the static selectedBitmap, with picked images capped at
 * 1200 pixels high, and then Editor_Photo_ImageActivity opens and reads the photo from that field.
 */
package basi.photoeditor.soft;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import basi.photoeditor.soft.activity.EditorDownloadViewActivity;

import java.io.IOException;
import java.io.InputStream;

public class EditorStartActivity extends AppCompatActivity {


    LinearLayout galleryLayout;
    LinearLayout cameraLayout;
    /**
     * Shared hand-off to the editor: it is set before Editor_Photo_ImageActivity starts, and
     * Editor_Photo_DemoWallActivity also writes it.
     */
    public static Bitmap selectedBitmap;
    public static Boolean imageReady = false;
    Uri imageUri;
    LinearLayout myCreationLayout;
    ImageView shareButton;
    ImageView rateButton;

    /**
     * Request codes are told apart in onActivityResult, so they must stay distinct.
     */
    int cameraRequestCode = 100;
    int galleryRequestCode = 200;
    LinearLayout downloadLayout;
    /**
     * One code is reused for both the storage and the camera permission requests.
     */
    int permissionRequestCode=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_activity_start);




        galleryLayout = (LinearLayout) findViewById(R.id.lvstart);
        myCreationLayout = (LinearLayout) findViewById(R.id.ivmycreation);
        cameraLayout = (LinearLayout) findViewById(R.id.ic_cameralv);
        shareButton = (ImageView) findViewById(R.id.btn_google_share);
        rateButton = (ImageView) findViewById(R.id.iv_rateus);


        downloadLayout =(LinearLayout) findViewById(R.id.lvdwonload);
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent i = new Intent(EditorStartActivity.this, EditorDownloadViewActivity.class);
                startActivity(i);

            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {



                    // The store link is built from the running package name, so it follows the
                    // application id.
                    String url="https://play.google.com/store/apps/details?id="+getPackageName();
                    ShareCompat.IntentBuilder builder
                            = ShareCompat.IntentBuilder.from(EditorStartActivity.this);
                    // setPackage limits the share to the Google+ app. If that app is absent,
                    // startActivity throws ActivityNotFoundException, and the catch below turns it
                    // into a toast.
                    Intent intent = builder
                            .setType("text/plain")
                            .setText(url)
                            .getIntent()
                            .setPackage("com.google.android.apps.plus");
                    startActivity(intent);





                    // Shown as soon as the share screen is launched, not after the user finishes
                    // sharing.
                    Toast.makeText(getApplicationContext(), "Share Google+ successFully!", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Not install google plus", Toast.LENGTH_LONG).show();
                }

            }
        });

        galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runtime permissions exist only from API 23; older versions grant them at
                // install, so the screen opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Log.v("Storage", "Permission is granted");
                        Intent i = new Intent(EditorStartActivity.this, EditorGallaryACActivity.class);
                        startActivity(i);
                    } else {
                        //Requestpermission
                        Log.v("Storage", "Permission is revoked");
                        // Asks for both storage permissions and opens nothing on this tap.
                        ActivityCompat.requestPermissions(EditorStartActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
                    }
                } else {
                    Intent i = new Intent(EditorStartActivity.this, EditorGallaryACActivity.class);
                    startActivity(i);
                }



        }



        });

        // Same permission flow as the gallery button, but this one opens EditorGallaryActivity.
        myCreationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    Log.v("Storage", "Permission is granted");
                                    Intent i = new Intent(EditorStartActivity.this, EditorGallaryActivity.class);
                                    startActivity(i);
                                } else {
                                    //Requestpermission
                                    Log.v("Storage", "Permission is revoked");
                                    ActivityCompat.requestPermissions(EditorStartActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
                                }
                            } else {
                                Log.v("Storeage", "Permission is granted");
                                Intent i = new Intent(EditorStartActivity.this, EditorGallaryActivity.class);
                                startActivity(i);
                            }




            }
        });


        cameraLayout.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        Log.v("Storage", "Permission is granted");
                        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // No output Uri is passed, so the camera app returns only a small
                        // thumbnail in the result's data extra, which onActivityResult reads.
                        startActivityForResult(i, cameraRequestCode);
                    } else {
                        //Requestpermission
                        Log.v("Storage", "Permission is revoked");
                        // Only the camera permission is requested here; the capture does not start
                        // on this tap.
                        ActivityCompat.requestPermissions(EditorStartActivity.this, new String[]{Manifest.permission.CAMERA}, permissionRequestCode);

                    }
                } else {
                    Log.v("Storeage", "Permission is granted");
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(i, cameraRequestCode);
                }


            }
        });


    }


    private void rateApp() {

        // The market scheme opens the Play Store app, and the catch falls back to the web page
        // when no app handles that scheme.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a task of its own.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave selectedBitmap unchanged and open nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == cameraRequestCode) {
            // The thumbnail bitmap from the capture's extras becomes the editor's input.
            selectedBitmap = (Bitmap) data.getExtras().get("data");
            Intent i = new Intent(EditorStartActivity.this, Editor_Photo_ImageActivity.class);
            startActivity(i);

        } else if (requestCode == galleryRequestCode) {
            try {
                // For a Uri it cannot open, openInputStream throws FileNotFoundException, an
                // IOException, which reaches the catch below.
                imageUri = data.getData();
                InputStream imageStream = getContentResolver().openInputStream(imageUri);
                selectedBitmap = BitmapFactory.decodeStream(imageStream);
                // The stream is closed before the early return below, so the null case does not
                // leave it open.
                imageStream.close();
                // Content the decoder cannot read opens no editor.
                if (selectedBitmap == null) {
                    Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Caps the height at 1200 and keeps the aspect ratio: a 3000x4000 image gets width
                // (3000*1200)/4000 = 900, so it becomes 900x1200. Images 1200 high or less stay as
                // decoded.
                if (selectedBitmap.getHeight() > 1200) {
                    selectedBitmap = Bitmap.createScaledBitmap(selectedBitmap, (int) (((double) selectedBitmap.getWidth() * 1200) / selectedBitmap.getHeight()), 1200, false);
                }
                // Once replaced, the unscaled bitmap is no longer referenced; gc is only a hint to
                // reclaim it before the editor loads.
                System.gc();
                Intent i = new Intent(EditorStartActivity.this, Editor_Photo_ImageActivity.class);
                startActivity(i);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
            }

        }


    }


    @Override
    public void onBackPressed() {
        // Back simply finishes this activity.
        finish();

    }
}
