/*
 * Collage editor screen. onCreate reads the photo paths, builds the candidate layouts for that
 * count, wires every panel and posts image loading, panel hiding and fade-in to run afterwards.
 * Each panel follows one pattern: onToolSelected records the open tool and the sticker count and
 * shows the panel, changes go straight to puzzleView while the kept values stay in this activity's
 * fields, and onBackPressed restores those fields into the view. currentTool decides how
 * onCategorySelected reads an index and which panel back closes. Saving runs in PuzzleSaveTask off
 * the main thread.
 */
package create.photocollage.gamiphotoeditor.activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.core.PuzzleLayoutFactory;
import editor.photo.app.features.text.TextEditorDialog;
import app.editor.listener.CategoryAdapter;
import app.editor.listener.EditTool;
import app.editor.listener.PuzzleItemAdapter;
import app.features.puzzle.background.FilterAdapter;
import app.listeners.FragmentSwitchListener;
import app.listeners.MediaScanCompletedListener;
import app.listeners.PuzzleAdListener;
import app.listeners.PuzzleBackClickListener;
import app.listeners.PuzzleAddTextClickListener;
import app.listeners.PuzzleImageLoader;
import app.listeners.PuzzleNativeAdListener;
import app.listeners.PuzzlePanelHideRunnable;
import app.listeners.PuzzleSaveDialogClickListener;
import app.listeners.PuzzleStickerListener;
import app.listeners.PuzzleToolbarClickListener;
import app.listeners.PuzzleViewCallback;
import app.listeners.PuzzleViewFadeInRunnable;
import app.listeners.PuzzleViewListener;
import app.sticker.DrawableSticker;
import app.sticker.StickerBase;
import app.sticker.frames.FrameSelectListener;
import app.sticker.loader.StickerCategoryFragment;
import common.image.helper.ui.utils.ImageUtils;
import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.base.BaseActivity;
import create.photocollage.gamiphotoeditor.features.puzzle.PuzzleLayout;
import create.photocollage.gamiphotoeditor.features.puzzle.PuzzleView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The collage screen: the picked photos (extra KEY_DATA_RESULT) in a layout for their number, with
 * layout, border, ratio, background, text and sticker panels, and saving.
 */
