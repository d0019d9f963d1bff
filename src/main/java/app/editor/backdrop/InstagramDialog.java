/*
 * Full-screen dialog that frames the current photo: it sizes a wrapper to a chosen aspect ratio,
 * places a backdrop behind the photo, adds an adjustable margin and a coloured border, then saves
 * the result back to the editor. photoBitmap, blurredBitmap and host are public fields that
 * nothing in this class assigns, so the caller must set them before the view is built and before
 * saving. PaletteAdapter reports ratios to onRatioSelected, BackgroundAdapter writes photoWrapper
 * and blurView itself, and ColorAdapter calls onColorChanged. Three tabs each reveal one of the
 * ratio list, the background list or the padding controls. Saving draws photoWrapper into a
 * bitmap, runs it through SaveTask and hands the result to EditImageActivity before dismissing.
 */
package app.editor.backdrop;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

import app.editor.listener.EditTool;

import editor.photo.app.features.brush.ColorAdapter;
import editor.photo.app.features.brush.ColorListener;
import editor.photo.app.filters.BitmapBlurUtil;
import app.effect.crop.adapter.AspectRatio;
import app.effect.crop.adapter.PaletteAdapter;
import common.image.helper.ui.utils.ImageUtils;

public class InstagramDialog extends DialogFragment implements PaletteAdapter.PaletteCallback, BackgroundAdapter.Listener, ColorListener {

    /**
     * Read only in SaveTask.onPostExecute, where it is cast to EditImageActivity, so the host
     * assigned here must be that activity.
     */
    public DialogHost host;
    public ImageView photoView, blurView;
    public ConstraintLayout ratioLayout;
    public TextView ratioTab, borderTab, backgroundTab;
    public RecyclerView ratioList, backgroundList;
    public LinearLayout paddingLayout;
    public Bitmap photoBitmap;
    /**
     * Shown in blurView behind the photo and recycled in onDestroyView, so it must be reassigned
     * before any rebuilt view.
     */
    public Bitmap blurredBitmap;
    /**
     * Target of BackgroundAdapter taps and the area rendered on save, so its size is the saved
     * image's size.
     */
    public FrameLayout photoWrapper;
    /**
     * Visible only between SaveTask's onPreExecute and onPostExecute.
     */
    public RelativeLayout loadingView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the window's content is set, which DialogFragment does
        // after onCreateView returns, so it belongs here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); //Remove title bar
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        View view = inflater.inflate(R.layout.insta_layout, container, false);

        PaletteAdapter paletteAdapter = new PaletteAdapter(true);
        paletteAdapter.callback = this;

        loadingView = view.findViewById(R.id.loadingView);
        loadingView.setVisibility(View.GONE);

        ratioList = view.findViewById(R.id.fixed_ratio_list);
        ratioList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ratioList.setAdapter(paletteAdapter);

        backgroundList = view.findViewById(R.id.rv_background);
        backgroundList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        backgroundList.setAdapter(new BackgroundAdapter(getContext(), this));
        // The background list and padding controls start hidden; the ratio list keeps its layout
        // visibility and is the panel shown first.
        backgroundList.setVisibility(View.GONE);

        ratioTab = view.findViewById(R.id.ratio);
        // The three tab handlers mirror one another: each shows its own panel, hides the other
        // two, highlights its tab and clears the other tabs' backgrounds with resource 0. They use
        // paddingLayout and borderTab, which are assigned further down; this works because clicks
        // arrive only after onCreateView has finished.
        ratioTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ratioList.setVisibility(View.VISIBLE);
                backgroundList.setVisibility(View.GONE);
                paddingLayout.setVisibility(View.GONE);

                ratioTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                ratioTab.setBackground(getContext().getDrawable(R.drawable.border_bottom));

