/*
 * Shows either debug log entries or story state records from Realm in a list, chosen by the type
 * argument given to newInstance. setupRecyclerView builds the adapter once over arrayDebug. Each
 * onResume refills that same list from a fresh Realm query and keeps it current through a change
 * listener. onDestroy removes the listeners and closes whichever Realm was opened.
 */
package de.branerix.text.adventure.ui.debugMenu;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.model.DebugLog;
import de.branerix.text.adventure.data.storage.realm.model.StoryState;
import de.branerix.text.adventure.ui.BaseFragment;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class RealmDebugFragment extends BaseFragment {

    public static final String TAG = "RealmDebugFragment";
    /**
     * Values for the type argument: KEY_LOG lists DebugLog entries and KEY_STATUS lists StoryState
     * records; any other value leaves the list empty.
     */
    public static final int KEY_LOG = 10;
    public static final int KEY_STATUS = 11;
    private static final String KEY_TYPE = "type";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private RealmResults<DebugLog> realmResults;
    private RealmResults<StoryState> storyStatusRealmResults;
    /**
     * The single list the adapter holds; queries copy their results into it instead of replacing
     * it, so the adapter keeps seeing the same list.
     */
    private ArrayList<RealmObject> arrayDebug;
    private DebugAdapter debugAdapter;
    Realm realm;
    private Realm statusStoryRealm;

    /**
     * Stores the type in the arguments bundle, which onResume reads each time the fragment comes
     * back to the front.
     */
    public static RealmDebugFragment newInstance(int type) {
        RealmDebugFragment fragment = new RealmDebugFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_realm_debug;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // Fills the view from the bottom, so the last items in the list sit against the bottom
        // edge.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setHasFixedSize(true);

        this.arrayDebug = new ArrayList<>();
        this.debugAdapter = new DebugAdapter(arrayDebug);
        this.recyclerView.setAdapter(debugAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        int type = getArguments().getInt(KEY_TYPE);
        // Only one of the two Realms is opened per fragment, so onDestroy finds the other field
        // still null.
        switch (type) {
            case KEY_LOG:
                readLogData();
                break;
            case KEY_STATUS:
                readStatusData();
                break;
        }
    }

    private void readStatusData() {
        // A resume opens the Realm again, so the one from the last resume and its listener go first.
        if (statusStoryRealm != null) {
            storyStatusRealmResults.removeAllChangeListeners();
            statusStoryRealm.close();
        }
        statusStoryRealm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        // Auto refresh lets the query results update on this thread, which is what fires the
        // change listener below.
        statusStoryRealm.setAutoRefresh(true);
        // Rows run from the lowest position to the highest.
        storyStatusRealmResults = statusStoryRealm.where(StoryState.class).findAllSorted(StoryState.POSITION, Sort.ASCENDING);
        arrayDebug.clear();
        // The list is cleared before copying so rows from an earlier resume are not shown twice.
        arrayDebug.addAll(storyStatusRealmResults);
        debugAdapter.notifyDataSetChanged();

        // On every change the list is rebuilt from the whole result set and the adapter redrawn in
        // full, with no per-item updates.
        storyStatusRealmResults.addChangeListener(results -> {
            arrayDebug.clear();
            arrayDebug.addAll(storyStatusRealmResults);
            debugAdapter.notifyDataSetChanged();
        });
    }

    private void readLogData() {
        // A resume opens the Realm again, so the one from the last resume and its listener go first.
        if (realm != null) {
            realmResults.removeAllChangeListeners();
            realm.close();
        }
        realm = Realm.getInstance(RealmConfig.getDebugRealmConfiguration());
        realm.setAutoRefresh(true);
        // Oldest log first; with stackFromEnd the newest row sits at the bottom.
        realmResults = realm.where(DebugLog.class).findAllSorted(DebugLog.TIMESTAMP_FIELD, Sort.ASCENDING);
        arrayDebug.clear();
        arrayDebug.addAll(realmResults);
        debugAdapter.notifyDataSetChanged();
        realmResults.addChangeListener(results -> {
            arrayDebug.clear();
            arrayDebug.addAll(realmResults);
            debugAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each Realm is closed only if it was opened; its results listener is removed first, while
        // the Realm is still open.
        if (realm != null) {
            realmResults.removeAllChangeListeners();
            realm.close();
        }

        if (statusStoryRealm != null) {
            storyStatusRealmResults.removeAllChangeListeners();
            statusStoryRealm.close();
        }
    }

    @OnClick(R.id.back)
    void close() {
        // Pops the latest back stack entry to leave this screen.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
