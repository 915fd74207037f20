/*
 * Part of the stand-in server (see StandInServer): the endpoints of the app's web area.
 */
package server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class WebEndpoints {

    /** Tickets issued, each with the uid of the user it was issued to. */
    private static final Map<String, String> TICKETS = new ConcurrentHashMap<>();

    static void register() {
        // UC driverTicketByToken: a one-time ticket for the user whose token comes as _TOKEN.
        StandInServer.route("inside.php?f=driverTicketByToken", call -> {
            Accounts.User user = Accounts.byToken(call.param("_TOKEN"));
            if (user == null) {
                return StandInServer.map("code", 1, "message", "token invalid");
            }
            String ticket = UUID.randomUUID().toString().replace("-", "");
            TICKETS.put(ticket, user.uid);
            return StandInServer.map("code", 0, "message", "", "data", StandInServer.map("ticket", ticket));
        });
    }

    /** The uid of the user the ticket was issued to, or null for a ticket never issued. */
    public static String ticketHolder(String ticket) {
        return ticket == null ? null : TICKETS.get(ticket);
    }
}
