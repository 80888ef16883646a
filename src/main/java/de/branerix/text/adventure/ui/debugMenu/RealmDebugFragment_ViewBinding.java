/*
 * Wires a RealmDebugFragment to its inflated view by looking up the recycler view and the back
 * button, whose debounced click calls close. The button is kept so unbind can detach its listener,
 * and unbind works once only.
 */
package de.branerix.text.adventure.ui.debugMenu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.branerix.text.adventure.R;

public class RealmDebugFragment_ViewBinding implements Unbinder {
  private RealmDebugFragment target;

  private View closeView;

  public RealmDebugFragment_ViewBinding(final RealmDebugFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Required lookups throw when the id is absent from source, naming the field or method in the
    // message.
    view = Utils.findRequiredView(source, R.id.back, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    RealmDebugFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
