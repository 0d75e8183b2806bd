/*
 * Spinner adapter that shows each font entry's label drawn in that font, loaded from the assets
 * fonts folder. The drop-down list uses the same row as the closed spinner.
 */
package basi.photoeditor.soft;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FontAdapter extends ArrayAdapter<FileEntry> {

    Activity activity;
    ArrayList<FileEntry> fonts;
    LayoutInflater inflater;
    int layoutResId;
    public FontAdapter(Activity context, int layResId, int textViewResId, ArrayList<FileEntry> objects) {
        // The base class gets only the text view id; rows come from layoutResId in getView.
        super(context, textViewResId, objects);
        fonts = objects;
        activity = context;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutResId = layResId;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = inflater.inflate(layoutResId, parent, false);
        // The entry's file path is relative to assets/fonts, and a missing file makes
        // createFromAsset throw. A new typeface is created on every call.
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fonts.get(position).getFilePath());
        TextView txtView = (TextView) row.findViewById(R.id.text);
        txtView.setText(fonts.get(position).getLabel());
        txtView.setTypeface(font);
        return row;
    }
}
