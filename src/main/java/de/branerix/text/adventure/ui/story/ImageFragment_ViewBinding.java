/*
 * Binds ImageFragment's annotated view fields to views in the inflated layout and sends
 * back-button clicks to backButtonCLick. The constructor fills the fields and sets the listener.
 * unbind clears both and can succeed only once per binding, because a second call finds target
 * already null and throws.
 */
package de.branerix.text.adventure.ui.story;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.ui.layout.SettingsButton;

public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View backButtonView;

  public ImageFragment_ViewBinding(final ImageFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the view is missing or has the wrong type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'backButtonCLick'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
    backButtonView = view;
    // The debouncing listener suppresses closely repeated clicks before calling backButtonCLick,
    // so a double tap does not pop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonCLick();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.settingsButton = Utils.findRequiredViewAsType(source, R.id.settings_button, "field 'settingsButton'", SettingsButton.class);
  }

  @Override
  public void unbind() {
    ImageFragment target = this.target;
    // Because target is cleared right after this check, any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.backButton = null;
    target.toolbarTitle = null;
    target.settingsButton = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
