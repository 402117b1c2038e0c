/*
 * The running kitchen of one game: it builds the level's walls, action points and players from a
 * seeded Random, lets the mission set its targets and first customers, and then advances
 * everything in think(delta): it moves the active players, carries out each player's Order at the
 * action point it stands on with the waits of WaitHelper, counts down cookings, customers and
 * score popups, and pushes time, points and meals to the mission. isOver() means "the game is
 * over"; whether the goal was reached is getMission().won(). render draws the whole scene and a
 * HUD, and leaves the sprite batch and the shape renderer ended.
 */
package com.dalredor.kitchenchef.game.game;

import com.dalredor.kitchenchef.Constants;
import com.dalredor.kitchenchef.ai.KitchenPlayerAI;
import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.DrawString;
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
import com.dalredor.kitchenchef.game.cooking.KitchenCooking;
import com.dalredor.kitchenchef.game.entity.KitchenPlayer;
import com.dalredor.kitchenchef.game.entity.Overlay;
import com.dalredor.kitchenchef.game.entity.StringEntity;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.entity.WaitHelper;
import com.dalredor.kitchenchef.game.entity.Wall;
import com.dalredor.kitchenchef.game.enums.CookingStatus;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;
import com.dalredor.kitchenchef.game.enums.KitchenUpgrade;
import com.dalredor.kitchenchef.game.enums.Order;
import com.dalredor.kitchenchef.game.game.level.KitchenLevel;
import com.dalredor.kitchenchef.game.game.mission.KitchenMission;
import com.dalredor.kitchenchef.game.pathfinding.Ways;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Every list the game runs on is owned here. walls and actionPoints go to the level in the
 * constructor, players is copied from the level, and cookings and strings are filled only by this
 * class. think() changes these lists, so they must not be read from another thread while a step
 * runs.
 */
public class KitchenBoard {

    /** movement factor of FASTER_MOVEMENT_SPEED */
    private static final float FASTER_MOVEMENT_FACTOR = 1.5f;
    /** factor on cutting and boiling times of FASTER_PREPARATION_TIME */
    private static final float FASTER_PREPARATION_FACTOR = 0.5f;

    private final KitchenMission mission;
    private final KitchenPlayerAI ai;
    /**
     * Kept only so getSeed can return it; the Random built from it goes to the level in the
     * constructor.
     */
    private final long seed;
    private final KitchenLevel level;

    /**
     * Passed to the level with setWalls in the constructor; move() checks each player against
     * every entry after each step.
     */
    private final List<Wall> walls = new ArrayList<>();
    /**
     * Passed to the level with setActionPoints. List order matters: the first matching point wins
     * in getActionPoint, getFirstActionPoint and the sink or shelf lookups in apply.
     */
    private final List<KitchenActionPoint> actionPoints = new ArrayList<>();
    /** all players of the level; only the first maxPlayer of them take part */
    private final List<KitchenPlayer> players = new ArrayList<>();
    /**
     * Every plate in play, whether held, lying or on a stove. A player's plate is found by
     * scanning this list. A plate leaves it only when it is served or thrown away rotten.
     */
    private final List<KitchenCooking> cookings = new ArrayList<>();
    /** score popups */
    private final List<StringEntity> strings = new ArrayList<>();
    /**
     * Created last in the constructor, from the finished board.
     */
    private final Ways ways;

    /**
     * Starts at 1, so until setMaxPlayer is called only the first player moves, scores and is
     * drawn.
     */
    private int maxPlayer = 1;
    /**
     * Together with controlAllowed, gates the held Enter/Space key in think. It also picks the HUD
     * label "Human" over the AI's name.
     */
    private boolean humanPlayer;
    /**
     * While false, the keyboard methods and the held-key branch in think do nothing.
     */
    private boolean controlAllowed;
    /** true once the game is over, won or lost */
    private boolean over;
    /**
     * Stays null on a win. It is "Time is over." on a timeout, or whatever was passed to setLose.
     */
    private String reason;
    /** points lost by customers who left, charged to the team */
    private int penalty;

    /**
     * Index into players for the HUD details and the highlighted box. An index at or past
     * maxPlayer shows no details and highlights no box.
     */
    private int curChoosenPlayer;
    /**
     * Flipped by pressedActionWall. While true, render fills every wall.
     */
    private boolean showWalls;
    /** Enter/Space held: the keyboard player uses its point every tick */
    private boolean pressedPoint;

    /**
     * Each call below needs the one before it. The level is reset, then gets the Random and the
     * board's lists. Then the mission clears its current values, runs init() and the four fills.
     * Only then are the players read and the Ways built.
     */
    public KitchenBoard(KitchenMission mission, KitchenPlayerAI ai, long seed) {
        this.mission = mission;
        this.ai = ai;
        this.seed = seed;
        this.level = mission.getLevel();
        // The same level serves every game, so its players and recipes are made afresh first; a
        // mission that narrows the recipes does so in init() afterwards.
        this.level.init();
        // A new Random for each board, so two boards made with the same seed give the level the
        // same random sequence.
        this.level.setRandom(new Random(seed));
        this.level.setWalls(this.walls);
        this.level.setActionPoints(this.actionPoints);
        // The mission object comes in from outside, so its current values are cleared before this
        // game's init and fills run.
        this.mission.resetCurrent();
        this.mission.init();
        this.mission.fillRandomDishes();
        this.mission.fillRandomDishesWashing();
        this.mission.fillRandomIngredients();
        this.mission.fillRandomSpices();
        // Taken after init(), because a mission may reset the level there.
        this.players.addAll(this.level.getPlayers());
        // Built last, when walls, action points and players are already in the board it is given.
        this.ways = new Ways(this);
    }

