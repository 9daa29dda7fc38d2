/*
 * Holds all data in plain maps and lists that are never saved, so every start gives the same
 * seeded state. The endpoints run under the Store's monitor, which call and knownToken take, and
 * BackendServer takes it too when it touches uploads, release or statuses. Endpoints are lambdas
 * that routes puts into api, with onUser wrapping those that need a known uid. seed builds its
 * follows, posts, likes, collects, comments and playlist collect by calling those same endpoints.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in (see BackendServer): the app backend's data, held in memory, and its
 * /api/... endpoints. Replies use the envelope {"code":2000,"data":...}; ids of users start at 1
 * (0 is the guest); lists are paged by next_key, an offset. Keys with no value are left out.
 */
final class Store {
    static final int PAGE = 10;
    static final int OK = 2000, NOT_LOGGED_IN = 4001, REFUSED = 4003, NOT_FOUND = 4004, BOUND = 7500;

    /** A request: its parameters (JSON body, form or query, all text) and uploaded parts. */
    static final class Req {
        final Map<String, String> p;
        final Map<String, byte[]> files;

        Req(Map<String, String> p, Map<String, byte[]> files) {
            this.p = p;
            this.files = files;
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        long l(String key) {
            return num(s(key));
        }
    }

    interface Api {
        JsonObject call(Req r);
    }

    interface UserApi {
        JsonObject call(Req r, User me);
    }

    static final class User {
        long id;
        String name = "", avatar, location = "", description = "", gender = "", elocation = "", intro = "", pushToken = "";
        boolean musician;
    }

    static final class Account {
        String platform, pid, token;
        long uid;
        boolean main;
    }

    static final class BigSong {
        long id, category, time;
        String identify, name, singer;
    }

    static final class UserSong {
        long id, sid, uid, aid, time;
        int start, duration;
        String content, photo;
        boolean pick, deleted;
    }

    static final class Comment {
        long id, uid, target, time;
        boolean big;
        String content, touname;
    }

    static final class PlayList {
        long id, uid, time, playtimes;
        String subject, description;
        List<Long> sids = new ArrayList<>();
    }

    static final class Topic {
        long id;
        String title, desc;
    }

    static final class Category {
        long id, parent;
        String name, description;
    }

    static final class Notice {
        long id, uid, actor, relId, time;
        String action, text, jump, relPhoto;
        boolean read;
    }

    final String base;
    final Map<String, Api> api = new HashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<Long, BigSong> bigSongs = new LinkedHashMap<>();
    final Map<Long, UserSong> userSongs = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final Map<Long, PlayList> playlists = new LinkedHashMap<>();
    final Map<Long, Topic> topics = new LinkedHashMap<>();
    final Map<Long, Category> categories = new LinkedHashMap<>();
    final List<long[]> banners = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    // relations, rows of {from, to, time}
    final List<long[]> follows = new ArrayList<>(), likes = new ArrayList<>(), collects = new ArrayList<>(),
            listCollects = new ArrayList<>(), reports = new ArrayList<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    // statuses posted to the Weibo API (shares)
    final List<String> statuses = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** The app release on offer (see BackendServer.release); none until one is published. */
    JsonObject release = obj("new", 0, "force", 0, "title", "", "description", "", "download", "");
    private final Map<String, Long> seq = new HashMap<>();

    Store(String base) {
        this.base = base;
        routes();
        seed();
    }

    synchronized boolean knownToken(String platform, String token) {
        for (Account a : accounts) {
            if (a.platform.equals(platform) && !token.isEmpty() && token.equals(a.token)) {
                return true;
            }
        }
        return false;
    }

    synchronized JsonObject call(String path, Req r) {
        Api a = api.get(path);
        return a == null ? null : a.call(r);
    }

    // ------------------------------------------------------------------ endpoints

