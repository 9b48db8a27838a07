/*
 * Pairs a local image Uri with the server-side address of the same photo. The serializable form
 * supplies both; the file constructor leaves serviceUri at its empty default.
 */
package com.solrazo.appjkkb.entity;

import android.net.Uri;

import java.io.File;

public class PhotoData {
    Uri uri = Uri.parse("");
    String serviceUri = "";

    public PhotoData(PhotoDataSerializable photoDataSerializable) {
        this.uri = Uri.parse(photoDataSerializable.uriString);
        this.serviceUri = photoDataSerializable.serviceUri;
    }

    public PhotoData(File file) {
        this.uri = Uri.fromFile(file);
    }

    public String getServiceUri() {
        return serviceUri;
    }

    public Uri getUri() {
        return uri;
    }
}
