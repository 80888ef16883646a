/*
 * Shows the saved checkpoints of the story in a list and lets the player roll the story back to
 * one of them. onViewCreated binds the toolbar, sets up the pause switch, builds the RecyclerView
 * over arrayRevivals, then opens the user-story Realm and fills that list with copies of all
 * checkpoints ordered by position. Tapping a row stops the director service, deletes every
 * checkpoint, story state and passage later than the chosen one, and on success pops back to the
 * home story entry. The Realm opened in loadData stays open until onDestroy closes it.
 */
package de.branerix.text.adventure.ui.reset;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import de.branerix.text.adventure.MainActivity;
import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.LocalUser;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.helper.RealmLogHelper;
import de.branerix.text.adventure.data.storage.realm.model.Checkpoint;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.data.storage.realm.model.StoryState;
import de.branerix.text.adventure.misc.OnItemClickListener;
import de.branerix.text.adventure.services.director.DirectorServiceProvider;
import de.branerix.text.adventure.ui.BaseFragment;
import de.branerix.text.adventure.ui.layout.SettingsButton;
import de.branerix.text.adventure.ui.reset.adapter.CheckpointAdapter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class ResetFragment extends BaseFragment {

  public static final String TAG = "ResetFragment";

  /**
   * Null until loadData opens it; the transactions in reviveToPoint run on this instance, and
   * onDestroy closes it.
   */
  Realm realm;

  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.settings_button) SettingsButton settingsButton;
  @BindView(R.id.pause_button) SwitchCompat pauseButton;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;

  /**
   * Backing list shared with revivalAdapter; the click listener indexes into it with the adapter
   * position, so its order is the displayed order.
   */
  private ArrayList<Checkpoint> arrayRevivals;
  private CheckpointAdapter revivalAdapter;
  private LinearLayoutManager linearLayoutManager;

  @Override protected int getLayout() {
    return R.layout.fragment_reset;
  }

  public static ResetFragment newInstance() {
    return new ResetFragment();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindToolbar();
    bindCheckBox();
    // setupRecyclerView has to come before loadData, because loadData fills arrayRevivals and
    // notifies revivalAdapter, both of which are created there.
    setupRecyclerView();
    loadData();
  }

  private void bindToolbar() {
    toolbarTitle.setText(getString(R.string.reset_title));
    settingsButton.setColor(SettingsButton.colorYellow);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (realm != null) {
      realm.close();
    }
  }

  @OnClick(R.id.back_button) void backButton() {
    getActivity().onBackPressed();
  }

  @OnClick(R.id.settings_button) void settingsButton() {
    getActivity().onBackPressed();
  }

  private void bindCheckBox() {
    // The switch is hidden until the player has reached the end; when shown, checked means pausing
    // is disabled, the inverse of the stored setting.
    if (!LocalUser.hasReachedEnd()) {
      pauseButton.setVisibility(View.GONE);
    } else {
      // The state is set before the listener is attached, so the initial value is not written back
      // through setGamePausedSettings.
      pauseButton.setChecked(!LocalUser.isGamePauseEnabled());
      pauseButton.setOnCheckedChangeListener(getPauseCheckChangedListener());
    }
  }

  private void setupRecyclerView() {
    linearLayoutManager = new LinearLayoutManager(getActivity());
    // Stacking from the end keeps the last items, the highest positions, in view at the bottom.
    linearLayoutManager.setStackFromEnd(true);
    recyclerView.setLayoutManager(linearLayoutManager);
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(recyclerView.getContext(),
            linearLayoutManager.getOrientation());
    dividerItemDecoration.setDrawable(
        ContextCompat.getDrawable(getActivity(), R.drawable.shape_divider));
    recyclerView.addItemDecoration(dividerItemDecoration);
    recyclerView.setHasFixedSize(true);
    // Returning true lets change animations reuse the same ViewHolder instead of animating between
    // two copies.
    recyclerView.setItemAnimator(new DefaultItemAnimator() {
      @Override public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
      }
    });
    arrayRevivals = new ArrayList<>();
    revivalAdapter = new CheckpointAdapter(arrayRevivals, getItemClickListener());
    recyclerView.setAdapter(revivalAdapter);
  }

  private void loadData() {
    realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
    RealmResults<Checkpoint> sortedCheckpoints = realm.where(Checkpoint.class).findAllSorted(Checkpoint.POSITION, Sort.ASCENDING);
    // copyFromRealm returns unmanaged objects, so the list keeps its contents without depending on
    // the live query results.
    List<Checkpoint> checkpoints = realm.copyFromRealm(sortedCheckpoints);
    arrayRevivals.clear();
    arrayRevivals.addAll(checkpoints);
    revivalAdapter.notifyDataSetChanged();
  }

  private void reviveToPoint(Checkpoint revivalPoint) {
    DirectorServiceProvider.onStop(getActivity());

    // greaterThan is strict, so the chosen checkpoint survives; choosing position 3 deletes
    // entries at 4 and 5 and keeps 3.
    long savedPosition = revivalPoint.realmGet$position();
    // The checkpoint and story state deletions run synchronously on the calling thread, each in
    // its own transaction, before the passage deletion starts.
    realm.executeTransaction(realm -> {
      RealmResults<Checkpoint> results = realm.where(Checkpoint.class).greaterThan(Checkpoint.POSITION, savedPosition).findAll();
      results.deleteAllFromRealm();
    });
    realm.executeTransaction(realm -> {
      RealmResults<StoryState> results = realm.where(StoryState.class).greaterThan(StoryState.POSITION, savedPosition).findAll();
      results.deleteAllFromRealm();
    });

    // Only when the passage deletion succeeds does openStoryToNewPoint run; on failure the error
    // is logged and no navigation happens.
    realm.executeTransactionAsync(realm -> {
      RealmResults<Passage> results = realm.where(Passage.class).greaterThan(Passage.POSITION, savedPosition).findAll();
      results.deleteAllFromRealm();
    }, this::openStoryToNewPoint, throwable -> {
      RealmLogHelper.log(TAG, throwable);
      RealmLogHelper.logMessage(TAG, throwable.getMessage());
    });
  }

  private void openStoryToNewPoint() {
    DirectorServiceProvider.checkServiceAvailability(getActivity());
    // Flag 0 pops the entries above the named transaction but leaves that entry itself on the back
    // stack.
    getFragmentManager().popBackStackImmediate(MainActivity.TRANSACTION_HOME_STORY, 0);
  }

  private OnItemClickListener getItemClickListener() {
    return (pos, view) -> reviveToPoint(arrayRevivals.get(pos));
  }

  private CompoundButton.OnCheckedChangeListener getPauseCheckChangedListener() {
    // The switch is inverted relative to the stored setting: checking it stores pausing as
    // disabled.
    return (buttonView, isChecked) -> LocalUser.setGamePausedSettings(!isChecked);
  }
}
