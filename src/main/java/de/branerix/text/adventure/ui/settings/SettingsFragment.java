/*
 * Drives the settings screen: once the view is created it sets up the toolbar, the pause and
 * notification switches and the reset entry. Each click handler opens a link, an email or the
 * store page, pops the back stack, or replaces the shared fragment container with another screen.
 * The pause switch and the reset entry are hidden until LocalUser reports that the story's end was
 * reached. Reset also does nothing while the user story realm holds no checkpoints. Switch changes
 * are written straight to LocalUser, with the pause setting stored inverted.
 */
package de.branerix.text.adventure.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.utils.extensions.FragmentExtensions;
import com.common.android.utils.logging.Logger;

import de.branerix.text.adventure.MainActivity;
import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.LocalUser;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.model.Checkpoint;
import de.branerix.text.adventure.misc.Analytics;
import de.branerix.text.adventure.misc.Util;
import de.branerix.text.adventure.ui.BaseFragment;
import de.branerix.text.adventure.ui.ImprintFragment;
import de.branerix.text.adventure.ui.about.AboutAuthorFragment;
import de.branerix.text.adventure.ui.layout.SettingsButton;
import de.branerix.text.adventure.ui.reset.ResetFragment;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class SettingsFragment extends BaseFragment {
    private static final String TAG = "SettingsFragment";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.settings_button)
    SettingsButton settingsButton;

    @BindView(R.id.back_button)
    ImageView backButton;

    @BindView(R.id.reset_progress)
    TextView resetProgress;

    @BindView(R.id.pause_text)
    TextView pauseText;

    @BindView(R.id.pause_button)
    SwitchCompat pauseButton;

    @BindView(R.id.notification_button)
    SwitchCompat notificationButton;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onResume() {
        Logger.e(TAG, "onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        Logger.e(TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindToolbar();
        bindCheckBox();
        bindButtons();
    }

    @OnClick(R.id.reset_progress)
    void resetProgress() {
        // Keeps the checkpoint picker from opening with nothing to pick; the check opens and
        // closes a realm on each click.
        if (hasNoRevivePassages()) {
            return;
        }

        // Replaces whatever is in the shared container with the reset screen; its back stack entry
        // is named MainActivity.TRANSACTION_SETTINGS_RESET so it can be popped by name, while the
        // imprint and author screens add unnamed entries.
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out)
                .replace(FragmentExtensions.getFragmentContainerId(), ResetFragment.newInstance(), ResetFragment.TAG)
                .addToBackStack(MainActivity.TRANSACTION_SETTINGS_RESET)
                .commit();

        Analytics.sendEvent("ui", "button_press", "CheckPointScreen", 0);
    }

    @OnClick(R.id.back_button)
    void backButton() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.web_button)
    void webButton() {
        Util.openUrl(getActivity(), getString(R.string.web_url));
    }

    @OnClick(R.id.fb_button)
    void facebookButton() {
        Util.openUrl(getActivity(), getString(R.string.facebook_url));
    }

    @OnClick(R.id.twitter_button)
    void twitterButton() {
        Util.openUrl(getActivity(), getString(R.string.twitter_url));
    }

    @OnClick(R.id.rate_app)
    void rateApp() {
        Util.openAppInStore(getActivity());

        Analytics.sendEvent("ui", "button_press", "RateApp", 0);
    }

    @OnClick(R.id.report)
    void reportWithEmail() {
        Util.sendEmail(getActivity(), getString(R.string.support_email), getString(R.string.support_subject));
    }

    @OnClick(R.id.impressum)
    void impressum() {
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out)
                .replace(FragmentExtensions.getFragmentContainerId(), ImprintFragment.newInstance(), ImprintFragment.TAG)
                .addToBackStack(null)
                .commit();

        Analytics.sendEvent("ui", "button_press", "Imprint", 0);
    }

    @OnClick(R.id.settings_button)
    void settingsButton() {
        // The toolbar settings button closes this screen the same way the back button does.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.about_author)
    void aboutAuthor() {
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out)
                .replace(FragmentExtensions.getFragmentContainerId(), AboutAuthorFragment.newInstance(), AboutAuthorFragment.TAG)
                .addToBackStack(null)
                .commit();

        Analytics.sendEvent("ui", "button_press", "AuthorScreen", 0);
    }

    private void bindToolbar() {
        toolbarTitle.setText(getString(R.string.settings));
        settingsButton.setColor(SettingsButton.colorYellow);
    }

    private void bindCheckBox() {
        // Before the end is reached the pause option is hidden, but the switch is still
        // initialised and given its listener below.
        if (!LocalUser.hasReachedEnd()) {
            pauseButton.setVisibility(View.GONE);
            pauseText.setVisibility(View.GONE);
        }

        // The switch shows the opposite of the stored flag: checked means game pause is off.
        // Example: isGamePauseEnabled() returning true gives an unchecked switch.
        pauseButton.setChecked(!LocalUser.isGamePauseEnabled());
        notificationButton.setChecked(LocalUser.isNotificationEnabled());

        // Listeners are attached only after setChecked, so setting the initial state does not
        // write back to LocalUser.
        pauseButton.setOnCheckedChangeListener(getPauseCheckChangedListener());
        notificationButton.setOnCheckedChangeListener(getNotificationCheckChangedListener());
    }

    private void bindButtons() {
        // Reset is hidden and made unclickable until the end is reached; the click handler itself
        // does not check this.
        if (!LocalUser.hasReachedEnd()) {
            resetProgress.setClickable(false);
            resetProgress.setVisibility(View.GONE);
        }
    }

    private boolean hasNoRevivePassages() {
        // Opens its own instance on the user story configuration and closes it before returning,
        // so nothing stays open between clicks.
        Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        // The results are sorted by POSITION, though only their emptiness is used here.
        RealmResults<Checkpoint> all = realm.where(Checkpoint.class).findAllSorted(Checkpoint.POSITION, Sort.ASCENDING);
        // Read before closing: the results are unusable once their realm is closed.
        boolean isEmpty = all.isEmpty();
        realm.close();

        return isEmpty;
    }


    private CompoundButton.OnCheckedChangeListener getNotificationCheckChangedListener() {
        return (compoundButton, checked) -> LocalUser.setNotificationSettings(checked);
    }

    private CompoundButton.OnCheckedChangeListener getPauseCheckChangedListener() {
        // Stores the inverse of the switch, matching the inverted read in bindCheckBox: checking
        // the switch disables game pause.
        return (compoundButton, checked) -> LocalUser.setGamePausedSettings(!checked);
    }
}
