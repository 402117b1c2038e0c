/*
 * Builds one concrete kitchen layout: an eleven-recipe pool, five starting players, a foreground
 * overlay, the work stations with their positions and facing directions, and rectangular walls.
 * init clears recipes, players and (outside headless mode) overlays before refilling them, so
 * calling it again, as ChristmasMission does, restores the starting state instead of appending to
 * it. setActionPoints and setWalls append to a list the caller supplies; setActionPoints then
 * hands the filled list to the superclass, while setWalls only appends. getRandomRecipe draws
 * uniformly from whatever the recipe list holds when it is called, so a mission that replaces that
 * list changes what customers order.
 */
package com.dalredor.kitchenchef.game.game.level;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointCustomer;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointCutting;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointDishTaking;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointDishWashing;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointIngredientTaking;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointSpiceTaking;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointUpgrade;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPoint;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPointBuy;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPointCooking;
import com.dalredor.kitchenchef.game.entity.KitchenPlayer;
import com.dalredor.kitchenchef.game.entity.Overlay;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.entity.Wall;
import com.dalredor.kitchenchef.game.enums.Direction;
import com.dalredor.kitchenchef.game.recipe.BreadSnack;
import com.dalredor.kitchenchef.game.recipe.ChickenSalad;
import com.dalredor.kitchenchef.game.recipe.Gingerbread;
import com.dalredor.kitchenchef.game.recipe.Mika;
import com.dalredor.kitchenchef.game.recipe.MurghPalak;
import com.dalredor.kitchenchef.game.recipe.PastaCasserole;
import com.dalredor.kitchenchef.game.recipe.Quiche;
import com.dalredor.kitchenchef.game.recipe.Recipe;
import com.dalredor.kitchenchef.game.recipe.SaladDeluxe;
import com.dalredor.kitchenchef.game.recipe.StudentPasta;
import com.dalredor.kitchenchef.game.recipe.ToastTasty;
import com.dalredor.kitchenchef.game.recipe.WinterWonder;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class KitchenLevelOriginal extends KitchenLevel {

    public KitchenLevelOriginal() {
        // Running init here means a newly built level already has its recipes and players before
        // any mission touches it.
        this.init();
    }

    @Override
    public void init() {
        // Clearing first keeps repeated init calls from stacking duplicate recipes, which would
        // skew the uniform draw in getRandomRecipe.
        super.getRecipe().clear();
        super.getRecipe().add(new MurghPalak());
        super.getRecipe().add(new Mika());
        super.getRecipe().add(new Quiche());
        super.getRecipe().add(new PastaCasserole());
        super.getRecipe().add(new StudentPasta());
        super.getRecipe().add(new ToastTasty());
        super.getRecipe().add(new WinterWonder());
        super.getRecipe().add(new BreadSnack());
        super.getRecipe().add(new SaladDeluxe());
        super.getRecipe().add(new Gingerbread());
        super.getRecipe().add(new ChickenSalad());

        // Players 2, 3 and 4 all start on the same spot (937, 384); only the last constructor
        // argument, 0 to 4, differs between them.
        this.getPlayers().clear();
        this.getPlayers().add(new KitchenPlayer(570, 250, Constants.PLAYER_RADIUS, Constants.COLOR_WHITE, 0));
        this.getPlayers().add(new KitchenPlayer(490, 560, Constants.PLAYER_RADIUS, Constants.COLOR_WHITE, 1));
        this.getPlayers().add(new KitchenPlayer(937, 384, Constants.PLAYER_RADIUS, Constants.COLOR_WHITE, 2));
        this.getPlayers().add(new KitchenPlayer(937, 384, Constants.PLAYER_RADIUS, Constants.COLOR_WHITE, 3));
        this.getPlayers().add(new KitchenPlayer(937, 384, Constants.PLAYER_RADIUS, Constants.COLOR_WHITE, 4));

        // The overlay reads a texture from AssetLoader, so it is only rebuilt outside headless
        // runs; in headless runs the overlay list is neither cleared nor refilled and keeps
        // whatever it already held.
        if (!GameScreen.headless) {
            this.getOverlays().clear();
            // Placed at the origin and sized to its texture region, so it spans from (0, 0) to the
            // region's full width and height.
            this.getOverlays().add(new Overlay(0, 0, AssetLoader.backgroundKitchenOver.getRegionWidth(), AssetLoader.backgroundKitchenOver.getRegionHeight(), AssetLoader.backgroundKitchenOver));
        }
    }

    @Override
    public TextureRegion getBackground() {
        return AssetLoader.background;
    }

    @Override
    public void setActionPoints(List<KitchenActionPoint> actionPoints) {
        // These three stations take no position or direction; every station after them is placed
        // with an explicit Vector and a facing Direction.
        actionPoints.add(new ActionPointDishTaking());
        actionPoints.add(new ActionPointDishWashing());
        actionPoints.add(new ActionPointSpiceTaking());
        actionPoints.add(new ActionPointIngredientTaking(new Vector(914, 175), Direction.UP));
        actionPoints.add(new ActionPointIngredientTaking(new Vector(760, 585), Direction.DOWN));
        // Six customer counters share x = 1110 and step down in y (269, 323, 381, 439, 490, 544),
        // all facing RIGHT.
        actionPoints.add(new ActionPointCustomer(new Vector(1110, 269), Direction.RIGHT));
        actionPoints.add(new ActionPointCustomer(new Vector(1110, 323), Direction.RIGHT));
        actionPoints.add(new ActionPointCustomer(new Vector(1110, 381), Direction.RIGHT));
        actionPoints.add(new ActionPointCustomer(new Vector(1110, 439), Direction.RIGHT));
        actionPoints.add(new ActionPointCustomer(new Vector(1110, 490), Direction.RIGHT));
        actionPoints.add(new ActionPointCustomer(new Vector(1110, 544), Direction.RIGHT));

        // Stations sit just outside the wall blocks they face: the cutting point at (892, 377)
        // facing LEFT lies 9 units right of the block spanning x 813 to 883.
        actionPoints.add(new ActionPointCutting(new Vector(892, 377), Direction.LEFT));
        actionPoints.add(new ActionPointCutting(new Vector(759, 348), Direction.RIGHT));
        actionPoints.add(new ActionPointCutting(new Vector(580, 467), Direction.UP));

        actionPoints.add(new KitchenActionPointCooking(new Vector(638, 287), Direction.DOWN));
        actionPoints.add(new KitchenActionPointCooking(new Vector(633, 466), Direction.UP));
        actionPoints.add(new KitchenActionPointCooking(new Vector(758, 414), Direction.LEFT));

        // The buy point is built with a position only, and no facing direction.
        actionPoints.add(new KitchenActionPointBuy(new Vector(1157, 77)));

        // The upgrade point takes an extra argument, 25, besides its position.
        actionPoints.add(new ActionPointUpgrade(new Vector(970, 670), 25));

        // The stations are appended before the superclass call, so the superclass receives the
        // caller's list with them already added.
        super.setActionPoints(actionPoints);
    }

    @Override
    public void setWalls(List<Wall> walls) {
        // With the Overlay-style argument order of x, y, width and height, these three thin strips
        // lie just beyond the top edge, the bottom edge at y = 800 and the right edge at x = 1495.
        walls.add(new Wall(-5, -5, 1505, 5));
        walls.add(new Wall(-5, 800, 1505, 5));
        walls.add(new Wall(1495, -5, 10, 810));

        walls.add(new Wall(0, 0, 285, 420));
        walls.add(new Wall(285, 385, 115, 16));
        walls.add(new Wall(463, 0, 46, 295));

        walls.add(new Wall(509, 0, 996, 73));
        walls.add(new Wall(689, 73, 68, 220));
        walls.add(new Wall(757, 217, 146, 76));
        walls.add(new Wall(903, 254, 59, 39));

        walls.add(new Wall(285, 400, 75, 400));
        walls.add(new Wall(360, 677, 340, 123));

        walls.add(new Wall(655, 516, 45, 161));
        walls.add(new Wall(700, 516, 115, 35));
        walls.add(new Wall(898, 516, 49, 288));
        walls.add(new Wall(1030, 516, 77, 288));

        walls.add(new Wall(1040, 461, 67, 55));
        walls.add(new Wall(1040, 0, 67, 355));
        walls.add(new Wall(1160, 162, 50, 70));
        walls.add(new Wall(1160, 232, 93, 370));

        // These two blocks span y 348 to 458; the cutting point at (759, 348) and the cooking
        // point at (758, 414) sit just past the first block's right edge at x = 753.
        walls.add(new Wall(573, 348, 180, 110));
        walls.add(new Wall(813, 348, 70, 110));
    }

    @Override
    public Recipe getRandomRecipe() {
        // The index comes from nextInt(size), which covers 0 to size - 1, so every recipe
        // currently in the list is equally likely; the list must not be empty, because a bound of
        // zero gives no valid index.
        return super.getRecipe().get(this.getRandom().nextInt(super.getRecipe().size()));
    }

    @Override
    public String getLevelName() {
        // This is the display name; getSimulationName below returns a separate short key.
        return "Kitchen Rush";
    }

    @Override
    public String getSimulationName() {
        return "kitchen";
    }
}
