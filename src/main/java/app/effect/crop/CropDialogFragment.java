/*
 * Shows a fullscreen dialog in which sourceBitmap is cropped in a CropImageView; the user can pick
 * a fixed ratio from a horizontal list, rotate by 90 degrees, or close. Save runs CropSaveTask.
 * Its onPreExecute shows the loading overlay and blocks touches, and doInBackground takes the
 * cropped bitmap off the main thread. Its onPostExecute hides the overlay, hands the bitmap to
 * callback and dismisses the dialog. The caller sets sourceBitmap and callback on public fields,
 * and the bitmap must be in place before the view is created.
 */
package app.effect.crop;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;

import app.effect.crop.adapter.AspectRatio;
import app.effect.crop.adapter.PaletteAdapter;
import create.photocollage.gamiphotoeditor.R;

public class CropDialogFragment extends DialogFragment implements PaletteAdapter.PaletteCallback {
    public CropImageView cropView;
    public Bitmap sourceBitmap;
    public RelativeLayout loadingView;
    /**
     * Receives the cropped bitmap; if it is null, the resulting exception is printed and the
     * dialog still closes.
     */
    public CropCallback callback;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final WindowManager.LayoutParams attributes = this.getDialog().getWindow().getAttributes();
        // Sets the dialog's enter and exit animations from the DialogAnimation style.
        attributes.windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // requestFeature must run before content is added, so it comes before inflating. The window
        // has no title and is fullscreen.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final View view = inflater.inflate(R.layout.crop_layout, container, false);
        final PaletteAdapter adapter = new PaletteAdapter();
        // The adapter reports each ratio pick back through onRatioSelected.
        adapter.callback = this;
        final RecyclerView recyclerView = view.findViewById(R.id.fixed_ratio_list);
        // The ratio list is laid out horizontally.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        (this.cropView = view.findViewById(R.id.crop_view)).setCropMode(CropImageView.CropMode.FREE);
        view.findViewById(R.id.rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                CropDialogFragment.this.cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
            }
        });
        view.findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // A new task is created on each tap, since an AsyncTask instance can execute only
                // once.
                new CropSaveTask().execute();
            }
        });
        (this.loadingView = view.findViewById(R.id.loadingView)).setVisibility(View.GONE);
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                CropDialogFragment.this.dismiss();
            }
        });
        return view;
    }

    public interface CropCallback {
        void onBitmapEdited(final Bitmap bitmap);
    }

    public class CropSaveTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public Bitmap doInBackground(final Void... params) {
            return CropDialogFragment.this.cropView.getCroppedBitmap();
        }

        @Override
        public void onPostExecute(final Bitmap bitmap) {
            try {
                CropDialogFragment.this.showLoading(false);
                CropDialogFragment.this.callback.onBitmapEdited(bitmap);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The dismiss call sits outside the try, so the dialog closes even when showLoading or
            // the callback throws.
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
        final Dialog dialog = this.getDialog();
        if (dialog != null) {
            // The window fills the screen over an opaque black background. This is skipped when
            // dialog is null.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onRatioSelected(final AspectRatio ratioItem) {
        // A 10 by 10 item selects free cropping; any other item, such as 16 by 9, becomes
        // setCustomRatio(16, 9).
        if (ratioItem.width == 10 && ratioItem.height == 10) {
            this.cropView.setCropMode(CropImageView.CropMode.FREE);
            return;
        }
        this.cropView.setCustomRatio(ratioItem.width, ratioItem.height);
    }

    public void showLoading(final boolean show) {
        if (show) {
            try {
                // FLAG_NOT_TOUCHABLE keeps touches off the window while loading, and clearFlags undoes
                // it. If setting the flag fails, this is logged and the overlay still shows.
                this.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.loadingView.setVisibility(View.VISIBLE);
        } else {
            // This call has no try around it. If it throws, the exception reaches the catch in
            // onPostExecute, which then skips the callback.
            this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so sourceBitmap and callback, which
        // live only in fields, survive them.
        this.setRetainInstance(true);
    }

    /**
     * This method is empty, so nothing is written to outState; state lives in the retained
     * instance.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        (this.cropView = view.findViewById(R.id.crop_view)).setImageBitmap(this.sourceBitmap);
    }
}
