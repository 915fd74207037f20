/*
 * Part of the stand-in server (see StandInServer): the accounts it holds. Each user has a phone,
 * a password, a uid and the token that the app sends back with every request.
 */
package server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Accounts {

    public static final class User {
        public final String uid;
        public String phone;
        public String password;
        public String token;
        public String name;
        public String orgcode;
        public String orgName;

        User(String uid, String phone, String password) {
            this.uid = uid;
            this.phone = phone;
            this.password = password;
        }
    }

    private static final Map<String, User> BY_PHONE = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_UID = new AtomicInteger(10001);

    private Accounts() {
    }

    /** Registers a user; the token is issued at login (or now, for a user a run stores as logged in). */
    public static synchronized User add(String phone, String password) {
        User user = new User(String.valueOf(NEXT_UID.getAndIncrement()), phone, password);
        BY_PHONE.put(phone, user);
        return user;
    }

    /** The account holds the new phone from now on, and no longer the old one. */
    public static synchronized void changePhone(User user, String phone) {
        BY_PHONE.remove(user.phone, user);
        user.phone = phone;
        BY_PHONE.put(phone, user);
    }

    /** A new token for the user, as a login issues one. */
    public static String issueToken(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user.token;
    }

    public static User byPhone(String phone) {
        return phone == null ? null : BY_PHONE.get(phone);
    }

    public static User byToken(String token) {
        if (token == null) {
            return null;
        }
        for (User u : BY_PHONE.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public static User byUid(String uid) {
        for (User u : BY_PHONE.values()) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        return null;
    }

    /**
     * The user a request comes from: the holder of the token the app's signer appends (none when
     * that token is no longer held), else, for a request sent without a token, the uid.
     */
    public static User caller(StandInServer.Call call) {
        String token = call.query.get("token");
        if (token != null) {
            return byToken(token);
        }
        return byUid(call.param("uid") == null ? "" : call.param("uid"));
    }

    public static void clear() {
        BY_PHONE.clear();
    }
}
