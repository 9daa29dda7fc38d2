package com.lornelio.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornelio.muawc.R;
import com.lornelio.music.views.CommentView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import unnamed.UriRouter;

/** Area D of jobs.md: song detail, comments, like, collect, report. A tall screen shows whole lists. */
@Config(qualifiers = "w360dp-h2400dp")
public class SongJobsTest extends AppTest {
    static final String HOST = "http://www.app-host.example";

    /** Resolves the URI through the app's router and starts what it gives. */
    static Activity go(String uri) {
        return startIntent(UriRouter.resolveIntent(app(), Uri.parse(HOST + uri)));
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v) && v.isShown()) {
            out.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    static CommentView comment(Activity a, String text) {
        for (CommentView c : all(a.getWindow().getDecorView(), CommentView.class)) {
            if (texts(c).contains(text)) {
                return c;
            }
        }
        return null;
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** What the backend stand-in answers now (a GET of its API), to see what a request did. */
    static String backend(String pathAndQuery) {
        try (InputStream in = new URL("http://localhost:8765" + pathAndQuery).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.input_text)).setText(text);
        click(a.getWindow().getDecorView(), R.id.send);
    }

    // 32
    @Test
    public void userSongDetailShowsSongAndComments() {
        loginAs(2, "Mei");
        Activity a = go("/user_song?id=1");
        waitUntil("song and comments", () -> screen(a).contains("Morning Light") && comment(a, "Thanks!") != null);
        assertTrue(screen(a).contains("This one always wakes me up."));
        assertTrue(texts(comment(a, "Thanks!")).contains("Mei"));
    }

    @Test
    public void deletedUserSongShowsDialogAndConfirmGoesBack() {
        loginAs(2, "Mei");
        Activity a = go("/user_song?id=99");
        waitUntil("the deleted dialog", () -> dialogText().contains(a.getString(R.string.song_deleted)));
        Dialog d = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(d).isCancelable());
        click(d.getWindow().getDecorView(), R.id.dialog_positive);
        assertTrue(a.isFinishing());
    }

    // 33, 34
    @Test
    public void bigSongDetailShowsHeaderCommentsAndCollectors() {
        Activity a = go("/big_song?id=1");
        waitUntil("header and comments", () -> screen(a).contains("Morning Light") && comment(a, "A classic.") != null);
        assertTrue(screen(a).contains("Lan"));
        click(a.getWindow().getDecorView(), R.id.collect_tab);
        Activity users = startIntent(shadowOf(a).getNextStartedActivity());
        waitUntil("the collectors", () -> screen(users).contains("Mei"));
    }

    // 35
    @Test
    public void commentIsAppendedAndReplyGoesToTheTappedUser() {
        loginAs(3, "Tao");
        Activity a = go("/user_song?id=1");
        waitUntil("comments", () -> comment(a, "Love this.") != null);
        send(a, "nice");
        waitUntil("the new comment", () -> comment(a, "nice") != null);
        comment(a, "Love this.").performClick();
        assertTrue(((EditText) a.findViewById(R.id.input_text)).getHint().toString().contains("Mei"));
        send(a, "hi");
        waitUntil("the reply", () -> comment(a, "hi") != null);
        assertTrue(texts(comment(a, "hi")).contains("Mei"));
        assertTrue(backend("/api/v1.0/notice/lists.ema?uid=2").contains("\"sub_content\":\"hi\""));
    }

    @Test
    public void emptyCommentIsNotSent() {
        loginAs(3, "Tao");
        Activity a = go("/user_song?id=3");
        waitUntil("the song", () -> screen(a).contains("Iron Road"));
        send(a, "");
        assertTrue(a.findViewById(R.id.send).isEnabled());
    }

    // 36
    @Test
    public void ownCommentIsDeletedAfterConfirm() {
        loginAs(3, "Tao");
        Activity a = go("/big_song?id=3");
        waitUntil("the song", () -> screen(a).contains("Iron Road"));
        send(a, "mine");
        waitUntil("the new comment", () -> comment(a, "mine") != null);
        comment(a, "mine").performLongClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_positive);
        waitUntil("the row to go", () -> comment(a, "mine") == null);
    }

    @Test
    public void othersCommentOnOthersSongCannotBeDeleted() {
        loginAs(3, "Tao");
        Activity a = go("/user_song?id=1");
        waitUntil("comments", () -> comment(a, "Love this.") != null);
        Dialog before = ShadowDialog.getLatestDialog();
        comment(a, "Love this.").performLongClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
