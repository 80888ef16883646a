/*
 * Shows one image asset full screen, with a title in the toolbar. newInstance stores the file name
 * and title in the argument bundle, and onViewCreated reads them back, joins the file name to
 * AppConfig.IMAGE_ASSET_PATH and hands the path to Glide. The back button pops the back stack at
 * once, and the settings button is hidden on this screen.
 */
package de.branerix.text.adventure.ui.story;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import de.branerix.text.adventure.AppConfig;
import de.branerix.text.adventure.R;
import de.branerix.text.adventure.ui.BaseFragment;
import de.branerix.text.adventure.ui.layout.SettingsButton;

public class ImageFragment extends BaseFragment {

    private static final String IMAGE_FILE_KEY = "image_file";
    /**
     * Holds the title passed to newInstance, not a character object.
     */
    private static final String CHARACTER_KEY = "character_key";

    @BindView(R.id.image_view) ImageView imageView;
    @BindView(R.id.back_button) ImageView backButton;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.settings_button) SettingsButton settingsButton;

    /**
     * Build the fragment through this factory so that onViewCreated finds both arguments; a
     * fragment created without arguments gets null from getArguments() and fails there.
     */
    public static ImageFragment newInstance(String fileName, String title) {
        Bundle args = new Bundle();
        args.putString(IMAGE_FILE_KEY, fileName);
        args.putString(CHARACTER_KEY, title);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String fileName = getArguments().getString(IMAGE_FILE_KEY);
        String title = getArguments().getString(CHARACTER_KEY);
        // The two strings are joined as they are, with no separator added: file name map.png gives
        // IMAGE_ASSET_PATH immediately followed by map.png.
        String imagePath = AppConfig.IMAGE_ASSET_PATH + fileName;

        bindToolbar(title);
        bindImage(imagePath);
    }

    @OnClick(R.id.back_button)
    void backButtonCLick() {
        getFragmentManager().popBackStackImmediate();
    }

    private void bindToolbar(String title) {
        toolbarTitle.setText(title);
        // INVISIBLE rather than GONE keeps the button's space, so the title does not shift
        // position.
        settingsButton.setVisibility(View.INVISIBLE);
    }

    private void bindImage(String path) {
        Glide.with(getActivity())
                .load(path)
                .into(imageView);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_image;
    }
}
