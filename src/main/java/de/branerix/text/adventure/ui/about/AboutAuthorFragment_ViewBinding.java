/*
 * Binding class for AboutAuthorFragment. It writes the toolbar title, settings button, back button
 * and RecyclerView from the layout into the fragment's fields, and attaches debounced click
 * handlers that call the fragment's settingsButton() and backButton(). unbind() clears those
 * fields and listeners. A second call throws.
 */
package de.branerix.text.adventure.ui.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.ui.layout.SettingsButton;

public class AboutAuthorFragment_ViewBinding implements Unbinder {
  private AboutAuthorFragment target;

  private View settingsButtonView;
  private View backButtonView;

  @UiThread
  public AboutAuthorFragment_ViewBinding(final AboutAuthorFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the layout lacks the id or the view has a
    // different type. The fragment's onViewCreated can therefore rely on these fields being set.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_button, "field 'settingsButton' and method 'settingsButton'");
    target.settingsButton = Utils.castView(view, R.id.settings_button, "field 'settingsButton'", SettingsButton.class);
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'backButton'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
    backButtonView = view;
    // The debounced handler ignores rapid repeat taps, so a double tap on back does not pop two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButton();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * this.target is nulled before the fields so that repeated unbinding is detected. The stored
   * button views allow their listeners to be removed even though the fragment's own references are
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AboutAuthorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.settingsButton = null;
    target.backButton = null;
    target.recyclerView = null;

    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
