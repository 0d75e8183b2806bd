/*
 * Shows a saved image whose path arrives in the "imagepath" intent extra, and offers buttons that
 * send it to one specific app or to any app through the system chooser. A native ad loads into a
 * container on the same screen. onCreate binds the views and starts the ad request, then decodes
 * the file for the preview and wires every button. Each share handler rebuilds a file Uri from the
 * shared imagePath field when it is clicked. The single-app handlers first look up the target
 * package and show a toast when it is absent. onDestroy releases the ad that onCreate created.
 */
package basi.photoeditor.soft.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import basi.photoeditor.soft.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SavImgDesActivity extends AppCompatActivity {

    ImageView whatsAppButton;
    ImageView instagramButton;
    ImageView previewImage;
    ImageView facebookButton;
    ImageView messengerButton;
    ImageView hikeButton;
    ImageView shareAllButton;
    /**
     * Assigned once in onCreate from the intent extra and read by every share handler at click
     * time, so it must be set before any button is clicked.
     */
    public String imagePath;

    //Facebook native ads
    public NativeAd nativeAd;
    /**
     * Inflated anew on each onAdLoaded call and added to nativeAdContainer, so a second load would
     * add a second ad view beside the first.
     */
    public LinearLayout nativeAdView;
    /**
     * Created only on the first load; the null check in onAdLoaded keeps later loads from adding
     * another choices view to the new layout.
     */
    public AdChoicesView adChoicesView;
    public LinearLayout nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_activity_sav_img_des);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        previewImage = (ImageView) findViewById(R.id.saveImg);
        whatsAppButton = (ImageView) findViewById(R.id.iv_whats);
        instagramButton = (ImageView) findViewById(R.id.iv_instagram);
        facebookButton = (ImageView) findViewById(R.id.iv_facbook);
        messengerButton = (ImageView) findViewById(R.id.iv_facebokmessanger);
        hikeButton = (ImageView) findViewById(R.id.iv_hike);
        shareAllButton = (ImageView) findViewById(R.id.iv_allshare);

        //Native ads
        nativeAdContainer = (LinearLayout) findViewById(R.id.nativeads2);
        // The placement id comes from a string resource; nothing is requested until loadAd below,
        // so the listener is already attached when any callback arrives.
        nativeAd = new NativeAd(this, getString(R.string.facebook_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The whole fill-in sequence sits in one try, so an exception part way leaves
                // whatever was already added to the container in place and skips registration.
                try {
                    if (nativeAd != null) {
                        // Detaches views registered by an earlier load before this load registers
                        // its own at the end of the method.
                        nativeAd.unregisterView();
                    }
                    LayoutInflater inflater = LayoutInflater.from(SavImgDesActivity.this);
                    // attachToRoot is false so the container only supplies layout params; the view
                    // is attached explicitly on the next line.
                    nativeAdView = (LinearLayout) inflater.inflate(R.layout.editor_native_ads, nativeAdContainer, false);
                    nativeAdContainer.addView(nativeAdView);

                    if (adChoicesView == null) {
                        LinearLayout adChoicesContainer = (LinearLayout) nativeAdView.findViewById(R.id.ad_choices_container);
                        adChoicesView = new AdChoicesView(SavImgDesActivity.this, nativeAd, true);
                        adChoicesContainer.addView(adChoicesView, 0);
                    }

                    AdIconView nativeAdIcon = (AdIconView) nativeAdView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = (TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    // INVISIBLE rather than GONE keeps the button's space, so the ad layout does
                    // not shift when there is no call to action.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                    // Only the title and call-to-action button are passed as clickable; other text
                    // in the ad does not open it.
                    List< View > clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // Hands the library the root view plus the media and icon views it fills,
                    // which lets it render media and track impressions and clicks on the listed
                    // views.
                    nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);

                } catch (Exception e) {

                }

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
        // Made visible right after the request, before any ad has loaded, so the container is
        // shown empty until onAdLoaded fills it.
        nativeAdContainer.setVisibility(LinearLayout.VISIBLE);

        imagePath = getIntent().getStringExtra("imagepath");
        // Decodes the full-size file on the main thread during onCreate.
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        BitmapDrawable ob = new BitmapDrawable(bmp);
        // Set as the background, so the bitmap is stretched to the view's bounds rather than
        // scaled by the ImageView.
        previewImage.setBackgroundDrawable(ob);

        whatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File imageFile = new File(imagePath);
                Uri uri = Uri.fromFile(imageFile);
                shareToWhatsApp(uri);
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PackageManager pm = getPackageManager();

                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed; that exception skips the intent lines and leads to the toast
                    // below.
                    pm.getPackageInfo("com.instagram.android", PackageManager.GET_META_DATA);

                    File imageFile = new File(imagePath);
                    Uri uri = Uri.fromFile(imageFile);
                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    // setPackage limits the chooser to that one app's share targets.
                    waIntent.setPackage("com.instagram.android");
                    waIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    waIntent.setType("image/*");
                    // Grants the receiving app read access to the attached stream Uri.
                    waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(waIntent, "Share via"));
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Instagram not Installed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File imageFile = new File(imagePath);
                PackageManager pm = getPackageManager();
                try {
                    // Same install check and intent as the handler above, with a different target
                    // package and toast text.
                    pm.getPackageInfo("com.facebook.katana", PackageManager.GET_META_DATA);
                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    waIntent.setPackage("com.facebook.katana");
                    waIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
                    waIntent.setType("image/*");
                    waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(waIntent, "Share via"));
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Facebook  not Installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        messengerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File imageFile = new File(imagePath);
                PackageManager pm = getPackageManager();
                try {
                    // Same pattern again; only the package name and the toast text differ.
                    pm.getPackageInfo("com.facebook.orca", PackageManager.GET_META_DATA);
                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    waIntent.setPackage("com.facebook.orca");
                    waIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
                    waIntent.setType("image/*");
                    waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(waIntent, "Share via"));
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Facebook Messanger not Installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        hikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File imageFile = new File(imagePath);
                PackageManager pm = getPackageManager();
                try {
                    // Same pattern again; only the package name and the toast text differ.
                    pm.getPackageInfo("com.bsb.hike", PackageManager.GET_META_DATA);
                    Intent waIntent = new Intent(Intent.ACTION_SEND);
                    waIntent.setPackage("com.bsb.hike");
                    waIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
                    waIntent.setType("image/*");
                    waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(waIntent, "Share via"));
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Hike not Installed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        shareAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });

    }

    /**
     * The caller supplies the Uri. The intent is built before the package lookup, so when the
     * lookup throws, the intent is simply discarded and only the toast appears.
     */
    public void shareToWhatsApp(Uri uri) {
        PackageManager pm = this.getPackageManager();
        try {
            Log.d("ViewImageActivity", "shareWallpaperCalled");
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("image/*");
            pm.getPackageInfo(
                    "com.whatsapp", PackageManager.GET_META_DATA);

            waIntent.setPackage("com.whatsapp");
            waIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(waIntent, "Share via"));

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        }

    }

    private void shareApp() {
        File imageFile = new File(imagePath);
        Uri uri = Uri.fromFile(imageFile);
        String link = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " \n " + link);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                this.finish();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Releases the ad object that onCreate always assigns, before the activity's own teardown.
        nativeAd.destroy();
        super.onDestroy();
    }
}
