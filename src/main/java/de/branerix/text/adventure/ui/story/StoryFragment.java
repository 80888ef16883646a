/*
 * Displays a stored story as a chat and lets the player choose how it continues. onResume opens
 * the user story Realm, rebuilds arrayStory from every passage in position order, replays every
 * StoryState into the toolbar character map and then applies the latest state to the typing
 * indicator, toolbar and decision buttons. While resumed, EventBus events append single passages,
 * presence notices or read marks, or reapply the latest state. A choice, or the default link when
 * the countdown runs out, is sent to DirectorServiceProvider. onPause unregisters and stops the
 * countdown, and onDestroy saves progress and closes the Realm.
 */
package de.branerix.text.adventure.ui.story;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.utils.extensions.ActivityExtensions;
import com.common.android.utils.extensions.FragmentExtensions;
import com.common.android.utils.extensions.ToastExtensions;
import com.common.android.utils.logging.Logger;

import de.branerix.text.adventure.AppConfig;
import de.branerix.text.adventure.MainActivity;
import de.branerix.text.adventure.MainApplication;
import de.branerix.text.adventure.R;
import de.branerix.text.adventure.agent.Director;
import de.branerix.text.adventure.data.bus.StatusEvent;
import de.branerix.text.adventure.data.bus.StoryEvent;
import de.branerix.text.adventure.data.model.story.BotImageMessage;
import de.branerix.text.adventure.data.model.story.BotTextMessage;
import de.branerix.text.adventure.data.model.story.CharacterPresence;
import de.branerix.text.adventure.data.model.story.ChatTitle;
import de.branerix.text.adventure.data.model.story.DisplayableItem;
import de.branerix.text.adventure.data.model.story.GameOver;
import de.branerix.text.adventure.data.model.story.UserTextMessage;
import de.branerix.text.adventure.data.storage.LocalUser;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.helper.PassageUtils;
import de.branerix.text.adventure.data.storage.realm.helper.RealmLogHelper;
import de.branerix.text.adventure.data.storage.realm.model.Link;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.data.storage.realm.model.StoryState;
import de.branerix.text.adventure.data.storage.save.PlayGameSaveHelper;
import de.branerix.text.adventure.misc.Analytics;
import de.branerix.text.adventure.misc.Date;
import de.branerix.text.adventure.misc.OnItemClickListener;
import de.branerix.text.adventure.notification.Notification;
import de.branerix.text.adventure.services.director.DirectorService;
import de.branerix.text.adventure.services.director.DirectorServiceProvider;
import de.branerix.text.adventure.ui.BaseFragment;
import de.branerix.text.adventure.ui.reset.ResetFragment;
import de.branerix.text.adventure.ui.settings.SettingsFragment;
import de.branerix.text.adventure.ui.story.adapter.StoryAdapter;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class StoryFragment extends BaseFragment {

	public static final String TAG = "StoryFragment";

	public static final String STORY_NOTIFICATION_INTENT = "STORY_NOTIFICATION_INTENT";
	/**
	 * Tag that manageEnd puts on the left button, so a click on it opens the reset screen instead
	 * of choosing link 0.
	 */
	private static final String STORY_END = "story_end";

	// Recycler
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	/**
	 * Given to StoryAdapter when it is built; each append below is followed by a notify call for
	 * the changed range so the adapter's positions match this list.
	 */
	private ArrayList<DisplayableItem> arrayStory;
	private StoryAdapter storyAdapter;
	private LinearLayoutManager linearLayoutManager;

	// Toolbar
	private HashMap<String, ChatTitle> toolbarCharacterMap = new HashMap<>();
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.toolbar)
	RelativeLayout toolbar;

	// Realm
	private Realm userStoryRealm;
	/**
	 * Every passage sorted by position, queried again on each resume; positions for incoming
	 * events are looked up through it.
	 */
	private RealmResults<Passage> realmStoryPassageResults;



	// Decision Layout
	@BindView(R.id.story_controller)
	RelativeLayout storyController;
	@BindView(R.id.decision_left)
	Button decisionLeft;
	@BindView(R.id.decision_center)
	Button decisionCenter;
	@BindView(R.id.decision_right)
	Button decisionRight;

	@BindView(R.id.progress_bar)
	ProgressBar progressBar;

	// Animation
	private int controllerAnimationDuration;
	/**
	 * The running decision countdown; a new one replaces any that is still started.
	 */
	private ObjectAnimator progressBarAnimator;
	/**
	 * Set just before a deliberate cancel, because cancelling an ObjectAnimator also calls
	 * onAnimationEnd, which would otherwise send the default choice; cleared when a new countdown
	 * starts.
	 */
	private boolean timerProgressPaused;

	public static StoryFragment newInstance() {
		return new StoryFragment();
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Used as the countdown's start delay.
		controllerAnimationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
		setHasOptionsMenu(true);

		// Views are set up once here; story content is loaded on every resume and overwrites this
		// default title.
		setupToolbar();
		setupRecyclerView();
	}

	@Override
	public void onResume() {
		Logger.e(TAG, "onResume");
		super.onResume();
		MainApplication.Companion.storyResumed();
		// The list is rebuilt from Realm before subscribing, so later incremental events are
		// appended to a complete list.
		setupStory();
		EventBus.getDefault().register(this);
		Notification.clearNotification(getActivity());
	}

	@Override
	public void onPause() {
		Logger.e(TAG, "onPause");
		// Unregistering first keeps events from touching views while paused; the rebuild in
		// onResume covers anything missed.
		EventBus.getDefault().unregister(this);
		super.onPause();
		MainApplication.Companion.storyPaused();
		// Stops the countdown with the paused flag set, so leaving the screen does not submit the
		// default choice; the next stateUpdate starts a fresh countdown.
		progressBarCancelTimer();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Progress is saved before the Realm is closed; setupStory reopens a closed Realm.
		saveGame();
		if (realmStoryPassageResults != null) {
			realmStoryPassageResults.removeAllChangeListeners();
		}
		if (userStoryRealm != null && !userStoryRealm.isClosed()) {
			userStoryRealm.close();
		}
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.menu_story, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@OnClick(R.id.button_back)
	void backButton() {
		getActivity().onBackPressed();
	}

	@OnClick(R.id.button_settings)
	void settingsButton() {
		FragmentExtensions.replaceToBackStackByFading(SettingsFragment.newInstance());
	}

	@OnClick(R.id.decision_left)
	void decisionLeft() {
		// here we have to reset the game in case the user chose the end button
		if (decisionLeft.getTag() != null && decisionLeft.getTag().equals(STORY_END)) {
			getFragmentManager().beginTransaction()
				.setCustomAnimations(
					android.R.anim.fade_in, android.R.anim.fade_out,
					android.R.anim.fade_in, android.R.anim.fade_out)
				.replace(FragmentExtensions.getFragmentContainerId(), ResetFragment.newInstance(), ResetFragment.TAG)
				.addToBackStack(MainActivity.TRANSACTION_HOME_RESET)
				.commit();
		} else {
			// Button to link index: left is 0, right is 1, center is 2, matching
			// manageDecisionLayout, which puts the third link on the center button.
			chooseDecision(0);
		}
	}

	@OnClick(R.id.decision_right)
	void decisionRight() {
		chooseDecision(1);
	}

	@OnClick(R.id.decision_center)
	void decisionCenter() {
		chooseDecision(2);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onStoryEvent(StoryEvent storyEvent) {
		// Events of any other type are ignored.
		if (storyEvent.eventType == StoryEvent.ADD_PASSAGE) {
			passageMessage(storyEvent.position);
		} else if (storyEvent.eventType == StoryEvent.USER_PRESENCE) {
			passagePresenceChange(storyEvent.position);
		} else if (storyEvent.eventType == StoryEvent.UPDATE_PASSAGE_READ) {
			passageMessageRead(storyEvent.position);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onStatusEvent(StatusEvent statusEvent) {
		// Every status event reapplies the latest StoryState rather than reading data from the
		// event.
		stateUpdate();
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_story;
	}

	private void setupToolbar() {
		toolbarTitle.setText(AppConfig.CHARACTER_NAME);
	}

	private void setupRecyclerView() {
		linearLayoutManager = new LinearLayoutManager(getActivity());
		// Items fill from the bottom, as in a chat.
		linearLayoutManager.setStackFromEnd(true);
		recyclerView.setLayoutManager(linearLayoutManager);

		DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(),
			linearLayoutManager.getOrientation());
		itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_divider));
		recyclerView.addItemDecoration(itemDecoration);
		recyclerView.setHasFixedSize(true);
		// Returning true lets change animations rebind the same ViewHolder, for example when
		// passageMessageRead flips a read mark, instead of cross-fading to a new one.
		recyclerView.setItemAnimator(new DefaultItemAnimator() {
			@Override
			public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
				return true;
			}
		});

		arrayStory = new ArrayList<>();
		storyAdapter = new StoryAdapter(arrayStory, getOnItemClickListener());

		recyclerView.setAdapter(storyAdapter);
		// The typing indicator stays off until stateUpdate reads the stored flag.
		storyAdapter.setTyping(false);
	}

	private void setupStory() {
		// A new instance is opened on first use or after onDestroy closed it; otherwise the open
		// one is reused.
		if (userStoryRealm == null || userStoryRealm.isClosed()) {
			userStoryRealm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
		}

		// Lets query results pick up commits made on other threads.
		userStoryRealm.setAutoRefresh(true);
		setupUserStory();
		setupStoryState();
		initDirector();

	}

	private void setupUserStory() {
		realmStoryPassageResults = userStoryRealm.where(Passage.class).findAllSorted(Passage.POSITION, Sort.ASCENDING);
		arrayStory.clear();

		// For each passage, presence notices go before its message; the previous passage in the
		// sorted list decides whether a day divider is shown.
		for (int i = 0; i < realmStoryPassageResults.size(); i++) {
			final Passage passage = realmStoryPassageResults.get(i);
			Passage oldPassage = null;
			if (i > 0) {
				oldPassage = realmStoryPassageResults.get(i - 1);
			}
			addCharacterPresenceState(passage);
			addMessageToStory(passage, oldPassage);
		}
		// A single full refresh, because the list was cleared and refilled.
		storyAdapter.notifyDataSetChanged();
	}

	private void setupStoryState() {
		StoryState storyState = userStoryRealm.where(StoryState.class).findFirst();
		// The first run has no state yet, so an empty one is created so that later queries for the
		// last state find a row.
		if (storyState == null) {
			userStoryRealm.executeTransaction(realm -> userStoryRealm.createObject(StoryState.class));
		}

		loadToolbarMap();
		bindMapToToolbar();
		// The latest state is applied again after the replay; joins and leaves repeated this way
		// leave the map unchanged.
		stateUpdate();
	}

	private void loadToolbarMap() {
		// Starts from the main character alone, then replays every state in position order.
		// Example: states join "A", online "A", left "A" leave only the main character. Online and
		// offline marks for names not in the map are skipped.
		toolbarCharacterMap.clear();
		toolbarCharacterMap.put(AppConfig.CHARACTER_NAME, new ChatTitle().setName(AppConfig.CHARACTER_NAME).setStatus(ChatTitle.NO_STATUS));
		RealmResults<StoryState> states = userStoryRealm.where(StoryState.class).findAllSorted(StoryState.POSITION, Sort.ASCENDING);
		for (StoryState state : states) {
			if (!TextUtils.isEmpty(state.realmGet$userJoined())) {
				toolbarCharacterMap.put(state.realmGet$userJoined(), new ChatTitle().setName(state.realmGet$userJoined()).setStatus(ChatTitle.NO_STATUS));
			}
			if (!TextUtils.isEmpty(state.realmGet$userLeft())) {
				toolbarCharacterMap.remove(state.realmGet$userLeft());
			}
			if (!TextUtils.isEmpty(state.realmGet$characterStatusOnline()) && toolbarCharacterMap.get(state.realmGet$characterStatusOnline()) != null) {
				toolbarCharacterMap.get(state.realmGet$characterStatusOnline()).setStatus(ChatTitle.ONLINE);
			}
			if (!TextUtils.isEmpty(state.realmGet$characterStatusOffline()) && toolbarCharacterMap.get(state.realmGet$characterStatusOffline()) != null) {
				toolbarCharacterMap.get(state.realmGet$characterStatusOffline()).setStatus(ChatTitle.OFFLINE);
			}
		}
	}

	private void bindMapToToolbar() {
		String title = "";
		// Status text is shown only when the map holds one character; with several, only names
		// joined by ", " appear, in HashMap iteration order, which is not the order of joining.
		boolean bindStatus = (toolbarCharacterMap.size() == 1);
		for (ChatTitle chatTitle : toolbarCharacterMap.values()) {
			if (!TextUtils.isEmpty(title)) {
				title += ", ";
			}

			if (chatTitle.status == ChatTitle.ONLINE && bindStatus) {
				title += getResources().getString(R.string.character_online, chatTitle.name);
			} else if (chatTitle.status == ChatTitle.OFFLINE && bindStatus) {
				title += getResources().getString(R.string.character_offline, chatTitle.name);
			} else {
				title += chatTitle.name;
			}
		}
		toolbarTitle.setText(title);
	}

	private void initDirector() {
		// The director is started here only for a fresh game, that is, when its service is not
		// running and no passage is stored; the bound callback is set either way.
		if (!ActivityExtensions.isServiceRunning(DirectorService.class)
			&& realmStoryPassageResults.isEmpty()) {
			DirectorServiceProvider.onStart(getActivity());
		}
		DirectorServiceProvider.setOnServiceBound(director -> onDirectorReady(director));
	}

	private void onDirectorReady(Director director) {
		Logger.v(TAG, "[onDirectorReady] " + director.isRunning());
	}

	private void passageMessage(long position) {
		// Skips the update once the Realm has been closed.
		if (realmStoryPassageResults != null && !userStoryRealm.isClosed()) {
			Passage passage = realmStoryPassageResults.where().equalTo(Passage.POSITION, position).findFirst();
			if (passage == null) {
				RealmLogHelper.logMessage(TAG, Date.getTimeNow() + " Passage not found ");
				return;
			}

			Passage oldPassage = null;
			// Position 0 has no predecessor, so the first passage gets a divider.
			if (position > 0) {
				oldPassage = realmStoryPassageResults.where().equalTo(Passage.POSITION, position - 1).findFirst();
			}
			int start = arrayStory.size();
			// False when the passage is neither a text, an image nor an ending; then nothing is
			// notified.
			boolean isAdded = addMessageToStory(passage, oldPassage);
			if (isAdded) {
				// Every appended item is reported as inserted: an ending adds its message and the
				// game over item.
				storyAdapter.notifyItemRangeInserted(start, arrayStory.size() - start);
			}

		}
	}

	private void passageMessageRead(final long position) {
		// Only the last item is checked, and only a UserTextMessage there is marked read; the
		// event's position is not consulted.
		DisplayableItem displayableItem = arrayStory.get(arrayStory.size() - 1);
		if (!(displayableItem instanceof UserTextMessage)) {
			return;
		}
		UserTextMessage userMessage = ((UserTextMessage) displayableItem);
		userMessage.isRead = true;
		storyAdapter.notifyItemChanged(arrayStory.size() - 1);
	}

	private void passagePresenceChange(long position) {
		Passage passage = realmStoryPassageResults.where().equalTo(Passage.POSITION, position).findFirst();


		if (passage == null) {
			RealmLogHelper.logMessage(TAG, Date.getTimeNow() + " passagePresenceChange() called with: position = [" + position + "] - Passage not found ");
			return;
		}
		int positionChanged = arrayStory.size();
		// Appends zero, one or two notices, then reports them and scrolls toward the end so they
		// are visible.
		addCharacterPresenceState(passage);

		// The notices are appended, so they are reported as inserted.
		storyAdapter.notifyItemRangeInserted(positionChanged, arrayStory.size() - positionChanged);
		recyclerView.smoothScrollToPosition(storyAdapter.getItemCount());
	}

	/**
	 * Each StoryState Realm item has all the states of one single passage.
	 * This state update manages the layouts, loads the current ones and
	 * sets up all the necessary data, like title etc.
	 */
	private void stateUpdate() {

		// Highest position is the current state; setupStoryState makes sure at least one row
		// exists.
		StoryState storyState = userStoryRealm.where(StoryState.class).findAllSorted(StoryState.POSITION, Sort.ASCENDING).last();
		if (storyState == null) {
			RealmLogHelper.logMessage(TAG, " stateUpdate() called storyState is null");
			return;
		}
		storyAdapter.setTyping(storyState.realmGet$isTyping());

		// These steps change the toolbar map incrementally on top of the replay done by
		// loadToolbarMap.
		if (!TextUtils.isEmpty(storyState.realmGet$userJoined())) {
			manageUserJoined(storyState);
		}
		if (!TextUtils.isEmpty(storyState.realmGet$userLeft())) {
			manageUserLeft(storyState);
		}
		if (!TextUtils.isEmpty(storyState.realmGet$characterStatusOnline())) {
			manageUserOnline(storyState.realmGet$characterStatusOnline());
		}
		if (!TextUtils.isEmpty(storyState.realmGet$characterStatusOffline())) {
			manageUserOffline(storyState.realmGet$characterStatusOffline());
		}
		// Pending decisions take priority over game over; when neither applies, the controller is
		// left as it is.
		if (PassageUtils.requiresUserDecision(storyState.realmGet$actions())) {
			manageDecisionLayout(storyState);
		} else if (PassageUtils.isGameOver(storyState.realmGet$gameOver())) {
			manageEnd(storyState);
		}

	}

	private boolean addMessageToStory(Passage passage, Passage oldPassage) {
		boolean added = false;

		// if the message has text and no filename its a text message
		if (!TextUtils.isEmpty(passage.realmGet$text()) && TextUtils.isEmpty(passage.realmGet$fileName())) {
			addTextMessage(passage, oldPassage);
			added = true;

			//if the message has no text and a filename - its a image
		} else if (TextUtils.isEmpty(passage.realmGet$text()) && !TextUtils.isEmpty(passage.realmGet$fileName())) {
			addImageMessage(passage, oldPassage);
			added = true;
		}

		// In case its the end we also shows the End status layout
		if (PassageUtils.isGameOver(passage.realmGet$gameOver())) {
			String endMessage;
			if (PassageUtils.isGoodEndingGameOver(passage.realmGet$gameOver())) {
				endMessage = getString(R.string.good_ending);
			} else {
				endMessage = getString(R.string.bad_ending);
			}

			arrayStory.add(new GameOver().setEnd(endMessage));
			added = true;
		}

		return added;
	}

	private void addTextMessage(final Passage passage, final Passage oldPassage) {
		String dividerTime = null;
		// A divider timestamp is set for the first passage or when the day changes from the
		// previous passage; otherwise it stays null.
		if (oldPassage == null) {
			dividerTime = passage.realmGet$timestamp();
		} else if (Date.isDayDifference(oldPassage.realmGet$timestamp(), passage.realmGet$timestamp())) {
			dividerTime = passage.realmGet$timestamp();
		}
		// A user message is only built when there is a previous passage; a first passage is always
		// shown as a character message.
		if (PassageUtils.isUser(passage.realmGet$sender()) && oldPassage != null) {

			userMessage(passage, dividerTime);
		} else {
			characterMessage(passage, dividerTime);
		}
	}

	private void characterMessage(final Passage passage, final String dividerTime) {
		arrayStory.add(new BotTextMessage().copyRealm(passage).setDividerTime(dividerTime));
	}

	private void userMessage(final Passage passage, final String dividerTime) {
		// Read state is derived from time: the message counts as read once timeMessageIsRead
		// seconds have passed since its timestamp. Example: sent at 12:00:00 with 30 seconds, a
		// rebuild at 12:00:10 shows it unread, one at 12:01:00 shows it read.
		DateTime messageDateTime = DateTime.parse(passage.realmGet$timestamp()).withZone(DateTimeZone.UTC);
		long readTimestamp = messageDateTime.plusSeconds(passage.realmGet$timeMessageIsRead()).getMillis();
		boolean isRead = readTimestamp < (new DateTime(DateTimeZone.UTC)).getMillis();

		arrayStory.add(new UserTextMessage(passage.realmGet$text(), isRead).setDividerTime(dividerTime));
	}

	private void addImageMessage(final Passage passage, final Passage oldPassage) {
		String dividerTime = null;

		if (oldPassage == null) {
			dividerTime = passage.realmGet$timestamp();
		} else if (Date.isDayDifference(oldPassage.realmGet$timestamp(), passage.realmGet$timestamp())) {
			dividerTime = passage.realmGet$timestamp();
		}

		arrayStory.add(new BotImageMessage().copyRealm(passage).setDividerTime(dividerTime));
	}

	/**
	 * Adds joined and left notices for the given passage to the story.
	 *
	 * @param passage the passage item
	 */
	private void addCharacterPresenceState(Passage passage) {

		if (!TextUtils.isEmpty(passage.realmGet$userJoined())) {
			arrayStory.add(new CharacterPresence(getString(R.string.character_joined, passage.realmGet$userJoined())));
		}

		if (!TextUtils.isEmpty(passage.realmGet$userLeft())) {
			arrayStory.add(new CharacterPresence(getString(R.string.character_left, passage.realmGet$userLeft())));

		}

	}

	/**
	 * Manages the decision layout that shows up in case the user has to make a decision.
	 *
	 * @param storyState the state of the given passage position
	 */
	private void manageDecisionLayout(StoryState storyState) {
		RealmList<Link> links = storyState.realmGet$actions();

		showDecisionLayout();
		// One link uses the left button, two use left and right, three add the center button for
		// the third link; any other count only logs and shows a toast, leaving the buttons as they
		// were.
		if (links.size() == 1) {
			decisionLeft.setVisibility(View.VISIBLE);
			decisionCenter.setVisibility(View.GONE);
			decisionRight.setVisibility(View.GONE);
			decisionLeft.setText(links.get(0).realmGet$decisionText());
		} else if (links.size() == 2) {
			decisionLeft.setVisibility(View.VISIBLE);
			decisionCenter.setVisibility(View.GONE);
			decisionRight.setVisibility(View.VISIBLE);
			decisionLeft.setText(links.get(0).realmGet$decisionText());
			decisionRight.setText(links.get(1).realmGet$decisionText());
		} else if (links.size() == 3) {
			decisionLeft.setVisibility(View.VISIBLE);
			decisionCenter.setVisibility(View.VISIBLE);
			decisionRight.setVisibility(View.VISIBLE);
			decisionLeft.setText(links.get(0).realmGet$decisionText());
			decisionRight.setText(links.get(1).realmGet$decisionText());
			decisionCenter.setText(links.get(2).realmGet$decisionText());
		} else {
			RealmLogHelper.logMessage(TAG, "More than 3 decisions: " + links.size());
			ToastExtensions.showDangerToast("More than 3 decisions: " + links.size());
		}

		// The countdown is set up whatever the link count was.
		manageDecisionTimer(storyState);
	}

	private void manageDecisionTimer(StoryState storyState) {

		long timeToChose = PassageUtils.getTimeOverDecision(storyState.realmGet$decisionTimer());
		String decisionLink = storyState.realmGet$defaultDecisionLink();
		// A countdown runs only with time left and a default link to send; otherwise the bar is
		// hidden and nothing is chosen automatically.
		if (timeToChose > 0 && !TextUtils.isEmpty(decisionLink)) {
			progressBar.setVisibility(View.VISIBLE);
			animateProgressBar(timeToChose, decisionLink);
		} else {
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	private void manageUserJoined(StoryState storyState) {
		// put replaces an existing entry, which resets that character's status to NO_STATUS.
		toolbarCharacterMap.put(storyState.realmGet$userJoined(), new ChatTitle().setName(storyState.realmGet$userJoined()).setStatus(ChatTitle.NO_STATUS));
		bindMapToToolbar();
	}

	private void manageUserLeft(StoryState storyState) {
		toolbarCharacterMap.remove(storyState.realmGet$userLeft());
		bindMapToToolbar();
	}

	private void manageUserOffline(String user) {
		// An unknown character is reported by log and toast, and the toolbar is left unchanged.
		if (toolbarCharacterMap.get(user) == null) {
			RealmLogHelper.logMessage(TAG, user + " character not found");
			ToastExtensions.showDangerToast(user + " character not found");
			return;
		}

		toolbarCharacterMap.get(user).setStatus(ChatTitle.OFFLINE);
		bindMapToToolbar();
	}

	private void manageUserOnline(String user) {
		if (toolbarCharacterMap.get(user) == null) {
			RealmLogHelper.logMessage(TAG, user + " character not found");
			ToastExtensions.showDangerToast(user + " character not found");
			return;
		}

		toolbarCharacterMap.get(user).setStatus(ChatTitle.ONLINE);
		bindMapToToolbar();
	}

	private void manageEnd(StoryState nodeStateItem) {
		LocalUser.setHasReachedEnd(true);
		showDecisionLayout();
		decisionLeft.setVisibility(View.VISIBLE);
		// Turns the left button into the reset button handled by decisionLeft.
		decisionLeft.setTag(STORY_END);
		decisionCenter.setVisibility(View.GONE);
		decisionRight.setVisibility(View.GONE);
		decisionLeft.setText(R.string.reset_progress);

		// The analytics event names the passage before the last one and needs at least two
		// passages; its value is 1 for a good ending, else 0.
		RealmResults<Passage> sortedPassages = realmStoryPassageResults.where().findAllSorted(Passage.POSITION, Sort.ASCENDING);
		if (sortedPassages.size() > 1) {
			Passage gameOverPassage = sortedPassages.get(sortedPassages.size() - 2);
			Analytics.sendEvent("story", "ending_reached", "" + gameOverPassage.realmGet$name(), nodeStateItem.realmGet$gameOver().equals(AppConfig.GAME_OVER_GOOD) ? 1 : 0);
		}
	}

	private void hideDecisionsLayout() {
		// The fade runs only when the controller's alpha is not zero; when it ends, the controller
		// becomes invisible and its animation is cleared.
		if (storyController != null && storyController.getAlpha() != 0.f) {
			Animation animation = new AlphaAnimation(1.f, 0.f);
			animation.setInterpolator(new AccelerateInterpolator());
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (storyController != null) {
						storyController.setVisibility(View.INVISIBLE);
						storyController.clearAnimation();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			animation.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
			storyController.startAnimation(animation);
		}

		// The countdown bar is hidden at once, without a fade.
		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	private void showDecisionLayout() {
		Animation animation = new AlphaAnimation(0.f, 1.f);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
		// Made visible before the fade-in starts so the animation can be seen.
		storyController.setVisibility(View.VISIBLE);
		storyController.startAnimation(animation);
	}

	/**
	 * A new animator always replaces the field. One that is already started is cancelled without
	 * its listener, so it neither hides the layout nor sends its default choice.
	 */
	private void animateProgressBar(long timer, String defaultChoice) {
		timerProgressPaused = false;
		if (progressBarAnimator != null && progressBarAnimator.isStarted()) {
			Logger.e(TAG, " [animateProgressBar] -  one object animator is already running  - ");
			progressBarAnimator.removeAllListeners();
			progressBarAnimator.cancel();
		}
		// Progress goes from 0 to 100 linearly over timer milliseconds after the start delay; with
		// 10000 ms it reaches 50 five seconds after the delay.
		progressBarAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
		progressBarAnimator.setDuration(timer);
		progressBarAnimator.setStartDelay(controllerAnimationDuration);
		progressBarAnimator.setInterpolator(new LinearInterpolator());

		progressBarAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				Logger.e(TAG, " [onAnimationStart] -  end  - " + defaultChoice);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The controller is hidden on every end, but the default link is sent only when
				// the end was not caused by progressBarCancelTimer.
				hideDecisionsLayout();
				if (!timerProgressPaused) {
					Logger.e(TAG, " [onAnimationEnd] -  end  - " + defaultChoice);
					DirectorServiceProvider.onStart(getActivity(), defaultChoice);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				Logger.e(TAG, " [onAnimationCancel] -  end  - " + defaultChoice);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		progressBarAnimator.start();
	}

	private void progressBarCancelTimer() {
		// Clears a view Animation on the bar; the ObjectAnimator is stopped separately below.
		progressBar.clearAnimation();
		if (progressBarAnimator != null && progressBarAnimator.isStarted()) {
			// The flag must be set before cancel, since cancel calls onAnimationEnd at once.
			timerProgressPaused = true;
			progressBarAnimator.cancel();
		}
	}

	private void openImageFragment(int position) {
		// Only image items open the viewer; clicks on other positions do nothing.
		if (arrayStory.get(position) instanceof BotImageMessage) {
			BotImageMessage imageMessage = (BotImageMessage) arrayStory.get(position);
			FragmentExtensions.addToBackStackByFading(ImageFragment.newInstance(imageMessage.fileName, imageMessage.title));
		}

	}

	private void chooseDecision(int position) {
		// Stopping the countdown first means its end callback does not also send the default link;
		// then the chosen link of the latest state is sent and tracked, or an index beyond the
		// link list is only logged.
		hideDecisionsLayout();
		progressBarCancelTimer();
		StoryState storyState = userStoryRealm.where(StoryState.class).findAllSorted(StoryState.POSITION, Sort.ASCENDING).last();
		if (storyState.realmGet$actions().size() > position) {
			DirectorServiceProvider.onStart(getActivity(), storyState.realmGet$actions().get(position).realmGet$link());
			Analytics.sendEvent("ui", "link_press", storyState.realmGet$actions().get(position).realmGet$link(), 0);
		} else {
			RealmLogHelper.logMessage(TAG, " Exception trying to choose decision that doesnt exist, requested position:  " + position + "  with link List size: " + storyState.realmGet$actions().size());
		}

	}

	//region Save Game
	private void saveGame() {
		// Saves through the current activity when the fragment is destroyed.
		new PlayGameSaveHelper(getActivity(), null).saveCurrentProgress();
	}
	//endregion

	//region Adapter
	private OnItemClickListener getOnItemClickListener() {
		return (position, viewType) -> {
			// Only clicks on the zoom button are handled; all other view ids are ignored.
			switch (viewType.getId()) {
				case R.id.zoom_button:
					openImageFragment(position);
					break;
			}
		};
	}
	//endregion

}
