/*
 * Defines the cafe map: five coffee recipes, five player start spots, sixteen action points, wall
 * rectangles and a lazily loaded background. The constructor runs init, and setActionPoints and
 * setWalls append into lists supplied by the caller rather than building new ones. Recipes are
 * drawn from the level's shared Random, which must be set before getRandomRecipe is called.
 */
package com.dalredor.kitchenchef.game.game.level;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.asset.AssetLoader;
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
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.entity.Wall;
import com.dalredor.kitchenchef.game.enums.Direction;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.recipe.CafeChilli;
import com.dalredor.kitchenchef.game.recipe.CafeGreen;
import com.dalredor.kitchenchef.game.recipe.CafeLatte;
import com.dalredor.kitchenchef.game.recipe.CafeMokka;
import com.dalredor.kitchenchef.game.recipe.CafeNormal;
import com.dalredor.kitchenchef.game.recipe.Recipe;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

public class KitchenLevelCafe extends KitchenLevel {

    /**
     * Display name, also returned by getLevelName; the simulation name is a separate key.
     */
    public static final String LEVEL_NAME = "Cafe de Lino";

    public KitchenLevelCafe() {
        super();
        this.init();
    }

    @Override
    public void init() {
        // Clearing first lets init run again without duplicating recipes, players or overlays.
        super.getRecipe().clear();

        super.getRecipe().add(new CafeNormal());
        super.getRecipe().add(new CafeLatte());
        super.getRecipe().add(new CafeGreen());
        super.getRecipe().add(new CafeChilli());
        super.getRecipe().add(new CafeMokka());

        this.getPlayers().clear();
        // The last constructor argument is the player index 0 to 4; players 2, 3 and 4 all start
        // at the same point (1080, 300).
        this.getPlayers().add(new KitchenPlayer(1183, 381, Constants.PLAYER_RADIUS, Constants.COLOR_WHITE, 0));
        this.getPlayers().add(new KitchenPlayer(1175, 263, Constants.PLAYER_RADIUS, Constants.COLOR_WHITE, 1));
        this.getPlayers().add(new KitchenPlayer(1080, 300, Constants.PLAYER_RADIUS, Constants.COLOR_WHITE, 2));
        this.getPlayers().add(new KitchenPlayer(1080, 300, Constants.PLAYER_RADIUS, Constants.COLOR_WHITE, 3));
        this.getPlayers().add(new KitchenPlayer(1080, 300, Constants.PLAYER_RADIUS, Constants.COLOR_WHITE, 4));

        // The cafe adds no overlays, so after init this list is empty.
        this.getOverlays().clear();
    }

    @Override
    public TextureRegion getBackground() {
        // Loads the texture on the first request and returns the cached AssetLoader field
        // afterwards.
        if (AssetLoader.backgroundCafe == null) {
            AssetLoader.loadCafeBackground();
        }
        return AssetLoader.backgroundCafe;
    }

    @Override
    public void setActionPoints(List<KitchenActionPoint> actionPoints) {
        // Adds to the caller's list, which is therefore changed, before the base class copies it:
        // two dish points, spice, ingredient, six customers, two cutting, two cooking, buy and
        // upgrade make 16.
        actionPoints.add(new ActionPointDishTaking(KitchenActionPointEnum.DISH_TAKING, Direction.LEFT, new Vector(1150F, 600F), 25));
        actionPoints.add(new ActionPointDishWashing(KitchenActionPointEnum.DISH_WASHING, Direction.LEFT, new Vector(1150F, 500F), 25));

        actionPoints.add(new ActionPointSpiceTaking(KitchenActionPointEnum.SPICE_TAKE, Direction.UP, new Vector(1175F, 195F), 25));
        actionPoints.add(new ActionPointIngredientTaking(new Vector(1242F, 236F), Direction.RIGHT));

        actionPoints.add(new ActionPointCustomer(new Vector(791F, 509F), Direction.RIGHT, true));
        actionPoints.add(new ActionPointCustomer(new Vector(535F, 565F), Direction.RIGHT, true));
        actionPoints.add(new ActionPointCustomer(new Vector(630F, 75F), Direction.DOWN, true));
        actionPoints.add(new ActionPointCustomer(new Vector(612F, 223F), Direction.UP, true));
        actionPoints.add(new ActionPointCustomer(new Vector(341F, 282F), Direction.UP, true));
        actionPoints.add(new ActionPointCustomer(new Vector(480F, 151F), Direction.LEFT, true));
        actionPoints.add(new ActionPointCutting(new Vector(1205F, 600F), Direction.RIGHT));
        actionPoints.add(new ActionPointCutting(new Vector(1080F, 310F), Direction.DOWN));

        actionPoints.add(new KitchenActionPointCooking(new Vector(1205F, 357F), Direction.RIGHT));

        actionPoints.add(new KitchenActionPointCooking(new Vector(1205F, 505F), Direction.RIGHT));

        actionPoints.add(new KitchenActionPointBuy(new Vector(609F, 740F)));

        actionPoints.add(new ActionPointUpgrade(new Vector(985F, 595F), 25));

        super.setActionPoints(actionPoints);
    }

    @Override
    public void setWalls(List<Wall> walls) {
        // The first four walls frame the map: strips above y 0 and at y 800, and blocks covering x
        // 0 to 300 and 1300 to 1495, leaving roughly x 300 to 1300 open. The remaining rectangles
        // block areas inside that frame.
        walls.add(new Wall(0, -10, 1495, 10));
        walls.add(new Wall(0, 800, 1495, 10));
        walls.add(new Wall(0, 0, 300, 800));
        walls.add(new Wall(1300, 0, 195, 800));
        walls.add(new Wall(730, 0, 570, 169));
        walls.add(new Wall(739, 656, 561, 144));
        walls.add(new Wall(1043, 359, 115, 297));
        walls.add(new Wall(1249, 305, 95, 351));
        walls.add(new Wall(739, 169, 41, 200));
        walls.add(new Wall(739, 454, 56, 202));
        walls.add(new Wall(1071, 169, 49, 123));
        walls.add(new Wall(794, 195, 249, 109));
        walls.add(new Wall(846, 474, 87, 129));
        walls.add(new Wall(609F, 119F, 139F, 120F));
        walls.add(new Wall(581F, 502F, 123F, 137F));
        walls.add(new Wall(349F, 145F, 137F, 124F));
    }

    @Override
    public Recipe getRandomRecipe() {
        // nextInt(size) gives an index from 0 to size minus 1; with five recipes a draw of 3
        // returns the CafeChilli instance. The same list instances come back on every draw, not
        // new copies.
        return super.getRecipe().get(this.getRandom().nextInt(super.getRecipe().size()));
    }

    @Override
    public String getLevelName() {
        return LEVEL_NAME;
    }

    @Override
    public String getSimulationName() {
        // Short key, distinct from the display name LEVEL_NAME.
        return "cafe";
    }
}
