/*
 * An empty interface; implementing it adds no behaviour.
 */
package com.bralerix.plugin.ui.contract;

public interface Listener {
}
