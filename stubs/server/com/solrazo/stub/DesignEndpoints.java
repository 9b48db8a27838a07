/*
 * Part of the server replacement (see JkkServer): the endpoints of the app's plans, photos and contracts.
 */
package com.solrazo.stub;

class DesignEndpoints {

    static void register(final JkkServer server) {
    }
}