    public long getSeed() {
        return this.seed;
    }

    public KitchenMission getMission() {
        return this.mission;
    }

    public int getMaxPlayer() {
        return this.maxPlayer;
    }

    /**
     * Passed on to the mission, whose time limit may depend on the player count.
     */
    public void setMaxPlayer(int maxPlayer) {
        // maxPlayer also bounds every player loop in think, getPoints and render.
        this.maxPlayer = maxPlayer;
        this.mission.setMaxPlayer(maxPlayer);
    }

    public boolean isHumanPlayer() {
        return this.humanPlayer;
    }

    public void setHumanPlayer(boolean humanPlayer) {
        this.humanPlayer = humanPlayer;
    }

    public void setControlAllowed(boolean controlAllowed) {
        this.controlAllowed = controlAllowed;
    }

    /**
     * True once the game is over, whether won or lost.
     */
    public boolean isOver() {
        return this.over;
    }

    /**
     * Ends the game as lost; the reason may be null.
     */
    public void setLose(String reason) {
        // With over set, the next think returns at once, while render still draws the last state.
        this.over = true;
        this.reason = reason;
        this.mission.setLost(true);
    }

    public String getReason() {
        return this.reason;
    }

    public List<KitchenPlayer> getPlayers() {
        return this.players;
    }

    public List<KitchenCooking> getCookings() {
        return this.cookings;
    }

    public List<KitchenActionPoint> getActionPoints() {
        return this.actionPoints;
    }

    public List<Wall> getWalls() {
        return this.walls;
    }

    public Ways getWays() {
        return this.ways;
    }

    /**
     * Points of the team: the active players' points plus the penalties for customers who left.
     */
    private int getPoints() {
        // penalty is the starting value, and POINTS_EXIT_CUSTOMER is added to it once per customer
        // who left. Example: with four players in the level and maxPlayer 2, only players 0 and 1
        // are added on top.
        int points = this.penalty;
        for (int i = 0; i < this.players.size() && i < this.maxPlayer; i++) {
            points += this.players.get(i).getPoints();
        }
        return points;
    }

    /**
     * One step of delta ms, after the players' orders for this step were set.
     */
    public void think(float delta) {
        // Once over, nothing advances again: no mission time, no moves, no cookings and no popups.
        if (this.over) {
            return;
        }
        // The mission steps first, before any player acts in this tick.
        this.mission.think(delta);

        for (int i = 0; i < this.players.size() && i < this.maxPlayer; i++) {
            KitchenPlayer player = this.players.get(i);
            // Only player 0 can be the keyboard player. Re-sending setOrder every tick while the
            // key is held means doOrder finds the same order and keeps the running wait. Example:
            // holding Enter at a cutting point gives CUTTING each tick, and the existing
            // WaitHelper goes on counting.
            if (i == 0 && this.pressedPoint && this.humanPlayer && this.controlAllowed) {
                setOrder(player);
            }
            // The action point is looked up only after move and player.think, so the order runs
            // where the player stands at the end of this tick.
            move(player, delta);
            player.think(delta);
            player.setOnActionPoint(false);
            doOrder(player, getActionPoint(player), delta);
        }

        // Each plate advances its own state, for example the boiling WaitHelper that doOrder gave
        // it on a stove.
        for (KitchenCooking cooking : this.cookings) {
            cooking.think(delta);
        }
        for (KitchenActionPoint point : this.actionPoints) {
            point.think(delta);
            if (point.getContent() == KitchenActionPointEnum.CUSTOMER) {
                ActionPointCustomer customer = (ActionPointCustomer) point;
                // A customer who leaves costs the team at once, shows a popup and is replaced by a
                // new customer with a random recipe in the same tick.
                if (customer.shouldLeave(this.mission)) {
                    this.penalty += ActionPointCustomer.POINTS_EXIT_CUSTOMER;
                    addString(customer, ActionPointCustomer.POINTS_EXIT_CUSTOMER);
                    customer.addCustomer(this.level.getRandomRecipe());
                }
            } else if (point.getContent() == KitchenActionPointEnum.COOKING) {
                // A plate taken off the stove by id (KitchenGame) frees the stove.
                KitchenActionPointCooking stove = (KitchenActionPointCooking) point;
                // The stove is cleared whenever its plate has a holder, whatever path picked the
                // plate up. doOrder and takeUp also clear the stove themselves.
                if (stove.getCooking() != null && stove.getCooking().getPlayer() != null) {
                    stove.setCooking(null);
                }
            }
        }
        // Walks backwards so that removing entry i does not shift the next entry to be checked.
        // Example: with three popups, removing index 1 leaves index 0 where it was.
        for (int i = this.strings.size() - 1; i >= 0; i--) {
            this.strings.get(i).think(delta);
            if (this.strings.get(i).isFinished()) {
                this.strings.remove(i);
            }
        }

        // Points are pushed before won() is asked, so won() sees this tick's total.
        this.mission.setCurrentPoints(getPoints());
        // won() is checked first, so a goal reached in the tick when time runs out counts as a win
        // and leaves reason null.
        if (this.mission.won()) {
            this.over = true;
        } else if (this.mission.isTimeOver()) {
            this.over = true;
            this.reason = "Time is over.";
        }
    }

