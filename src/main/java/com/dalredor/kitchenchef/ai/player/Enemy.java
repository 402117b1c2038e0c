/*
 * Takes a snapshot of a KitchenPlayer's id, radius, position, movement and upgrades, so the AI can
 * read another player's state without holding the game entity. The getters return the snapshot's
 * own objects rather than new ones.
 */
package com.dalredor.kitchenchef.ai.player;

import com.dalredor.kitchenchef.game.entity.KitchenPlayer;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.enums.KitchenUpgrade;

import java.util.ArrayList;
import java.util.List;

public class Enemy {

    private int id;
    private final float radius;
    private final Vector position;
    private final Vector movement;

    private final List<KitchenUpgrade> upgrades;

    public Enemy(KitchenPlayer originalPlayer) {
        this.id = originalPlayer.getId();

        this.position = new Vector(originalPlayer.getPosition());
        this.movement = new Vector(originalPlayer.getVector());
        this.radius = originalPlayer.getRadius();
        // A new ArrayList is built here, so adding or removing upgrades on this snapshot leaves
        // the player's own list as it was.
        this.upgrades = new ArrayList<>(originalPlayer.getUpgrades());
    }

    public int getId() {
        return id;
    }

    public float getRadius() {
        return radius;
    }

    public Vector getPosition() {
        return position;
    }

    public Vector getMovement() {
        return movement;
    }

    public List<KitchenUpgrade> getUpgrades() {
        return upgrades;
    }
}
