package com.bralerix.plugin.view.callback;

/**
 * Marks a screen that drives views through callbacks.
 */
public interface ViewCallback {
}
