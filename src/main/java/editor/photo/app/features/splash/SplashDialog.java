/*
 * Shows splashBitmap first and lets two tabs swap the preview between splashBitmap and blurBitmap.
 * The field shown is updated in the same expression as the preview, so Save passes exactly the
 * bitmap on screen. The caller sets splashBitmap, blurBitmap and listener before the dialog is
 * shown, because nothing here creates them.
 */
package editor.photo.app.features.splash;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import create.photocollage.gamiphotoeditor.R;

/**
 * Mosaic or blur of the whole photo, picked by the two tabs; save hands the shown one to the
 * editor.
 */
public class SplashDialog extends DialogFragment {
    public Bitmap splashBitmap;
    public Bitmap blurBitmap;
    public Listener listener;
    /**
     * Always one of the two bitmaps; it is assigned together with the preview, so the two never
     * disagree.
     */
    public Bitmap shown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.splash_dialog, container, false);
        final ImageView preview = view.findViewById(R.id.splashPreview);
        // Mosaic is the starting tab, so Save without any tab tap delivers splashBitmap.
        preview.setImageBitmap(shown = splashBitmap);
        view.findViewById(R.id.tabMosaic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview.setImageBitmap(shown = splashBitmap);
            }
        });
        view.findViewById(R.id.tabBlur).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview.setImageBitmap(shown = blurBitmap);
            }
        });
        view.findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown bitmap goes to the listener as it is, with no copy made here.
                listener.onBitmapEdited(shown);
                dismiss();
            }
        });
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dismisses without calling the listener.
                dismiss();
            }
        });
        return view;
    }

    public interface Listener {
        void onBitmapEdited(Bitmap bitmap);
    }
}