    private void routes() {
        // feeds and songs
        on("/api/v1.0/feed/hot.ema", r -> ok(paged("songs", alive(null), r, s -> song(s, r))));
        on("/api/v1.3/feed/follow.ema", r -> ok(paged("songs",
                alive(s -> has(follows, r.l("uid"), s.uid)), r, s -> song(s, r))));
        on("/api/v1.0/feed/editorPickCateogry.ema", r -> ok(obj("categories", arr(topCategories(), c -> obj("id", c.id, "name", c.name)))));
        on("/api/v1.3/song/category/editorPick.ema", r -> ok(paged("songs", inCategory(r.l("id")), r, s -> song(s, r))));
        on("/api/v1.2/song/category/new.ema", r -> {
            JsonObject page = paged("data", inCategory(r.l("id")), r, s -> song(s, r));
            return obj("code", OK, "data", page.get("data"), "next_key", page.get("next_key"));
        });
        on("/api/v1.1/song/detail.ema", r -> {
            UserSong s = userSongs.get(r.l("id"));
            if (s == null || s.deleted) {
                return fail(NOT_FOUND);
            }
            return ok(obj("song", song(s, r), "comments", arr(commentsOn(false, s.id), this::comment)));
        });
        on("/api/v1.0/bigSong/detail.ema", r -> {
            BigSong b = bigSongs.get(r.l("sid"));
            if (b == null) {
                return fail(NOT_FOUND);
            }
            JsonObject page = paged("comments", commentsOn(true, b.id), r, this::comment);
            page.add("song", bigSong(b, r.l("uid")));
            return ok(page);
        });
        on("/api/v1.0/bigSong/commentLists.ema", r -> ok(paged("comments", commentsOn(true, r.l("sid")), r, this::comment)));
        on("/api/v1.0/bigSong/search.ema", r -> ok(paged("songs", searchBig(r.s("name")), r, b -> bigSong(b, r.l("uid")))));
        onUser("/api/v1.0/bigSong/addComment.ema", (r, me) -> addComment(r, me, true, r.l("sid")));
        onUser("/api/v1.1/song/addComment.ema", (r, me) -> addComment(r, me, false, r.l("usid")));
        onUser("/api/v1.0/bigSong/delComment.ema", this::deleteComment);
        onUser("/api/v1.1/song/delComment.ema", this::deleteComment);
        onUser("/api/v1.0/song/delete.ema", (r, me) -> {
            UserSong s = userSongs.get(r.l("id"));
            if (s == null || s.deleted || s.uid != me.id) {
                return fail(REFUSED);
            }
            s.deleted = true;
            return ok(null);
        });
        onUser("/api/v1.0/song/report.ema", (r, me) -> {
            reports.add(new long[]{me.id, r.l("id"), now()});
            return ok(null);
        });
        onUser("/api/v1.0/song/liked.ema", (r, me) -> {
            UserSong s = userSongs.get(r.l("id"));
            if (s == null || s.deleted) {
                return fail(NOT_FOUND);
            }
            if (!"yes".equals(r.s("action"))) {
                unlink(likes, me.id, s.id);
            } else if (link(likes, me.id, s.id)) {
                notice(s.uid, me.id, "liked your song", "", route("user_song", s.id), s.id, photo(s));
            }
            return ok(null);
        });
        onUser("/api/v1.0/bigSong/collected.ema", (r, me) -> {
            BigSong b = bigSongs.get(r.l("sid"));
            if (b == null) {
                return fail(NOT_FOUND);
            }
            UserSong from = userSongs.get(r.l("usid"));
            if (link(collects, me.id, b.id) && from != null) {
                notice(from.uid, me.id, "collected your song", b.name, route("user_song", from.id), from.id, photo(from));
            }
            return ok(null);
        });
        onUser("/api/v1.0/bigSong/uncollected.ema", (r, me) -> {
            unlink(collects, me.id, r.l("sid"));
            return ok(null);
        });
        on("/api/v1.4/activity/detail.ema", r -> {
            Topic t = topics.get(r.l("id"));
            return t == null ? fail(NOT_FOUND) : ok(obj("activity", topic(t)));
        });
        on("/api/v1.4/activity/userSong/new.ema", r -> ok(paged("songs", alive(s -> s.aid == r.l("id")), r, s -> song(s, r))));
        onUser("/api/v1.0/public/music/uploadPhoto.ema", (r, me) -> {
            String path = upload(r, "photo");
            return path == null ? fail(REFUSED) : ok(obj("path", path));
        });

        // accounts and people
        on("/api/v1.5/account/login.ema", this::login);
        onUser("/api/v1.5/account/logout.ema", (r, me) -> {
            me.pushToken = "";
            return ok(null);
        });
        on("/api/v1.0/user/profile.ema", r -> {
            User u = users.get(r.l("visit_uid"));
            return u == null ? fail(NOT_FOUND) : ok(obj("user_info", user(u, r.l("uid"))));
        });
        on("/api/v1.0/userSong/publicList.ema", r -> ok(paged("songs", alive(s -> s.uid == r.l("visit_uid")), r, s -> song(s, r))));
        on("/api/v1.2/userRelation/followList.ema", r -> userArray(byFrom(follows, r.l("visit_uid")), r));
        on("/api/v1.2/userRelation/fansList.ema", r -> userArray(byTo(follows, r.l("visit_uid")), r));
        on("/api/v1.0/userSong/collectList.ema", r -> ok(paged("songs", pick(bigSongs, byFrom(collects, r.l("uid"))), r, b -> bigSong(b, r.l("uid")))));
        on("/api/v1.4/suggested/user.ema", r -> {
            long uid = r.l("uid");
            JsonArray out = new JsonArray();
            for (User u : users.values()) {
                if (u.id != uid && !has(follows, uid, u.id)) {
                    List<UserSong> songs = alive(s -> s.uid == u.id);
                    JsonArray few = arr(songs.subList(0, Math.min(3, songs.size())), s -> obj("id", s.id, "sid", s.sid,
                            "name", bigSongs.get(s.sid).name, "singer", bigSongs.get(s.sid).singer, "photo", photo(s),
                            "small_photo", photo(s), "big_photo", photo(s), "stream", stream(s), "content", s.content, "add_time", s.time));
                    out.add(obj("user", user(u, uid), "songList", few, "songs", few));
                }
            }
            return ok(out);
        });
        on("/api/v1.4/user/search.ema", r -> {
            String key = r.s("name").toLowerCase(Locale.ROOT);
            List<User> found = new ArrayList<>();
            for (User u : users.values()) {
                if (u.name.toLowerCase(Locale.ROOT).contains(key)) {
                    found.add(u);
                }
            }
            return ok(paged("users", found, r, u -> user(u, r.l("uid"))));
        });
        onUser("/api/v1.2/userRelation/follow.ema", (r, me) -> {
            User other = users.get(r.l("fuid"));
            if (other == null || other.id == me.id) {
                return fail(REFUSED);
            }
            if (link(follows, me.id, other.id)) {
                notice(other.id, me.id, "started following you", "", route("user", me.id), 0, null);
            }
            return ok(null);
        });
        onUser("/api/v1.2/userRelation/unfollow.ema", (r, me) -> {
            unlink(follows, me.id, r.l("fuid"));
            return ok(null);
        });
        onUser("/api/v1.0/user/updateProfile.ema", (r, me) -> {
            me.name = r.p.containsKey("name") ? r.s("name") : me.name;
            me.description = r.p.containsKey("description") ? r.s("description") : me.description;
            me.gender = r.p.containsKey("gender") ? r.s("gender") : me.gender;
            me.location = r.p.containsKey("location") ? r.s("location") : me.location;
            me.elocation = r.p.containsKey("elocation") ? r.s("elocation") : me.elocation;
            return ok(null);
        });
        onUser("/api/v1.0/user/uploadAvatar.ema", (r, me) -> {
            String path = upload(r, "avatar");
            if (path == null) {
                return fail(REFUSED);
            }
            me.avatar = base + "/" + path;
            return ok(obj("avatar", me.avatar));
        });
        onUser("/api/v1.5/account/bindLists.ema", (r, me) -> {
            JsonArray out = new JsonArray();
            for (Account a : accounts) {
                if (a.uid == me.id) {
                    out.add(obj("platform", a.platform, "access_token", a.token, "is_main", a.main ? "yes" : "no", "pid", a.pid));
                }
            }
            return ok(out);
        });
        onUser("/api/v1.5/account/bind.ema", (r, me) -> {
            if (r.s("platform").isEmpty() || r.s("pid").isEmpty()) {
                return fail(REFUSED);
            }
            if (account(r.s("platform"), r.s("pid")) != null) {
                return fail(BOUND);
            }
            addAccount(me.id, r.s("platform"), r.s("pid"), r.s("access_token"), false);
            return ok(null);
        });
        onUser("/api/v1.5/account/unbind.ema", (r, me) -> {
            Account a = account(r.s("platform"), r.s("pid"));
            if (a == null || a.uid != me.id || a.main) {
                return fail(REFUSED);
            }
            accounts.remove(a);
            return ok(null);
        });
        on("/api/v1.0/user/feedback.ema", r -> {
            feedback.add(new HashMap<>(r.p));
            return ok(null);
        });
        onUser("/api/v1.3/weibo/friendList.ema", (r, me) -> {
            List<User> friends = new ArrayList<>();
            for (Account a : accounts) {
                if ("weibo".equals(a.platform) && a.uid != me.id && !friends.contains(users.get(a.uid))) {
                    friends.add(users.get(a.uid));
                }
            }
            return ok(obj("friends", arr(friends, u -> user(u, me.id))));
        });
        on("/api/v1.0/bigSong/collectedUser.ema", r -> {
            long pageNo = Math.max(1, r.l("next_key"));
            List<User> all = pick(users, byTo(collects, r.l("sid")));
            int from = (int) Math.min(all.size(), (pageNo - 1) * PAGE);
            List<User> page = all.subList(from, Math.min(all.size(), from + PAGE));
            return ok(obj("users", arr(page, u -> user(u, r.l("uid"))), "next_key", String.valueOf(pageNo + 1)));
        });

        // discovery and playlists
        on("/api/v1.0/playlist/editorPick.ema", r -> ok(paged("playlists", newest(playlists.values()), r, pl -> playlist(pl, r.l("uid")))));
        on("/api/v1.0/discovery/banners.ema", r -> ok(obj("banners", arr(banners, b -> obj(
                "info", obj("id", b[0], "photo", img("banner" + b[0]), "description", b[1] == 0
                        ? topics.get(b[2]).title : playlists.get(b[2]).subject),
                "jump_url", route(b[1] == 0 ? "activity" : "playlist", b[2]))))));
        on("/api/v1.5/activity/lists.ema", r -> ok(paged("songs", newest(topics.values()), r, this::topic)));
        on("/api/v1.4/discovery/index.ema", r -> ok(obj("categories", arr(topCategories(), c -> {
            JsonArray children = new JsonArray();
            for (Category child : categories.values()) {
                if (child.parent == c.id) {
                    children.add(obj("id", child.id, "name", child.name));
                }
            }
            return obj("id", c.id, "name", c.name, "description", c.description, "picture", img("category" + c.id), "children", children);
        }))));
        on("/api/v1.0/playlist/collectList.ema", r -> ok(paged("playlists", pick(playlists, byFrom(listCollects, r.l("uid"))), r,
                pl -> playlist(pl, r.l("uid")))));
        onUser("/api/v1.0/playlist/collected.ema", (r, me) -> {
            if (playlists.containsKey(r.l("pid"))) {
                link(listCollects, me.id, r.l("pid"));
            }
            return ok(null);
        });
        onUser("/api/v1.0/playlist/uncollected.ema", (r, me) -> {
            unlink(listCollects, me.id, r.l("pid"));
            return ok(null);
        });
        on("/api/v1.0/playlist/detail.ema", r -> {
            PlayList pl = playlists.get(r.l("pid"));
            return pl == null ? fail(NOT_FOUND) : ok(obj("playlist", playlist(pl, r.l("uid"))));
        });
        on("/api/v1.0/playlist/songList.ema", r -> {
            PlayList pl = playlists.get(r.l("pid"));
            if (pl == null) {
                return fail(NOT_FOUND);
            }
            if (r.l("next_key") == 0) {
                pl.playtimes++;
            }
            return ok(paged("songs", pick(bigSongs, pl.sids), r, b -> bigSong(b, r.l("uid"))));
        });

        // misc and notices
        onUser("/api/v1.0/user/update/deviceToken.ema", (r, me) -> {
            me.pushToken = r.s("token");
            return ok(null);
        });
        on("/api/v1.0/app/checkRelease/android.ema", r -> ok(release));
        on("/api/v1.5/const/enjoy/location.ema", r -> ok(arr(new String[][]{
                {"1", "Beijing", "101", "Beijing"}, {"2", "Shanghai", "201", "Shanghai"},
                {"3", "Guangdong", "301", "Guangzhou", "302", "Shenzhen"}, {"4", "Zhejiang", "401", "Hangzhou", "402", "Ningbo"}}, a -> {
            JsonArray cities = new JsonArray();
            for (int i = 2; i < a.length; i += 2) {
                cities.add(obj("id", Integer.valueOf(a[i]), "cn", a[i + 1]));
            }
            return obj("id", Integer.valueOf(a[0]), "cn", a[1], "children", cities);
        })));
        // a read: a guest gets an empty list
        on("/api/v1.0/notice/lists.ema", r -> {
            List<Notice> mine = new ArrayList<>();
            for (int i = notices.size() - 1; i >= 0; i--) {
                if (notices.get(i).uid == r.l("uid")) {
                    mine.add(notices.get(i));
                    notices.get(i).read = true;
                }
            }
            return ok(paged("notices", mine, r, this::notice));
        });
        onUser("/api/v1.3/notice/new.ema", (r, me) -> {
            int unread = 0;
            for (Notice n : notices) {
                unread += n.uid == me.id && !n.read ? 1 : 0;
            }
            int feed = alive(s -> has(follows, me.id, s.uid) && s.time > r.l("timeline")).size();
            return ok(obj("feed", feed, "notice", unread, "count", feed));
        });
        on("/api/v1.0/public/music/search.ema", r -> ok(obj("songs", arr(searchBig(r.s("name")), b -> bigSong(b, r.l("uid"))))));
        onUser("/api/v1.0/public/music/done.ema", (r, me) -> {
            BigSong b = null;
            for (BigSong c : bigSongs.values()) {
                b = c.identify.equals(r.s("identify")) ? c : b;
            }
            if (b == null) {
                return fail(NOT_FOUND);
            }
            int start = 0;
            for (String part : r.s("start_time").split(":")) {
                start = start * 60 + (int) num(part);
            }
            String photo = r.s("photo");
            photo = photo.isEmpty() ? img("song" + b.id) : photo.startsWith("http") ? photo : base + "/" + photo.replaceFirst("^/", "");
            UserSong s = addSong(me.id, b.id, r.l("aid"), r.s("content"), photo, start, (int) Math.max(1, r.l("duration")), false);
            for (long[] f : follows) {
                if (f[1] == me.id) {
                    notice(f[0], me.id, "published a song", s.content, route("user_song", s.id), s.id, photo);
                }
            }
            JsonObject song = song(s, r);
            return ok(obj("song", song, "share_info", song.get("share_info")));
        });
    }

