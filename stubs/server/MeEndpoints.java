/*
 * Part of the stand-in server (see StandInServer): the endpoints of the app's me area: the login
 * info behind the Me header, the head picture upload (and the hosting of the pictures it keeps),
 * and the feedback box.
 */
package server;

import static server.StandInServer.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MeEndpoints {

    /** What the server holds of a user beyond the account: the WeChat binding and the head picture. */
    public static final class Profile {
        public String weChatNickName;
        public String weChatHeadImage;
        public byte[] headPicture;
        public int headVersion;
    }

    /** One feedback as it was received. */
    public static final class Feedback {
        public final String uid;
        public final String contents;

        Feedback(String uid, String contents) {
            this.uid = uid;
            this.contents = contents;
        }
    }

    private static final Map<String, Profile> PROFILES = new ConcurrentHashMap<>();
    public static final List<Feedback> FEEDBACKS = Collections.synchronizedList(new ArrayList<>());

    private MeEndpoints() {
    }

    public static Profile profile(Accounts.User user) {
        return PROFILES.computeIfAbsent(user.uid, uid -> new Profile());
    }

    /** The user has bound WeChat; the login info then names the WeChat nickname and head image. */
    public static void bindWechat(Accounts.User user, String nickName, String headImageUrl) {
        Profile p = profile(user);
        p.weChatNickName = nickName;
        p.weChatHeadImage = headImageUrl;
    }

    static void register() {
        // Login info of the caller (the app sends its token as uid). The identity is the verified
        // driver whose phone is the account's.
        StandInServer.route("v1/app-proxy/wechat/router?method=ntocc-contract.contract.getLoginInfo", call -> {
            Accounts.User user = Accounts.caller(call);
            if (user == null) {
                return LoginEndpoints.tokenExpired();
            }
            Profile p = profile(user);
            Map<String, Object> driver = VerificationEndpoints.driverByPhone(user.phone);
            return map("code", 0, "sub_code", 0, "data", map(
                    "driverName", driver == null ? null : driver.get("driverName"),
                    "hasIdentity", driver != null,
                    "nickName", p.weChatNickName,
                    "phone", user.phone,
                    "weChatBind", p.weChatNickName != null,
                    "weChatHeadImage", p.weChatHeadImage));
        });

        // Head picture upload: keeps the file and answers the address it is served from.
        StandInServer.route("v1/truck-driver-lite/driver/head", call -> {
            Accounts.User user = Accounts.caller(call);
            byte[] file = call.files.get("file");
            if (user == null || file == null || file.length == 0) {
                return map("code", 0, "sub_code", 40001, "sub_msg", "no picture");
            }
            Profile p = profile(user);
            p.headPicture = file;
            p.headVersion++;
            String picUrl = StandInServer.get().baseUrl + "me/head?uid=" + user.uid + "&v=" + p.headVersion;
            return map("code", 0, "sub_code", 0, "data", map("picUrl", picUrl));
        });
        StandInServer.route("me/head", call -> {
            Accounts.User user = Accounts.byUid(call.query.get("uid"));
            return user == null || profile(user).headPicture == null ? new byte[0] : profile(user).headPicture;
        });

        StandInServer.route("v1/truck-driver-lite/driver/feedback", call -> {
            Accounts.User user = Accounts.caller(call);
            String contents = call.param("contents");
            if (user == null || contents == null || contents.trim().isEmpty()) {
                return map("code", 0, "sub_code", 40001, "sub_msg", "empty feedback");
            }
            FEEDBACKS.add(new Feedback(user.uid, contents));
            return map("code", 0, "sub_code", 0);
        });
    }
}