    private void move(KitchenPlayer player, float delta) {
        Vector vector = player.getVector();
        // A zero vector skips both the step and the wall checks.
        if (vector.x == 0 && vector.y == 0) {
            return;
        }
        // The step scales with delta and with the vector's length. Example: with
        // FASTER_MOVEMENT_SPEED, a vector (1, 0) moves the player 1.5 times as far in the same
        // delta.
        float speed = Constants.SPEED * delta;
        if (player.hasUpgrade(KitchenUpgrade.FASTER_MOVEMENT_SPEED)) {
            speed *= FASTER_MOVEMENT_FACTOR;
        }
        // The position belongs to the player; the vector may be the shared Vector.ZERO and is
        // never changed.
        player.getPosition().x += vector.x * speed;
        player.getPosition().y += vector.y * speed;
        // Collision is left to the player's intersects, which is called for every wall after the
        // full step.
        for (Wall wall : this.walls) {
            player.intersects(wall);
        }
    }

    /**
     * The first action point the player stands in, or null.
     */
    private KitchenActionPoint getActionPoint(KitchenPlayer player) {
        // Where points overlap, the earlier one in actionPoints wins.
        for (KitchenActionPoint point : this.actionPoints) {
            if (point.isPlayerIn(player)) {
                return point;
            }
        }
        return null;
    }

    /**
     * The cooking the player holds; the last one if there are several, as the AI updates do.
     */
    public KitchenCooking getCooking(KitchenPlayer player) {
        // The loop runs to the end rather than returning early, so with two plates held by the
        // same player the later one is returned.
        KitchenCooking result = null;
        for (KitchenCooking cooking : this.cookings) {
            if (cooking.getPlayer() == player) {
                result = cooking;
            }
        }
        return result;
    }

    /**
     * The "use" action: sets the order that fits the point the player stands on and the state of
     * its cooking, or NOTHING. Sent again on every tick, it keeps a running wait going.
     */
    public void setOrder(KitchenPlayer player) {
        // Besides the order, this stores the parameter the order needs (dish, ingredient, spice or
        // upgrade) on the player. canDo and apply later read these stored values.
        KitchenActionPoint point = getActionPoint(player);
        KitchenCooking cooking = getCooking(player);
        Order order = Order.NOTHING;
        if (point != null) {
            switch (point.getContent()) {
                case DISH_TAKING:
                    // Only a plate still without a dish, and only when this shelf holds the
                    // recipe's dish. The player's dish is set to that dish for canDo and apply.
                    if (cooking != null && cooking.getDish() == null && ((ActionPointDishTaking) point).getDishes().contains(cooking.getRecipe().getDish())) {
                        order = Order.DISH_TAKING;
                        player.setDish(cooking.getRecipe().getDish());
                    }
                    break;
                case DISH_WASHING:
                    List<KitchenDish> dirty = ((ActionPointDishWashing) point).getDishes();
                    // Allowed for a rotten plate or any dirty dish. The player's dish is kept if
                    // it is dirty here; otherwise the first dirty dish is chosen, or null when the
                    // list is empty. Example: with dirty [a, b], a player dish b stays b, and a
                    // player dish c becomes a.
                    if ((cooking != null && cooking.getStatus() == CookingStatus.ROTTEN) || !dirty.isEmpty()) {
                        order = Order.DISH_WASHING;
                        if (!dirty.contains(player.getDish())) {
                            player.setDish(dirty.isEmpty() ? null : dirty.get(0));
                        }
                    }
                    break;
                case INGREDIENT_TAKE:
                    // A null plate gives a null ingredient, so empty hands leave the order at
                    // NOTHING.
                    KitchenIngredient ingredient = getMissingIngredient(cooking, ((ActionPointIngredientTaking) point).getIngredients());
                    if (ingredient != null) {
                        order = Order.COLLECTING_INGREDIENTS;
                        player.setIngredient(ingredient);
                    }
                    break;
                case SPICE_TAKE:
                    KitchenSpice spice = getMissingSpice(cooking, ((ActionPointSpiceTaking) point).getSpices());
                    if (spice != null) {
                        order = Order.COLLECTING_SPICE;
                        player.setSpice(spice);
                    }
                    break;
                case CUTTING:
                    if (cooking != null && cooking.getStatus().isReadyForCutting()) {
                        order = Order.CUTTING;
                    }
                    break;
                case COOKING:
                    KitchenCooking onStove = ((KitchenActionPointCooking) point).getCooking();
                    // COOKING covers two cases: putting one's own ready plate on an empty stove,
                    // or collecting a finished plate from the stove with empty hands.
                    if (cooking != null && cooking.getStatus() == CookingStatus.READY_FOR_COOKING && onStove == null) {
                        order = Order.COOKING;
                    } else if (cooking == null && onStove != null && onStove.getStatus().isReadyForServing()) {
                        order = Order.COOKING;
                    }
                    break;
                case CUSTOMER:
                    ActionPointCustomer customer = (ActionPointCustomer) point;
                    // ORDER takes a new order from a waiting customer who has not been visited
                    // yet, with empty hands. SERVE hands over a servable plate to any waiting
                    // customer.
                    if (cooking == null && customer.isCustomerWaiting() && !customer.wasVisited()) {
                        order = Order.ORDER;
                    } else if (cooking != null && cooking.getStatus().isReadyForServing() && customer.isCustomerWaiting()) {
                        order = Order.SERVE;
                    }
                    break;
                case BUY:
                    // BUY needs nothing beyond standing on a BUY point.
                    order = Order.BUY;
                    break;
                case UPGRADE:
                    // The upgrade chosen by a click on the point wins over the player's own.
                    if (((ActionPointUpgrade) point).getCurrentChosenUpgrade() != null) {
                        player.setUpgrade(((ActionPointUpgrade) point).getCurrentChosenUpgrade());
                    }
                    order = Order.UPGRADE;
                    break;
            }
        }
        // Set even when it is NOTHING. NOTHING makes doOrder return early, which pauses a running
        // wait but does not drop it.
        player.setOrder(order);
    }