    private void on(String path, Api a) {
        api.put(path, a);
    }

    /** Write endpoints: a guest (uid 0) or an unknown uid gets 4001, which the app ignores. */
    private void onUser(String path, UserApi a) {
        api.put(path, r -> {
            User me = users.get(r.l("uid"));
            return me == null ? fail(NOT_LOGGED_IN) : a.call(r, me);
        });
    }

    private JsonObject login(Req r) {
        String platform = r.s("register_platform");
        String pid = r.s("pid").isEmpty() ? (r.s("access_token").isEmpty() ? r.s("name") : r.s("access_token")) : r.s("pid");
        if (platform.isEmpty() || pid.isEmpty()) {
            return fail(REFUSED);
        }
        Account a = account(platform, pid);
        User u;
        if (a == null) {
            u = addUser(r.s("name"), r.s("gender"), r.s("location"), r.s("description"),
                    "yes".equals(r.s("verified")) ? r.s("verified_reason") : "");
            if (r.s("avatar").startsWith("http")) {
                u.avatar = r.s("avatar");
            }
            a = addAccount(u.id, platform, pid, r.s("access_token"), true);
        } else {
            u = users.get(a.uid);
            a.token = r.p.containsKey("access_token") ? r.s("access_token") : a.token;
        }
        return ok(obj("user", user(u, u.id)));
    }

