// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit;

public class World {

    private final String name;
    /**
     * These start values are fixed here; Bukkit takes both from the loaded world.
     */
    private int weatherDuration = 6000;
    private boolean thundering = true;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getWeatherDuration() {
        return weatherDuration;
    }

    public void setWeatherDuration(int duration) {
        weatherDuration = duration;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }
}
