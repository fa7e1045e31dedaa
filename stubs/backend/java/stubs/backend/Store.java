// Stand-in for the app's REST backend, which can't be had here: a small working replacement on loopback.
// Store: the in-memory state (accounts, tokens, viewing sessions, device codes, magic links, receipts, live flags).
// Not thread-safe by itself: BackendServer runs every request while holding the Api lock.
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class Store {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String CODE_ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    static final class User {
        final int id;
        final String name, email, salt, passwordHash;
        final Instant created = Instant.now();
        int tokens;
        Instant subscriptionEnds;
        String session;
        final LinkedHashSet<String> watchlist = new LinkedHashSet<>();
        final LinkedHashMap<String, Long> resume = new LinkedHashMap<>(); // insertion order = last update order
        final Set<String> purchases = new HashSet<>();

        User(int id, String name, String email, String password) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.salt = random(8);
            this.passwordHash = hash(salt, password);
        }

        boolean subscribed() {
            return subscriptionEnds != null && subscriptionEnds.isAfter(Instant.now());
        }
    }

    static final class DeviceCode {
        final String sn, code;
        final Instant created = Instant.now();
        User linkedBy;

        DeviceCode(String sn, String code) {
            this.sn = sn;
            this.code = code;
        }
    }

    final Map<String, User> usersByEmail = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, DeviceCode> codes = new HashMap<>();
    final Map<String, DeviceCode> deviceCodes = new HashMap<>();
    final Map<String, User> magicCodes = new HashMap<>();
    final Set<String> usedReceipts = new HashSet<>();
    final Map<String, Boolean> live = new HashMap<>();

    User register(String name, String email, String password) {
        User u = new User(usersByEmail.size() + 1, name, email, password);
        usersByEmail.put(email.toLowerCase(), u);
        return u;
    }

    User login(String email, String password) {
        User u = usersByEmail.get(email.toLowerCase());
        return u != null && u.passwordHash.equals(hash(u.salt, password)) ? u : null;
    }

    String issueToken(User u) {
        String token = random(20);
        tokens.put(token, u);
        return token;
    }

    User byBearer(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        return tokens.get(authorization.substring(7).trim());
    }

    /** Starts a viewing session; it supersedes the user's previous one. */
    String newSession(User u) {
        String id = random(16);
        sessions.put(id, u);
        u.session = id;
        return id;
    }

    DeviceCode newDeviceCode(String sn) {
        DeviceCode old = deviceCodes.remove(sn);
        if (old != null) codes.remove(old.code);
        String code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(CODE_ALPHABET.charAt(RANDOM.nextInt(CODE_ALPHABET.length())));
            code = b.toString();
        } while (codes.containsKey(code));
        DeviceCode d = new DeviceCode(sn, code);
        codes.put(code, d);
        deviceCodes.put(sn, d);
        return d;
    }

    void dropDeviceCode(DeviceCode d) {
        codes.remove(d.code);
        deviceCodes.remove(d.sn);
    }

    static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String hash(String salt, String password) {
        try {
            return HexFormat.of().formatHex(
                    MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
