/*
 * Runs a spice rack that holds the spices offered here and draws one texture per entry. The
 * no-argument constructor places it at a fixed spot facing UP, and all instances start with TIME
 * as their action time. Unlike the dish and ingredient points, setup replaces the list instead of
 * appending to it.
 */
package com.dalredor.kitchenchef.game.actionPoint;

import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.enums.Direction;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

public class ActionPointSpiceTaking extends KitchenActionPoint {

    public static final int TIME = 500;

    private final List<KitchenSpice> spices = new ArrayList<>();

    public ActionPointSpiceTaking() {
        this(KitchenActionPointEnum.SPICE_TAKE, Direction.UP, new Vector(384, 242), 25);
    }

    public ActionPointSpiceTaking(KitchenActionPointEnum content, Direction direction, Vector position, float radius) {
        super(content, direction, position , radius);
        super.setTime(TIME);
    }

    public void setup(List<KitchenSpice> spices) {
        // Clearing first means that calling setup twice with the same list leaves one copy of each
        // spice.
        this.spices.clear();
        this.spices.addAll(spices);
    }

    public List<KitchenSpice> getSpices() {
        return spices;
    }

    @Override
    public void renderActionPoint(GameScreen screen, int changeX, int changeY) {
        // Counts the spices drawn per kind so repeats are offset; the array is sized by the enum's
        // value count.
        int[] add = new int[KitchenSpice.values().length];
        for (KitchenSpice spice : this.spices) {
            int index = 0;
            int value = 0;
            int minX = 0;
            int minY = 0;
            TextureRegion spiceTexture = AssetLoader.spiceBlack;
            // Places the spices in a row 30 px apart on x, from -90 for BLACK to +30 for YELLOW.
            // This x offset is used for every facing, so LEFT/RIGHT points also spread their
            // spices along x.
            switch(spice) {
                case BLACK:
                    index = 0;
                    value = 0;
                    minX -= 90;
                    spiceTexture = AssetLoader.spiceBlack;
                    break;
                case GREEN:
                    index = 1;
                    value = 0;
                    minX -= 60;
                    spiceTexture = AssetLoader.spiceGreen;
                    break;
                case WHITE:
                    index = 2;
                    value = 0;
                    minX -= 30;
                    spiceTexture = AssetLoader.spiceWhite;
                    break;
                case RED:
                    index = 3;
                    value = 0;
                    minX += 0;
                    spiceTexture = AssetLoader.spiceRed;
                    break;
                case YELLOW:
                    index = 4;
                    value = 0;
                    minX += 30;
                    spiceTexture = AssetLoader.spiceYellow;
                    break;
            }

            int addY = 0;
            int addX = 0;
            // Every facing starts 120 px out, and repeats step 10 px back toward the point. Two
            // BLACK spices facing DOWN are drawn at x - 90 with y + 120 and y + 110.
            switch (super.getDirection()) {
                case UP:
                    addY = -120 + add[index];
                    break;
                case DOWN:
                    addY = 120 - add[index];
                    break;
                case LEFT:
                    addX = -120 + add[index];
                    break;
                case RIGHT:
                    addX = 120 - add[index];
                    break;
            }
            screen.spriteBatch.draw(spiceTexture, this.getPosition().x + changeX + addX + minX, this.getPosition().y + changeY + addY + minY);
            add[index] += 10;
        }
    }

}
