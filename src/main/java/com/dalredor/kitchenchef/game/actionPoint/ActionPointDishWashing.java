/*
 * Runs a washing station that holds a list of dishes and draws them beside the sink. It uses the
 * same column layout as the dish rack, but draws the second sprite variant of each dish. On DOWN
 * and RIGHT it pushes repeated dishes further out instead of back toward the point. Every instance
 * starts with TIME as its action time, and the no-argument constructor places it at a fixed spot
 * facing DOWN.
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

public class ActionPointDishWashing extends KitchenActionPoint {

    public static final int TIME = 2000;

    private int wait = 0;

    private final List<KitchenDish> dishes = new ArrayList<>();

    public ActionPointDishWashing() {
        this(KitchenActionPointEnum.DISH_WASHING, Direction.DOWN, new Vector(468, 627), 25);
    }

    public ActionPointDishWashing(KitchenActionPointEnum content, Direction direction, Vector position, float radius) {
        super(content, direction, position, radius);
        super.setTime(TIME);
    }

    /**
     * Appends without clearing, so dishes from earlier calls stay in the list.
     */
    public void setup(List<KitchenDish> dishes) {
        this.dishes.addAll(dishes);
    }

    public List<KitchenDish> getDishes() {
        return dishes;
    }

    @Override
    public void renderActionPoint(GameScreen screen, int changeX, int changeY) {
        // Counts the dishes already drawn per kind; each one adds 5 px to the next dish of that
        // kind.
        int[] add = new int[KitchenDish.values().length];
        for (KitchenDish dish : this.dishes) {
            int index = 0;
            int value = 1;
            int minX = 0;
            int minY = 0;

            boolean upDown = (super.getDirection() == Direction.DOWN || super.getDirection() == Direction.UP);

            // Sets the row index by dish kind and a column offset, along x for UP/DOWN and along y
            // for LEFT/RIGHT, running from -45 for ROUND to +35 or +45 for QUADRAT.
            switch(dish) {
                case ROUND:
                    index = 0;
                    value = 1;
                    if (upDown) {
                        minX -= 45;
                    } else {
                        minY -= 45;
                    }
                    break;
                case OVAL:
                    index = 1;
                    value = 1;
                    if (upDown) {
                        minX -= 15;
                    } else {
                        minY -= 20;
                    }
                    break;
                case TRIANGLE:
                    index = 2;
                    value = 1;
                    if (upDown) {
                        minX += 15;
                    } else {
                        minY += 5;
                    }
                    break;
                case QUADRAT:
                    index = 3;
                    value = 1;
                    if (upDown) {
                        minX += 45;
                    } else {
                        minY += 35;
                    }
                    break;
            }

            int addY = 0;
            int addX = 0;
            // UP and LEFT start 60 px out and repeats step back toward the point, while DOWN and
            // RIGHT start 70 px out and step away. Two OVAL dishes facing DOWN are drawn at x - 15
            // with y + 70 and y + 75.
            switch (super.getDirection()) {
                case UP:
                    addY = -60 + add[index];
                    break;
                case DOWN:
                    addY = 70 + add[index];
                    break;
                case LEFT:
                    addX = -60 + add[index];
                    break;
                case RIGHT:
                    addX = 70 + add[index];
                    break;
            }

            screen.spriteBatch.draw(AssetLoader.dishes[index][value], this.getPosition().x + changeX + addX + minX, this.getPosition().y + changeY + addY + minY);
            add[index] += 5;
        }
    }

}
