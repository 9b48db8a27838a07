/*
 * Part of the server replacement (see JkkServer): the endpoints of the app's orders tab (grab list, grab, history, respond, cancel).
 */
package com.solrazo.stub;

class OrdersEndpoints {

    static void register(final JkkServer server) {
    }
}
