/*
 * Part of the stand-in server (see StandInServer): the endpoint groups it answers, one per area
 * of the app.
 */
package server;

final class Endpoints {
    static void registerAll() {
        LoginEndpoints.register();
        MainEndpoints.register();
        MeEndpoints.register();
        WaybillEndpoints.register();
        VerificationEndpoints.register();
        TaskEndpoints.register();
        EventEndpoints.register();
        CashbookEndpoints.register();
        WebEndpoints.register();
    }
}
