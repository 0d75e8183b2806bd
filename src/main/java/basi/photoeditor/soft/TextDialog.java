/*
 * Dialog that takes a line of text and a font, then adds them as a TextSticker to the sticker view
 * of the running Editor_Photo_ImageActivity, reached through its static getInstance. Five asset
 * fonts fill the spinner, whose selection only updates selectedFontIndex; the typeface is built
 * when the user confirms. The color button launches EditorColorPickerDialog from the owner
 * activity, and the sticker takes whatever selectedColor the editor holds at confirm time.
 * Confirming with text, or cancelling, also schedules an interstitial ad.
 */
package basi.photoeditor.soft;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.ArrayList;

public class TextDialog extends Dialog implements View.OnClickListener {

    /**
     * Supplies the assets, resources and ad context, and receives the color picker's result.
     */
    public Activity ownerActivity;
    public Button yesButton;
    public Button noButton;
    public EditText textInput;
    public Spinner fontSpinner;
    ArrayList<FileEntry> fonts;
    ImageView colorButton;
    /**
     * Index into fonts; it starts at 0 to match the spinner's first item before any selection
     * event.
     */
    int selectedFontIndex = 0;
    Typeface typeface;
    /**
     * Only 1 and 2 add a sticker on confirm, and both do the same. Any other value leaves the
     * dialog open with nothing added.
     */
    int bubbleType = 0;
    private InterstitialAd interstitialAd;


    public TextDialog(Activity a, int bubbleType) {
        super(a);
        this.ownerActivity = a;
        this.bubbleType = bubbleType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as window features require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.editor_custom_dialog);
        textInput = (EditText) findViewById(R.id.edit_text);
        yesButton = (Button) findViewById(R.id.btn_yes);
        noButton = (Button) findViewById(R.id.btn_no);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        colorButton = (ImageView) findViewById(R.id.tv_textcolor);
        colorButton.setOnClickListener(this);
        fontSpinner = (Spinner) findViewById(R.id.spinner);
        fonts = new ArrayList<>();
        // List order fixes the spinner positions, and each file name must exist under
        // assets/fonts.
        fonts.add(new FileEntry("AdobeGothicStd Bold", "AdobeGothicStd-Bold.otf"));
        fonts.add(new FileEntry("JOKERMAN", "JOKERMAN.TTF"));
        fonts.add(new FileEntry("CURLZ", "CURLZ.TTF"));
        fonts.add(new FileEntry("ITCEDSCR", "ITCEDSCR.TTF"));
        fonts.add(new FileEntry("Stylish Font", "stylishfont.ttf"));
        FontAdapter fontAdapter = new FontAdapter(ownerActivity, R.layout.editor_spinner_layout, R.id.text, fonts);
        fontSpinner.setAdapter(fontAdapter);
        fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                selectedFontIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                // Only an empty field is rejected; text made only of spaces is accepted.
                if (textInput.getText().toString().equals("")) {
                    Toast.makeText(ownerActivity.getApplicationContext(), "Please Enter Text", Toast.LENGTH_LONG).show();
                } else {
                    if (bubbleType == 1) {
                        showAdAfterAction();
                        // The typeface is built from the font chosen at confirm time.
                        typeface = Typeface.createFromAsset(ownerActivity.getAssets(),
                                "fonts/" + fonts.get(selectedFontIndex).getFilePath());
                        ContextCompat.getDrawable(ownerActivity, R.drawable.bubble_7_rb);
                        // selectedColor must be a string Color.parseColor accepts, such as
                        // #RRGGBB, or it throws IllegalArgumentException. Text size is capped at
                        // 20.
                        Editor_Photo_ImageActivity.getInstance().stickerView.addSticker(new TextSticker(ownerActivity.getApplicationContext())
                                .setText(textInput.getText().toString()).setTypeface(typeface)
                                .setTextColor(Color.parseColor(Editor_Photo_ImageActivity
                                        .getInstance().selectedColor)).setMaxTextSize(20f).resizeText(), 2);
                        // The dialog closes only after the sticker is added; an empty field keeps
                        // it open.
                        dismiss();
                    } else if (bubbleType == 2) {
                        showAdAfterAction();
                        typeface = Typeface.createFromAsset(ownerActivity.getAssets(),
                                "fonts/" + fonts.get(selectedFontIndex).getFilePath());
                        ContextCompat.getDrawable(ownerActivity, R.drawable.bubble_7_rb);
                        Editor_Photo_ImageActivity.getInstance().stickerView.addSticker(new TextSticker(ownerActivity
                                .getApplicationContext()).setText(textInput.getText().toString())
                                .setTypeface(typeface)
                                .setTextColor(Color.parseColor(Editor_Photo_ImageActivity.getInstance().selectedColor))
                                .setMaxTextSize(20f).resizeText(), 2);
                        dismiss();
                    }
                }

                break;
            case R.id.btn_no:
                // Cancel still schedules an ad load before closing.
                showAdAfterAction();
                dismiss();
                break;
            case R.id.tv_textcolor:

                Intent intent = new Intent(ownerActivity, EditorColorPickerDialog.class);
                // Dialogs receive no activity results, so request code 2 is delivered to the owner
                // activity's onActivityResult.
                ownerActivity.startActivityForResult(intent, 2);

                break;


        }
    }

    /**
     * Entry point used by both confirm and cancel; it only schedules a load.
     */
    public void showAdAfterAction() {
        loadInterstitialAd();
    }

    /**
     * Waits 2000 ms on the main thread, then builds a new ad with the owner activity as context,
     * requests it and shows it once loaded. The ad can therefore appear after the dialog has
     * closed.
     */
    private void loadInterstitialAd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd = new InterstitialAd(ownerActivity);

                interstitialAd.setAdUnitId(ownerActivity.getResources().getString(R.string.intersical_google_ads));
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
     * Reached only from onAdLoaded, after interstitialAd was assigned.
     */
    public void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
