/*
 * Empty class; same-package code must name android.widget.BaseAdapter in full.
 */
package com.solrazo.appjkkb.adapter;

public class BaseAdapter {
}
