/*
 * Part of the server replacement (see JkkServer): the endpoints of the app's schedule area.
 */
package com.solrazo.stub;

class ScheduleEndpoints {

    static void register(final JkkServer server) {
    }
}
