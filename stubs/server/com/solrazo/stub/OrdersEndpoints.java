/*
 * Part of the server replacement (see JkkServer): the endpoints of the app's orders area.
 */
package com.solrazo.stub;

class OrdersEndpoints {

    static void register(final JkkServer server) {
    }
}
