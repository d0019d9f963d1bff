/*
 * Reads launch options from the intent extras, copies them into an argument bundle and hosts a
 * PhotoPickerFragment under the tag "tag" in the container view. After a recreation, the fragment
 * the manager already holds under that tag is reused instead of building a new one. Once the
 * fragment is present, its grid adapter gets a check listener. The back key and the toolbar up
 * arrow both call ExitHelper.handleBack().
 */
package create.photocollage.gamiphotoeditor.features.picker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentManager;

import app.photo.editor.features.picker.callback.OnItemCheckListener;
import app.photo.editor.features.picker.fragment.PhotoPickerFragment;

import create.photocollage.gamiphotoeditor.R;

import java.util.ArrayList;

public class PhotoPickerActivity extends AppCompatActivity {

  private static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
  private static final String EXTRA_SHOW_GIF = "SHOW_GIF";
  private static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";
  private static final String EXTRA_COLUMN = "column";

  public static LinearLayout progressLayout;
  public PhotoPickerFragment pickerFragment;
  /**
   * Holds the same fallback as the "MAX_COUNT" lookup in onCreate, which overwrites it.
   */
  public int maxCount = 9;
  public boolean mainActivity;
  public ArrayList<String> originalPhotos = null;

  @Override public void onBackPressed() {
    ExitHelper.handleBack();

  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature has to run before setContentView, or the framework throws.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Missing extras fall back to showing the camera, hiding GIFs and enabling preview.
    final boolean showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
    final boolean showGif = getIntent().getBooleanExtra(EXTRA_SHOW_GIF, false);
    final boolean previewEnable = getIntent().getBooleanExtra(EXTRA_PREVIEW_ENABLED, true);
    mainActivity = getIntent().getBooleanExtra("MAIN_ACTIVITY", false);

    setContentView(R.layout.__picker_activity_photo_picker);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    setTitle(getResources().getString(R.string.tap_to_select));
    // Not null here, because setSupportActionBar was just called with the toolbar.
    ActionBar ab = getSupportActionBar();
    ab.setDisplayHomeAsUpEnabled(true);
    ab.setElevation(25);

    // Static, so it holds the view of whichever instance ran onCreate last.
    progressLayout = findViewById(R.id.lyt_progress);
    maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
    int column = getIntent().getIntExtra(EXTRA_COLUMN, 3);
    originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
    // After a configuration change the manager restores the fragment under "tag", and finding it
    // here avoids adding a second copy.
    pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
    if (pickerFragment == null) {
      Bundle args = new Bundle();
      args.putBoolean("camera", showCamera);
      args.putBoolean("gif", showGif);
      args.putBoolean("PREVIEW_ENABLED", previewEnable);
      args.putInt("column", column);
      // The bundle keys differ from the intent extra names, so "count" carries the MAX_COUNT value
      // and "origin" carries ORIGINAL_PHOTOS.
      args.putInt("count", maxCount);
      args.putStringArrayList("origin", originalPhotos);
      PhotoPickerFragment fragment = new PhotoPickerFragment();
      fragment.setArguments(args);
      pickerFragment = fragment;
      androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace(R.id.container, pickerFragment, "tag");
      transaction.commit();
      // Runs the committed transaction at once rather than later on the main thread, so the
      // fragment is attached before the next statement uses it.
      FragmentManager fragmentManager = getSupportFragmentManager();
      fragmentManager.executePendingTransactions();
    }
    // Returning true for every position and path lets each item be checked.
    pickerFragment.photoGridAdapter.onItemCheckListener = new OnItemCheckListener() {
      @Override public boolean onItemCheck(int position, String path) {
        return true;
      }
    };
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {

      case android.R.id.home:
        ExitHelper.handleBack();
        break;
      default:
        break;
    }
    // The up arrow is handled above, yet the call still falls through to the superclass.
    return super.onOptionsItemSelected(item);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // No items are inflated, so the menu is shown but empty.
    return true;
  }

}
