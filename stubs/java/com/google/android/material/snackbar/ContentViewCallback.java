package com.google.android.material.snackbar;

/** Stand-in for Material's ContentViewCallback: the content of a bar. */
public interface ContentViewCallback {
}
