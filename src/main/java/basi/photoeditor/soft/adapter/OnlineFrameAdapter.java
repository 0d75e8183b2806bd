/*
 * Lists downloadable frames: each row loads a frame preview from a remote address with Glide and
 * shows whether the frame file is already saved locally. The storage root is external storage when
 * mounted, or else the app's internal files directory. The frame folder under it is created on
 * first bind if missing. A download icon marks frames without a local file, and a check icon marks
 * those that have one.
 */
package basi.photoeditor.soft.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import basi.photoeditor.soft.R;
import basi.photoeditor.soft.model.FrameInfo;

import java.io.File;
import java.util.ArrayList;

public class OnlineFrameAdapter extends RecyclerView.Adapter {

    public ArrayList<FrameInfo> frames;
    public Context context;
    /**
     * Static and rewritten from a string resource on every bind.
     */
    private static String directoryName;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((OnlineFrameViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public OnlineFrameAdapter(ArrayList<FrameInfo> frms,Context ctx) {
        frames = frms;
        context=ctx;
    }

    public OnlineFrameViewHolder inflateViewHolder(ViewGroup parent,int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.editor_item_frame_sele1, parent, false);

        OnlineFrameViewHolder viewHolder = new OnlineFrameViewHolder(view);

        return viewHolder;
    }


    public void bindViewHolder(final OnlineFrameViewHolder holder,final int position) {

        // The preview address is a fixed base plus the frame's image name; the progress spinner
        // hides once loading ends, whether it succeeds or fails.
        Glide.with(context)
                .load("http://frames.example/testing/Photo_Frame/photo_frame/Photo_Frames/" + frames.get(position).getImage())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.homeProgress.setVisibility(View.GONE);


                        // Returning false lets Glide go on with its default handling, such as
                        // showing the loaded image or an error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String s, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.homeProgress.setVisibility(View.GONE);

                        return false;
                    }

                })

    .into(holder.image);



        directoryName=context.getString(R.string.app_name12);

        // Example: id 7 gives mdidm_7., which ends in a dot with no extension; the check below
        // only finds files saved under exactly this name.
        String fileName1="mdidm_"+frames.get(position).getId()+".";

        String root=null;
        // A read-only mount is not MEDIA_MOUNTED, so it also falls back to internal storage.
        if(isExternalStorageMounted()){
            root = Environment.getExternalStorageDirectory().toString();
        }
        else {
            root = context.getFilesDir().toString();
        }

        File myDir = new File(root, directoryName);

        if (!myDir.exists()) {
            // mkdir creates only the last folder, so the root must already exist; failure is only
            // logged, and the existence check below still runs.
            boolean sucess = myDir.mkdir();
            if (sucess) {
                Log.d("Directory Create ", "successfully created");
            } else {
                Log.d("directory", "Not created");
            }
        }

        File file = new File(myDir, fileName1);

        // The icon is set in both branches so a recycled row never keeps the previous frame's
        // state.
        if (!file.exists()) {

            holder.statusIcon.setImageResource(R.drawable.ic_file_download_white);

        }else {
            holder.statusIcon.setImageResource(R.drawable.ic_check_white);

        }

    }
    public static boolean isExternalStorageMounted()
    {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    public class OnlineFrameViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView statusIcon;
        public ProgressBar progress;
        public ProgressBar homeProgress;

        public OnlineFrameViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.picture);
            statusIcon = (ImageView) itemView.findViewById(R.id.picture1);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
            homeProgress = (ProgressBar) itemView.findViewById(R.id.homeprogress);

        }
    }
}
