/*
 * Part of the stand-in server (see StandInServer): the endpoints of the app's login area. The
 * accounts centre (inside.php?f=...: login, SMS codes, tickets, passwords), the auth router
 * (register check, WeChat sign-in and binding) and the security-question recovery. It issues the
 * SMS codes a phone would receive (lastSmsCode) and the codes WeChat hands out when a user
 * authorises the app (weChatAuthCode).
 */
package server;

import static server.StandInServer.map;

import com.fasterxml.jackson.databind.JsonNode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LoginEndpoints {

    /** Accounts-centre codes the app's consumers switch on or show. */
    static final int UC_ACCOUNT_UNKNOWN = 12004;
    static final int UC_WRONG_PASSWORD = 12005;
    static final int UC_BAD_CODE = 12010;
    static final int UC_BAD_TICKET = 12011;
    static final int UC_BAD_PARAMS = 12012;
    /** The phone already has an account (registering it again is refused). */
    static final int UC_ACCOUNT_EXISTS = 12037;
    /** Router business errors travel as sub_code / sub_msg. */
    static final int AU_ERROR = 40001;

    /** A verified SMS code gives a ticket for the next step (set a password). */
    private static final class Ticket {
        final String phone;
        final String type;

        Ticket(String phone, String type) {
            this.phone = phone;
            this.type = type;
        }
    }

    /** A user's security questions: three groups of choices and the right choice of each. */
    private static final class Questions {
        final List<List<String>> groups;
        final List<String> rightAnswers;

        Questions(List<List<String>> groups, List<String> rightAnswers) {
            this.groups = groups;
            this.rightAnswers = rightAnswers;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    private static final Map<String, Ticket> TICKETS = new ConcurrentHashMap<>();
    /** WeChat accounts (unionid) bound to a phone's account. */
    private static final Map<String, String> WECHAT_BINDINGS = new ConcurrentHashMap<>();
    /** Codes that WeChat issued on a user's consent, to the unionid they stand for. */
    private static final Map<String, String> WECHAT_CODES = new ConcurrentHashMap<>();
    private static final Map<String, Questions> QUESTIONS = new ConcurrentHashMap<>();

    private LoginEndpoints() {
    }

    /** The SMS code last sent to the phone, as the phone received it; null when none was sent. */
    public static String lastSmsCode(String phone) {
        return SMS_CODES.get(phone);
    }

    /** The WeChat account unionId is bound to the account of phone (as a bind step does). */
    public static void bindWeChat(String unionId, String phone) {
        WECHAT_BINDINGS.put(unionId, phone);
    }

    /**
     * A WeChat user (unionId) authorises the app: WeChat hands the app a one-time code, which the
     * auth router later exchanges for the account.
     */
    public static String weChatAuthCode(String unionId) {
        String code = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        WECHAT_CODES.put(code, unionId);
        return code;
    }

    /**
     * The phone's security questions: three groups of choices, and for each group the choice that
     * is right for this user.
     */
    public static void setQuestions(String phone, List<List<String>> groups, String... rightAnswers) {
        QUESTIONS.put(phone, new Questions(groups, Arrays.asList(rightAnswers)));
    }

    /**
     * The gateway's answer to a request whose token no longer signs anyone in (the account signed
     * in again elsewhere): the app's ResponseInterceptor reads code 100707 with a sub_code / sub_msg
     * and sends the user back to login.
     */
    public static Map<String, Object> tokenExpired() {
        return map("code", 100707, "msg", "token expired", "sub_code", 100707, "sub_msg", "登录已过期，请重新登录");
    }

    private static String sendSmsCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        SMS_CODES.put(phone, code);
        return code;
    }

    /** A new ticket for the next step of the purpose (type) on the phone. */
    private static String issueTicket(String phone, String type) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        TICKETS.put(ticket, new Ticket(phone, type));
        return ticket;
    }

    /** A sent code is good for one check. */
    private static boolean checkSmsCode(String phone, String code) {
        return code != null && phone != null && SMS_CODES.remove(phone, code);
    }

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static Map<String, Object> uc(int code, String message) {
        return map("code", code, "message", message);
    }

    private static Map<String, Object> signedIn(Accounts.User user) {
        return map("code", 0, "message", "ok",
                "data", map("token", Accounts.issueToken(user),
                        "user", map("uid", user.uid, "mobile", user.phone)));
    }

    private static Map<String, Object> routerError(String msg) {
        return map("code", 0, "msg", "ok", "sub_code", AU_ERROR, "sub_msg", msg);
    }

    private static Map<String, Object> routerOk(Object data) {
        return map("code", 0, "msg", "ok", "sub_code", 0, "data", data);
    }

    static void register() {
        // ---- accounts centre ----
        StandInServer.route("inside.php?f=driverLogin", call -> {
            String phone = call.decrypted("mobile");
            String password = call.decrypted("password");
            Accounts.User user = Accounts.byPhone(phone);
            if (user == null) {
                return uc(UC_ACCOUNT_UNKNOWN, "该手机号未注册");
            }
            if (user.password == null || !user.password.equals(password)) {
                return uc(UC_WRONG_PASSWORD, "账号或密码错误");
            }
            // A new token: a session signed in elsewhere with the old one has expired.
            return signedIn(user);
        });

        // Sends an SMS code: to a new phone (register), a known one (password), or the caller's
        // new phone (mobile, with the caller's token).
        StandInServer.route("inside.php?f=driverMessageCode", call -> {
            String phone = call.decrypted("mobile");
            String type = call.param("type");
            if (!validPhone(phone)) {
                return uc(UC_BAD_PARAMS, "手机号格式不正确");
            }
            Accounts.User user = Accounts.byPhone(phone);
            if ("register".equals(type) && user != null) {
                return uc(UC_ACCOUNT_EXISTS, "该手机号已注册");
            }
            if ("password".equals(type) && user == null) {
                return uc(UC_ACCOUNT_UNKNOWN, "该手机号未注册");
            }
            if ("mobile".equals(type)) {
                if (Accounts.byToken(call.decrypted("_TOKEN")) == null) {
                    return uc(UC_BAD_PARAMS, "登录已失效");
                }
                if (user != null) {
                    return uc(UC_ACCOUNT_EXISTS, "该手机号已注册");
                }
            }
            sendSmsCode(phone);
            return uc(0, "ok");
        });

        // Checks an SMS code; a right one gives a ticket for the phone and purpose, or, for a
        // new phone (mobile, with the caller's token), moves the caller's account to it.
        StandInServer.route("inside.php?f=driverVerification", call -> {
            String phone = call.decrypted("mobile");
            String type = call.param("type");
            Accounts.User caller = "mobile".equals(type) ? Accounts.byToken(call.decrypted("_TOKEN")) : null;
            if ("mobile".equals(type) && caller == null) {
                return uc(UC_BAD_PARAMS, "登录已失效");
            }
            if (!checkSmsCode(phone, call.param("captcha"))) {
                return uc(UC_BAD_CODE, "验证码错误");
            }
            if (caller != null) {
                Accounts.changePhone(caller, phone);
                return uc(0, "ok");
            }
            return map("code", 0, "message", "ok", "data", map("ticket", issueTicket(phone, type)));
        });

        // Registration's last step: the account is made with the password and signed in.
        StandInServer.route("inside.php?f=driverRegisterSetPassword", call -> {
            Ticket ticket = TICKETS.remove(String.valueOf(call.decrypted("ticket")));
            String password = call.decrypted("password");
            if (ticket == null || !"register".equals(ticket.type)) {
                return uc(UC_BAD_TICKET, "操作已过期，请重新获取验证码");
            }
            if (Accounts.byPhone(ticket.phone) != null) {
                return uc(UC_ACCOUNT_EXISTS, "该手机号已注册");
            }
            return signedIn(Accounts.add(ticket.phone, password));
        });

        // Password recovery's last step: the account's password is replaced.
        StandInServer.route("inside.php?f=driverSetPassword", call -> {
            Ticket ticket = TICKETS.remove(String.valueOf(call.decrypted("ticket")));
            String password = call.decrypted("password");
            Accounts.User user = ticket == null ? null : Accounts.byPhone(ticket.phone);
            if (user == null || !"password".equals(ticket.type)) {
                return uc(UC_BAD_TICKET, "操作已过期，请重新获取验证码");
            }
            user.password = password;
            return uc(0, "ok");
        });

        // Change password: the caller (by the token sent) gives the old one and the new one twice.
        StandInServer.route("inside.php?f=driverUpdatePassword", call -> {
            Accounts.User user = Accounts.byToken(call.decrypted("_TOKEN"));
            String oldPassword = call.decrypted("oldpassword");
            String newPassword = call.decrypted("newpassword");
            if (user == null) {
                return uc(UC_BAD_PARAMS, "登录已失效");
            }
            if (user.password == null || !user.password.equals(oldPassword)) {
                return uc(UC_WRONG_PASSWORD, "原密码错误");
            }
            if (newPassword == null || !newPassword.equals(call.decrypted("twopassword"))) {
                return uc(UC_BAD_PARAMS, "两次输入的密码不一致");
            }
            user.password = newPassword;
            return uc(0, "ok");
        });

        // ---- auth router ----
        // Whether a phone may register: null data (a code is sent), true (it has an account), or
        // false (its account was made through WeChat and has no password).
        StandInServer.route("v1/app-proxy/auth/router?method=ntocc-contract.contract.registerByPhone", call -> {
            String phone = call.param("phone");
            if (!validPhone(phone)) {
                return routerError("手机号格式不正确");
            }
            Accounts.User user = Accounts.byPhone(phone);
            if (user == null) {
                sendSmsCode(phone);
                return routerOk(null);
            }
            return routerOk(user.password != null);
        });

        StandInServer.route("v1/app-proxy/auth/router?method=ntocc-contract.contract.sendVerificationCode", call -> {
            String phone = call.param("phone");
            if (!validPhone(phone)) {
                return routerError("手机号格式不正确");
            }
            sendSmsCode(phone);
            return routerOk(null);
        });

        // Binds a WeChat account to the phone's account (made without a password when there is
        // none) and signs it in.
        StandInServer.route("v1/app-proxy/auth/router?method=ntocc-contract.contract.verifiedCode", call -> {
            String phone = call.param("phone");
            String unionId = call.param("unionId");
            if (unionId == null || unionId.isEmpty()) {
                return routerError("微信授权已失效");
            }
            if (!checkSmsCode(phone, call.param("captcha"))) {
                return routerError("验证码错误");
            }
            Accounts.User user = Accounts.byPhone(phone);
            if (user == null) {
                user = Accounts.add(phone, null);
            }
            WECHAT_BINDINGS.put(unionId, phone);
            return routerOk(map("token", Accounts.issueToken(user), "uid", user.uid, "unionid", unionId));
        });

        // Exchanges WeChat's code: a bound WeChat account signs in, an unbound one gets its unionid
        // back for binding.
        StandInServer.route("v1/app-proxy/auth/router?method=ntocc-contract.contract.authByWeChatCode", call -> {
            String unionId = WECHAT_CODES.remove(String.valueOf(call.param("code")));
            if (unionId == null) {
                return routerError("微信授权失败");
            }
            Accounts.User user = Accounts.byPhone(WECHAT_BINDINGS.get(unionId));
            if (user == null) {
                return routerOk(map("unionid", unionId));
            }
            return routerOk(map("token", Accounts.issueToken(user), "uid", user.uid,
                    "phone", user.phone, "unionid", unionId));
        });

        // ---- password recovery by security questions ----
        StandInServer.route("v1/truck-driver-lite/forgot/password/question", call -> {
            JsonNode sent = StandInServer.JSON.readTree(call.decrypted("data"));
            Questions questions = QUESTIONS.get(sent.path("phone").asText());
            if (questions == null) {
                return routerError("该账号未设置密保问题");
            }
            String[] names = {"firstGroup", "secondGroup", "thirdGroup"};
            Map<String, Object> data = map();
            for (int g = 0; g < names.length; g++) {
                List<Map<String, Object>> group = new ArrayList<>();
                List<String> choices = questions.groups.get(g);
                for (int i = 0; i < choices.size(); i++) {
                    group.add(map("questionId", choiceId(g, choices.get(i)), "questionContent", choices.get(i)));
                }
                data.put(names[g], group);
            }
            return routerOk(data);
        });

        StandInServer.route("v1/truck-driver-lite/forgot/password/answer", call -> {
            JsonNode sent = StandInServer.JSON.readTree(call.decrypted("data"));
            Questions questions = QUESTIONS.get(sent.path("phone").asText());
            if (questions == null) {
                return routerError("该账号未设置密保问题");
            }
            String[] answers = {sent.path("answerOne").asText(), sent.path("answerTwo").asText(),
                    sent.path("answerThree").asText()};
            boolean right = true;
            for (int g = 0; g < answers.length; g++) {
                right &= choiceId(g, questions.rightAnswers.get(g)).equals(answers[g]);
            }
            if (!right) {
                return routerOk(map("result", "fail"));
            }
            // right answers stand for a checked SMS code: a ticket for setting the password
            return routerOk(map("result", "success", "ticket", issueTicket(sent.path("phone").asText(), "password")));
        });
    }

    /** The id a choice is sent and answered by. */
    private static String choiceId(int group, String choice) {
        return group + "-" + Integer.toHexString(choice.hashCode());
    }
}