    /**
     * The first needed ingredient the cooking still misses (by its correctness list, which
     * updateStatus keeps current) that the list holds, or null.
     */
    public KitchenIngredient getMissingIngredient(KitchenCooking cooking, List<KitchenIngredient> stock) {
        if (cooking == null) {
            return null;
        }
        // Index i of the correctness list is paired with index i of the needed ingredients.
        // Example: needed [a, b, c], correct [true, false, false], stock holding only c returns c.
        for (int i = 0; i < cooking.getIngredientsCorrect().size(); i++) {
            KitchenIngredient ingredient = cooking.getRecipe().getNeededIngredients().get(i);
            if (!cooking.getIngredientsCorrect().get(i) && stock.contains(ingredient)) {
                return ingredient;
            }
        }
        return null;
    }

    public KitchenSpice getMissingSpice(KitchenCooking cooking, List<KitchenSpice> stock) {
        if (cooking == null) {
            return null;
        }
        // Same pairing by index as getMissingIngredient, over the recipe's spices and the spice
        // correctness list.
        for (int i = 0; i < cooking.getSpiceCorrect().size(); i++) {
            KitchenSpice spice = cooking.getRecipe().getNeededSpice().get(i);
            if (!cooking.getSpiceCorrect().get(i) && stock.contains(spice)) {
                return spice;
            }
        }
        return null;
    }

    /**
     * Carries out the player's order at the point it stands on. Timed orders run a WaitHelper on
     * the player; the effect follows when it is ready. A wait pauses while the order is something
     * else and is dropped when the player leaves the point.
     */
    private void doOrder(KitchenPlayer player, KitchenActionPoint point, float delta) {
        // Runs before the order is read, so stepping off a point frees it and drops the player's
        // wait, whatever the order is.
        for (KitchenActionPoint other : this.actionPoints) {
            if (other != point && other.getUsingPlayer() == player) {
                freePoint(other);
                player.setWaitHelper(null);
            }
        }
        Order order = player.getOrder();
        KitchenCooking cooking = getCooking(player);
        if (order == Order.NOTHING || order == Order.MOVING) {
            return;
        }
        // Putting down and picking up happen at once, without a point or a wait. Any running wait
        // is dropped first.
        if (order == Order.PUT_DOWN || order == Order.TAKE_UP) {
            stopWait(player, point);
            if (order == Order.PUT_DOWN && cooking != null) {
                cooking.putDown();
            } else if (order == Order.TAKE_UP && cooking == null) {
                takeUp(player);
            }
            player.setOrder(Order.NOTHING);
            return;
        }
        // canDo is checked again on every tick. If a condition stops holding midway, for example
        // when another player takes the last dirty dish, the wait is dropped and the order
        // cleared.
        if (point == null || !canDo(player, point, order, cooking)) {
            stopWait(player, point);
            player.setOrder(Order.NOTHING);
            return;
        }
        // A stove order finishes in a single tick, for the player at least.
        if (order == Order.COOKING) {
            // The plate carries the boiling wait, so the player's hands are free at once.
            KitchenActionPointCooking stove = (KitchenActionPointCooking) point;
            if (cooking != null) {
                stove.setCooking(cooking);
                // Example: a stove time of 10000 with FASTER_PREPARATION_TIME gives the plate a
                // 5000 boiling wait.
                float time = stove.getTime() * getPreparationFactor(player);
                cooking.setCooking(new WaitHelper(time, Order.COOKING), stove, stove.getPosition(), stove.getDirection());
            } else {
                // Empty hands here mean canDo found a finished plate on the stove, so it goes to
                // the player and the stove is freed.
                stove.getCooking().takeCooking(player);
                stove.setCooking(null);
            }
            player.setOrder(Order.NOTHING);
            return;
        }

        // A new wait starts only when there is none or it belongs to another order. Otherwise the
        // paused or running wait goes on. Example: a paused DISH_WASHING wait is replaced when the
        // order becomes CUTTING, and that wait starts from zero.
        WaitHelper helper = player.getWaitHelper();
        if (helper == null || helper.getOrder() != order) {
            // Only cutting is shortened by the upgrade; every other timed order takes the point's
            // own time.
            float time = point.getTime();
            if (order == Order.CUTTING) {
                ((ActionPointCutting) point).setCooking(cooking);
                time = point.getTime() * getPreparationFactor(player);
            }
            helper = new WaitHelper(time, order);
            player.setWaitHelper(helper);
            // Marks the point as busy, so canDo refuses it to every other player until freePoint
            // runs.
            point.setUsingPlayer(player);
        }
        // The wait, point and order are all cleared before apply, so the player must give the
        // order again to do it a second time.
        helper.think(delta);
        if (helper.isReady()) {
            player.setWaitHelper(null);
            freePoint(point);
            player.setOrder(Order.NOTHING);
            apply(player, point, order, cooking);
        }
    }

    private float getPreparationFactor(KitchenPlayer player) {
        // 0.5 halves the cutting and boiling times; without the upgrade the factor is 1.
        return player.hasUpgrade(KitchenUpgrade.FASTER_PREPARATION_TIME) ? FASTER_PREPARATION_FACTOR : 1.0f;
    }

    private void stopWait(KitchenPlayer player, KitchenActionPoint point) {
        // Frees the point only if this player holds it, so another player's use of the same point
        // is left alone.
        if (player.getWaitHelper() != null) {
            player.setWaitHelper(null);
            if (point != null && point.getUsingPlayer() == player) {
                freePoint(point);
            }
        }
    }

