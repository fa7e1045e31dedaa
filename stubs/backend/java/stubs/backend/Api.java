// Stand-in for the app's REST backend, which can't be had here: a small working replacement on loopback.
// Api: one method per endpoint; builds the JSON shapes of the app's models from the catalogue and the store.
package stubs.backend;

import stubs.backend.BackendServer.Html;
import stubs.backend.BackendServer.Req;
import stubs.backend.Catalogue.Event;
import stubs.backend.Catalogue.EventCategory;
import stubs.backend.Catalogue.Item;
import stubs.backend.Catalogue.Pack;
import stubs.backend.Catalogue.Plan;
import stubs.backend.Catalogue.Post;
import stubs.backend.Catalogue.Promotion;
import stubs.backend.Catalogue.Row;
import stubs.backend.Catalogue.Stream;
import stubs.backend.Catalogue.StreamType;
import stubs.backend.Store.DeviceCode;
import stubs.backend.Store.User;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.map;

final class Api {
    private static final DateTimeFormatter TS = Catalogue.TS.withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter LIVE_UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss '+0000 UTC'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter ISO7 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US).withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter LONG = DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US).withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter EASTERN = Catalogue.TS.withZone(ZoneId.of("America/New_York"));
    private static final DateTimeFormatter FILTER_DATE = DateTimeFormatter.ofPattern("MM/dd/uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Set<String> FILTERS = Set.of("0-9", "A-F", "G-K", "L-P", "Q-U", "V-Z");
    private static final String CREATED = "2023-01-01 00:00:00";
    private static final int CODE_TTL_SECONDS = 600, FINISHED_MARGIN_SECONDS = 10;

    final Catalogue cat;
    final Store store = new Store();
    private final String base;

    Api(Catalogue cat, String base) {
        this.cat = cat;
        this.base = base;
        for (Stream s : cat.streams) store.live.put(s.slug, s.live);
    }

    Object createUser(Req r) {
        String name = r.param("name").trim(), email = r.param("email").trim();
        String password = r.param("password"), confirmation = r.param("password_conf");
        Map<String, List<String>> errors = new LinkedHashMap<>();
        if (name.isEmpty()) errors.put("name", List.of("The name field is required."));
        if (email.isEmpty()) errors.put("email", List.of("The email field is required."));
        else if (!EMAIL.matcher(email).matches()) errors.put("email", List.of("The email must be a valid email address."));
        else if (store.usersByEmail.containsKey(email.toLowerCase())) errors.put("email", List.of("The email has already been taken."));
        if (password.isEmpty()) errors.put("password", List.of("The password field is required."));
        else if (password.length() < 6) errors.put("password", List.of("The password must be at least 6 characters."));
        else if (!password.equals(confirmation)) errors.put("password", List.of("The password confirmation does not match."));
        if (!errors.isEmpty()) throw new BackendServer.ApiError(422, map("success", false, "error_message", errors));
        return map("success", true, "token", store.issueToken(store.register(name, email, password)));
    }

    Object login(Req r) {
        String email = r.param("email").trim(), password = r.param("password");
        if (email.isEmpty() || password.isEmpty()) throw error(422, "The email and password fields are required.");
        User u = store.login(email, password);
        if (u == null) throw error(401, "Invalid email or password.");
        return map("success", true, "token", store.issueToken(u));
    }

    Object checkReg(Req r) {
        return map("success", true, "message", "Token is valid.", "user_id", r.user.id, "user_email", r.user.email);
    }

    Object magicLink(Req r) {
        String code = Store.random(16);
        store.magicCodes.put(code, r.user);
        return map("success", true, "link", base + "account/magic/" + code);
    }

    Object magicPage(Req r) {
        User u = store.magicCodes.remove(r.pathGroup(1));
        return u == null
                ? new Html(404, "<!doctype html><title>Account</title><p>This link is invalid or was already used.</p>\n")
                : new Html(200, "<!doctype html><title>Account</title><p>Signed in as " + escape(u.email) + ".</p>\n");
    }

    Object regCode(Req r) {
        DeviceCode d = store.newDeviceCode(r.need("sn"));
        return map("success", true, "regCode", d.code, "retryDuration", CODE_TTL_SECONDS, "retryInterval", 5, "token", null, "userId", null);
    }

    Object regResult(Req r) {
        DeviceCode d = store.deviceCodes.get(r.need("sn"));
        if (d != null && expired(d)) store.dropDeviceCode(d);
        if (d == null || expired(d)) throw error(404, "No registration code for this device; request a new one.");
        if (d.linkedBy == null) throw error(400, "The registration code has not been confirmed yet.");
        store.dropDeviceCode(d);
        return map("success", true, "token", store.issueToken(d.linkedBy), "user_id", d.linkedBy.id, "created", TS.format(Instant.now()));
    }

    /** What a signed-in user does on the website: confirms the code a TV shows. */
    Object linkDevice(Req r) {
        DeviceCode d = store.codes.get(r.need("code").toUpperCase());
        if (d == null || expired(d)) throw error(404, "Unknown or expired registration code.");
        if (d.linkedBy != null) throw error(409, "This registration code was already confirmed.");
        d.linkedBy = r.user;
        return map("success", true, "message", "Device linked.");
    }

    private static boolean expired(DeviceCode d) {
        return d.created.plusSeconds(CODE_TTL_SECONDS).isBefore(Instant.now());
    }

    Object userDetails(Req r) {
        User u = r.user;
        boolean sub = u.subscribed();
        List<String> roles = sub ? List.of("Registered", "Subscriber") : List.of("Registered");
        Object subscription = u.subscriptionEnds == null ? null : map("active", sub, "ends_at", TS.format(u.subscriptionEnds));
        return map("data", map("canStream", sub, "created_at", TS.format(u.created), "email", u.email, "isAdmin", false,
                "lang", "en", "name", u.name, "settings", map("locale", "en"), "subscription", subscription,
                "tokenBalance", u.tokens, "updated_at", TS.format(u.created), "user_roles", roles));
    }

    Object subscriptionOptions(Req r) {
        return map("plans", cat.plans);
    }

    Object tokenOptions(Req r) {
        return map("data", cat.tokenPacks);
    }

    Object confirmReceipt(Req r) {
        User u = r.user;
        String type = r.param("type").trim();
        if (!type.equals("svod") && !type.equals("tvod")) throw error(422, "The type must be svod or tvod.");
        String product = r.need("product_id");
        String receipt = r.param("purchase_token").trim(), shop = "google";
        if (receipt.isEmpty()) {
            receipt = r.param("receipt").trim();
            shop = "amazon";
            if (!receipt.isEmpty()) r.need("amazon_customer_id");
        }
        if (receipt.isEmpty()) throw error(422, "A purchase_token or receipt is required.");
        String key = shop + ":" + receipt;
        if (type.equals("svod")) {
            Plan plan = cat.plans.stream().filter(p -> p.id.equalsIgnoreCase(product)).findFirst()
                    .orElseThrow(() -> error(422, "Unknown subscription product " + product + "."));
            if (!store.usedReceipts.add(key)) throw error(409, "This purchase was already redeemed.");
            Instant ends = Instant.now().plus(plan.id.toLowerCase().contains("year") ? 365 : 30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS);
            if (!u.subscribed() || ends.isAfter(u.subscriptionEnds)) u.subscriptionEnds = ends; // never shortens a running one
            return map("success", true, "message", "Subscription activated.", "type", type, "product_id", plan.id,
                    "ends_at", TS.format(u.subscriptionEnds), "tokenBalance", u.tokens);
        }
        Pack pack = cat.tokenPacks.stream().filter(p -> p.sku.equalsIgnoreCase(product)).findFirst()
                .orElseThrow(() -> error(422, "Unknown token product " + product + "."));
        if (!store.usedReceipts.add(key)) throw error(409, "This purchase was already redeemed.");
        u.tokens += pack.tokens;
        return map("success", true, "message", pack.tokens + " tokens added.", "type", type, "product_id", pack.sku,
                "tokens_added", pack.tokens, "tokenBalance", u.tokens);
    }

    Object buyEvent(Req r) {
        Event e = event(r.need("event_hash"));
        buy(r.user, e);
        return map("success", true, "message", "Purchase complete.", "status", "success", "event", e.hash,
                "stream", null, "tokenBalance", r.user.tokens);
    }

    Object buyStream(Req r) {
        Stream s = cat.stream((int) r.longParam("stream_id", 0));
        if (s == null) throw error(404, "Unknown stream " + r.param("stream_id") + ".");
        buy(r.user, s);
        Map<String, Object> stream = scheduleStream(s);
        stream.put("is_ppv", s.isPPV ? 1 : 0);
        stream.put("is_subscription", s.isSubscription ? 1 : 0);
        stream.put("token_price", s.price);
        return map("success", true, "message", "Purchase complete.", "status", "success", "stream", stream, "tokenBalance", r.user.tokens);
    }

    private void buy(User u, Item item) {
        if (!item.isPPV) throw error(422, "This is not sold pay-per-view.");
        if (u.purchases.contains(item.key())) throw error(409, "Already purchased.");
        if (u.tokens < item.price)
            throw error(402, "Not enough tokens: " + item.price + " needed, " + u.tokens + " available.");
        u.tokens -= item.price;
        u.purchases.add(item.key());
    }

    private static boolean canStream(User u, Item item) {
        return item.free || (item.isSubscription && u.subscribed()) || (item.isPPV && u.purchases.contains(item.key()));
    }

    private static String whyNot(Item item) {
        if (item.isSubscription && item.isPPV) return "Subscribe, or buy it for " + item.price + " tokens, to watch.";
        if (item.isSubscription) return "Subscribe to watch.";
        if (item.isPPV) return "Buy it for " + item.price + " tokens to watch.";
        return "Not available.";
    }

    private static String status(User u) {
        return u.subscribed() ? "subscriber" : "registered";
    }

    Object vodCategories(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Row row : cat.vodRows)
            rows.add(map("slug", row.slug, "name", row.name, "total_items", rowItems(row, r.user).size(),
                    "item_label", row.item_label, "endpoint_url", base + "api/v1/vod-" + row.slug, "type", row.type));
        return map("categories", rows);
    }

    Object vodRow(Req r) {
        Row row = cat.row(r.pathGroup(1));
        if (row == null) throw error(404, "Unknown category " + r.pathGroup(1) + ".");
        return page(rowItems(row, r.user), (int) r.longParam("page", 1), cat.rowPageSize, base + "api/v1/vod-" + row.slug);
    }

    private List<Object> rowItems(Row row, User u) {
        List<Object> items = new ArrayList<>();
        switch (row.source) {
            case "promotions" -> cat.promotions.forEach(p -> items.add(promotionItem(p)));
            case "continue_watching" -> reversed(new ArrayList<>(u.resume.keySet())).forEach(h -> items.add(eventItem(cat.event(h), u)));
            case "watchlist" -> reversed(new ArrayList<>(u.watchlist)).forEach(h -> items.add(eventItem(cat.event(h), u)));
            default -> cat.events.stream().filter(rowFilter(row.source)).sorted(NEWEST_FIRST).forEach(e -> items.add(eventItem(e, u)));
        }
        return items;
    }

    private static Predicate<Event> rowFilter(String source) {
        return switch (source) {
            case "featured" -> e -> e.featured;
            case "new" -> e -> e.isNew;
            case "free" -> e -> e.free;
            default -> throw new IllegalStateException("unknown row source " + source);
        };
    }

    private static final Comparator<Event> NEWEST_FIRST = Comparator.comparing((Event e) -> e.at).reversed();

    private static <T> List<T> reversed(List<T> list) {
        Collections.reverse(list);
        return list;
    }

    private Map<String, Object> page(List<?> all, int page, int per, String path) {
        if (page < 1) throw error(422, "The page must be at least 1.");
        int total = all.size(), last = Math.max(1, (total + per - 1) / per), from = (page - 1) * per;
        List<?> data = from < total ? all.subList(from, Math.min(total, from + per)) : List.of();
        return map("current_page", page, "data", data, "first_page_url", path + "?page=1",
                "from", data.isEmpty() ? null : from + 1, "last_page", last, "last_page_url", path + "?page=" + last,
                "next_page_url", page < last ? path + "?page=" + (page + 1) : null, "path", path, "per_page", per,
                "prev_page_url", page > 1 ? path + "?page=" + (page - 1) : null,
                "to", data.isEmpty() ? null : from + data.size(), "total", total);
    }

    private Map<String, Object> eventItem(Event e, User u) {
        Promotion p = cat.promotion(e.promotion);
        long resume = u.resume.getOrDefault(e.hash, 0L);
        return map("id", e.id, "hash", e.hash, "title", e.title, "name", e.title, "slug", e.hash, "poster", poster(e),
                "duration", hms(e.length), "length", e.length, "resume", resume, "progress", percent(resume, e.length),
                "event_date", map("human", null, "sort", TS.format(e.at), "dateFormatted", SHORT.format(e.at), "longDateFormatted", LONG.format(e.at)),
                "featured", e.featured, "free", e.free, "new", e.isNew, "onWatchList", u.watchlist.contains(e.hash),
                "published", true, "promotion", map("name", p.name, "slug", p.s3identifier, "thumbnail", p.logo),
                "endpoint_url", null, "total_events", 0);
    }

    private Map<String, Object> promotionItem(Promotion p) {
        return map("id", p.id, "hash", "", "title", p.name, "name", p.name, "slug", p.s3identifier, "poster", p.poster,
                "duration", "", "length", 0, "resume", null, "progress", 0, "event_date", null, "featured", p.featured,
                "free", false, "new", false, "onWatchList", false, "published", true, "promotion", null,
                "endpoint_url", "api/v1/promotion/" + p.s3identifier, "total_events", eventsOf(p).size());
    }

    Object event(Req r) {
        User u = r.user;
        Event e = event(r.pathGroup(1));
        Promotion p = cat.promotion(e.promotion);
        return map("hash", e.hash, "title", e.title, "date", ISO7.format(e.at), "dateFormatted", SHORT.format(e.at),
                "longDateFormatted", LONG.format(e.at), "description", e.description, "htmlDescription", "<p>" + escape(e.description) + "</p>",
                "duration", hms(e.length), "length", e.length, "poster", poster(e), "flaggedPoster", poster(e), "flaggedPosterThumbnail", poster(e),
                "thumbs", "", "onWatchlist", u.watchlist.contains(e.hash), "promotion", map("logo", p.logo, "slug", p.s3identifier, "title", p.name),
                "promotionTitle", p.name, "published", true, "publishedDate", TS.format(e.at), "publishedDateFormatted", SHORT.format(e.at),
                "slug", e.hash, "urls", List.of(cat.mediaBase + "vod/" + e.hash + "/download.mp4", cat.mediaBase + "vod/" + e.hash + "/index.m3u8"),
                "resume", u.resume.getOrDefault(e.hash, 0L), "canStream", canStream(u, e), "free", e.free, "isSubscription", e.isSubscription,
                "isPPV", e.isPPV, "price", e.price, "purchased", u.purchases.contains(e.key()), "status", status(u), "tokenBalance", u.tokens);
    }

    private Event event(String hash) {
        Event e = cat.event(hash);
        if (e == null) throw error(404, "Unknown event " + hash + ".");
        return e;
    }

    Object ticket(Req r) {
        User u = r.user;
        Item item;
        String video;
        if (r.pathGroup(1).equals("live")) {
            Stream s = cat.stream(r.need("stream_slug"));
            if (s == null) throw error(404, "Unknown stream " + r.param("stream_slug") + ".");
            if (!store.live.get(s.slug)) throw error(403, "This stream is not live.");
            item = s;
            video = "live/" + s.slug;
        } else {
            item = event(r.pathGroup(1));
            video = r.pathGroup(1);
        }
        if (!canStream(u, item)) throw error(403, whyNot(item));
        Instant now = Instant.now();
        return map("event", video, "sevu", map("code", "200", "message", "Ticket issued.", "status", "success",
                "ticket", map("active", "1", "app", r.header("Platform"), "created_date", TS.format(now),
                        "expire_date", TS.format(now.plus(Duration.ofHours(6))), "ip", r.ex.getRemoteAddress().getAddress().getHostAddress(),
                        "key", Store.random(16), "pass", Store.random(16), "used_date", "", "uses", "0",
                        "user", String.valueOf(u.id), "video", video)));
    }

    Object watchlist(Req r) {
        List<Object> events = new ArrayList<>();
        reversed(new ArrayList<>(r.user.watchlist)).forEach(h -> events.add(mainEvent(cat.event(h), r.user)));
        return map("events", events, "watchlist", watchlistIds(r.user), "whatsNew", false);
    }

    private List<Integer> watchlistIds(User u) {
        return u.watchlist.stream().map(h -> cat.event(h).id).toList();
    }

    Object watchlistAdd(Req r) {
        Event e = event(r.need("event_id"));
        r.user.watchlist.add(e.hash);
        return map("success", true, "message", "Added to your watchlist");
    }

    Object watchlistRemove(Req r) {
        Event e = event(r.need("event_id"));
        r.user.watchlist.remove(e.hash);
        return map("success", true, "message", "Removed from your watchlist");
    }

    Object viewSession(Req r) {
        return map("session", store.newSession(r.user));
    }

    /** Progress report. An unknown or foreign session is replaced by a new one (the client adopts it);
     *  a session superseded by the user's newer one gets stopPlayer (one stream at a time). */
    Object storeView(Req r) {
        User u = r.user;
        long watched = r.longParam("watched", 0);
        String session = r.param("viewingSession").trim();
        boolean stop = false;
        if (store.sessions.get(session) != u) session = store.newSession(u);
        else if (!session.equals(u.session)) stop = true;
        if (!r.param("stream_id").isBlank()) {
            Stream s = cat.stream((int) r.longParam("stream_id", 0));
            if (s == null) throw error(404, "Unknown stream " + r.param("stream_id") + ".");
            stop |= !store.live.get(s.slug) || !canStream(u, s);
            return videoStoreView(0, s.slug, 0, cat.promotion(s.promotion).name, watched, stop, u, session);
        }
        Event e = event(r.need("hash"));
        long current = r.longParam("current_time", -1);
        if (current < 0) throw error(422, "The current_time field is required.");
        stop |= !canStream(u, e);
        if (!stop) {
            u.resume.remove(e.hash);
            if (current > 0 && current < e.length - FINISHED_MARGIN_SECONDS) u.resume.put(e.hash, current);
        }
        return videoStoreView(current, e.hash, percent(current, e.length), cat.promotion(e.promotion).name, watched, stop, u, session);
    }

    private static Map<String, Object> videoStoreView(long current, String event, int percent, String promotion,
                                                      long watched, boolean stop, User u, String session) {
        return map("current_time", current, "event", event, "percentageViewed", percent, "promotion", promotion,
                "stats", watched, "stopPlayer", stop, "user", u.id, "viewingSession", session);
    }

    private List<Stream> liveNow() {
        return cat.streams.stream().filter(s -> store.live.get(s.slug)).sorted(Comparator.comparing((Stream s) -> s.start)).toList();
    }

    Object liveStreams(Req r) {
        User u = r.user;
        List<Object> items = new ArrayList<>();
        boolean any = false;
        for (Stream s : liveNow()) {
            boolean ok = canStream(u, s);
            any |= ok;
            items.add(map("id", s.id, "title", s.title, "streamSlug", s.slug, "channel", s.channel, "scheduled_start", TS.format(s.start),
                    "scheduled_start_utc", LIVE_UTC.format(s.start), "message", ok ? "Live now." : whyNot(s), "canStream", ok,
                    "free", s.free, "isPPV", s.isPPV, "isSubscription", s.isSubscription, "status", status(u), "tokenPrice", s.price,
                    "poster", poster(s), "promotion", cat.promotion(s.promotion).name));
        }
        return map("is_live", !items.isEmpty(), "canStream", any, "tokenBalance", u.tokens, "tokenValid", true, "livestreams", items);
    }

    Object isLive(Req r) {
        List<Stream> live = liveNow();
        boolean ok = live.stream().anyMatch(s -> canStream(r.user, s));
        String message = live.isEmpty() ? "Nothing is live right now." : ok ? "Live now." : whyNot(live.get(0));
        return map("streaming_now", !live.isEmpty(), "title", live.isEmpty() ? "" : live.get(0).title, "message", message,
                "stopPlayer", live.isEmpty() || !ok, "canStream", ok, "tokenValid", true);
    }

    Object liveStreamUrl(Req r) {
        String channel = r.pathGroup(1);
        if (cat.streams.stream().noneMatch(s -> String.valueOf(s.channel).equals(channel)))
            throw error(404, "Unknown channel " + channel + ".");
        List<Stream> live = liveNow();
        List<Integer> channels = live.stream().map(s -> s.channel).distinct().toList();
        Stream s = live.stream().filter(x -> String.valueOf(x.channel).equals(channel)).findFirst().orElse(null);
        if (s == null)
            return map("availableLiveStreamsChannels", channels, "liveStreamAccess", false, "liveStreamURL", null,
                    "streamId", 0, "thisChannel", channel, "message", "Nothing is live on this channel right now.");
        boolean ok = canStream(r.user, s);
        return map("availableLiveStreamsChannels", channels, "liveStreamAccess", ok,
                "liveStreamURL", ok ? cat.mediaBase + "live/" + s.channel + "/" + s.slug + "/index.m3u8" : null,
                "streamId", s.id, "thisChannel", channel, "message", ok ? null : whyNot(s));
    }

    Object schedule(Req r) {
        List<Object> types = new ArrayList<>();
        for (StreamType t : cat.streamTypes) {
            Map<String, Object> m = streamType(t);
            m.put("stream_count", cat.streams.stream().filter(s -> s.type == t.id).count());
            types.add(m);
        }
        List<Object> streams = new ArrayList<>();
        cat.streams.stream().sorted(Comparator.comparing((Stream s) -> s.start)).forEach(s -> streams.add(scheduleStream(s)));
        return map("stream_types", types, "streams", streams);
    }

    private static Map<String, Object> streamType(StreamType t) {
        return map("id", t.id, "name", t.name, "slug", t.slug, "icon", t.icon, "published", 1, "created_at", CREATED, "updated_at", CREATED);
    }

    private Map<String, Object> scheduleStream(Stream s) {
        Promotion p = cat.promotion(s.promotion);
        return map("id", s.id, "slug", s.slug, "title", s.title, "description", s.description, "utc_time", TS.format(s.start),
                "stream_date", TS.format(s.start), "eventDate", LONG.format(s.start), "eventDateUnix", s.start.getEpochSecond(),
                "secondsTil", Math.max(0, Duration.between(Instant.now(), s.start).getSeconds()), "timezone", "UTC",
                "poster", poster(s), "posterThumbnail", poster(s), "promotion", promotionSummary(p), "promotion_id", p.id,
                "stream_type", streamType(cat.streamType(s.type)), "stream_type_id", s.type, "published", 1, "url", null,
                "channel", s.channel, "live", store.live.get(s.slug), "free", s.free, "isSubscription", s.isSubscription,
                "isPPV", s.isPPV, "price", s.price, "created_at", CREATED, "updated_at", CREATED);
    }

    Object liveEvent(Req r) {
        Stream s = cat.stream(r.pathGroup(1));
        if (s == null) throw error(404, "Unknown stream " + r.pathGroup(1) + ".");
        return map("canStream", canStream(r.user, s), "free", s.free, "isPPV", s.isPPV, "isSubscription", s.isSubscription,
                "price", s.price, "purchased", r.user.purchases.contains(s.key()), "status", status(r.user), "stream", scheduleStream(s));
    }

    private List<Event> eventsOf(Promotion p) {
        return cat.events.stream().filter(e -> e.promotion.equals(p.s3identifier)).sorted(NEWEST_FIRST).toList();
    }

    private Map<String, Object> promotionSummary(Promotion p) {
        List<Event> events = eventsOf(p);
        int seconds = events.stream().mapToInt(e -> e.length).sum();
        return map("id", p.id, "name", p.name, "s3identifier", p.s3identifier, "featured", p.featured ? 1 : 0,
                "always_show_categorized", p.always_show_categorized, "description", p.description, "logo", p.logo,
                "logoGrey", p.logo, "logoThumbnail", p.logo, "logoThumbnailSmall", p.logo, "logoUrl", p.logo,
                "flaggedPosterThumbnail", p.poster, "flaggedPosterThumbnailSmall", p.poster, "events_count", events.size(),
                "eventsHumanReadable", events.size() + (events.size() == 1 ? " event" : " events"),
                "totals", map("totalEvents", events.size(), "totalEventsLengthInSeconds", seconds, "totalPublished", events.size()),
                "website", p.website, "facebook", null, "twitter", null, "youtube", null, "paypal_address", null,
                "exclude", 0, "published", 1, "weight", p.weight, "created_at", CREATED, "updated_at", CREATED);
    }

    private Map<String, Object> promotionList(List<Promotion> list) {
        List<Object> out = new ArrayList<>();
        int events = 0, seconds = 0;
        for (Promotion p : list) {
            out.add(promotionSummary(p));
            for (Event e : eventsOf(p)) {
                events++;
                seconds += e.length;
            }
        }
        return map("promotions", out, "totalEvents", events,
                "totalEventsLength", map("hours", seconds / 3600, "minutes", seconds % 3600 / 60, "seconds", seconds % 60));
    }

    Object promotions(Req r) {
        return promotionList(cat.promotions);
    }

    Object promotionsFiltered(Req r) {
        String f = r.param("filter").trim().toUpperCase();
        if (!FILTERS.contains(f)) throw error(422, "The filter must be one of 0-9, A-F, G-K, L-P, Q-U, V-Z.");
        return promotionList(cat.promotions.stream().filter(p -> {
            char c = Character.toUpperCase(p.name.charAt(0));
            return f.equals("0-9") ? Character.isDigit(c) : c >= f.charAt(0) && c <= f.charAt(2);
        }).toList());
    }

    /** sort = default (catalogue order), az_down (A to Z) or az_up (Z to A); featured=true puts featured ones first. */
    Object promotionsSorted(Req r) {
        Comparator<Promotion> byName = switch (r.param("sort").trim().toLowerCase()) {
            case "default" -> Comparator.comparing((Promotion p) -> 0);
            case "az_down" -> Comparator.comparing((Promotion p) -> p.name.toLowerCase());
            case "az_up" -> Comparator.comparing((Promotion p) -> p.name.toLowerCase()).reversed();
            default -> throw error(422, "The sort must be default, az_down or az_up.");
        };
        Comparator<Promotion> order = r.param("featured").equalsIgnoreCase("true")
                ? Comparator.comparing((Promotion p) -> !p.featured).thenComparing(byName) : byName;
        return promotionList(cat.promotions.stream().sorted(order).toList());
    }

    Object autocomplete(Req r) {
        String text = r.param("promotion").trim();
        List<Object> suggestions = new ArrayList<>();
        cat.promotions.stream().filter(p -> p.name.toLowerCase().contains(text.toLowerCase()))
                .sorted(Comparator.comparing((Promotion p) -> p.name.toLowerCase()))
                .forEach(p -> suggestions.add(map("value", p.name, "data", p.id)));
        return map("query", text, "suggestions", suggestions);
    }

    Object promotion(Req r) {
        Promotion p = cat.promotion(r.pathGroup(1));
        if (p == null) throw error(404, "Unknown promotion " + r.pathGroup(1) + ".");
        List<Event> events = eventsOf(p);
        Map<String, Object> groups = new LinkedHashMap<>();
        groups.put("all", map("eventCount", events.size(), "events", mainEvents(events, r.user), "weight", 0));
        for (EventCategory c : cat.eventCategories) {
            List<Event> in = events.stream().filter(e -> e.categories.contains(c.slug)).toList();
            if (!in.isEmpty()) groups.put(c.name, map("eventCount", in.size(), "events", mainEvents(in, r.user), "weight", c.weight));
        }
        Map<String, Object> m = promotionSummary(p);
        m.put("categorizedEvents", groups);
        return m;
    }

    Object search(Req r) {
        String term = r.param("q"), q = term.trim().toLowerCase();
        LocalDate start = filterDate(r, "date_start"), end = filterDate(r, "date_end");
        int promotionId = (int) r.longParam("promotion_id", 0);
        Promotion only = promotionId == 0 ? null : cat.promotion(promotionId);
        if (promotionId != 0 && only == null) throw error(422, "Unknown promotion_id " + promotionId + ".");
        List<Event> hits = cat.events.stream().filter(e -> {
            LocalDate day = LocalDate.ofInstant(e.at, ZoneOffset.UTC);
            return (e.title.toLowerCase().contains(q) || cat.promotion(e.promotion).name.toLowerCase().contains(q))
                    && (start == null || !day.isBefore(start)) && (end == null || !day.isAfter(end))
                    && (only == null || e.promotion.equals(only.s3identifier));
        }).sorted(NEWEST_FIRST).toList();
        return map("term", term, "event_count", hits.size(), "events", mainEvents(hits, r.user),
                "start_date", start == null ? null : r.param("date_start").trim(), "end_date", end == null ? null : r.param("date_end").trim(),
                "promotion_id", only == null ? null : only.id, "promotion_name", only == null ? null : only.name,
                "watchlist", watchlistIds(r.user), "whatsNew", false);
    }

    private static LocalDate filterDate(Req r, String name) {
        String v = r.param(name).trim();
        try {
            return v.isEmpty() ? null : LocalDate.parse(v, FILTER_DATE);
        } catch (DateTimeParseException e) {
            throw error(422, "The " + name + " must be a date like 01/31/2024.");
        }
    }

    private List<Object> mainEvents(List<Event> events, User u) {
        List<Object> out = new ArrayList<>();
        events.forEach(e -> out.add(mainEvent(e, u)));
        return out;
    }

    private Map<String, Object> mainEvent(Event e, User u) {
        Promotion p = cat.promotion(e.promotion);
        long resume = u.resume.getOrDefault(e.hash, 0L);
        List<Object> categories = new ArrayList<>();
        for (EventCategory c : cat.eventCategories)
            if (e.categories.contains(c.slug))
                categories.add(map("name", c.name, "slug", c.slug, "weight", c.weight, "order", c.weight, "include_by_default", 1, "parents", List.of()));
        return map("id", e.id, "hash", e.hash, "title", e.title, "name", e.title, "description", e.description,
                "event_date", TS.format(e.at), "formattedDate", SHORT.format(e.at), "dateFormatted", SHORT.format(e.at),
                "duration", hms(e.length), "length", e.length, "resume", resume, "progress", percent(resume, e.length),
                "onWatchlist", u.watchlist.contains(e.hash), "categories", categories, "promotion", promotionSummary(p),
                "promotionTitle", p.name, "promotion_id", p.id, "poster", poster(e), "posterThumbnail", poster(e),
                "posterThumbnailSmall", poster(e), "posterUrl", poster(e), "flaggedPosterThumbnail", poster(e),
                "flaggedPosterThumbnailSmall", poster(e), "featured", e.featured ? 1 : 0, "free", e.free ? 1 : 0,
                "isfree", e.free, "isnew", e.isNew, "isSubscription", e.isSubscription, "isPPV", e.isPPV, "price", e.price,
                "published", 1, "s3_file_id", e.id, "first_published", TS.format(e.at), "created_at", TS.format(e.at), "updated_at", TS.format(e.at));
    }

    private List<Post> postsNewestFirst() {
        return cat.news.stream().sorted(Comparator.comparing((Post p) -> p.published_at).reversed()).toList();
    }

    Object news(Req r) {
        List<Object> all = new ArrayList<>();
        postsNewestFirst().forEach(p -> all.add(newsData(p)));
        return page(all, (int) r.longParam("page", 1), cat.newsPageSize, base + "news");
    }

    Object posts(Req r) {
        List<Object> all = new ArrayList<>();
        postsNewestFirst().forEach(p -> all.add(newsData(p)));
        return page(all, 1, Math.max(1, all.size()), base + "api/v1/posts");
    }

    Object post(Req r) {
        Post p = cat.post(r.pathGroup(1));
        if (p == null) throw error(404, "Unknown post " + r.pathGroup(1) + ".");
        return map("data", newsData(p));
    }

    private Map<String, Object> newsData(Post p) {
        String plain = String.join("\n\n", p.paragraphs), html = "";
        for (String para : p.paragraphs) html += "<p>" + escape(para) + "</p>";
        String image = cat.mediaBase + "images/news/" + p.slug + ".jpg", url = base + "news/" + p.slug;
        Instant at = LocalDateTime.parse(p.published_at, Catalogue.TS).toInstant(ZoneOffset.UTC);
        return map("id", p.id, "slug", p.slug, "title", p.title, "seo_title", p.title, "excerpt", p.excerpt,
                "meta_description", p.excerpt, "meta_keywords", "", "headingImage", image, "image", image, "body", plain,
                "plainBody", plain, "htmlBody", html, "published_at", p.published_at, "publishedEastern", EASTERN.format(at),
                "created_at", p.published_at, "updated_at", p.published_at, "featured", p.featured ? 1 : 0, "author_id", 1,
                "status", "PUBLISHED", "sharing", map("facebook", share("https://www.facebook.com/sharer/sharer.php?u=", url),
                        "twitter", share("https://twitter.com/intent/tweet?url=", url), "reddit", share("https://www.reddit.com/submit?url=", url)));
    }

    /** A platform's share link for a post: the page to open, with the post's address raw or URL-encoded. */
    private static Map<String, Object> share(String page, String url) {
        return map("raw_url", page + url, "url_encoded", page + URLEncoder.encode(url, StandardCharsets.UTF_8));
    }

    private String poster(Event e) {
        return cat.mediaBase + "images/events/" + e.hash + ".jpg";
    }

    private String poster(Stream s) {
        return cat.mediaBase + "images/streams/" + s.slug + ".jpg";
    }

    private static String hms(int seconds) {
        return String.format("%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    private static int percent(long position, int length) {
        return length <= 0 ? 0 : (int) Math.min(100, Math.max(0, position * 100 / length));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
