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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cyretor.color.ColorAdapter;
import app.cyretor.color.ColorListener;
import create.photocollage.gamiphotoeditor.R;

/**
 * Full-screen dialog that previews bitmap above a horizontal color list, which reports picks back
 * to this fragment.
 */
public class CyreTorFragment extends c.n.a.b_2 implements ColorListener {
    public ImageView previewView;
    public Bitmap bitmap;
    public RecyclerView colorList;



    @Override
    public void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
        WindowManager.LayoutParams params = d0.getWindow().getAttributes();
        params.windowAnimations = R.style.DialogAnimation;
    }


    @Override
    public View S(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs before
        // inflating.
        d0.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d0.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View masterView = inflater.inflate(R.layout.color_splash, container, false);
        previewView = masterView.findViewById(R.id.preview);
        colorList = masterView.findViewById(R.id.rvColorBush);

        // bitmap must be assigned before the view is created; null just leaves the preview empty.
        previewView.setImageBitmap(this.bitmap);
        colorList.setLayoutManager(new LinearLayoutManager(l(), LinearLayoutManager.HORIZONTAL, false));
        colorList.setHasFixedSize(true);
        colorList.setAdapter(new ColorAdapter(l(), this));

        return masterView;
    }

    @Override
    public void l0(View view, Bundle savedInstanceState) {
    }



    @Override
    public void j0() {
        super.j0();
        Dialog dialog = d0;
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void applyGrayscale(String color) {
        // Draws the original through a zero-saturation matrix into a new ARGB_8888 bitmap. bitmap
        // itself stays unchanged, so every pick starts from the original.
        Bitmap bmpMonochrome = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpMonochrome);
        ColorMatrix ma = new ColorMatrix();
        ma.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(ma));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        this.previewView.setImageBitmap(bmpMonochrome);

    }

}