                backgroundTab.setTextColor(ContextCompat.getColor(getContext(), R.color.unselected_color));
                borderTab.setTextColor(ContextCompat.getColor(getContext(), R.color.unselected_color));
                backgroundTab.setBackgroundResource(0);
                borderTab.setBackgroundResource(0);
            }
        });

        backgroundTab = view.findViewById(R.id.background);
        backgroundTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratioList.setVisibility(View.GONE);
                backgroundList.setVisibility(View.VISIBLE);
                paddingLayout.setVisibility(View.GONE);

                backgroundTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                backgroundTab.setBackground(getContext().getDrawable(R.drawable.border_bottom));

                ratioTab.setTextColor(ContextCompat.getColor(getContext(), R.color.unselected_color));
                borderTab.setTextColor(ContextCompat.getColor(getContext(), R.color.unselected_color));
                ratioTab.setBackgroundResource(0);
                borderTab.setBackgroundResource(0);
            }
        });

        paddingLayout = view.findViewById(R.id.instagramPadding);
        paddingLayout.setVisibility(View.GONE);

        borderTab = view.findViewById(R.id.border);
        borderTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paddingLayout.setVisibility(View.VISIBLE);
                ratioList.setVisibility(View.GONE);
                backgroundList.setVisibility(View.GONE);

                borderTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                borderTab.setBackground(getContext().getDrawable(R.drawable.border_bottom));

                backgroundTab.setTextColor(ContextCompat.getColor(getContext(), R.color.unselected_color));
                ratioTab.setTextColor(ContextCompat.getColor(getContext(), R.color.unselected_color));
                backgroundTab.setBackgroundResource(0);
                ratioTab.setBackgroundResource(0);
            }
        });

        RecyclerView colorList = view.findViewById(R.id.rv_colors);
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        colorList.setHasFixedSize(true);
        colorList.setAdapter(new ColorAdapter(getContext(), this, true));

        SeekBar widthSlider = view.findViewById(R.id.paddingInsta);
        widthSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is treated as dp and applied as an equal margin on all four sides of
                // photoView, shrinking it inside the wrapper so the backdrop shows around it.
                // photoView is assigned further down; callbacks arrive only after setup.
                int padding = ImageUtils.dpToPx(getContext(), progress);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) photoView.getLayoutParams();
                lp.setMargins(padding, padding, padding, padding);
                photoView.setLayoutParams(lp);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        photoView = view.findViewById(R.id.instagramPhoto);
        photoView.setImageBitmap(photoBitmap);
        photoView.setAdjustViewBounds(true);

        // The display width makes the initial frame a square as wide as the screen.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        ratioLayout = view.findViewById(R.id.ratioLayout);

        blurView = view.findViewById(R.id.blurView);
        blurView.setImageBitmap(blurredBitmap);

        photoWrapper = view.findViewById(R.id.wrapInstagram);
        // Fresh ConstraintLayout.LayoutParams carry no constraints, so the ConstraintSet below
        // reattaches all four sides to ratioLayout; opposing constraints on each axis centre the
        // wrapper.
        photoWrapper.setLayoutParams(new ConstraintLayout.LayoutParams(size.x, size.x));

        ConstraintSet set = new ConstraintSet();
        set.clone(ratioLayout);
        set.connect(photoWrapper.getId(), ConstraintSet.TOP, ratioLayout.getId(), ConstraintSet.TOP, 0);
        set.connect(photoWrapper.getId(), ConstraintSet.LEFT, ratioLayout.getId(), ConstraintSet.LEFT, 0);
        set.connect(photoWrapper.getId(), ConstraintSet.BOTTOM, ratioLayout.getId(), ConstraintSet.BOTTOM, 0);
        set.connect(photoWrapper.getId(), ConstraintSet.RIGHT, ratioLayout.getId(), ConstraintSet.RIGHT, 0);
        set.applyTo(ratioLayout);

        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        view.findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Render the framed photo into a bitmap and process it off the UI thread
                Bitmap bitmap = Bitmap.createBitmap(photoWrapper.getWidth(), photoWrapper.getHeight(), Bitmap.Config.ARGB_8888);
                // The snapshot includes everything inside the wrapper: backdrop, blur view, photo
                // margin and border padding. getWidth and getHeight are 0 before the first layout,
                // and createBitmap rejects a zero size.
                photoWrapper.draw(new Canvas(bitmap));
                // SaveTask recycles this snapshot once it is processed, so it must not be used
                // after this call.
                new SaveTask().execute(bitmap);
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = this.getDialog();
        if (d != null) {
            // The dialog window exists only by onStart, so sizing it to the full screen and giving
            // it an opaque black background is done here.
            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    // Fits the photo frame to the selected aspect ratio inside the available area
    @Override
    public void onRatioSelected(AspectRatio paletteItem) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // If ratioLayout has not been laid out yet this is 0, which turns the height bound into 0
        // and yields a zero-sized frame.
        int layoutHeight = ratioLayout.getHeight();

        int targetW;
        int targetH;

        // Example with layoutHeight 1000 and display width 1080. First branch: getRatio() of 0.75
        // gives 750 x 1000; getRatio() of 1.2 gives 1200, too wide, so 1080 x 900. Second branch:
        // getRatio() of 1.5 gives 1080 x 720; getRatio() of 1 gives a height of 1080, over 1000,
        // so 1000 x 1000. The int casts truncate.
        if (paletteItem.height > paletteItem.width) {
            targetW = (int) (layoutHeight * paletteItem.getRatio());
            if (targetW < size.x) {
                targetH = layoutHeight;
            } else {
                targetW = size.x;
                targetH = (int) (size.x / paletteItem.getRatio());
            }

        } else {
            targetW = size.x;
            targetH = (int) (size.x / paletteItem.getRatio());
            if (targetH > layoutHeight) {
                targetW = (int) (layoutHeight * paletteItem.getRatio());
                targetH = layoutHeight;
            }
        }

        // New params drop the wrapper's constraints, so they are rebuilt below exactly as in
        // onCreateView.
        photoWrapper.setLayoutParams(new ConstraintLayout.LayoutParams(targetW, targetH));

        ConstraintSet set = new ConstraintSet();
        set.clone(ratioLayout);
        set.connect(photoWrapper.getId(), ConstraintSet.TOP, ratioLayout.getId(), ConstraintSet.TOP, 0);
        set.connect(photoWrapper.getId(), ConstraintSet.LEFT, ratioLayout.getId(), ConstraintSet.LEFT, 0);
        set.connect(photoWrapper.getId(), ConstraintSet.BOTTOM, ratioLayout.getId(), ConstraintSet.BOTTOM, 0);
        set.connect(photoWrapper.getId(), ConstraintSet.RIGHT, ratioLayout.getId(), ConstraintSet.RIGHT, 0);
        set.applyTo(ratioLayout);
    }

    public void showLoading(boolean show) {
        if (show) {
            // FLAG_NOT_TOUCHABLE goes on the host activity's window while the overlay is shown;
            // every true call needs a matching false, which onPostExecute supplies.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance and its fields are kept across configuration changes while
        // onCreateView runs again for new views.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycling releases the blurred pixels as soon as the views go. Because the instance is
        // retained, a rebuilt view finds both bitmap fields null unless they are set again.
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
        photoBitmap = null;
    }

    @Override
    public void onColorChanged(String colorCode) {
        photoView.setBackgroundColor(Color.parseColor(colorCode));
        // Exact string match: only "#00000000", fully transparent, removes the padding. Any other
        // spelling still gets a padding of 3 dp, which lets the background colour show as a
        // border. Color.parseColor throws on an unparsable code.
        if (!colorCode.equals("#00000000")) {
            int margin = ImageUtils.dpToPx(getContext(), 3);
            photoView.setPadding(margin, margin, margin, margin);
        } else {
            photoView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public interface DialogHost {
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread,
     * so only the bitmap work happens off the UI thread.
     */
    public class SaveTask extends AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Bitmap... params) {
            // Once blur returns, the snapshot is recycled and its array slot cleared, so only the
            // returned bitmap lives on.
            Bitmap blurredSource = BitmapBlurUtil.blur(params[0]);
            params[0].recycle();
            params[0] = null;
            return blurredSource;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // Touches are re-enabled first. The result then replaces the editor's image source,
            // the editor's mode goes back to EditTool.NONE, refreshPhoto redraws it, and the
            // dialog closes.
            showLoading(false);
            EditImageActivity editImageActivity = (EditImageActivity) host;
            editImageActivity.photoEditorView.setImageSource(result);
            editImageActivity.currentMode = EditTool.NONE;
            editImageActivity.refreshPhoto();
            dismiss();
        }

    }

}
