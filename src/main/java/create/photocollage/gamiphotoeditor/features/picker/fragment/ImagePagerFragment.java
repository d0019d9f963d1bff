/*
 * Shows a swipeable pager of images from a list of paths passed in the arguments, starting at a
 * chosen index. onCreate builds the path list and the adapter, onCreateView attaches that adapter
 * to the inflated ViewPager and moves to the start page, and onDestroy empties the list and
 * detaches the adapter.
 */
package create.photocollage.gamiphotoeditor.features.picker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.photo.editor.features.picker.adapter.ImagePagerAdapter;

import create.photocollage.gamiphotoeditor.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ImagePagerFragment extends Fragment {

  public ArrayList<String> paths;
  public ImagePagerAdapter adapter;
  public ViewPager viewPager;

  public int currentItem = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    paths = new ArrayList<>();
    // When the arguments are null, paths stays empty and currentItem stays 0.
    Bundle data = getArguments();
    if (data != null) {
      String[] items = data.getStringArray("PATHS");
      paths.clear();
      if (items != null) {
        // Arrays.asList gives a fixed-size list, so it is wrapped in a growable ArrayList.
        paths = new ArrayList<>(Arrays.asList(items));
      }
      // getInt returns 0 when the key is absent.
      currentItem = data.getInt("ARG_CURRENT_ITEM");
    }
    // Glide.with(this) ties the image requests to this fragment's lifecycle.
    adapter = new ImagePagerAdapter(com.bumptech.glide.Glide.with(this), paths);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    paths.clear();
    paths = null;
    // viewPager is set only once onCreateView has run.
    if (viewPager != null) {
      viewPager.setAdapter(null);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView =
        inflater.inflate(R.layout.__picker_picker_fragment_image_pager, container, false);
    viewPager = rootView.findViewById(R.id.vp_photos);
    viewPager.setAdapter(adapter);
    // Must follow setAdapter; ViewPager clamps an out-of-range index to the page count.
    viewPager.setCurrentItem(currentItem);
    // Keeps up to five pages on each side of the current one alive.
    viewPager.setOffscreenPageLimit(5);

    return rootView;
  }
}