    private JsonObject addComment(Req r, User me, boolean big, long target) {
        UserSong s = big ? null : userSongs.get(target);
        BigSong b = big ? bigSongs.get(target) : null;
        if ((big ? b == null : s == null || s.deleted) || r.s("content").isEmpty()) {
            return fail(REFUSED);
        }
        Comment c = new Comment();
        c.id = next("comment");
        c.uid = me.id;
        c.big = big;
        c.target = target;
        c.content = r.s("content");
        c.touname = r.s("touname");
        c.time = now();
        comments.put(c.id, c);
        String jump = big ? route("big_song", target) : route("user_song", target);
        String photo = big ? img("song" + target) : photo(s);
        if (!big) {
            notice(s.uid, me.id, "commented on your song", c.content, jump, s.id, photo);
        }
        if (r.l("touid") != 0 && (big || r.l("touid") != s.uid)) {
            notice(r.l("touid"), me.id, "replied to you", c.content, jump, target, photo);
        }
        return ok(comment(c));
    }

    private JsonObject deleteComment(Req r, User me) {
        Comment c = comments.get(r.l("id"));
        UserSong on = c == null || c.big ? null : userSongs.get(c.target);
        if (c == null || (c.uid != me.id && (on == null || on.uid != me.id))) {
            return fail(REFUSED);
        }
        comments.remove(c.id);
        return ok(null);
    }

