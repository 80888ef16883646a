/*
 * Start screen fragment whose layout comes from getLayout; its one button asks the hosting
 * activity to open the story fragment.
 */
package de.branerix.text.adventure.ui.home;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import de.branerix.text.adventure.MainActivity;
import de.branerix.text.adventure.R;
import de.branerix.text.adventure.ui.BaseFragment;

public class HomeFragment extends BaseFragment {
    public static final String TAG = HomeFragment.class.getName();

    public HomeFragment() {
        // Required empty public constructor
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The cast requires the fragment to be attached to a MainActivity when the button is clicked.
     */
    @OnClick(R.id.enterAdventure)
    void enterAdventure() {
        ((MainActivity) getActivity()).openStoryFragment();
    }
}
