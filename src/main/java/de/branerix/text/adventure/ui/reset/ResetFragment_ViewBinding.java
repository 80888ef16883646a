/*
 * Connects ResetFragment's annotated fields and click handlers to the views under a root view, and
 * undoes that in unbind. The constructor looks up each view by id, casts it to the field's type
 * and assigns it, and wraps the settings and back buttons in DebouncingOnClickListener so clicks
 * call the fragment's settingsButton and backButton methods. Both button views are kept in fields
 * so unbind can remove their listeners afterwards.
 */
package de.branerix.text.adventure.ui.reset;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.ui.layout.SettingsButton;

public class ResetFragment_ViewBinding implements Unbinder {
  private ResetFragment target;

  private View view2131230807;

  private View view2131231077;

  public ResetFragment_ViewBinding(final ResetFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The settings view is looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.settings_button, "field 'settingsButton' and method 'settingsButton'");
    target.settingsButton = Utils.castView(view, R.id.settings_button, "field 'settingsButton'", SettingsButton.class);
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsButton();
      }
    });
    target.pauseButton = Utils.findRequiredViewAsType(source, R.id.pause_button, "field 'pauseButton'", SwitchCompat.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'backButton'");
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButton();
      }
    });
  }

  @Override
  public void unbind() {
    ResetFragment target = this.target;
    // A second call to unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.settingsButton = null;
    target.pauseButton = null;
    target.recyclerView = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the fragment.
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
  }
}