    /** Stores an uploaded file_input part and gives its path, relative to the server's base. */
    private String upload(Req r, String kind) {
        byte[] data = r.files.get("file_input");
        if (data == null || data.length == 0) {
            return null;
        }
        String path = "media/upload/" + kind + next("upload") + ".jpg";
        uploads.put("/" + path, data);
        return path;
    }

    // ------------------------------------------------------------------ JSON of the models

    private JsonObject user(User u, long viewer) {
        int liked = 0;
        for (long[] like : likes) {
            UserSong s = userSongs.get(like[1]);
            liked += s != null && !s.deleted && s.uid == u.id ? 1 : 0;
        }
        return obj("uid", u.id, "name", u.name, "location", u.location, "description", u.description,
                "gender", u.gender, "avatar", u.avatar, "avatar_50", u.avatar, "avatar_70", u.avatar,
                "avatar_90", u.avatar, "avatar_150", u.avatar, "elocation", u.elocation,
                "public_num", alive(s -> s.uid == u.id).size(), "follow_num", byFrom(follows, u.id).size(),
                "funs_num", byTo(follows, u.id).size(), "liked_num", liked, "collect_num", byFrom(collects, u.id).size(),
                "my_follow", has(follows, viewer, u.id), "my_fans", has(follows, u.id, viewer), "is_musician", u.musician,
                "musician", u.intro.isEmpty() ? null : obj("intro", u.intro));
    }

    /** A catalog song; in its lists id is the big-song id too. */
    private JsonObject bigSong(BigSong b, long viewer) {
        String photo = img("song" + b.id), url = route("big_song", b.id);
        return obj("id", b.id, "sid", b.id, "identify", b.identify, "name", b.name, "singer", b.singer,
                "stream", audio(b.id, 0, Media.SONG_SECONDS), "origin_stream", audio(b.id, 0, Media.SONG_SECONDS),
                "photo", photo, "big_photo", photo, "small_photo", photo, "add_time", b.time,
                "is_collected", has(collects, viewer, b.id), "collected_num", byTo(collects, b.id).size(),
                "commented_num", commentsOn(true, b.id).size(), "liked_num", 0,
                "share_info", share(url, b.name + " - " + b.singer, photo, b.name));
    }

