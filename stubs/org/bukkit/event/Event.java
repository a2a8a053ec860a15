// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit.event;

/** Base of the events the server fires; those the plugin cancels use the flag. */
public abstract class Event {

    /**
     * Every event here can be cancelled, while in Bukkit only Cancellable events can.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
