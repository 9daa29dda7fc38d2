/*
 * Robolectric tests for the song search screen and the collected-playlists list. A test logs in
 * with `loginAs`, opens a route through `go(home(), path)`, types a keyword and fires the
 * keyboard's search action. It then polls with `waitUntil` until the matching `CollectItemView`
 * rows appear, and follows a tap with `startNext` to reach the next screen. Other tests check that
 * a guest is sent to login with the route kept, that an empty keyword sends nothing, and that
 * refused requests stop the refresh spinner.
 */
package com.lornelio.music;

import static com.lornelio.music.PlayTest.all;
import static com.lornelio.music.PlayTest.go;
import static com.lornelio.music.PlayTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.muawc.R;
import com.lornelio.music.activities.CollectedPlayListActivity_;
import com.lornelio.music.activities.FullSongDetailActivity_;
import com.lornelio.music.activities.LoginActivity_;
import com.lornelio.music.activities.PlayListDetailActivity_;
import com.lornelio.music.activities.SearchSongActivity_;
import com.lornelio.music.views.CollectItemView;
import com.lornelio.music.views.PlayListItemView;

import org.junit.Test;

import java.time.Duration;

import unnamed.UriRouter;

/** Searching songs and collected playlists. */
public class SearchTest extends AppTest {
    @Test
    public void searchSongsListsMatchesAndOpensOne() {
        // Logging in must come first: without a session the router sends the search route to
        // login, as the guest test below shows.
        loginAs(2, "Mei");
        Activity search = go(home(), "/searchsong");
        assertTrue(search instanceof SearchSongActivity_);
        EditText input = search.findViewById(R.id.input_text);
        input.setText("Lan");
        // The keyboard search action is what submits the keyword; setting the text only fills the
        // field.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results arrive asynchronously from the backend, so the row count is polled rather than
        // read once.
        waitUntil("Lan's three songs", () -> all(search.getWindow().getDecorView(), CollectItemView.class).size() == 3);
        String found = texts(search.getWindow().getDecorView());
        assertTrue(found, found.contains("Morning Light") && found.contains("City Rain") && found.contains("Old Street"));
        // The song name is read before the tap, so the detail check holds whichever of the three
        // songs sits third.
        CollectItemView row = all(search.getWindow().getDecorView(), CollectItemView.class).get(2);
        String name = ((TextView) row.findViewById(R.id.song_name)).getText().toString();
        row.findViewById(R.id.song_list_item).performClick();
        Activity big = startNext();
        assertTrue(big instanceof FullSongDetailActivity_);
        // Appending the newline matches the name as a whole text line, not as the start of a
        // longer title.
        waitUntil("its detail", () -> texts(big.getWindow().getDecorView()).contains(name + "\n"));
    }

    @Test
    public void aRefusedRefreshStopsTheSpinner() {
        loginAs(2, "Mei");
        Activity search = go(home(), "/searchsong");
        ((EditText) search.findViewById(R.id.input_text)).setText("Lan");
        SwipeRefreshLayout list = search.findViewById(R.id.refresh_layout);
        // Wait for the first load to end, so the spinner checked later can only come from the
        // pull.
        waitUntil("the list shown", () -> !list.isRefreshing());
        // a pull scrolls the list, which asks for more, then refreshes it: both are refused
        refuseNext("/api/v1.0/bigSong/search.ema");
        refuseNext("/api/v1.0/bigSong/search.ema");
        pull(list);
        // The layout is passed as a supplier, so the helper looks it up on each poll.
        waitForSpinnerAfterRefusal("/api/v1.0/bigSong/search.ema", () -> list);
    }

    @Test
    public void searchAsksAGuestToLogInFirst() {
        Activity login = go(home(), "/searchsong");
        assertTrue(login instanceof LoginActivity_);
        // The router keeps the requested route in `pendingUri`, so login can go on to search
        // afterwards.
        assertEquals("/searchsong", UriRouter.pendingUri.getPath());
    }

    @Test
    public void emptyKeywordSendsNothingAndCancelGoesBack() {
        loginAs(2, "Mei");
        Activity search = go(home(), "/searchsong");
        EditText input = search.findViewById(R.id.input_text);
        input.setText("Mu");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("Mu's two songs", () -> all(search.getWindow().getDecorView(), CollectItemView.class).size() == 2);
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // an empty name would match all seven songs of the stand-in
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, all(search.getWindow().getDecorView(), CollectItemView.class).size());
        // Cancel finishes the activity rather than only clearing the field.
        search.findViewById(R.id.cancel).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void collectedPlaylistsOpenTheirDetail() {
        // User 3 has exactly one collected playlist, which the row count below relies on.
        loginAs(3, "Tao");
        Activity setting = go(home(), "/setting");
        // Collected playlists are reached from the settings screen, not from a route of their own.
        setting.findViewById(R.id.collected_play_list).performClick();
        Activity list = startNext();
        assertTrue(list instanceof CollectedPlayListActivity_);
        waitUntil("Tao's collected playlist", () -> all(list.getWindow().getDecorView(), PlayListItemView.class).size() == 1);
        assertTrue(texts(list.getWindow().getDecorView()).contains("Quiet mornings"));
        all(list.getWindow().getDecorView(), PlayListItemView.class).get(0).performClick();
        Activity detail = startNext();
        assertTrue(detail instanceof PlayListDetailActivity_);
        waitUntil("its songs", () -> texts(detail.getWindow().getDecorView()).contains("Morning Light"));
    }
}