    /** A user's post of a catalog song: the big song's keys, then its own and its uploader's. */
    private JsonObject song(UserSong s, Req r) {
        long viewer = r.l("uid");
        User u = users.get(s.uid);
        BigSong b = bigSongs.get(s.sid);
        JsonObject o = bigSong(b, viewer);
        JsonObject own = obj("id", s.id, "stream", stream(s), "photo", photo(s), "big_photo", photo(s),
                "small_photo", photo(s), "content", s.content, "add_time", s.time, "is_liked", has(likes, viewer, s.id),
                "liked_num", byTo(likes, s.id).size(), "commented_num", commentsOn(false, s.id).size(), "editor_pick", s.pick,
                "uid", u.id, "uname", u.name, "avatar", u.avatar, "is_musician", u.musician, "my_follow", has(follows, viewer, u.id),
                "activity", s.aid == 0 || !topics.containsKey(s.aid) ? null : topic(topics.get(s.aid)),
                "share_info", share(route("user_song", s.id), b.name + " - " + b.singer, photo(s), s.content));
        for (Map.Entry<String, JsonElement> e : own.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private JsonObject comment(Comment c) {
        User u = users.get(c.uid);
        return obj("id", c.id, "content", c.content, "add_time", c.time, "uid", u.id, "name", u.name,
                "avatar", u.avatar, "is_musician", u.musician, "touname", c.touname);
    }

    private JsonObject notice(Notice n) {
        User u = users.get(n.actor);
        return obj("notice_id", n.id, "content", n.action, "sub_content", n.text, "add_time", n.time,
                "user_id", u.id, "user_name", u.name, "user_avatar", u.avatar, "is_musician", u.musician,
                "relate_obj", n.relId == 0 ? null : obj("id", n.relId, "photo", n.relPhoto), "jump_url", n.jump);
    }

    private JsonObject playlist(PlayList pl, long viewer) {
        return obj("id", pl.id, "subject", pl.subject, "add_time", String.valueOf(pl.time), "uid", pl.uid,
                "is_collected", has(listCollects, viewer, pl.id), "playtimes", pl.playtimes,
                "photo", img("playlist" + pl.id), "description", pl.description,
                "share", obj("wechat", route("playlist", pl.id)));
    }

    /** The app's TopicItem is read by plain Gson, so its keys come under both likely names. */
    private JsonObject topic(Topic t) {
        String photo = img("topic" + t.id);
        return obj("id", t.id, "title", t.title, "desc", t.desc, "description", t.desc,
                "photo", photo, "photoUrl", photo, "thumb", photo, "thumbUrl", photo);
    }

    private static JsonObject share(String url, String title, String photo, String text) {
        JsonObject one = obj("url", url, "text", title, "photo", photo, "description", text == null ? "" : text);
        return obj("wechat_contact", one, "wechat_moment", one, "weibo", one);
    }

    String img(String key) {
        return base + "/media/img/" + key + ".png";
    }

    private String audio(long sid, int from, int len) {
        return base + "/media/audio/" + sid + "_" + from + "_" + len + ".wav";
    }

    private String stream(UserSong s) {
        return audio(s.sid, s.start, s.duration);
    }

    private String photo(UserSong s) {
        return s.photo != null ? s.photo : img("song" + s.sid);
    }

    /** An in-app route URI on this host (the app matches routes by path only). */
    private String route(String path, long id) {
        return base + "/" + path + "?id=" + id;
    }

    // ------------------------------------------------------------------ queries

    /** User songs not deleted, newest first. */
    private List<UserSong> alive(Predicate<UserSong> filter) {
        List<UserSong> out = new ArrayList<>();
        for (UserSong s : newest(userSongs.values())) {
            if (!s.deleted && (filter == null || filter.test(s))) {
                out.add(s);
            }
        }
        return out;
    }

    private List<UserSong> inCategory(long id) {
        return alive(s -> {
            long c = bigSongs.get(s.sid).category;
            return c == id || categories.get(c).parent == id;
        });
    }

    private List<BigSong> searchBig(String name) {
        String key = name.toLowerCase(Locale.ROOT);
        List<BigSong> out = new ArrayList<>();
        for (BigSong b : bigSongs.values()) {
            if ((b.name + "\n" + b.singer).toLowerCase(Locale.ROOT).contains(key)) {
                out.add(b);
            }
        }
        return out;
    }

    private List<Comment> commentsOn(boolean big, long target) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : newest(comments.values())) {
            if (c.big == big && c.target == target) {
                out.add(c);
            }
        }
        return out;
    }

    private List<Category> topCategories() {
        List<Category> out = new ArrayList<>();
        for (Category c : categories.values()) {
            if (c.parent == 0) {
                out.add(c);
            }
        }
        return out;
    }

    private static <T> List<T> pick(Map<Long, T> items, List<Long> ids) {
        List<T> out = new ArrayList<>();
        for (long id : ids) {
            out.add(items.get(id));
        }
        return out;
    }

