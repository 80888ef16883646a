/*
 * Base class for dialogs. It gives each dialog a transparent, title-less window with system-bar
 * flags, inflates the subclass layout from getLayout and binds its views with ButterKnife. show()
 * adds the dialog through the current FragmentActivity, using the class's canonical name as the
 * fragment tag so the same dialog class is not stacked twice. tag() combines the class name with a
 * per-instance uid.
 */
package de.branerix.text.adventure.ui;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.android.utils.ContextHelper;
import com.common.android.utils.interfaces.LayoutProvider;
import com.common.android.utils.interfaces.LogTag;
import com.common.android.utils.misc.UIDGenerator;

public abstract class BaseDialogFragment extends DialogFragment implements LayoutProvider, LogTag {

    /**
     * A new id is drawn for each instance, so two dialogs of the same class still get distinct log
     * tags from tag().
     */
    protected final int uid = UIDGenerator.newUID();

    private Unbinder unbinder;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        addFlags(dialog.getWindow());
        return dialog;
    }

    /**
     * Runs from onCreateDialog, before any content view is set. This matters because
     * Window.requestFeature throws once content has been added to the window.
     */
    private static void addFlags(Window window) {

        if (window == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

            window.setClipToOutline(false);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(getLayout(), container, false);
        // The Unbinder kept here is what onDestroyView releases, so the bound view fields do not
        // outlive the view.
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public BaseDialogFragment show() {

        // If a fragment with this class's tag is already in the manager, nothing is added and the
        // same instance is returned. For example, two quick calls to show() on one dialog class
        // produce one dialog.
        if (ContextHelper.getFragmentActivity().getSupportFragmentManager().findFragmentByTag(getClass().getCanonicalName()) != null) {
            return this;
        }

        show(ContextHelper.getFragmentActivity().getSupportFragmentManager(), getClass().getCanonicalName());
        return this;
    }


    @Override
    public String tag() {
        return getClass().getSimpleName() + "[" + uid + "]";
    }
}
