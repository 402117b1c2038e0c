/*
 * Runs an ingredient shelf that stores which ingredients can be taken here and draws one texture
 * per entry. Its placement comes from the constructor, every instance gets TIME as its action
 * time, and setup appends ingredients to the list that getIngredients exposes directly. Rendering
 * lays the ingredient kinds out in a row, along x when the point faces UP or DOWN and along y
 * otherwise, and stacks repeated kinds 10 px apart.
 */
package com.dalredor.kitchenchef.game.actionPoint;

import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.enums.Direction;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

public class ActionPointIngredientTaking extends KitchenActionPoint {

    public static final int TIME = 500;

    private final List<KitchenIngredient> ingredients = new ArrayList<>();

    public ActionPointIngredientTaking(Vector position, Direction direction) {
        super(KitchenActionPointEnum.INGREDIENT_TAKE, direction, position, 25);
        super.setTime(TIME);
    }

    /**
     * Appends only; calling it again adds duplicates rather than replacing the list.
     */
    public void setup(List<KitchenIngredient> ingredients) {
        this.ingredients.addAll(ingredients);
    }

    public List<KitchenIngredient> getIngredients() {
        return ingredients;
    }

    @Override
    public void renderActionPoint(GameScreen screen, int changeX, int changeY) {
        // Counts draws per kind. Its indexes match the index values set in the switch below, and
        // each drawn ingredient adds 10.
        int[] add = new int[KitchenIngredient.values().length];
        for (KitchenIngredient ingredient : this.ingredients) {
            int index = 0;
            int value = 0;
            int minX = 0;
            int minY = 0;
            // This default texture is used only if no case below matches.
            TextureRegion ingredientTexture = AssetLoader.ingredientCarrot;

            boolean upDown = (super.getDirection() == Direction.DOWN || super.getDirection() == Direction.UP);

            // Gives each kind its own texture and a slot 25 px apart. For UP/DOWN, x runs from -50
            // for CARROT to +125 for CAFE; for LEFT/RIGHT, y runs from -125 for CARROT to +50 for
            // CAFE, with GINGERBREAD at 0 and TOAST at +25.
            switch(ingredient) {
                case CARROT:
                    index = 0;
                    value = 0;
                    if (upDown) {
                        minX -= 50;
                    } else {
                        minY -= 125;
                    }
                    ingredientTexture = AssetLoader.ingredientCarrot;
                    break;
                case CHEESE:
                    index = 1;
                    value = 0;
                    if (upDown) {
                        minX -= 25;
                    } else {
                        minY -= 100;
                    }
                    ingredientTexture = AssetLoader.ingredientCheese;
                    break;
                case MEAT:
                    index = 2;
                    value = 0;
                    if (upDown) {
                        minX = 0;
                    } else {
                        minY -= 75;
                    }
                    ingredientTexture = AssetLoader.ingredientMeat;
                    break;
                case PASTA:
                    index = 3;
                    value = 0;
                    if (upDown) {
                        minX += 25;
                    } else {
                        minY -= 50;
                    }
                    ingredientTexture = AssetLoader.ingredientPasta;
                    break;
                case SALAD:
                    index = 4;
                    value = 0;
                    if (upDown) {
                        minX += 50;
                    } else {
                        minY -= 25;
                    }
                    ingredientTexture = AssetLoader.ingredientSalad;
                    break;
                case TOAST:
                    index = 5;
                    value = 0;
                    if (upDown) {
                        minX += 75;
                    } else {
                        minY += 25;
                    }
                    ingredientTexture = AssetLoader.ingredientToast;
                    break;
                case GINGERBREAD:
                    index = 6;
                    value = 0;
                    if (upDown) {
                        minX += 100;
                    } else {
                        minY += 0;
                    }
                    ingredientTexture = AssetLoader.ingredientGinger;
                    break;
                case CAFE:
                    index = 7;
                    value = 0;
                    if (upDown) {
                        minX += 125;
                    } else {
                        minY += 50;
                    }
                    ingredientTexture = AssetLoader.ingredientCafe;
                    break;
            }

            int addY = 0;
            int addX = 0;
            // UP and LEFT start 120 px out and repeats step back toward the point, while DOWN and
            // RIGHT start 70 px out and step further away. Two PASTA entries facing UP are drawn
            // at x + 25 with y - 120 and then y - 110.
            switch (super.getDirection()) {
                case UP:
                    addY = -120 + add[index];
                    break;
                case DOWN:
                    addY = 70 + add[index];
                    break;
                case LEFT:
                    addX = -120 + add[index];
                    break;
                case RIGHT:
                    addX = 70 + add[index];
                    break;
            }

            screen.spriteBatch.draw(ingredientTexture, this.getPosition().x + changeX + addX + minX, this.getPosition().y + changeY + addY + minY);
            // The counter rises after drawing, so the first entry of a kind sits at the base
            // offset.
            add[index] += 10;
        }
    }

}