    private JsonObject userArray(List<Long> ids, Req r) {
        JsonObject page = paged("data", pick(users, ids), r, u -> user(u, r.l("uid")));
        return obj("code", OK, "data", page.get("data"), "next_key", page.get("next_key"));
    }

    private Account account(String platform, String pid) {
        for (Account a : accounts) {
            if (a.platform.equals(platform) && a.pid.equals(pid)) {
                return a;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ relations: rows {from, to, time}

    private static boolean has(List<long[]> rel, long from, long to) {
        for (long[] row : rel) {
            if (row[0] == from && row[1] == to) {
                return true;
            }
        }
        return false;
    }

    private static boolean link(List<long[]> rel, long from, long to) {
        return !has(rel, from, to) && rel.add(new long[]{from, to, now()});
    }

    private static void unlink(List<long[]> rel, long from, long to) {
        rel.removeIf(row -> row[0] == from && row[1] == to);
    }

    /** What from links to, newest link first. */
    private static List<Long> byFrom(List<long[]> rel, long from) {
        List<Long> out = new ArrayList<>();
        for (int i = rel.size() - 1; i >= 0; i--) {
            if (rel.get(i)[0] == from) {
                out.add(rel.get(i)[1]);
            }
        }
        return out;
    }

    /** What links to to, newest link first. */
    private static List<Long> byTo(List<long[]> rel, long to) {
        List<Long> out = new ArrayList<>();
        for (int i = rel.size() - 1; i >= 0; i--) {
            if (rel.get(i)[1] == to) {
                out.add(rel.get(i)[0]);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ helpers

    private static <T> List<T> newest(Collection<T> items) {
        List<T> out = new ArrayList<>(items);
        java.util.Collections.reverse(out);
        return out;
    }

    /** One page from offset next_key (absent, "" or "0" is the start) and the key of the next. */
    private static <T> JsonObject paged(String key, List<T> all, Req r, Function<T, JsonElement> f) {
        int from = (int) Math.min(all.size(), Math.max(0, r.l("next_key")));
        List<T> page = all.subList(from, Math.min(all.size(), from + PAGE));
        return obj(key, arr(page, f), "next_key", String.valueOf(from + page.size()));
    }

    private static <T> JsonArray arr(List<T> items, Function<T, JsonElement> f) {
        JsonArray out = new JsonArray();
        for (T t : items) {
            out.add(f.apply(t));
        }
        return out;
    }

    private static <T> JsonArray arr(T[] items, Function<T, JsonElement> f) {
        return arr(java.util.Arrays.asList(items), f);
    }

    /** Key/value pairs; a null value leaves its key out, a boolean becomes 0/1. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v ? 1 : 0);
            } else if (v != null) {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return obj("code", OK, "data", data == null ? new JsonObject() : data);
    }

    static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A refusal; data stays an object for callbacks that read it before the code. */
    private static JsonObject fail(int code) {
        return obj("code", code, "data", new JsonObject());
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private long next(String kind) {
        long id = seq.containsKey(kind) ? seq.get(kind) + 1 : 1;
        seq.put(kind, id);
        return id;
    }

    // ------------------------------------------------------------------ creation and seed

    private User addUser(String name, String gender, String location, String description, String intro) {
        User u = new User();
        u.id = next("user");
        u.name = name;
        u.gender = "male".equals(gender) || "female".equals(gender) ? gender : "";
        u.location = location;
        u.description = description;
        u.intro = intro;
        u.musician = !intro.isEmpty();
        u.avatar = img("user" + u.id);
        users.put(u.id, u);
        return u;
    }

    private Account addAccount(long uid, String platform, String pid, String token, boolean main) {
        Account a = new Account();
        a.uid = uid;
        a.platform = platform;
        a.pid = pid;
        a.token = token;
        a.main = main;
        accounts.add(a);
        return a;
    }

    private UserSong addSong(long uid, long sid, long aid, String content, String photo, int start, int duration, boolean pick) {
        UserSong s = new UserSong();
        s.id = next("usersong");
        s.uid = uid;
        s.sid = sid;
        s.aid = aid;
        s.content = content;
        s.photo = photo;
        s.start = start;
        s.duration = duration;
        s.pick = pick;
        s.time = now();
        userSongs.put(s.id, s);
        return s;
    }

    private void notice(long to, long actor, String action, String text, String jump, long relId, String relPhoto) {
        if (to == actor || !users.containsKey(to)) {
            return;
        }
        Notice n = new Notice();
        n.id = next("notice");
        n.uid = to;
        n.actor = actor;
        n.action = action;
        n.text = text;
        n.jump = jump;
        n.relId = relId;
        n.relPhoto = relPhoto;
        n.time = now();
        notices.add(n);
    }

    /** A few of everything, so that every list has items on a fresh start; made through the endpoints. */
    private void seed() {
        String[][] cats = {{"Pop", "0"}, {"Rock", "0"}, {"Folk", "0"}, {"Ballad", "1"}, {"Dance", "1"}, {"Acoustic", "3"}};
        for (String[] c : cats) {
            Category cat = new Category();
            cat.id = next("category");
            cat.name = c[0];
            cat.parent = Long.parseLong(c[1]);
            cat.description = c[0] + " songs";
            categories.put(cat.id, cat);
        }
        String[][] songs = {{"Morning Light", "Lan", "4"}, {"City Rain", "Lan", "5"}, {"Iron Road", "Stone Band", "2"},
                {"River Song", "Mu", "6"}, {"Paper Boat", "Mu", "3"}, {"Night Bus", "Stone Band", "2"}, {"Old Street", "Lan", "1"}};
        for (String[] s : songs) {
            BigSong b = new BigSong();
            b.id = next("bigsong");
            b.identify = "pm" + b.id;
            b.name = s[0];
            b.singer = s[1];
            b.category = Long.parseLong(s[2]);
            b.time = now() - 86400 * (10 - b.id);
            bigSongs.put(b.id, b);
        }
        for (String[] t : new String[][]{{"Songs for rainy days", "Share the song you play when it rains."},
                {"First song you loved", "Which song started it all?"}}) {
            Topic topic = new Topic();
            topic.id = next("topic");
            topic.title = t[0];
            topic.desc = t[1];
            topics.put(topic.id, topic);
        }
        User lin = addUser("Lin", "male", "Beijing Beijing", "Writes songs at night.", "Singer and songwriter.");
        User mei = addUser("Mei", "female", "Shanghai Shanghai", "Listens to everything.", "");
        User tao = addUser("Tao", "male", "Guangdong Guangzhou", "", "");
        addAccount(lin.id, "weibo", "seed-weibo-1", "seed-token-1", true);
        addAccount(mei.id, "wechat", "seed-wechat-2", "seed-token-2", true);
        addAccount(tao.id, "weibo", "seed-weibo-3", "seed-token-3", true);
        call("/api/v1.2/userRelation/follow.ema", seedReq("uid", mei.id, "fuid", lin.id));
        call("/api/v1.2/userRelation/follow.ema", seedReq("uid", tao.id, "fuid", lin.id));
        call("/api/v1.2/userRelation/follow.ema", seedReq("uid", lin.id, "fuid", mei.id));
        Object[][] posts = {{lin, 1, 0, "This one always wakes me up."}, {mei, 2, 1, "Rain again today."},
                {tao, 3, 0, "Loud and fast."}, {lin, 4, 2, "The first song I learned."}, {mei, 5, 0, "So calm."},
                {tao, 6, 1, "On the way home."}};
        for (Object[] p : posts) {
            call("/api/v1.0/public/music/done.ema", seedReq("uid", ((User) p[0]).id, "identify", "pm" + p[1],
                    "aid", p[2], "content", p[3], "start_time", "00:30", "duration", 30, "photo", ""));
        }
        userSongs.get(1L).pick = true;
        userSongs.get(4L).pick = true;
        call("/api/v1.0/song/liked.ema", seedReq("uid", mei.id, "id", 1, "action", "yes"));
        call("/api/v1.0/song/liked.ema", seedReq("uid", tao.id, "id", 1, "action", "yes"));
        call("/api/v1.0/song/liked.ema", seedReq("uid", lin.id, "id", 2, "action", "yes"));
        call("/api/v1.0/bigSong/collected.ema", seedReq("uid", mei.id, "sid", 1, "usid", 1));
        call("/api/v1.0/bigSong/collected.ema", seedReq("uid", lin.id, "sid", 2, "usid", 2));
        call("/api/v1.1/song/addComment.ema", seedReq("uid", mei.id, "usid", 1, "content", "Love this.", "touid", 0, "touname", ""));
        call("/api/v1.1/song/addComment.ema", seedReq("uid", lin.id, "usid", 1, "content", "Thanks!", "touid", mei.id, "touname", mei.name));
        call("/api/v1.0/bigSong/addComment.ema", seedReq("uid", tao.id, "sid", 1, "content", "A classic.", "touid", 0, "touname", ""));
        for (Object[] pl : new Object[][]{{lin, "Quiet mornings", "Soft songs to start the day.", new long[]{1, 4, 5, 7}},
                {mei, "On the road", "Songs for long drives.", new long[]{3, 6, 2}}}) {
            PlayList p = new PlayList();
            p.id = next("playlist");
            p.uid = ((User) pl[0]).id;
            p.subject = (String) pl[1];
            p.description = (String) pl[2];
            p.time = now();
            for (long sid : (long[]) pl[3]) {
                p.sids.add(sid);
            }
            playlists.put(p.id, p);
        }
        call("/api/v1.0/playlist/collected.ema", seedReq("uid", tao.id, "pid", 1));
        banners.add(new long[]{1, 1, 1});
        banners.add(new long[]{2, 0, 1});
    }

    private static Req seedReq(Object... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            p.put((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return new Req(p, new HashMap<String, byte[]>());
    }
}
