/*
 * Connects SettingsFragment to its layout with Butter Knife: the constructor looks up each
 * required view by id and stores it in the fragment's field. Clickable views also get a debouncing
 * listener that calls the matching fragment method. Every view given a listener is kept here as
 * well, so unbind can clear the fragment's fields, detach each listener and drop the references.
 * unbind may run only once per binding.
 */
package de.branerix.text.adventure.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.ui.layout.SettingsButton;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    /**
     * One field per view that received a click listener; unbind uses them to detach the listeners,
     * including on views the fragment itself keeps no field for.
     */
    private View view7f080165;
    private View view7f080057;
    private View view7f08014a;
    private View view7f0801cd;
    private View view7f0800a0;
    private View view7f0801bc;
    private View view7f080144;
    private View view7f080149;
    private View view7f0800c3;
    private View view7f08000c;

    /**
     * Any required view missing from source makes Utils throw, naming the field or method in the
     * message, so the layout must contain all fourteen ids used here.
     */
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // settings_button, back_button and reset_progress serve as both a field and a click
        // target, so each is looked up once and then cast to the field type.
        view = Utils.findRequiredView(source, R.id.settings_button, "field 'settingsButton' and method 'settingsButton'");
        target.settingsButton = Utils.castView(view, R.id.settings_button, "field 'settingsButton'", SettingsButton.class);
        view7f080165 = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
        // has run on the main thread, so near-simultaneous taps, even on different buttons, fire
        // just one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settingsButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'backButton'");
        target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
        view7f080057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_progress, "field 'resetProgress' and method 'resetProgress'");
        target.resetProgress = Utils.castView(view, R.id.reset_progress, "field 'resetProgress'", TextView.class);
        view7f08014a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetProgress();
            }
        });
        // These three views are fields only, with no click handler, so none is kept for unbind.
        target.pauseText = Utils.findRequiredViewAsType(source, R.id.pause_text, "field 'pauseText'", TextView.class);
        target.pauseButton = Utils.findRequiredViewAsType(source, R.id.pause_button, "field 'pauseButton'", SwitchCompat.class);
        target.notificationButton = Utils.findRequiredViewAsType(source, R.id.notification_button, "field 'notificationButton'", SwitchCompat.class);
        // From here on each view is a click target only; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.web_button, "method 'webButton'");
        view7f0801cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.webButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.fb_button, "method 'facebookButton'");
        view7f0800a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.facebookButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.twitter_button, "method 'twitterButton'");
        view7f0801bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.twitterButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_app, "method 'rateApp'");
        view7f080144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rateApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.report, "method 'reportWithEmail'");
        view7f080149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reportWithEmail();
            }
        });
        view = Utils.findRequiredView(source, R.id.impressum, "method 'impressum'");
        view7f0800c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.impressum();
            }
        });
        view = Utils.findRequiredView(source, R.id.about_author, "method 'aboutAuthor'");
        view7f08000c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aboutAuthor();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding drops its reference to the fragment
        // while the fragment's own fields are cleared through the local copy.
        this.target = null;

        target.toolbarTitle = null;
        target.settingsButton = null;
        target.backButton = null;
        target.resetProgress = null;
        target.pauseText = null;
        target.pauseButton = null;
        target.notificationButton = null;

        // Removing the listeners stops them from holding the fragment through the views, and stops
        // later clicks from reaching a fragment whose fields are now null.
        view7f080165.setOnClickListener(null);
        view7f080165 = null;
        view7f080057.setOnClickListener(null);
        view7f080057 = null;
        view7f08014a.setOnClickListener(null);
        view7f08014a = null;
        view7f0801cd.setOnClickListener(null);
        view7f0801cd = null;
        view7f0800a0.setOnClickListener(null);
        view7f0800a0 = null;
        view7f0801bc.setOnClickListener(null);
        view7f0801bc = null;
        view7f080144.setOnClickListener(null);
        view7f080144 = null;
        view7f080149.setOnClickListener(null);
        view7f080149 = null;
        view7f0800c3.setOnClickListener(null);
        view7f0800c3 = null;
        view7f08000c.setOnClickListener(null);
        view7f08000c = null;
    }
}
