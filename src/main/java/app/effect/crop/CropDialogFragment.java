package app.effect.crop;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;

import app.effect.crop.adapter.AspectRatio;
import app.effect.crop.adapter.PaletteAdapter;
import create.photocollage.gamiphotoeditor.R;

/**
 * Crop dialog for sourceBitmap. The crop is computed on a worker thread and handed to callback.
 */
public class CropDialogFragment extends DialogFragment implements PaletteAdapter.PaletteCallback {
    public CropImageView cropView;
    public Bitmap sourceBitmap;
    public RelativeLayout loadingView;
    public CropCallback callback;

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        final WindowManager.LayoutParams attributes = this.getDialog().getWindow().getAttributes();
        attributes.windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // requestFeature must run before content is added, so it comes before inflating. Feature 1
        // removes the title, and flag 1024 makes the window fullscreen.
        this.getDialog().getWindow().requestFeature(1);
        this.getDialog().getWindow().setFlags(1024, 1024);
        final View inflate = layoutInflater.inflate(R.layout.crop_layout, viewGroup, false);
        final PaletteAdapter adapter = new PaletteAdapter();
        adapter.callback = this;
        final RecyclerView recyclerView = (RecyclerView)inflate.findViewById(R.id.fixed_ratio_list);
        // Orientation 0 lays the ratio list out horizontally.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
        recyclerView.setAdapter(adapter);
        (this.cropView = (CropImageView)inflate.findViewById(R.id.crop_view)).setCropMode(CropImageView.CropMode.FREE);
        inflate.findViewById(R.id.rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                CropDialogFragment.this.cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
            }
        });
        inflate.findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // onPreExecute shows the loading overlay before the crop starts off the UI thread.
                new CropSaveTask().execute(new Void[0]);
            }
        });
        (this.loadingView = (RelativeLayout)inflate.findViewById(R.id.loadingView)).setVisibility(8);
        inflate.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                CropDialogFragment.this.dismiss();
            }
        });
        return inflate;
    }

    public interface CropCallback {
        void onBitmapEdited(final Bitmap p0);
    }

    public class CropSaveTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(final Void... array) {
            return CropDialogFragment.this.cropView.getCroppedBitmap();
        }

        @Override
        public void onPostExecute(final Bitmap bitmap) {
            // Any exception here, including one from a null callback, is only logged. The call
            // after the try runs either way.
            try {
                CropDialogFragment.this.showLoading(false);
                CropDialogFragment.this.callback.onBitmapEdited(bitmap);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            CropDialogFragment.this.dismiss();
        }

        @Override
        public void onPreExecute() {
            CropDialogFragment.this.showLoading(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog d0 = this.getDialog();
        if (d0 != null) {
            // -1 is MATCH_PARENT, so the window fills the screen over an opaque black (0xFF000000)
            // background. This is skipped when d0 is null.
            d0.getWindow().setLayout(-1, -1);
            d0.getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        }
    }

    @Override
    public void onRatioSelected(final AspectRatio ratioItem) {
        // A 10:10 item selects free cropping rather than a fixed 1:1 ratio; any other pair becomes
        // a custom ratio.
        if (ratioItem.width == 10 && ratioItem.height == 10) {
            this.cropView.setCropMode(CropImageView.CropMode.FREE);
            return;
        }
        this.cropView.setCustomRatio(ratioItem.width, ratioItem.height);
    }

    public void showLoading(final boolean show) {
        if (show) {
            try {
                // Flag 16 stops the window taking touches while loading, and clearFlags(16) undoes
                // it. If setting the flag fails, this is logged and the overlay still shows.
                this.getActivity().getWindow().setFlags(16, 16);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.loadingView.setVisibility(0);
        } else {
            this.getActivity().getWindow().clearFlags(16);
            this.loadingView.setVisibility(8);
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setRetainInstance(true);
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
    }

    /**
     * Looks the crop view up again and loads sourceBitmap, so sourceBitmap has to be assigned
     * before this point.
     */
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        (this.cropView = (CropImageView)view.findViewById(R.id.crop_view)).setImageBitmap(this.sourceBitmap);
    }
}
