/*
 * Part of the server replacement (see JkkServer): the endpoints of the app's designers and tags.
 */
package com.solrazo.stub;

class DesignerEndpoints {

    static void register(final JkkServer server) {
    }
}
