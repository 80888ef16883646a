/*
 * Hosts the app's fragments in one container and, at start, writes the story database before the
 * game-save step runs. onCreate binds the views, shows Home unless a story notification intent
 * opens the story instead, then calls prepareRealm, which parses the story on a new thread only
 * when LocalUser reports it missing and, on success or failure, continues into prepareGame.
 * prepareGame either loads saves through PlayGameSaveHelper or goes straight to the callbacks'
 * onProcessFinished, which hides the progress overlay, checks the director service and asks for
 * notification consent on first open. The Reminder is cancelled while the activity is resumed and
 * created again on pause.
 */
package de.branerix.text.adventure;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.extensions.DeviceExtensions;
import com.common.android.utils.extensions.FragmentExtensions;
import com.common.android.utils.extensions.JUnitExtensions;
import com.common.android.utils.extensions.KeyGuardExtensions;
import com.common.android.utils.interfaces.Backpress;
import com.common.android.utils.interfaces.DispatchTouchEvent;
import com.common.android.utils.logging.Logger;

import de.branerix.text.adventure.data.storage.LocalUser;
import de.branerix.text.adventure.data.storage.realm.parser.StoryParser;
import de.branerix.text.adventure.data.storage.save.PlayGameCallbacks;
import de.branerix.text.adventure.data.storage.save.PlayGameSaveHelper;
import de.branerix.text.adventure.misc.ErrorHelper;
import de.branerix.text.adventure.notification.Reminder;
import de.branerix.text.adventure.rx.RxExtensions;
import de.branerix.text.adventure.services.director.DirectorServiceProvider;
import de.branerix.text.adventure.ui.debugMenu.DebugMenu;
import de.branerix.text.adventure.ui.home.HomeFragment;
import de.branerix.text.adventure.ui.story.StoryFragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * This Activity includes a {@link DebugMenu}.
 * It also prepares the story database and the Google Play game saves.
 * <p>
 */

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    /**
     * Back-stack entry names; openStoryFragment both adds TRANSACTION_HOME_STORY and pops back to
     * it by name.
     */
    public static final String TRANSACTION_HOME_STORY = "Home-to-Story-Fragment";
    public static final String TRANSACTION_HOME_RESET = "Home-to-Reset-Fragment";
    public static final String TRANSACTION_SETTINGS_RESET = "Settings-to-Reset-Fragment";

    /**
     * Kept so onDestroy can clear the bound view fields again.
     */
    private Unbinder unbinder;

    /**
     * Shown by prepareRealm and hidden only in onProcessFinished, so it covers the screen during
     * the whole database and save preparation.
     */
    @BindView(R.id.progressLayout)
    ConstraintLayout progressLayout;

    /**
     * Hidden while the Play login UI is in front (onStartLogin) and shown again in onFinishLogin.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    DebugMenu debugMenu;

    /**
     * Created lazily in prepareGame and only when Play login is allowed, so it can stay null;
     * every use checks for that.
     */
    private PlayGameSaveHelper playGameSaveHelper;
    /**
     * Subscription of the story database write; stays null when the story was already available.
     */
    private Disposable disposableWriteDB;

    /**
     * Latest launch or new intent; consumeIntent sets it to null after acting on it, so a
     * notification opens the story once.
     */
    private Intent intent;
    private Reminder reminder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Under JUnit this returns right after super, so views, fragments, database and reminder
        // are not set up.
        if (JUnitExtensions.isJUnitTest()) return;

        setTheme(R.style.Theme_App);
        intent = getIntent();

        Logger.v(TAG, "[onCreate] savedInstanceState=" + savedInstanceState + " intent=" + intent);

        if (getResources().getBoolean(R.bool.flag_keep_screen_on)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (getResources().getBoolean(R.bool.unlock_screen_on_start)) {
            KeyGuardExtensions.unlockScreen(this);
        }

        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the binding looks its views up in the window's decor
        // view.
        unbinder = ButterKnife.bind(this);
        debugMenu = new DebugMenu();

        // Home opens only on a fresh start without a notification intent. After recreation, the
        // fragment manager restores the previous fragments itself, and the launch intent, which
        // still carries its extra, is not consumed again.
        if (savedInstanceState == null && !consumeIntent()) {
            openHomeFragment();
        }
        // Registered after the first fragment is placed; the listener reopens Home whenever the
        // back stack empties without a Home fragment.
        getSupportFragmentManager().addOnBackStackChangedListener(getStackChangeListener());

        // Needs progressLayout, so it has to run after binding.
        prepareRealm();

        reminder = new Reminder(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        /**
         * canceling Reminder when activity is on screen
         */
        reminder.cancel();

    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * new Reminder() after activity gets inactive
         */
        reminder.create();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null when onCreate returned early under JUnit.
        if (unbinder != null) unbinder.unbind();

        if (playGameSaveHelper != null) playGameSaveHelper.onDestroy();

        RxExtensions.safeUnSubscribe(disposableWriteDB);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Order of handling: debug drawer first, then the current fragment's own back handling,
        // then popping the back stack, and finish only when nothing is left.
        DeviceExtensions.hideKeyboard();

        if (debugMenu.isDrawerOpen()) {
            debugMenu.closeDrawer();
            return;
        }

        Fragment fragment = FragmentExtensions.currentFragment();
        // A Backpress fragment returning true has consumed the press, so nothing else happens.
        if (fragment instanceof Backpress && ((Backpress) fragment).onBackPressed()) {
            return; // Fragment acts on backpress
        }

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The current fragment is removed explicitly in its own transaction before the back
            // stack entry is popped.
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            getSupportFragmentManager().popBackStack();
            FragmentExtensions.printBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes view inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The fragment in the container sees the event first; if it returns true, super is not
        // called, so the activity's views do not receive it.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof DispatchTouchEvent) {
            return ((DispatchTouchEvent) fragment).dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.v(TAG, "[onConfigurationChanged] " + newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.v(TAG, "[onActivityResult] requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + data);

        // Forwards results so the helper's login and save flow can continue after an activity it
        // started returns.
        if (playGameSaveHelper != null) playGameSaveHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.e(TAG, "[onNewIntent] " + intent);
        // Replaces the stored intent so a story notification also opens the story when the
        // activity is already running.
        this.intent = intent;
        consumeIntent();
    }

    private void prepareRealm() {
        progressLayout.setVisibility(View.VISIBLE);
        if (!LocalUser.isStoryAvailable()) {
            // Parsing runs on a new thread and results come back on the main thread, since
            // prepareGame touches views. The error path also calls prepareGame so the overlay is
            // still hidden, but without setStoryAvailable, so parsing is tried again on the next
            // start.
            disposableWriteDB = new StoryParser()
                    .setupStoryRealmDB()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        LocalUser.setStoryAvailable();
                        prepareGame();
                    }, error -> {
                        ErrorHelper.manageError(TAG, error);
                        prepareGame();
                    });
        } else prepareGame();
    }

    private void prepareGame() {
        if (LocalUser.isGooglePlayLoginAllowed()) {
            // One helper is reused if prepareGame runs again.
            if (playGameSaveHelper == null) {
                playGameSaveHelper = new PlayGameSaveHelper(this /* context */, getPlayGameCallbacks());
            }
            playGameSaveHelper.loadData();
        } else {
            // Without Play login the flow finishes directly with REASON_CONTINUE_WITHOUT_LOGIN,
            // which onProcessFinished handles the same as REASON_LOAD.
            getPlayGameCallbacks().onProcessFinished(PlayGameSaveHelper.REASON_CONTINUE_WITHOUT_LOGIN);
        }
    }

    private boolean consumeIntent() {
        if (intent == null) return false;
        // Returns true only when the intent carries the story notification flag, which tells
        // onCreate not to open Home.
        if (intent.getBooleanExtra(StoryFragment.STORY_NOTIFICATION_INTENT, false)) {
            intent = null;
            openStoryFragment();
            return true;
        }
        return false;
    }

    public void openStoryFragment() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        Fragment mFragment = mFragmentManager.findFragmentByTag(StoryFragment.TAG);
        // If a StoryFragment is already tagged, the back stack is popped down to the
        // TRANSACTION_HOME_STORY entry (flag 0 keeps that entry) instead of adding a second copy.
        if (mFragment == null || !(mFragment instanceof StoryFragment)) {
            mFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                    .replace(FragmentExtensions.getFragmentContainerId(), StoryFragment.newInstance(), StoryFragment.TAG)
                    .addToBackStack(TRANSACTION_HOME_STORY)
                    .commit();
        } else
            mFragmentManager.popBackStackImmediate(TRANSACTION_HOME_STORY, 0);

    }

    public void openHomeFragment() {
        // Replaced without a back stack entry, so Home is the base screen under any later
        // fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(FragmentExtensions.getFragmentContainerId(), HomeFragment.newInstance(), HomeFragment.TAG)
                .commit();
    }

    private FragmentManager.OnBackStackChangedListener getStackChangeListener() {
        return () -> {
            if (getSupportFragmentManager() == null) {
                return;
            }
            // Example: the story opened from a notification at start has no Home beneath it;
            // popping its entry leaves the count at 0 and no Home tag, so Home is opened here.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0 && getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG) == null) {
                openHomeFragment();
            }
        };
    }

    private PlayGameCallbacks getPlayGameCallbacks() {
        return new PlayGameCallbacks() {

            @Override
            public void onStartLogin() {
                if (progressBar != null) progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFinishLogin() {
                if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProcessFinished(final int reason) {
                // progressLayout is null once the views are unbound, so a late callback does
                // nothing.
                if (progressLayout == null) return;
                progressLayout.setVisibility(View.GONE);
                // Only a loaded game or continuing without login triggers the service check; any
                // other reason just hides the overlay and still reaches the dialog.
                if (reason == PlayGameSaveHelper.REASON_LOAD || reason == PlayGameSaveHelper.REASON_CONTINUE_WITHOUT_LOGIN) {
                    DirectorServiceProvider.checkServiceAvailability(MainActivity.this);
                }
                showNotificationPermissionDialog();
            }
        };
    }

    /**
     * request for notification
     */
    private void showNotificationPermissionDialog() {
        // The flag is cleared before the dialog shows, so it appears once even if dismissed
        // without a choice.
        if (!LocalUser.isFirstOpen()) return;
        LocalUser.setFirstOpen(false);

        // The button labelled R.string.no stores false and the one labelled R.string.ok stores
        // true.
        new MaterialDialog.Builder(ContextHelper.getActivity())
                .title(R.string.allow_notifications)
                .content(R.string.notification_dialog_content)
                .positiveText(R.string.no)
                .onPositive((dialog, which) -> LocalUser.setNotificationSettings(false))
                .negativeText(R.string.ok)
                .onNegative((dialog, which) -> LocalUser.setNotificationSettings(true))
                .show();
    }
}
