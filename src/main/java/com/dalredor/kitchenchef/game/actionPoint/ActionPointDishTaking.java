/*
 * Runs a dish rack from which dishes are taken: it keeps a list of KitchenDish values and draws
 * one sprite per entry. The no-argument constructor puts it at a fixed spot facing UP, and every
 * instance starts with TIME as its action time. Drawing places each dish kind in its own column
 * and stacks repeats of the same kind.
 */
package com.dalredor.kitchenchef.game.actionPoint;

import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.enums.Direction;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.enums.KitchenDish;

import java.util.ArrayList;
import java.util.List;

public class ActionPointDishTaking extends KitchenActionPoint {

    public static final int TIME = 1000;

    private final List<KitchenDish> dishes = new ArrayList<>();

    public ActionPointDishTaking() {
        this(KitchenActionPointEnum.DISH_TAKING, Direction.UP, new Vector(571, 132), 25);
    }

    public ActionPointDishTaking(KitchenActionPointEnum content, Direction direction, Vector position, float radius) {
        super(content, direction, position, radius);
        super.setTime(TIME);
    }

    /**
     * Appends to the existing list, so a second call keeps the earlier dishes. getDishes returns
     * this same live list.
     */
    public void setup(List<KitchenDish> dishes) {
        this.dishes.addAll(dishes);
    }

    public List<KitchenDish> getDishes() {
        return dishes;
    }

    @Override
    public void renderActionPoint(GameScreen screen, int changeX, int changeY) {
        // Counts the dishes already drawn per kind, indexed like the sprite row. Each drawn dish
        // adds 5, so repeats of a kind are offset.
        int[] add = new int[KitchenDish.values().length];
        for (KitchenDish dish : this.dishes) {
            int index = 0;
            int value = 0;
            int minX = 0;
            int minY = 0;

            boolean upDown = (super.getDirection() == Direction.DOWN || super.getDirection() == Direction.UP);

            // Picks the sprite row and a column offset, along x when facing UP or DOWN and along y
            // otherwise. value 0 selects the first sprite variant of the row.
            switch(dish) {
                case ROUND:
                    index = 0;
                    value = 0;
                    if (upDown) {
                        minX -= 45;
                    } else {
                        minY -= 45;
                    }
                    break;
                case OVAL:
                    index = 1;
                    value = 0;
                    if (upDown) {
                        minX -= 15;
                    } else {
                        minY -= 20;
                    }
                    break;
                case TRIANGLE:
                    index = 2;
                    value = 0;
                    if (upDown) {
                        minX += 15;
                    } else {
                        minY += 5;
                    }
                    break;
                case QUADRAT:
                    index = 3;
                    value = 0;
                    if (upDown) {
                        minX += 45;
                    } else {
                        minY += 35;
                    }
                    break;
            }

            int addY = 0;
            int addX = 0;
            // Moves the stack 60 px out toward the facing side, and repeats shift 5 px back toward
            // the point. Three ROUND dishes facing UP land at x - 45 with y - 60, - 55 and - 50.
            switch (super.getDirection()) {
                case UP:
                    addY = -60 + add[index];
                    break;
                case DOWN:
                    addY = 60 - add[index];
                    break;
                case LEFT:
                    addX = -60 + add[index];
                    break;
                case RIGHT:
                    addX = 60 - add[index];
                    break;
            }
            screen.spriteBatch.draw(AssetLoader.dishes[index][value], this.getPosition().x + changeX + addX + minX, this.getPosition().y + changeY + addY + minY);
            add[index] += 5;
        }
    }
}