    private void freePoint(KitchenActionPoint point) {
        point.setUsingPlayer(null);
        // The cutting point also drops the plate it was given to draw, so render shows it at the
        // holder again.
        if (point.getContent() == KitchenActionPointEnum.CUTTING) {
            ((ActionPointCutting) point).setCooking(null);
        }
    }

    /**
     * Whether the order can run at this point now.
     */
    private boolean canDo(KitchenPlayer player, KitchenActionPoint point, Order order, KitchenCooking cooking) {
        // A point in use by another player blocks every order here.
        if (point.getUsingPlayer() != null && point.getUsingPlayer() != player) {
            return false;
        }
        switch (order) {
            case DISH_TAKING:
                // These checks follow setOrder's, but they read the dish, ingredient, spice or
                // upgrade stored on the player.
                return point.getContent() == KitchenActionPointEnum.DISH_TAKING && cooking != null && cooking.getDish() == null
                        && ((ActionPointDishTaking) point).getDishes().contains(player.getDish());
            case DISH_WASHING:
                return point.getContent() == KitchenActionPointEnum.DISH_WASHING
                        && ((cooking != null && cooking.getStatus() == CookingStatus.ROTTEN) || !((ActionPointDishWashing) point).getDishes().isEmpty());
            case COLLECTING_INGREDIENTS:
                return point.getContent() == KitchenActionPointEnum.INGREDIENT_TAKE && cooking != null
                        && ((ActionPointIngredientTaking) point).getIngredients().contains(player.getIngredient());
            case COLLECTING_SPICE:
                return point.getContent() == KitchenActionPointEnum.SPICE_TAKE && cooking != null
                        && ((ActionPointSpiceTaking) point).getSpices().contains(player.getSpice());
            case CUTTING:
                return point.getContent() == KitchenActionPointEnum.CUTTING && cooking != null && cooking.getStatus().isReadyForCutting();
            case COOKING:
                if (point.getContent() != KitchenActionPointEnum.COOKING) {
                    return false;
                }
                KitchenCooking onStove = ((KitchenActionPointCooking) point).getCooking();
                if (cooking != null) {
                    // Holding a plate, only putting a ready plate on an empty stove counts. With
                    // empty hands, only a finished plate on the stove counts.
                    return cooking.getStatus() == CookingStatus.READY_FOR_COOKING && onStove == null;
                }
                return onStove != null && onStove.getStatus().isReadyForServing();
            case ORDER:
                return point.getContent() == KitchenActionPointEnum.CUSTOMER && cooking == null
                        && ((ActionPointCustomer) point).isCustomerWaiting() && !((ActionPointCustomer) point).wasVisited();
            case SERVE:
                return point.getContent() == KitchenActionPointEnum.CUSTOMER && cooking != null
                        && cooking.getStatus().isReadyForServing() && ((ActionPointCustomer) point).isCustomerWaiting();
            case BUY:
                return point.getContent() == KitchenActionPointEnum.BUY;
            case UPGRADE:
                return point.getContent() == KitchenActionPointEnum.UPGRADE
                        && ((ActionPointUpgrade) point).getPossibleUpgrades().contains(player.getUpgrade()) && !player.hasUpgrade(player.getUpgrade());
            default:
                return false;
        }
    }

