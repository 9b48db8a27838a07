/*
 * Part of the server replacement (see JkkServer): the endpoints of the app's me area.
 */
package com.solrazo.stub;

class MeEndpoints {

    static void register(final JkkServer server) {
    }
}