public class PuzzleViewActivity extends BaseActivity implements FrameSelectListener, PuzzleItemAdapter.Listener,
        CategoryAdapter.Listener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set in onCreate and never cleared here, so it points at the latest instance created.
     */
    public static PuzzleViewActivity instance;

    /**
     * Parallel to RATIOS: the ratio list adds one entry per index, and onCategorySelected uses
     * that index into RATIOS.
     */
    public static final String[] RATIO_NAMES = {"1:1", "4:5", "3:4", "4:3", "9:16", "16:9"};
    /**
     * Each value is the name's first number over its second, e.g. 4:5 is 0.8 and 16:9 is about
     * 1.78.
     */
    public static final float[] RATIOS = {1f, 4f / 5f, 3f / 4f, 4f / 3f, 9f / 16f, 16f / 9f};

    public PuzzleView puzzleView;
    // The kept values; the view holds the ones being tried in an open panel.
    public PuzzleLayout puzzleLayout;
    public int pieceRadian;
    public int piecePadding;
    /**
     * Starts at 1, the 1:1 entry, which onCreate also gives the view.
     */
    public float aspectRatio = 1f;
    /**
     * onCreate sets it to white with isColor true; back reads isColor to choose between restoring
     * a colour and a drawable.
     */
    public FilterAdapter.BackgroundState currentBackground = new FilterAdapter.BackgroundState();
    /**
     * Built from the photo count; its indices are the Category values of the layout list.
     */
    public List<PuzzleLayout> layouts;
    public List<String> imagePaths;
    /**
     * The screen width in pixels, read once in onCreate.
     */
    public int imageSize;
    // Picasso keeps targets weakly, so they are held here until their bitmap arrives.
    public List bitmapTargets = new ArrayList<>();
    /**
     * NONE means no panel is open: back then leaves the screen instead of cancelling.
     */
    public EditTool currentTool = EditTool.NONE;
    // Stickers present when the open panel was opened; cancel removes the ones added since.
    public int stickerCount;

    public View mainToolsLayout;
    public View changeLayoutLayout;
    public View stickerLayout;
    public View textLayout;
    public View backgroundLayout;
    public View filterLayout;
    public View extraToolLayout;
    public View textControls;
    public View stickerControls;
    public View toolsLayout;
    public View topBar;
    public RecyclerView layoutsList;
    public View bordersLayout;
    public RecyclerView ratioList;
    public View bottomBar;
    public SeekBar paddingSeekBar;
    public SeekBar radianSeekBar;
    public RecyclerView radianRecyclerView;
    public RecyclerView colorRecyclerView;
    public RecyclerView blurRecyclerView;
    public TextView tvRadian;
    public TextView tvColor;
    public TextView tvBlur;
    public RelativeLayout loadingView;

    public TextEditorDialog textEditorDialog;
    public PuzzleStickerListener puzzleStickerListener;
    public StickerCategoryFragment stickerFragment;
    public UnifiedNativeAd nativeAd;
    public boolean adLoaded;
    public CardView adCardView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeFullScreen();
        setContentView(R.layout.activity_puzzle_view);
        instance = this;
        // The sticker grid sends its picks to the screen this names.
        PuzzleLayoutFactory.tempPath = "Puzzle";
        // The extra must be present for size() below; layouts.get(0) then needs createLayouts to
        // return at least one layout for this count.
        imagePaths = getIntent().getStringArrayListExtra("KEY_DATA_RESULT");
        layouts = PuzzleLayoutFactory.createLayouts(imagePaths.size());
        puzzleLayout = layouts.get(0);
        imageSize = getResources().getDisplayMetrics().widthPixels;

        puzzleView = findViewById(R.id.puzzle_view);
        mainToolsLayout = findViewById(R.id.mainToolsLayout);
        changeLayoutLayout = findViewById(R.id.changeLayoutLayout);
        stickerLayout = findViewById(R.id.stickerLayout);
        textLayout = findViewById(R.id.textLayout);
        backgroundLayout = findViewById(R.id.backgroundLayout);
        filterLayout = findViewById(R.id.filterLayout);
        extraToolLayout = findViewById(R.id.extraToolLayout);
        textControls = findViewById(R.id.textControls);
        stickerControls = findViewById(R.id.sticker_grid_fragment);
        toolsLayout = findViewById(R.id.toolsLayout);
        topBar = findViewById(R.id.topBar);
        layoutsList = findViewById(R.id.layoutsList);
        bordersLayout = findViewById(R.id.bordersLayout);
        ratioList = findViewById(R.id.ratioList);
        bottomBar = findViewById(R.id.bottomBar);
        paddingSeekBar = findViewById(R.id.paddingSeekBar);
        radianSeekBar = findViewById(R.id.radianSeekBar);
        radianRecyclerView = findViewById(R.id.radianRecyclerView);
        colorRecyclerView = findViewById(R.id.colorRecyclerView);
        blurRecyclerView = findViewById(R.id.blurRecyclerView);
        tvRadian = findViewById(R.id.tv_radian);
        tvColor = findViewById(R.id.tv_color);
        tvBlur = findViewById(R.id.tv_blur);
        loadingView = findViewById(R.id.loadingView);

        puzzleView.callback = new PuzzleViewCallback(this);
        puzzleView.viewListener = new PuzzleViewListener(this);
        puzzleView.setPuzzleLayout(puzzleLayout);
        puzzleView.setAspectRatio(aspectRatio);
        // The kept background and the view start in agreement, so cancelling the first background
        // panel restores white.
        currentBackground.isColor = true;
        currentBackground.color = Color.WHITE;
        puzzleView.setBackgroundColor(Color.WHITE);

        PuzzleToolbarClickListener toolbarListener = new PuzzleToolbarClickListener(this);
        // One listener serves all sixteen ids; a new panel control needs its id added to this
        // array.
        int[] toolbarIds = {R.id.tv_change_border, R.id.tv_change_layout, R.id.tv_change_ratio, R.id.tv_color, R.id.tv_radian,
                R.id.tv_blur, R.id.imgSaveLayout, R.id.imgCloseLayout, R.id.imgSaveText, R.id.imgCloseText, R.id.imgSaveFilter,
                R.id.imgCloseFilter, R.id.imgSaveBackground, R.id.imgCloseBackground, R.id.imgSaveSticker, R.id.imgCloseSticker};
        for (int id : toolbarIds) {
            findViewById(id).setOnClickListener(toolbarListener);
        }
        findViewById(R.id.imgBack).setOnClickListener(new PuzzleBackClickListener(this));
        findViewById(R.id.imgSave).setOnClickListener(new PuzzleSaveDialogClickListener(this));
        findViewById(R.id.addNewText).setOnClickListener(new PuzzleAddTextClickListener(this));

        ((RecyclerView) toolsLayout).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) toolsLayout).setAdapter(new PuzzleItemAdapter(this));
        CategoryAdapter layoutAdapter = new CategoryAdapter(this);
        // Category value i is the index into layouts, labelled from 1: three layouts give Layout 1
        // to Layout 3 with values 0 to 2.
        for (int i = 0; i < layouts.size(); i++) {
            layoutAdapter.categories.add(new CategoryAdapter.Category("Layout " + (i + 1), i));
        }
        layoutsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        layoutsList.setAdapter(layoutAdapter);
        CategoryAdapter ratioAdapter = new CategoryAdapter(this);
        for (int i = 0; i < RATIOS.length; i++) {
            ratioAdapter.categories.add(new CategoryAdapter.Category(RATIO_NAMES[i], i));
        }
        ratioList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ratioList.setAdapter(ratioAdapter);
        // Both bars share this activity as listener; onProgressChanged tells them apart by
        // identity.
        paddingSeekBar.setOnSeekBarChangeListener(this);
        radianSeekBar.setOnSeekBarChangeListener(this);

        List<Drawable> colors = new ArrayList<>();
        List<Drawable> radians = new ArrayList<>();
        List<String> codes = ImageUtils.colorList();
        // 21 codes give 21 solid swatches but 20 gradients, since the first code has no previous
        // one; gradient 0 runs from code 0 to code 1.
        for (int i = 0; i < codes.size(); i++) {
            colors.add(new ColorDrawable(Color.parseColor(codes.get(i))));
            // Each gradient runs from the previous colour of the list to this one.
            if (i > 0) {
                radians.add(new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                        new int[]{Color.parseColor(codes.get(i - 1)), Color.parseColor(codes.get(i))}));
            }
        }
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorRecyclerView.setAdapter(new FilterAdapter(this, this, colors));
        radianRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        radianRecyclerView.setAdapter(new FilterAdapter(this, this, radians));
        blurRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_id));
        builder.forUnifiedNativeAd(new PuzzleNativeAdListener(this, this));
        builder.withAdListener(new PuzzleAdListener(this)).build().loadAd(new AdRequest.Builder().build());

        // These are queued on the view's message queue and run after onCreate returns, in this
        // order: images load, panels hide, then the view fades in.
        puzzleView.post(new PuzzleImageLoader(this));
        puzzleView.post(new PuzzlePanelHideRunnable(this));
        puzzleView.post(new PuzzleViewFadeInRunnable(this));
    }

    @Override
    public void onToolSelected(EditTool tool) {
        // Tool and sticker count are recorded before anything else; onBackPressed uses both to
        // cancel this panel.
        currentTool = tool;
        stickerCount = puzzleView.getStickers().size();
        slideDown(mainToolsLayout);
        switch (tool) {
            case LAYOUT:
            case BORDER:
            case RATIO:
                // Touch on the collage is turned off for the layout, border, ratio and background
                // panels; text and sticker panels leave it on.
                puzzleView.setTouchEnable(false);
                // The three tools share one panel; the helper called next picks which list inside
                // it is visible.
                slideUp(changeLayoutLayout);
                if (tool == EditTool.LAYOUT) {
                    showLayoutTools();
                } else if (tool == EditTool.BORDER) {
                    showBorderTools();
                } else {
                    showRatioTools();
                }
                break;
            case BACKGROUND:
                puzzleView.setTouchEnable(false);
                slideUp(backgroundLayout);
                selectColorTab();
                break;
            case TEXT:
                slideUp(textLayout);
                textControls.setVisibility(View.VISIBLE);
                break;
            case STICKER:
                slideUp(stickerLayout);
                stickerControls.setVisibility(View.VISIBLE);
                // The fragment is built once with its arguments and listener, and later openings
                // only show it again, so its state carries over.
                if (stickerFragment == null) {
                    stickerFragment = new StickerCategoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("tabposition", "0");
                    bundle.putString("hex", "no");
                    stickerFragment.setArguments(bundle);
                    stickerFragment.categoryListener = new FragmentSwitchListener(this);
                    getSupportFragmentManager().beginTransaction().replace(R.id.sticker_grid_fragment, stickerFragment).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().show(stickerFragment).commit();
                }
                break;
            default:
                break;
        }
    }

    public void showLayoutTools() {
        // Setting currentTool here decides how onCategorySelected reads an index.
        currentTool = EditTool.LAYOUT;
        layoutsList.setVisibility(View.VISIBLE);
        bordersLayout.setVisibility(View.GONE);
        ratioList.setVisibility(View.GONE);
    }

    public void showBorderTools() {
        currentTool = EditTool.BORDER;
        // Seeds the bars from the view; setProgress may call onProgressChanged, which writes the
        // same values back to the view.
        paddingSeekBar.setProgress(puzzleView.getPiecePadding());
        radianSeekBar.setProgress(puzzleView.getPieceRadian());
        layoutsList.setVisibility(View.GONE);
        bordersLayout.setVisibility(View.VISIBLE);
        ratioList.setVisibility(View.GONE);
    }

    public void showRatioTools() {
        currentTool = EditTool.RATIO;
        layoutsList.setVisibility(View.GONE);
        bordersLayout.setVisibility(View.GONE);
        ratioList.setVisibility(View.VISIBLE);
    }

    public void selectColorTab() {
        colorRecyclerView.setVisibility(View.VISIBLE);
        // The colour tab gets the underline and white text; the radian and blur tabs go back to no
        // background and the unselected colour.
        tvColor.setBackgroundResource(R.drawable.border_bottom);
        tvColor.setTextColor(Color.WHITE);
        radianRecyclerView.setVisibility(View.GONE);
        tvRadian.setBackgroundResource(0);
        tvRadian.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
        blurRecyclerView.setVisibility(View.GONE);
        tvBlur.setBackgroundResource(0);
        tvBlur.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
    }

    // Clears the picks shown in the background lists; the next panel starts unmarked.
    public void resetToolState() {
        for (RecyclerView list : new RecyclerView[]{colorRecyclerView, radianRecyclerView, blurRecyclerView}) {
            // Lists without an adapter are skipped; the blur list is given only a layout manager
            // in onCreate.
            if (list.getAdapter() != null) {
                ((FilterAdapter) list.getAdapter()).selectedPosition = -1;
                list.getAdapter().notifyDataSetChanged();
            }
        }
    }

    // A kept ratio may change the view's size, so it is measured again.
    public void applyPuzzleChanges() {
        puzzleView.needRedraw = true;
        puzzleView.requestLayout();
    }

    @Override
    public void onCategorySelected(int type) {
        // Both lists report here, so the index is read by tool: into RATIOS during RATIO,
        // otherwise into layouts. Only the view changes, so back can still restore the kept
        // fields.
        if (currentTool == EditTool.RATIO) {
            puzzleView.setAspectRatio(RATIOS[type]);
        } else {
            puzzleView.setPuzzleLayout(layouts.get(type));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any bar other than the padding bar is taken as the radian bar; fromUser is ignored, so
        // programmatic changes apply too.
        if (seekBar == paddingSeekBar) {
            puzzleView.setPiecePadding(progress);
        } else {
            puzzleView.setPieceRadian(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onFrameSelected() {
        // A chosen sticker is added from the shared static bitmap.
        puzzleView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), PuzzleLayoutFactory.stickerBitmap)));
    }

    @Override
    public void onBackPressed() {
        // With no panel open, back leaves the screen as usual.
        if (currentTool == EditTool.NONE) {
            super.onBackPressed();
            return;
        }
        // An open panel is cancelled: the view goes back to the kept values.
        puzzleView.setPuzzleLayout(puzzleLayout);
        puzzleView.setPieceRadian(pieceRadian);
        puzzleView.setPiecePadding(piecePadding);
        puzzleView.setAspectRatio(aspectRatio);
        if (currentBackground.isColor) {
            puzzleView.setBackgroundColor(currentBackground.color);
        } else {
            puzzleView.setBackground(currentBackground.drawable);
        }
        List<StickerBase> stickers = puzzleView.getStickers();
        // Trims from the end of the list getStickers returns down to the count saved on open: 2 at
        // open and 5 now removes the last three.
        while (stickers.size() > stickerCount) {
            stickers.remove(stickers.size() - 1);
        }
        // Clears the handled sticker so no selection remains on one that may just have been
        // removed.
        puzzleView.setHandlingSticker(null);
        textControls.setVisibility(View.GONE);
        stickerControls.setVisibility(View.GONE);
        // The panel closed follows the tool; layout, border and ratio fall through to the shared
        // changeLayoutLayout.
        EditTool tool = currentTool;
        slideDown(tool == EditTool.BACKGROUND ? backgroundLayout : tool == EditTool.TEXT ? textLayout
                : tool == EditTool.STICKER ? stickerLayout : tool == EditTool.FILTER ? filterLayout : changeLayoutLayout);
        slideUp(mainToolsLayout);
        puzzleView.setTouchEnable(true);
        // Reset last, so the next back press leaves the screen.
        currentTool = EditTool.NONE;
    }

    // Touches are blocked while the overlay is up.
    public void setLoading(boolean loading) {
        if (loading) {
            // FLAG_NOT_TOUCHABLE stops the whole window taking touches, not only the views under
            // the overlay, until setLoading(false) clears it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    public void slideDown(View view) {
        // Uses the current height, so a view not yet measured has height 0 and does not move;
        // slideUp is the exact reverse.
        ObjectAnimator.ofFloat(view, "translationY", 0.0f, view.getHeight()).start();
    }

    public void slideUp(View view) {
        ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0.0f).start();
    }

    // Writes the captured collage as a timestamped PNG, has it scanned and opens the share screen.
    public class PuzzleSaveTask extends AsyncTask<Bitmap, Void, String> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public String doInBackground(Bitmap... bitmaps) {
            String root = Environment.getExternalStorageDirectory().toString();
            File folder = new File(root + "/Photo Collage Editor/Collage");
            // mkdirs does nothing when the folder already exists.
            folder.mkdirs();
            // Second-resolution name: two saves within the same second get the same name and the
            // later one overwrites.
            File file = new File(folder, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Only the second bitmap passed to execute is written, so callers pass at least
                // two.
                bitmaps[1].compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
                // null reaches onPostExecute as the failure signal.
                return null;
            }
            // The scan runs asynchronously and reports to the listener; the path is returned
            // without waiting for it.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null,
                    new MediaScanCompletedListener(this));
            return file.getAbsolutePath();
        }

        @Override
        public void onPostExecute(String path) {
            // Runs on the main thread, so the overlay is lifted and the window takes touches again
            // before either branch.
            setLoading(false);
            if (path == null) {
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(PuzzleViewActivity.this, SaveAndShareActivity.class);
                intent.putExtra("path", path);
                startActivity(intent);
            }
        }
    }
}