    /**
     * The effect of a finished timed order.
     */
    private void apply(KitchenPlayer player, KitchenActionPoint point, Order order, KitchenCooking cooking) {
        switch (order) {
            case DISH_TAKING:
                ((ActionPointDishTaking) point).getDishes().remove(player.getDish());
                cooking.setDish(player.getDish());
                updateStatus(cooking);
                break;
            case DISH_WASHING:
                ActionPointDishWashing washing = (ActionPointDishWashing) point;
                // The rotten check comes first, so a rotten plate is thrown away even when dirty
                // dishes wait.
                if (cooking != null && cooking.getStatus() == CookingStatus.ROTTEN) {
                    // A rotten plate is thrown away; its dish waits here to be washed.
                    this.cookings.remove(cooking);
                    if (cooking.getDish() != null) {
                        washing.getDishes().add(cooking.getDish());
                    }
                } else {
                    // canDo ensures the list is not empty in this branch. The player's dish is
                    // washed if it is dirty here, otherwise the first one. It goes to the first
                    // DISH_TAKING point; with none in the level it only leaves the sink.
                    KitchenDish dish = washing.getDishes().contains(player.getDish()) ? player.getDish() : washing.getDishes().get(0);
                    washing.getDishes().remove(dish);
                    ActionPointDishTaking shelf = (ActionPointDishTaking) getFirstActionPoint(KitchenActionPointEnum.DISH_TAKING);
                    if (shelf != null) {
                        shelf.getDishes().add(dish);
                    }
                }
                break;
            case COLLECTING_INGREDIENTS:
                ((ActionPointIngredientTaking) point).getIngredients().remove(player.getIngredient());
                cooking.getIngredients().add(player.getIngredient());
                updateStatus(cooking);
                break;
            case COLLECTING_SPICE:
                ((ActionPointSpiceTaking) point).getSpices().remove(player.getSpice());
                cooking.getSpice().add(player.getSpice());
                updateStatus(cooking);
                break;
            case CUTTING:
                // A recipe with no boiling time is servable straight after cutting and skips the
                // stove.
                cooking.setStatus(cooking.getRecipe().getBoilingTime() <= 0 ? CookingStatus.SERVEABLE : CookingStatus.READY_FOR_COOKING);
                break;
            case ORDER:
                ActionPointCustomer orderPoint = (ActionPointCustomer) point;
                // The plate gets a copy of the customer's recipe and belongs to this player and
                // customer. wasVisited blocks a second ORDER at the same customer.
                this.cookings.add(new KitchenCooking(orderPoint.getRecipe().getClone(), player, orderPoint.getCustomer()));
                orderPoint.setWasVisited(true);
                break;
            case SERVE:
                ActionPointCustomer customer = (ActionPointCustomer) point;
                // Points are taken before serve(). With DOUBLE_MONEY, positive points are added
                // once more to the player, and the popup shows twice the value. Example: 20 points
                // add another 20 and show 40.
                int points = cooking.calculatePoints(customer);
                cooking.serve(customer);
                if (points > 0 && player.hasUpgrade(KitchenUpgrade.DOUBLE_MONEY)) {
                    player.setPoints(player.getPoints() + points);
                    points *= 2;
                }
                // A meal counts for every serve, whatever its points.
                this.mission.setCurrentMeals(this.mission.getCurrentMeals() + 1);
                this.cookings.remove(cooking);
                KitchenActionPoint sink = getFirstActionPoint(KitchenActionPointEnum.DISH_WASHING);
                // The used dish goes to the first sink, if the level has one.
                if (sink != null && cooking.getDish() != null) {
                    ((ActionPointDishWashing) sink).getDishes().add(cooking.getDish());
                }
                addString(customer, points);
                // The served customer is replaced by a new customer with a random recipe at once.
                customer.addCustomer(this.level.getRandomRecipe());
                break;
            case BUY:
                // The constant is added to the player's points, the mission refills the ingredient
                // and spice stocks, and the same value is shown as a popup.
                player.setPoints(player.getPoints() + KitchenActionPointBuy.NEEDED_BUY_POINTS);
                this.mission.fillRandomIngredients();
                this.mission.fillRandomSpices();
                addString(point, KitchenActionPointBuy.NEEDED_BUY_POINTS);
                break;
            case UPGRADE:
                player.addUpgrade(player.getUpgrade());
                // The upgrade is owned from now on, so canDo refuses it again. Its cost is added
                // to the points and shown as a popup.
                player.setPoints(player.getPoints() + player.getUpgrade().getCost());
                addString(point, player.getUpgrade().getCost());
                break;
            default:
                break;
        }
    }

    /**
     * After a dish, ingredient or spice was added: RAW with anything on the plate, READY_FOR_CUTTING
     * once every need is met.
     */
    private void updateStatus(KitchenCooking cooking) {
        // The correctness flags are recomputed first, because hasAllIngredientsAndSpices and
        // getMissingIngredient read them.
        cooking.setCorrectIngredientsAndSpice();
        // Statuses for which isReadyForCutting is false are left unchanged.
        if (!cooking.getStatus().isReadyForCutting()) {
            return;
        }
        // The checks run from most to least complete. All needs met gives READY_FOR_CUTTING, any
        // ingredient or spice gives RAW, and only a dish gives DISH.
        if (cooking.hasAllIngredientsAndSpices()) {
            cooking.setStatus(CookingStatus.READY_FOR_CUTTING);
        } else if (!cooking.getIngredients().isEmpty() || !cooking.getSpice().isEmpty()) {
            cooking.setStatus(CookingStatus.RAW);
        } else if (cooking.getDish() != null) {
            cooking.setStatus(CookingStatus.DISH);
        }
    }

    /**
     * Picks up a plate lying in reach; a plate on a stove only once it is done.
     */
    private void takeUp(KitchenPlayer player) {
        for (KitchenCooking cooking : this.cookings) {
            // Only plates with no holder and a position that reach this player can be picked up.
            if (cooking.getPlayer() == null && cooking.getPosition() != null && cooking.isPlayerIn(player)) {
                KitchenActionPoint point = cooking.getActionPoint();
                // A plate still on its stove is skipped until it is ready to serve; once taken,
                // the stove is freed.
                if (point != null && point.getContent() == KitchenActionPointEnum.COOKING && ((KitchenActionPointCooking) point).getCooking() == cooking) {
                    if (!cooking.getStatus().isReadyForServing()) {
                        continue;
                    }
                    ((KitchenActionPointCooking) point).setCooking(null);
                }
                // The first matching plate in the list is taken, and at most one per press.
                cooking.takeCooking(player);
                return;
            }
        }
    }

    private KitchenActionPoint getFirstActionPoint(KitchenActionPointEnum content) {
        for (KitchenActionPoint point : this.actionPoints) {
            if (point.getContent() == content) {
                return point;
            }
        }
        return null;
    }

    private void addString(KitchenActionPoint point, int points) {
        // Popups appear one radius to the right of the point's position and 10 above it.
        this.strings.add(new StringEntity(point.getPosition().x + point.getRadius(), point.getPosition().y - 10, points));
    }

    /**
     * Enter/Space for the keyboard player, the first one: pressed, it uses the point it stands
     * on, and while held it keeps using it.
     */
    public void pressedActionPoint(boolean pressed) {
        // A press gives the order at once. The held flag then lets think send it again every tick
        // until release.
        this.pressedPoint = pressed;
        if (pressed && this.controlAllowed) {
            setOrder(this.players.get(0));
        }
    }

    /**
     * E/P for the keyboard player: puts the held plate down, or with empty hands picks up a plate
     * in reach.
     */
    public void pressedActionPutDown(boolean pressed) {
        if (pressed && this.controlAllowed) {
            KitchenPlayer player = this.players.get(0);
            // Toggles by what the hands hold: a held plate is put down, and empty hands try to
            // pick one up.
            player.setOrder(getCooking(player) != null ? Order.PUT_DOWN : Order.TAKE_UP);
        }
    }

