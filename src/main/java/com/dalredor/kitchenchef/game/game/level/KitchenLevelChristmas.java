/*
 * Defines the Christmas map: eleven recipes, five player start spots, sixteen action points, wall
 * rectangles and a background with an overlay drawn on top. The constructor runs init, which reads
 * AssetLoader textures unless GameScreen.headless is set, so in a graphical run the overlay asset
 * has to be loaded before the level is built. setActionPoints and setWalls append into
 * caller-supplied lists, and getRandomRecipe draws from the shared Random set on the base class.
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
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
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

public class KitchenLevelChristmas extends KitchenLevel {

    public KitchenLevelChristmas() {
        super();
        this.init();
    }

    @Override
    public void init() {
        // Cleared first so a repeated init does not stack duplicate recipes or players.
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

        this.getPlayers().clear();
        // Players 0 and 1 start apart; players 2 to 4 all share the spot (1190, 568), told apart
        // only by the last argument index.
        this.getPlayers().add(new KitchenPlayer(539, 477, Constants.PLAYER_RADIUS, Constants.COLOR_WHITE, 0));
        this.getPlayers().add(new KitchenPlayer(660, 300, Constants.PLAYER_RADIUS, Constants.COLOR_WHITE, 1));
        this.getPlayers().add(new KitchenPlayer(1190, 568, Constants.PLAYER_RADIUS, Constants.COLOR_WHITE, 2));
        this.getPlayers().add(new KitchenPlayer(1190, 568, Constants.PLAYER_RADIUS, Constants.COLOR_WHITE, 3));
        this.getPlayers().add(new KitchenPlayer(1190, 568, Constants.PLAYER_RADIUS, Constants.COLOR_WHITE, 4));

        // In headless mode the overlay list is neither cleared nor filled, so no texture is read;
        // otherwise it holds exactly one overlay anchored at 0,0 and sized to the region's own
        // width and height.
        if (!GameScreen.headless) {
            this.getOverlays().clear();
            this.getOverlays().add(new Overlay(0F, 0F, AssetLoader.backgroundChristmasOver.getRegionWidth(), AssetLoader.backgroundChristmasOver.getRegionHeight(), AssetLoader.backgroundChristmasOver));
        }
    }

    @Override
    public TextureRegion getBackground() {
        // Unlike the cafe level, nothing is loaded on demand here; the field is returned as it
        // stands.
        return AssetLoader.backgroundChristmas;
    }

    @Override
    public void setActionPoints(List<KitchenActionPoint> actionPoints) {
        // Appends to the caller's list, then the base class copies it and assigns the Random.
        // Totals 16 points: dish taking and washing stacked at x 435, spice, ingredient, six
        // customers, two cutting and two cooking points, buy and upgrade.
        actionPoints.add(new ActionPointDishTaking(KitchenActionPointEnum.DISH_TAKING, Direction.LEFT, new Vector(435F, 585F), 25));
        actionPoints.add(new ActionPointDishWashing(KitchenActionPointEnum.DISH_WASHING, Direction.LEFT, new Vector(435F, 456F), 25));

        actionPoints.add(new ActionPointSpiceTaking(KitchenActionPointEnum.SPICE_TAKE, Direction.UP, new Vector(540F, 192F), 25));
        actionPoints.add(new ActionPointIngredientTaking(new Vector(477F, 207F), Direction.LEFT));

        // Three customer seats in a row along y 263 to 269, all facing up.
        actionPoints.add(new ActionPointCustomer(new Vector(815F, 263F), Direction.UP, true));
        actionPoints.add(new ActionPointCustomer(new Vector(913F, 266F), Direction.UP, true));
        actionPoints.add(new ActionPointCustomer(new Vector(1010F, 269F), Direction.UP, true));

        actionPoints.add(new ActionPointCustomer(new Vector(889F, 452F), Direction.RIGHT, true));
        actionPoints.add(new ActionPointCustomer(new Vector(1099F, 531F), Direction.LEFT, true));
        actionPoints.add(new ActionPointCustomer(new Vector(890F, 605F), Direction.RIGHT, true));

        // Each cutting pair and cooking pair sits at x 590 facing right and x 780 facing left, so
        // the two points of a pair face each other.
        actionPoints.add(new ActionPointCutting(new Vector(590F, 417F), Direction.RIGHT));
        actionPoints.add(new ActionPointCutting(new Vector(780F, 417F), Direction.LEFT));

        actionPoints.add(new KitchenActionPointCooking(new Vector(590F, 494F), Direction.RIGHT));

        actionPoints.add(new KitchenActionPointCooking(new Vector(780F, 494F), Direction.LEFT));

        actionPoints.add(new KitchenActionPointBuy(new Vector(1183F, 125F)));
        actionPoints.add(new ActionPointUpgrade(new Vector(1235F, 600F), 25));

        super.setActionPoints(actionPoints);
    }

    @Override
    public void setWalls(List<Wall> walls) {
        // The first four walls frame the map: x 0 to 277 and 1284 to 1495 on the sides, y 0 to 74
        // at the top and 649 to 800 at the bottom; the rest block inner areas.
        walls.add(new Wall(0, 0, 277, 800));
        walls.add(new Wall(1284, 0, 211, 800));
        walls.add(new Wall(277, 0, 1007, 74));
        walls.add(new Wall(277, 649, 1007, 151));
        walls.add(new Wall(277, 74, 865, 97));
        walls.add(new Wall(781, 171, 300, 70));
        walls.add(new Wall(643, 171, 15, 73));
        walls.add(new Wall(277, 353, 300, 7));
        walls.add(new Wall(277, 360, 151, 289));
        walls.add(new Wall(564, 303, 26, 25));
        walls.add(new Wall(590, 314, 3, 2));
        walls.add(new Wall(649, 399, 122, 251));
        walls.add(new Wall(942, 421, 137, 229));
        walls.add(new Wall(1229, 279, 55, 243));
    }

    @Override
    public Recipe getRandomRecipe() {
        // Index comes from nextInt over eleven recipes; for example a draw of 9 returns the
        // Gingerbread instance, the tenth added in init.
        return super.getRecipe().get(this.getRandom().nextInt(super.getRecipe().size()));
    }

    @Override
    public String getLevelName() {
        // The display name is written inline here, while the cafe level keeps its name in a public
        // constant.
        return "Mrs. Santa Kitchen";
    }

    @Override
    public String getSimulationName() {
        return "christmas";
    }
}
