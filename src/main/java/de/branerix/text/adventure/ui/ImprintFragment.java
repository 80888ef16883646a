/*
 * Imprint screen with a toolbar title and an analytics switch. The switch starts from LocalUser's
 * stored tracking flag. Toggling it changes the Analytics opt-out, stores the new flag and sends
 * an event. Both the back button and the settings button simply go back.
 */
package de.branerix.text.adventure.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.LocalUser;
import de.branerix.text.adventure.misc.Analytics;
import de.branerix.text.adventure.ui.layout.SettingsButton;

public class ImprintFragment extends BaseFragment {

    public static final String TAG = ImprintFragment.class.getSimpleName();

    @BindView(R.id.analytics_button)
    SwitchCompat analyticsButton;

    public static final int IMPRESSUM = 1;

    private static final String SCOPE = "scope";

    @BindView(R.id.settings_button)
    SettingsButton settingsButton;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.back_button)
    ImageView backButton;

    public static ImprintFragment newInstance() {
        ImprintFragment fragment = new ImprintFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindView(R.string.impressum, R.string.impressum);
    }

    @OnClick(R.id.back_button)
    void backButton(){
        getActivity().onBackPressed();
    }

    @OnClick(R.id.settings_button)
    void settingsButton(){
        getActivity().onBackPressed();
    }

    /**
     * setChecked runs before the listener is attached, so showing the stored state does not itself
     * count as a toggle and does not send an analytics event.
     */
    private void bindView(int titleId, int textId) {

        toolbarTitle.setText(getString(titleId));
        settingsButton.setColor(SettingsButton.colorYellow);
        analyticsButton.setChecked(LocalUser.isTrackingEnabled());
        analyticsButton.setOnCheckedChangeListener(getTrackingCheckChangedListener());

    }

    /**
     * Switching on gives appOptOut(false), setTracking(true) and an event value of 0. Switching
     * off gives appOptOut(true), setTracking(false) and a value of 1.
     */
    public CompoundButton.OnCheckedChangeListener getTrackingCheckChangedListener()
    {
        return (buttonView, isChecked) -> {

            Analytics.instance.appOptOut(!isChecked);
            LocalUser.setTracking(isChecked);
            Analytics.sendEvent("ui","button_press","analytics_off",isChecked? 0 : 1);
        };
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_imprint;
    }



}