    /**
     * B: shows or hides the walls.
     */
    public void pressedActionWall() {
        this.showWalls = !this.showWalls;
    }

    /**
     * The player whose details the HUD shows.
     */
    public void setCurChoosenPlayer(int curChoosenPlayer) {
        this.curChoosenPlayer = curChoosenPlayer;
    }

    /**
     * A click on an upgrade point chooses its next upgrade, which a "use" there then buys.
     */
    public void clickOnPoint(int x, int y) {
        Vector click = new Vector(x, y);
        for (KitchenActionPoint point : this.actionPoints) {
            // The click is shifted by the point's radius on both axes before isInVector tests it.
            if (point.getContent() == KitchenActionPointEnum.UPGRADE && point.isInVector(click.sub(point.getRadius(), point.getRadius()))) {
                ActionPointUpgrade upgrade = (ActionPointUpgrade) point;
                // Cycles through the offered upgrades. No choice yet gives indexOf -1, so the
                // first upgrade is chosen. Example: with three upgrades and the third chosen, (2 +
                // 1) % 3 picks the first again.
                int next = (upgrade.getPossibleUpgrades().indexOf(upgrade.getCurrentChosenUpgrade()) + 1) % upgrade.getPossibleUpgrades().size();
                upgrade.setCurrentChosenUpgrade(upgrade.getPossibleUpgrades().get(next));
            }
        }
    }

    /**
     * Draws the whole scene and the HUD. Both the sprite batch and the shape renderer are ended on
     * return.
     */
    public void render(GameScreen screen) {
        // Drawing order is layering: background, points, plates, customers, players, overlays,
        // popups. Each later layer covers the earlier ones, so overlays sit over players.
        screen.spriteBatch.begin();
        renderBackground(screen);
        for (KitchenActionPoint point : this.actionPoints) {
            point.render(screen, 0, 0);
            if (point.getContent() == KitchenActionPointEnum.UPGRADE && ((ActionPointUpgrade) point).getCurrentChosenUpgrade() != null) {
                KitchenUpgrade upgrade = ((ActionPointUpgrade) point).getCurrentChosenUpgrade();
                // The icon is centred above the point. The size of upgrade[0] is used to place
                // every icon.
                screen.spriteBatch.draw(AssetLoader.upgrade[upgrade.getAssetPosition()], point.getPosition().x + point.getRadius() - AssetLoader.upgrade[0].getRegionWidth() / 2f, point.getPosition().y - AssetLoader.upgrade[0].getRegionHeight());
            }
        }
        for (KitchenCooking cooking : this.cookings) {
            KitchenPlayer player = cooking.getPlayer();
            // A lying plate is drawn at its own place, and a held plate at its holder's position
            // and direction.
            if (player == null) {
                cooking.renderCooking(screen, 0, 0);
            } else if (player.getWaitHelper() == null || player.getWaitHelper().getOrder() != Order.CUTTING) {
                // A plate being cut is drawn by the cutting point instead.
                cooking.renderCooking(screen, 0, 0, player.getPosition(), player.getRadius(), player.getDirection());
            }
        }
        for (KitchenActionPoint point : this.actionPoints) {
            if (point.getContent() == KitchenActionPointEnum.CUSTOMER && ((ActionPointCustomer) point).shouldDrawCustomer()) {
                ((ActionPointCustomer) point).getCustomer().renderPicture(screen, 0, 0);
            }
        }
        for (int i = 0; i < this.players.size() && i < this.maxPlayer; i++) {
            this.players.get(i).renderPicture(screen, 0, 0);
        }
        for (Overlay overlay : this.level.getOverlays()) {
            overlay.render(screen, 0, 0);
        }
        for (StringEntity string : this.strings) {
            string.render(screen, 0, 0);
        }
        screen.spriteBatch.end();

        // Blending is enabled for the translucent panels (alpha 0.7 and 0.9) and disabled again
        // afterwards.
        Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
        screen.getRenderer().begin(ShapeRenderer.ShapeType.Filled);
        if (this.showWalls) {
            for (Wall wall : this.walls) {
                wall.renderFill(screen, 0, 0);
            }
        }
        screen.getRenderer().setColor(Constants.COLOR_BACKGROUND[0], Constants.COLOR_BACKGROUND[1], Constants.COLOR_BACKGROUND[2], 0.7f);
        screen.getRenderer().roundedRect(5, 5, 270, 630, 10);
        // Up to three player boxes, 101 apart: x = 5, 106 and 207, each 90 wide.
        for (int i = 0; i < 3 && i < this.maxPlayer && i < this.players.size(); i++) {
            float[] color = i == this.curChoosenPlayer ? Constants.COLOR_GRAY_BLUE : Constants.COLOR_BACKGROUND_BRIGHT;
            screen.getRenderer().setColor(color[0], color[1], color[2], 0.9f);
            screen.getRenderer().roundedRect(5 + i * 101, 645, 90, 60, 8);
        }
        screen.getRenderer().end();
        Gdx.graphics.getGL20().glDisable(GL20.GL_BLEND);

        // The text is drawn after the shapes so it lies on the panels.
        screen.spriteBatch.begin();
        renderHud(screen);
        screen.spriteBatch.end();
    }

    private void renderBackground(GameScreen screen) {
        TextureRegion background = this.level.getBackground();
        if (background != null) {
            screen.spriteBatch.draw(background, 0, 0);
        }
    }

