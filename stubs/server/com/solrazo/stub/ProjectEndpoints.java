/*
 * Part of the server replacement (see JkkServer): the endpoints of the app's project orders (工程单), reports and site visits.
 */
package com.solrazo.stub;

class ProjectEndpoints {

    static void register(final JkkServer server) {
    }
}
