/*
 * Shows a source bitmap full screen in a borderless black dialog, above a horizontal strip of
 * colour swatches. The caller assigns bitmap before the view is built, and onCreateView puts it in
 * the preview and registers this fragment as the swatch adapter's listener. A swatch pick calls
 * onColorChanged, which renders a grayscale copy of the same source bitmap and shows that copy,
 * leaving the source itself unchanged.
 */
package app.cyretor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import editor.photo.app.features.brush.ColorAdapter;
import editor.photo.app.features.brush.ColorListener;
import create.photocollage.gamiphotoeditor.R;

public class CyreTorFragment extends DialogFragment implements ColorListener {
    public ImageView previewView;
    /**
     * Source image, read in onCreateView and on every colour pick, so it must be non-null by then
     * or those calls throw.
     */
    public Bitmap bitmap;
    public RecyclerView colorList;



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Sets the enter and exit animation style on the dialog window's own attributes object.
        params.windowAnimations = R.style.DialogAnimation;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Title removal has to be requested before the dialog's content view is set, which happens
        // after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View masterView = inflater.inflate(R.layout.color_splash, container, false);
        previewView = masterView.findViewById(R.id.preview);
        colorList = masterView.findViewById(R.id.rvColorBush);

        previewView.setImageBitmap(this.bitmap);
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        colorList.setHasFixedSize(true);
        colorList.setAdapter(new ColorAdapter(getContext(), this));

        return masterView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }



    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not being shown as a dialog.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onColorChanged(String color) {
        // A new ARGB_8888 canvas the size of the source is made on each pick and drawn from the
        // untouched source, so a result is never filtered a second time.
        Bitmap bmpMonochrome = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpMonochrome);
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance, about 0.213R + 0.715G + 0.072B, so pure
        // red (255,0,0) becomes a gray near 54, while alpha is kept.
        colorMatrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        this.previewView.setImageBitmap(bmpMonochrome);

    }

}