    private void renderHud(GameScreen screen) {
        float[] white = Constants.COLOR_WHITE;
        screen.drawString(this.mission.getMissionShort(), 140, 15, white, AssetLoader.font25, DrawString.MIDDLE, false, false);
        if (this.ai != null) {
            screen.drawString(this.humanPlayer ? "Human" : this.ai.getName(), 140, 50, white, AssetLoader.font15, DrawString.MIDDLE, false, false);
        }
        // Mission time is read in milliseconds and truncated. Example: 12345 shows "Time: 12 sec".
        screen.drawString("Time: " + (int) (this.mission.getCurrentTime() / 1000f) + " sec", 15, 75, white, AssetLoader.font20, DrawString.BEGIN, false, false);
        screen.drawString("Points: " + this.mission.getCurrentPoints(), 15, 100, white, AssetLoader.font20, DrawString.BEGIN, false, false);
        screen.drawString("Meals: " + this.mission.getCurrentMeals(), 15, 125, white, AssetLoader.font20, DrawString.BEGIN, false, false);
        // The goal lines stack downward from 155, and a goal of zero or less is left out along
        // with its line.
        float y = 155;
        if (this.mission.getNeededMeals() > 0) {
            screen.drawString("Goal meals: " + this.mission.getNeededMeals(), 15, y, white, AssetLoader.font15, DrawString.BEGIN, false, false);
            y += 20;
        }
        if (this.mission.getNeededPoints() > 0) {
            screen.drawString("Goal points: " + this.mission.getNeededPoints(), 15, y, white, AssetLoader.font15, DrawString.BEGIN, false, false);
            y += 20;
        }
        if (this.mission.getMaxTime() > 0) {
            screen.drawString("Max. time: " + this.mission.getMaxTime() / 1000 + " sec", 15, y, white, AssetLoader.font15, DrawString.BEGIN, false, false);
            y += 20;
        }

        // Details are shown only for an active player.
        if (this.curChoosenPlayer < this.players.size() && this.curChoosenPlayer < this.maxPlayer) {
            KitchenPlayer player = this.players.get(this.curChoosenPlayer);
            y += 20;
            screen.drawString("Player " + (this.curChoosenPlayer + 1), 15, y, white, AssetLoader.font20, DrawString.BEGIN, false, false);
            y += 25;
            screen.drawString("Points: " + player.getPoints(), 15, y, white, AssetLoader.font15, DrawString.BEGIN, false, false);
            y += 20;
            // The enum name becomes readable text. Example: COLLECTING_INGREDIENTS shows as
            // "collecting ingredients".
            screen.drawString("Order: " + player.getOrder().name().toLowerCase().replace('_', ' '), 15, y, white, AssetLoader.font15, DrawString.BEGIN, false, false);
            y += 20;
            for (KitchenUpgrade upgrade : player.getUpgrades()) {
                screen.drawString("Upgrade: " + upgrade.getValueString(), 15, y, white, AssetLoader.font15, DrawString.BEGIN, false, false);
                y += 20;
            }
            KitchenCooking cooking = getCooking(player);
            if (cooking != null) {
                screen.drawString(cooking.getRecipe().getName() + " (" + cooking.getStatus().getDescription() + ")", 15, y, white, AssetLoader.font15, DrawString.BEGIN, false, false);
                y += 20;
                screen.drawString("Dish: " + cooking.getRecipe().getDish().name().toLowerCase() + (cooking.getDish() != null ? " ok" : ""), 15, y, white, AssetLoader.font15, DrawString.BEGIN, false, false);
                y += 20;
                // Index i of the needed list is paired with correctness flag i. Met needs are
                // drawn in bright green with " ok".
                for (int i = 0; i < cooking.getRecipe().getNeededIngredients().size(); i++) {
                    boolean ok = cooking.getIngredientsCorrect().get(i);
                    screen.drawString(cooking.getRecipe().getNeededIngredients().get(i).name().toLowerCase() + (ok ? " ok" : ""), 25, y, ok ? Constants.COLOR_GREEN_BRIGHT : white, AssetLoader.font15, DrawString.BEGIN, false, false);
                    y += 18;
                }
                for (int i = 0; i < cooking.getRecipe().getNeededSpice().size(); i++) {
                    boolean ok = cooking.getSpiceCorrect().get(i);
                    screen.drawString("spice " + cooking.getRecipe().getNeededSpice().get(i).name().toLowerCase() + (ok ? " ok" : ""), 25, y, ok ? Constants.COLOR_GREEN_BRIGHT : white, AssetLoader.font15, DrawString.BEGIN, false, false);
                    y += 18;
                }
            }
        }

        for (int i = 0; i < 3 && i < this.maxPlayer && i < this.players.size(); i++) {
            // The labels are centred at 50, 151 and 252, the middles of the boxes drawn in render.
            screen.drawString("Player " + (i + 1), 50 + i * 101, 655, white, AssetLoader.font15, DrawString.MIDDLE, false, false);
            screen.drawString("" + this.players.get(i).getPoints(), 50 + i * 101, 680, white, AssetLoader.font15, DrawString.MIDDLE, false, false);
        }
    }

    /**
     * The view while a simulation runs on another thread: only the level picture, which never
     * changes, so no list is read while think changes it. Both batches are ended on return.
     */
    public void renderSimulate(GameScreen screen) {
        // Only the background and the overlays are drawn, both taken from the level.
        screen.spriteBatch.begin();
        renderBackground(screen);
        for (Overlay overlay : this.level.getOverlays()) {
            overlay.render(screen, 0, 0);
        }
        screen.spriteBatch.end();
    }
}
