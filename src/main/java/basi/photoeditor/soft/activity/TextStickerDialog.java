/*
 * Dialog that collects text and a font, and can launch a color picker; on confirm it adds a styled
 * text sticker to the editor's sticker view. onCreate fills a spinner from a fixed list of display
 * names and asset file names, and the listener stores the chosen index. Confirm reads that index
 * to load the typeface from the assets' fonts folder and takes the text color from the editor
 * activity's colorHex. Confirm and cancel also schedule an interstitial ad request two seconds
 * later, shown once it loads.
 */
package basi.photoeditor.soft.activity;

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

import basi.photoeditor.soft.EditorColorPickerDialog;
import basi.photoeditor.soft.R;
import basi.photoeditor.soft.FontAdapter;
import basi.photoeditor.soft.FileEntry;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.ArrayList;

public class TextStickerDialog  extends Dialog implements
        View.OnClickListener {

    public Activity activity;
    public EditText textInput;
    public Spinner fontSpinner;
    public Button confirmButton, cancelButton;
    ImageView colorButton;
    ArrayList<FileEntry> fontList;
    Typeface typeface;
    /**
     * Defaults to 0, the first list entry, which matches the spinner's initial selection if the
     * listener has not fired yet.
     */
    int selectedFontIndex=0;
    /**
     * Set by the constructor. Confirm only adds a sticker for 1 or 2; any other value leaves the
     * dialog open with nothing added.
     */
    int stickerType =0;
    private InterstitialAd interstitialAd;

    public TextStickerDialog(Activity a,int textSticker) {
        super(a);
        this.activity = a;
        this.stickerType=textSticker;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.editor_custom_dialog);
        textInput = (EditText) findViewById(R.id.edit_text);
        confirmButton = (Button) findViewById(R.id.btn_yes);
        cancelButton = (Button) findViewById(R.id.btn_no);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        colorButton= (ImageView) findViewById(R.id.tv_textcolor);
        colorButton.setOnClickListener(this);

        fontSpinner= (Spinner) findViewById(R.id.spinner);
        // List order is the spinner order. Each entry's file name is later appended to "fonts/",
        // so index 1 loads "fonts/JOKERMAN.TTF".
        fontList=new ArrayList<>();
        fontList.add(new FileEntry("AdobeGothicStd Bold","AdobeGothicStd-Bold.otf"));
        fontList.add(new FileEntry("JOKERMAN","JOKERMAN.TTF"));
        fontList.add(new FileEntry("CURLZ","CURLZ.TTF"));
        fontList.add(new FileEntry("ITCEDSCR","ITCEDSCR.TTF"));
        fontList.add(new FileEntry("Stylish Font","stylishfont.ttf"));
        FontAdapter adapter=new FontAdapter(activity, R.layout.editor_spinner_layout,R.id.text, fontList);
        fontSpinner.setAdapter(adapter);
        fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedFontIndex=i;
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
                // Only an exactly empty string is rejected; text made only of spaces passes and
                // becomes a sticker.
                if(textInput.getText().toString().equals("")){
                    Toast.makeText(activity.getApplicationContext(),"Please Enter Text",Toast.LENGTH_LONG).show();

                } else {
                    if(stickerType==1) {
                        showAd();
                        // The typeface is loaded from assets on every confirm, using the index
                        // stored by the spinner listener.
                        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/"+fontList.get(selectedFontIndex).getFilePath());

                        ContextCompat.getDrawable(activity, R.drawable.bubble_7_rb);
                        // Color.parseColor throws IllegalArgumentException if the editor's
                        // colorHex is not a color string it recognizes. The text is capped at size
                        // 20, then resized to fit before the sticker is added.
                        Editor_Photo_Frame_Activity.getInstance().stickerView.addSticker(new TextSticker(activity.getApplicationContext())
                                        .setText(textInput.getText().toString())
                                        .setTypeface(typeface).setTextColor(Color.parseColor(Editor_Photo_Frame_Activity.getInstance().colorHex)).
                                        setMaxTextSize(20f)
                                        .resizeText()
                                ,2);

                        dismiss();
                    }else if(stickerType==2){
                        showAd();
                        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/"+fontList.get(selectedFontIndex).getFilePath());
                        ContextCompat.getDrawable(activity, R.drawable.bubble_7_rb);
                        Editor_Photo_Frame_Activity.getInstance().stickerView.addSticker(new TextSticker(activity.getApplicationContext())
                                        .setText(textInput.getText().toString())
                                        .setTypeface(typeface).setTextColor(Color.parseColor(Editor_Photo_Frame_Activity.getInstance().colorHex)).
                                        setMaxTextSize(20f)
                                        .resizeText()

                                ,2);

                        dismiss();
                    }

                }
                break;
            case R.id.btn_no:
                // Cancel also schedules the interstitial ad before closing.
                showAd();
                dismiss();
                break;

            case R.id.tv_textcolor:
                Intent color=new Intent(activity, EditorColorPickerDialog.class);
                // Request code 2 goes to the host activity's onActivityResult, not to this dialog,
                // so the chosen color reaches the sticker only through state that activity keeps.
                activity.startActivityForResult(color,2);
                break;

            default:
                break;
        }

    }

    public void showAd(){
        loadInterstitialAd();
    }

    /**
     * The Handler binds to the calling thread's looper, here the UI thread. After 2000 ms it
     * creates a fresh InterstitialAd, replacing any earlier one in the field, and shows it from
     * the load callback.
     */
    private void loadInterstitialAd() {

        new Handler().postDelayed(new Runnable() {
            public void run() {

                interstitialAd = new InterstitialAd(activity);
                interstitialAd.setAdUnitId(activity.getResources().getString(R.string.intersical_google_ads));

                AdRequest adRequest = new AdRequest.Builder().build();

                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        showLoadedAd();
                    }
                });

            }
        }, 2000);

    }

    public void showLoadedAd(){

        // Shows the ad only if it reports loaded; otherwise the call does nothing.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

}
