/*
 * Builds the about-the-author screen. It sets up a toolbar, fills a RecyclerView with a fixed list
 * of Info, Interview and Social entries through InfoAdapter, and opens web, Facebook or Twitter
 * URLs when the Social row's buttons are clicked. onViewCreated needs setupRecyclerView before
 * bindRecyclerView, because the former creates the list that the latter fills and the adapter
 * shows.
 */
package de.branerix.text.adventure.ui.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.model.about.Info;
import de.branerix.text.adventure.data.model.about.Interview;
import de.branerix.text.adventure.data.model.about.Social;
import de.branerix.text.adventure.data.model.story.DisplayableItem;
import de.branerix.text.adventure.misc.OnItemClickListener;
import de.branerix.text.adventure.misc.Util;
import de.branerix.text.adventure.ui.BaseFragment;
import de.branerix.text.adventure.ui.layout.SettingsButton;

import java.util.ArrayList;

public class AboutAuthorFragment extends BaseFragment {

    public static final String TAG = AboutAuthorFragment.class.getSimpleName();

    /**
     * The same list instance is handed to InfoAdapter, so items added here are the ones the
     * adapter displays.
     */
    private ArrayList<DisplayableItem> arrayInfo;

    private LinearLayoutManager linearLayoutManager;
    private InfoAdapter infoAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.settings_button)
    SettingsButton settingsButton;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.back_button)
    ImageView backButton;

    public static AboutAuthorFragment newInstance() {
        AboutAuthorFragment fragment = new AboutAuthorFragment();

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindToolbar();
        setupRecyclerView();
        bindRecyclerView();
    }

    /**
     * Adds nine entries: four Info, four Interview and one Social at the end. Only the helix and
     * zero Info entries set a title; the others leave it at 0, which InfoDelegate shows by hiding
     * the title. No adapter notify call is made, which works only because the list is filled
     * within onViewCreated, before the first layout reads it. Adding later would need one.
     */
    private void bindRecyclerView(){

        arrayInfo.add(new Info().setImage(R.drawable.author).setText(R.string.part1));
        arrayInfo.add(new Interview().setQuestion(R.string.question1).setAnswer(R.string.answer1));
        arrayInfo.add(new Interview().setQuestion(R.string.question2).setAnswer(R.string.answer2));
        arrayInfo.add(new Interview().setQuestion(R.string.question3).setAnswer(R.string.answer3));
        arrayInfo.add(new Interview().setQuestion(R.string.question4).setAnswer(R.string.answer4));
        arrayInfo.add(new Info().setImage(R.drawable.helix_layer).setText(R.string.part2).setTitle(R.string.helix_title));
        arrayInfo.add(new Info().setImage(R.drawable.zero_layer).setText(R.string.part3).setTitle(R.string.zero_title));
        arrayInfo.add(new Info().setImage(R.drawable.blackout_layer).setText(R.string.part4));
        arrayInfo.add(new Social());

    }

    private void setupRecyclerView(){

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The divider uses the layout manager's orientation, vertical by default, and draws
        // shape_divider between rows.
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());

        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Declares that adapter changes do not change the RecyclerView's own size, which lets it
        // skip re-measuring on item updates.
        recyclerView.setHasFixedSize(true);

        // Returning true lets change animations reuse the existing view holder in place, instead
        // of cross-fading between an old and a new one.
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        };

        recyclerView.setItemAnimator(animator);

        arrayInfo = new ArrayList<>();
        infoAdapter = new InfoAdapter(arrayInfo, getOnItemClickListener());
        recyclerView.setAdapter(infoAdapter);
    }

    @OnClick(R.id.back_button)
    void backButton(){ getActivity().onBackPressed(); }

    @OnClick(R.id.settings_button)
    void settingsButton(){
        getActivity().onBackPressed();
    }

    /**
     * The three link handlers differ only in which string resource they pass to Util.openUrl. They
     * are reached through the item click listener, not through ButterKnife.
     */
    void webButton(){ Util.openUrl(getActivity(), getString(R.string.web_url)); }

    void facebookButton(){
        Util.openUrl(getActivity(), getString(R.string.facebook_url));
    }

    void twitterButton(){
        Util.openUrl(getActivity(), getString(R.string.twitter_url));
    }

    private void bindToolbar(){
        toolbarTitle.setText(getString(R.string.about_author));
        settingsButton.setColor(SettingsButton.colorYellow);
    }

    /**
     * Dispatch is by the clicked view's id, not by position. Clicks on any other id do nothing.
     */
    private OnItemClickListener getOnItemClickListener() {

        return (position, view) -> {
            switch (view.getId()) {
                case R.id.twitter_button:
                    twitterButton();
                    break;
                case R.id.fb_button:
                    facebookButton();
                    break;
                case R.id.web_button:
                    webButton();
                    break;
            }
        };
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_about;
    }
}
