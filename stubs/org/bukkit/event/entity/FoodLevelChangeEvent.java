// Stand-in for the Bukkit API (see README): only what WorldEvents calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * getEntity here returns a plain Entity, unlike Bukkit's, which returns a HumanEntity.
 */
public class FoodLevelChangeEvent extends Event {

    private final Entity entity;
    private int foodLevel;

    public FoodLevelChangeEvent(Entity entity, int foodLevel) {
        this.entity = entity;
        this.foodLevel = foodLevel;
    }

    public Entity getEntity() {
        return entity;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }
}
