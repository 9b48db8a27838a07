/*
 * Part of the server replacement (see JkkServer): the endpoints of the app's measuring and signing orders (量房单).
 */
package com.solrazo.stub;

class ScheduleEndpoints {

    static void register(final JkkServer server) {
    }
}
