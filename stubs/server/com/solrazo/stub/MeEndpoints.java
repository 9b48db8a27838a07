/*
 * Part of the server replacement (see JkkServer): the endpoints of the app's 我 tab and the supplier's account.
 */
package com.solrazo.stub;

class MeEndpoints {

    static void register(final JkkServer server) {
    }
}
