/*
 * Drives every player of a kitchen team on each call to update: a player that has a goal point and
 * is not yet standing on it keeps walking there, and a player with no goal, or one already on it,
 * gets a fresh decision from workflowUpdate. Three lists indexed like the players list hold each
 * player's goal point and its wash and buy flags. noWashPlease and noBuyPlease read every entry,
 * so only one player at a time takes on washing or buying. With more than one player, index 1 acts
 * as a helper: it handles rotten cookings, collects timed cookings and washes dishes, while the
 * other players take orders, gather items and prepare. A player working alone does all of these
 * jobs.
 */
package com.dalredor.kitchenchef.ai.ais;

import com.dalredor.kitchenchef.ai.Cooking;
import com.dalredor.kitchenchef.ai.KitchenInformation;
import com.dalredor.kitchenchef.ai.KitchenPlayerAI;
import com.dalredor.kitchenchef.ai.Student;
import com.dalredor.kitchenchef.ai.action.Action;
import com.dalredor.kitchenchef.ai.actionPoints.ActionPoint;
import com.dalredor.kitchenchef.ai.player.Player;
import com.dalredor.kitchenchef.game.enums.CookingStatus;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;
import com.dalredor.kitchenchef.game.enums.KitchenUpgrade;
import com.dalredor.kitchenchef.game.pathfinding.PathResult;

import java.util.ArrayList;
import java.util.List;

@Student(author = "Sam Sample", matrikelnummer = 100000L)
public class Chef extends KitchenPlayerAI {

    private KitchenInformation kitchenInformation;
    private List<Player> players;

    /**
     * Target point per player index; null means no goal, so update hands that player to
     * workflowUpdate. Entries are swapped each tick for the kitchen's current instance of the same
     * point.
     */
    private final List<ActionPoint> goalActionPoint = new ArrayList<>();
    /**
     * True while that player is committed to washing; only set when noWashPlease held, so at most
     * one entry is true.
     */
    private final List<Boolean> washPlease = new ArrayList<>();
    /**
     * True while that player is committed to buying at a buy point; set under the same
     * one-at-a-time rule as washPlease, via noBuyPlease.
     */
    private final List<Boolean> buyPlease = new ArrayList<>();
    /**
     * Recomputed on every update; most role checks test it together with the index, so a lone
     * player also takes on the index-1 jobs.
     */
    private boolean onlyOnePlayer;

    @Override
    public String getName() {
        return "Chef";
    }

    @Override
    public void init() {
        // Emptying the lists makes the next update rebuild them with one null goal and two false
        // flags per player.
        this.goalActionPoint.clear();
        this.washPlease.clear();
        this.buyPlease.clear();
    }

    @Override
    public void update(KitchenInformation kitchenInformation, List<Player> players) {
        this.kitchenInformation = kitchenInformation;
        this.players = players;

        // After init the lists are empty, so this appends exactly players.size() entries and every
        // later set(i, ...) has a slot.
        if (this.goalActionPoint.size() < players.size()) {
            for (int i = 0; i < players.size(); i++) {
                this.goalActionPoint.add(null);
                this.washPlease.add(false);
                this.buyPlease.add(false);
            }
        }

        this.onlyOnePlayer = players.size() == 1;

        for (int i = 0; i < players.size(); i++) {
            // Re-resolves the stored goal through kitchenInformation so later checks see this
            // tick's state of that point; a null goal is passed as null.
            this.goalActionPoint.set(i, kitchenInformation.getSameActionPoint(this.goalActionPoint.get(i)));

            Player player = players.get(i);
            // A goal is only pursued while the player is not yet on it; once there, or with no
            // goal, workflowUpdate chooses what to do on the spot.
            if (this.goalActionPoint.size() > i && this.goalActionPoint.get(i) != null && !this.goalActionPoint.get(i).isPlayerIn(player)) {
                // A goal that is already used up is dropped, and the player stays without an
                // action this tick until the next update.
                if (isVisitedByOtherPlayer(player, i)) {
                    this.goalActionPoint.set(i, null);
                    // The buy or wash plan goes with its goal, so the player plans again.
                    this.washPlease.set(i, false);
                    this.buyPlease.set(i, false);
                } else {
                    moveToActionPoint(i, player);
                }
            } else {
                workflowUpdate(player, i);
            }
        }
    }

    /**
     * Requires a non-null goal at index i; the path search runs from the player to the goal's
     * position and only the movement of the result is turned into the move action.
     */
    private void moveToActionPoint(int i, Player player) {
        PathResult pathResult = kitchenInformation.getWays().findWayFromTo(kitchenInformation, player, this.goalActionPoint.get(i).getPosition());
        player.setAction(Action.move(pathResult.getMovement()));
    }

    /**
     * Checks only whether the goal point was visited, not who visited it. A customer point counts
     * only while the player holds no cooking. Buy and washing points count whenever they were
     * visited. Every other kind returns false.
     */
    private boolean isVisitedByOtherPlayer(Player player, int i) {
        if ((this.goalActionPoint.get(i).getContent() == KitchenActionPointEnum.CUSTOMER) && this.goalActionPoint.get(i).wasVisited() && player.getCooking() == null) {
            return true;
        } else if ((this.goalActionPoint.get(i).getContent() == KitchenActionPointEnum.BUY || this.goalActionPoint.get(i).getContent() == KitchenActionPointEnum.DISH_WASHING) && this.goalActionPoint.get(i).wasVisited()) {
            return true;
        }

        return false;
    }

    /**
     * Steps run in a fixed order: a pending wash, then a pending buy, then an upgrade, then
     * planning a buy, and finally one branch of the cooking chain. Each step that settles the
     * player returns early, so later steps cannot overwrite its action.
     */
    private void workflowUpdate(Player player, int i) {
        //only player 2 should wash the dishes, but we can try Player 2 is not found at the moment
        //------------------------------------------------------------------------------------------------------------------------------------------
        if (this.washPlease.get(i)) {
            // Since && binds tighter than ||, washing continues when the goal holds dishes or when
            // the player carries a rotten cooking.
            if (this.goalActionPoint.get(i) != null && this.goalActionPoint.get(i).getDishes() != null && this.goalActionPoint.get(i).getDishes().size() > 0
                    || (player.getCooking() != null && player.getCooking().getStatus() == CookingStatus.ROTTEN)) {
                // A non-helper whose wash point is already occupied by the helper at index 1 gives
                // the washing up.
                if (i != 1 && !this.onlyOnePlayer && this.goalActionPoint.get(i).isPlayerIn(this.players.get(1))) {
                    this.washPlease.set(i, false);
                } else if (i != 1 || !someCookingsReadyForServer()) {
                    player.setAction(Action.use());
                    return;
                } else {
                    this.washPlease.set(i, false);
                }
            } else {
                this.washPlease.set(i, false);
            }
        }

        //buy something?
        //------------------------------------------------------------------------------------------------------------------------------------------
        if (this.buyPlease.get(i)) {
            // Reaching this point means update found the player on its goal or without one, so use
            // acts at the buy point while items are still missing everywhere.
            if (hasToBuy(player) && (this.goalActionPoint.get(i) == null
                    || this.goalActionPoint.get(i).getContent() == KitchenActionPointEnum.BUY)) {
                //get the items
                player.setAction(Action.use());
                return;
            } else {
                this.buyPlease.set(i, false);
            }
        }

        //can we do an upgrade?
        //------------------------------------------------------------------------------------------------------------------------------------------
        if (goToUpgrade(player, i)) {
            return;
        }

        // Clears the old goal so the steps below start fresh; any goal set from here on is walked
        // to by update on later ticks.
        this.goalActionPoint.set(i, null);

        // Only non-helpers plan buying. All buy points are scanned, but after the first one claims
        // the flag noBuyPlease turns false, so the first buy point wins.
        if (this.onlyOnePlayer || i != 1) {
            if (hasToBuy(player)) {
                //try to find a buy action point only if no other player has such a plan
                for (ActionPoint actionPoint : kitchenInformation.getActionPoints()) {
                    if (actionPoint.getContent() == KitchenActionPointEnum.BUY) {
                        if (noBuyPlease()) {
                            this.goalActionPoint.set(i, actionPoint);
                            this.buyPlease.set(i, true);
                        }
                    }
                }

            }
        }

        // Default action, so every path through the chain below leaves the player with some
        // action.
        player.setAction(Action.idle());

        //does we currently cooking something?
        //------------------------------------------------------------------------------------------------------------------------------------------
        Cooking cooking = player.getCooking();

        //not currently cooking something, take a look what is to do
        //------------------------------------------------------------------------------------------------------------------------------------------
        if (cooking == null && kitchenInformation.getCookings().size() > 0) {
            // With nothing in hand, the player either adopts a cooking already running on a timer
            // or, as a non-helper, grabs one that needs a dish and belongs to no player.
            for (Cooking nextCooking : kitchenInformation.getCookings()) {
                if (nextCooking.getWaitHelper() != null) {
                    //something is already cooking
                    if (cooking == null || nextCooking.getStatus() == CookingStatus.ROTTEN || cooking.getWaitHelper().getLeftTime() > nextCooking.getWaitHelper().getLeftTime()) {
                        cooking = nextCooking;
                        // The helper or a lone player stops at the first rotten cooking; other
                        // players keep scanning and may switch to a later one.
                        if ((this.onlyOnePlayer || i == 1) && cooking.getStatus() == CookingStatus.ROTTEN) {
                            //a rotten cooking has priority
                            break;
                        }
                    }
                } else {
                    // Taking such a cooking ends the whole update for this player, so it does not
                    // also look at the timed ones that come after it.
                    if (nextCooking.getStatus() == CookingStatus.NEEDED_DISH && nextCooking.belongsToPlayer() == false) {
                        if (this.onlyOnePlayer || i != 1) {
                            player.setAction(Action.takeCooking(nextCooking));
                            return;
                        }
                    }
                }
            }
        }

        // The chain is checked top to bottom and the first match wins. A rotten cooking on a point
        // is used or walked to by the helper or a lone player; a rotten cooking with no point or
        // position is sent to dish washing instead.
        if (cooking != null && cooking.getStatus() == CookingStatus.ROTTEN && (this.onlyOnePlayer || i == 1)) {
            if (cooking.getActionPoint() != null && cooking.getPosition() != null) {
                if (cooking.getActionPoint().isPlayerIn(player)) {
                    player.setAction(Action.use());
                } else {
                    //rotten cooking found, go there
                    this.goalActionPoint.set(i, cooking.getActionPoint());
                    moveToActionPoint(i, player);
                }
            } else {
                goToDishWashing(i, player);
            }
        } else if (cooking == null && i != 1) {
            //find task
            getReceiptFromCustomer(player, i, true);
        //currently cooking something and not player 1 def
        } else if (cooking != null && cooking.getDish() == null && i != 1) {
            // Preparation for non-helpers follows the chain order: first a dish, then spices, then
            // ingredients, then cutting, then a free cooking station.
            checkActionPoint(player, KitchenActionPointEnum.DISH_TAKING, i, cooking);
        } else if (cooking != null && cooking.getSpice().size() != cooking.getRecipe().getNeededSpice().size() && i != 1) {
            // Only the counts are compared, so a cooking with the right number of wrong spices
            // moves on to the next step.
            checkActionPoint(player, KitchenActionPointEnum.SPICE_TAKE, i);
        } else if (cooking != null && cooking.getIngredients().size() != cooking.getRecipe().getNeededIngredients().size() && i != 1) {
            checkActionPoint(player, KitchenActionPointEnum.INGREDIENT_TAKE, i);
        } else if (cooking != null && (cooking.getStatus() == CookingStatus.READY_FOR_CUTTING || cooking.getStatus() == CookingStatus.RAW) && i != 1) {
            checkActionPoint(player, KitchenActionPointEnum.CUTTING, i);
        } else if (cooking != null && cooking.getStatus() == CookingStatus.READY_FOR_COOKING && i != 1 && cooking.getPosition() == null) {
            // A null position means the cooking is not yet placed on a station, so the player
            // looks for a cooking point.
            checkActionPoint(player, KitchenActionPointEnum.COOKING, i);
        } else if (cooking != null && isStatusCorrectToGoForCooking(player, cooking) && (this.onlyOnePlayer || i == 1) && cooking.getPosition() != null) {
            // Only sets a goal, on the cooking that finishes soonest; the player stays idle this
            // tick and update walks it there on the next one.
            checkCookingPosition(i, cooking);
        } else if (cooking != null && cooking.getStatus() == CookingStatus.READY_FOR_COOKING && !this.onlyOnePlayer && i != 1 && cooking.getPosition() != null) {
            //cooking is already on action point or already using
            getReceiptFromCustomer(player, i, true);
        //its a recipe wich need no cooking, go to serve
        } else if (cooking != null && cooking.getStatus() == CookingStatus.SERVEABLE && (this.onlyOnePlayer || i == 1 || cooking.getRecipe().getBoilingTime() <= 0)) {
            // If the serveable cooking is not in hand, use picks it up from the current spot.
            // Otherwise getReceiptFromCustomer with onlyNew false delivers it, even to customers
            // who were already visited.
            if (player.getCooking() == null) {
                player.setAction(Action.use());
            } else {
                getReceiptFromCustomer(player, i, false);
            }
        } else {
            // The fallback differs by role: the helper looks for dishes to wash, and the others
            // wait.
            if (i == 1) {
                goToDishWashing(i, player);
            } else {
                player.setAction(Action.idle());
            }
        }
    }

    /**
     * Used only by the washing step above, to pull the helper away from the sink when something
     * can be served.
     */
    private boolean someCookingsReadyForServer() {
        for (Cooking cooking : kitchenInformation.getCookings()) {
            if (cooking.getStatus() == CookingStatus.SERVEABLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Upgrades are skipped when no upgrade point exists, when another player is headed for it or
     * standing on it, or when the mission has both a time limit and a point target.
     */
    private boolean goToUpgrade(Player player, int i) {
        ActionPoint upgradePoint = getActionPoint(KitchenActionPointEnum.UPGRADE);
        if (upgradePoint == null) {
            return false;
        }
        if (isPlayerOnWayToActionPointOrIsThere(KitchenActionPointEnum.UPGRADE)
                && !upgradePoint.isPlayerIn(player)) {
            return false;
        }

        if (kitchenInformation.getMission().getMaxTime() > 0 && kitchenInformation.getMission().getNeededPoints() > 0) {
            return false;
        }

        //get one upgrade
        if ((kitchenInformation.getPoints() + KitchenUpgrade.FASTER_MOVEMENT_SPEED.getCost() >= 10000 ||
                (kitchenInformation.getMission().getMaxTime() <= 0 && kitchenInformation.getPoints() + KitchenUpgrade.FASTER_MOVEMENT_SPEED.getCost() >= 5000) ) && !player.getUpgrades().contains(KitchenUpgrade.FASTER_MOVEMENT_SPEED)) {
            if (goToOrBuyUpgrade(player, i, KitchenUpgrade.FASTER_MOVEMENT_SPEED)) {
                return true;
            }
        }
        // Double money unlocks at 25000 for the helper, at 250000 for anyone, or at 5000 when
        // there is no time limit; each player buys its own copy.
        if (((kitchenInformation.getPoints() + KitchenUpgrade.DOUBLE_MONEY.getCost() >= 25000 && i == 1) || kitchenInformation.getPoints() + KitchenUpgrade.DOUBLE_MONEY.getCost() >= 250000
                || (kitchenInformation.getMission().getMaxTime() <= 0 && kitchenInformation.getPoints() + KitchenUpgrade.DOUBLE_MONEY.getCost() >= 5000) ) && !player.getUpgrades().contains(KitchenUpgrade.DOUBLE_MONEY)) {
            if (goToOrBuyUpgrade(player, i, KitchenUpgrade.DOUBLE_MONEY)) {
                return true;
            }
        }
        // Mirrors the rule above, but the lower 25000 threshold applies to non-helpers, who do the
        // preparing.
        if (((kitchenInformation.getPoints() + KitchenUpgrade.FASTER_PREPARATION_TIME.getCost() >= 25000 && i != 1) || kitchenInformation.getPoints() + KitchenUpgrade.FASTER_PREPARATION_TIME.getCost() >= 250000
                || (kitchenInformation.getMission().getMaxTime() <= 0 && kitchenInformation.getPoints() + KitchenUpgrade.FASTER_PREPARATION_TIME.getCost() >= 5000) ) && !player.getUpgrades().contains(KitchenUpgrade.FASTER_PREPARATION_TIME)) {
            if (goToOrBuyUpgrade(player, i, KitchenUpgrade.FASTER_PREPARATION_TIME)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first upgrade point that offers the upgrade is used. If it is not yet the goal it
     * becomes the goal and no action is set; on a later call, with the player there, the upgrade
     * is bought. Either way true ends workflowUpdate.
     */
    private boolean goToOrBuyUpgrade(Player player, int i, KitchenUpgrade upgrade) {
        for (ActionPoint nextPoint : kitchenInformation.getActionPoints()) {
            if (nextPoint.getContent() == KitchenActionPointEnum.UPGRADE) {
                if (nextPoint.getPossibleUpgrades().contains(upgrade)) {
                    if (this.goalActionPoint.size() > i && this.goalActionPoint.get(i) != nextPoint) {
                        this.goalActionPoint.set(i, nextPoint);
                    } else {
                        player.setAction(Action.upgrade(upgrade));
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first point of the kind in list order, or null when there is none.
     */
    private ActionPoint getActionPoint(KitchenActionPointEnum actionPointEnum) {
        for (ActionPoint nextPoint : kitchenInformation.getActionPoints()) {
            if (nextPoint.getContent() == actionPointEnum) {
                return nextPoint;
            }
        }
        return null;
    }

    /**
     * Only the first point of the kind is examined; later points of the same kind are ignored.
     */
    private boolean isPlayerOnWayToActionPointOrIsThere(KitchenActionPointEnum actionPointEnum) {
        for (ActionPoint nextPoint : kitchenInformation.getActionPoints()) {
            if (nextPoint.getContent() == actionPointEnum) {
                return isPlayerOnWayToActionPointOrIsThere(nextPoint);
            }
        }

        return false;
    }

    /**
     * True if any player's goal has the same id, including the caller's own goal, or if any player
     * is standing on the point.
     */
    private boolean isPlayerOnWayToActionPointOrIsThere(ActionPoint nextPoint) {
        for (ActionPoint actionPoint : this.goalActionPoint) {
            if (actionPoint != null) {
                if (actionPoint.getId() == nextPoint.getId()) {
                    return true;
                }
            }
        }
        for (Player player : this.players) {
            if (nextPoint.isPlayerIn(player)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A serveable cooking counts only if it sits on a point elsewhere, still has a timer and the
     * player's hands are free.
     */
    private boolean isStatusCorrectToGoForCooking(Player player, Cooking cooking) {
        return cooking.getStatus() == CookingStatus.READY_FOR_COOKING
                || (cooking.getStatus() == CookingStatus.SERVEABLE && cooking.getActionPoint() != null && !cooking.getActionPoint().isPlayerIn(player) && player.getCooking() == null && cooking.getWaitHelper() != null);
    }

    /**
     * Runs only while nobody is washing, and only for a washing point that holds dishes or when
     * the player holds a cooking. The first such point takes both the goal and the flag, and the
     * player either walks there or uses it at once.
     */
    private void goToDishWashing(int i, Player player) {
        for (ActionPoint nextPoint : kitchenInformation.getActionPoints()) {
            if (nextPoint.getContent() == KitchenActionPointEnum.DISH_WASHING && noWashPlease()) {
                //check if dishes are on the field or in player hand
                if (nextPoint.getDishes().size() > 0 || player.getCooking() != null) {
                    this.goalActionPoint.set(i, nextPoint);
                    this.washPlease.set(i, true);
                    if (!nextPoint.isPlayerIn(player)) {
                        moveToActionPoint(i, player);
                    } else {
                        player.setAction(Action.use());
                    }
                    break;
                }
            }
        }
    }

    private boolean noWashPlease() {
        for (boolean washPlease : this.washPlease) {
            if (washPlease) {
                return false;
            }
        }
        return true;
    }

    private boolean noBuyPlease() {
        for (boolean buyPlease : this.buyPlease) {
            if (buyPlease) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts from the given cooking and its point. Any timed cooking with less time left replaces
     * it: for example, with 20 left on its own and 8 on another, the goal becomes the other
     * cooking's point. The goal is left unchanged when no point results.
     */
    private void checkCookingPosition(int i, Cooking cooking) {
        //go to the fastest cooking if this is not already the fastest one
        ActionPoint best = null;
        Cooking bestCooking = cooking;
        if (cooking.getActionPoint() != null) {
            best = cooking.getActionPoint();
        }
        for (Cooking curCooking : kitchenInformation.getCookings()) {
            if (curCooking.getWaitHelper() != null) {
                // Skipping itself keeps the strict less-than comparison from dealing with the
                // starting cooking twice.
                if (bestCooking.equals(curCooking)) {
                    //not comparable with itself

                } else if (curCooking.getWaitHelper().getLeftTime() < bestCooking.getWaitHelper().getLeftTime()) {
                    best = curCooking.getActionPoint();
                    bestCooking = curCooking;
                }
            }
        }

        if (best != null) {
            this.goalActionPoint.set(i, best);
        }
    }

    /**
     * Each hasAll call removes what that take point holds from the lists in place, so whatever is
     * left after all points is out of stock everywhere. For example, if tomato, tomato and onion
     * are needed and one point holds one tomato and one onion, a tomato remains and the result is
     * true.
     */
    private boolean hasToBuy(Player player) {
        Cooking cooking = player.getCooking();
        if (cooking == null) {
            return false;
        }

        List<KitchenIngredient> missingIngredient = new ArrayList<>(neededIngredient(cooking));
        List<KitchenSpice> missingSpices = new ArrayList<>(neededSpice(cooking));

        for (ActionPoint actionPoint : kitchenInformation.getActionPoints()) {
            if (actionPoint.getContent() == KitchenActionPointEnum.INGREDIENT_TAKE) {
                hasAllMissingIngredient(actionPoint, missingIngredient);
            }
            if (actionPoint.getContent() == KitchenActionPointEnum.SPICE_TAKE) {
                hasAllMissingSpices(actionPoint, missingSpices);
            }
        }

        return missingIngredient.size() != 0 || missingSpices.size() != 0;
    }

    /**
     * Goes through waiting customers. A serveable cooking in hand is matched to a customer by
     * position when it has one, else by recipe name. Otherwise the player uses a customer it
     * stands on, or collects the ones it would have to walk to as candidates.
     */
    private void getReceiptFromCustomer(Player player, int i, boolean onlyNew) {
        Cooking cooking = player.getCooking();
        ActionPoint point = null;
        for (ActionPoint actionPoint : kitchenInformation.getActionPoints()) {
            if (actionPoint.getContent() == KitchenActionPointEnum.CUSTOMER && actionPoint.isCustomerWaiting()) {
                if (cooking != null && cooking.getStatus() == CookingStatus.SERVEABLE) {
                    if (cooking.getCustomerPosition() != null) {
                        if (actionPoint.getCustomerPosition().equals(cooking.getCustomerPosition())) {
                            if (useActionOrSetNewPoint(player, i, actionPoint, onlyNew)) {
                                break;
                            }
                        }
                    } else if (cooking.getRecipe().getName().equals(actionPoint.getRecipe().getName())) {
                        if (useActionOrSetNewPoint(player, i, actionPoint, onlyNew)) {
                            break;
                        }
                    }
                } else {
                    if (isGoalActionNeeded(player, i, actionPoint, onlyNew)) {
                        // The candidate with the lowest positive waiting time wins: with 40 and 15
                        // the second is kept, and a time of 0 is never chosen.
                        if (point == null || point.getWaitingTime() > actionPoint.getWaitingTime()) {
                            if (actionPoint.getWaitingTime() > 0) {
                                point = actionPoint;
                            }
                        }
                    } else {
                        if (useActionOrSetNewPoint(player, i, actionPoint, onlyNew)) {
                            break;
                        }
                    }
                }
            }
        }
        if (point != null) {
            // Walks to the candidate only if no use action was set in the loop, so serving or
            // ordering on the spot takes priority.
            if (player.getAction() != null && !player.getAction().isUse()) {
                this.goalActionPoint.set(i, point);
                moveToActionPoint(i, player);
            }
        }
    }

    /**
     * True when the player would have to walk to the customer (or stands on one already visited
     * while empty-handed), has no goal yet, and onlyNew does not rule out a visited point.
     */
    private boolean isGoalActionNeeded(Player player, int i, ActionPoint actionPoint, boolean onlyNew) {
        if (!actionPoint.isPlayerIn(player)
                || (actionPoint.wasVisited() && actionPoint.getContent() == KitchenActionPointEnum.CUSTOMER && player.getCooking() == null)) {
            return this.goalActionPoint.get(i) == null && (!onlyNew || !actionPoint.wasVisited());
        }
        return false;
    }

    /**
     * Returns true when it acted: use if standing on a useful point, otherwise the point is
     * targeted only under the same no-goal and onlyNew rules as isGoalActionNeeded.
     */
    private boolean useActionOrSetNewPoint(Player player, int i, ActionPoint actionPoint, boolean onlyNew) {
        if (actionPoint.isPlayerIn(player)
                && (!actionPoint.wasVisited()
                    || actionPoint.getContent() != KitchenActionPointEnum.CUSTOMER
                    || player.getCooking() != null)) {
            player.setAction(Action.use());
            return true;
        } else {
            if (this.goalActionPoint.get(i) == null && (!onlyNew || !actionPoint.wasVisited())) {
                this.goalActionPoint.set(i, actionPoint);
                moveToActionPoint(i, player);
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the cooking the player holds; the other overload lets the dish step pass the cooking
     * chosen in workflowUpdate.
     */
    private void checkActionPoint(Player player, KitchenActionPointEnum enumPoint, int i) {
        checkActionPoint(player, enumPoint, i, player.getCooking());
    }

    /**
     * If the player stands on a point of the kind it acts there and stops. A cooking station with
     * a running timer is only remembered the first time, and the search goes on for a free one.
     * Otherwise the first point seen while the player has no goal is remembered, and the nearest
     * free point is chosen after the loop.
     */
    private void checkActionPoint(Player player, KitchenActionPointEnum enumPoint, int i, Cooking cooking) {
        boolean setNewActionPoint = false;
        ActionPoint point = null;
        for (ActionPoint actionPoint : kitchenInformation.getActionPoints()) {
            if (actionPoint.getContent() == enumPoint) {
                if (actionPoint.isPlayerIn(player)) {
                    if (actionPoint.getContent() == KitchenActionPointEnum.COOKING && actionPoint.getCooking() != null && actionPoint.getCooking().getWaitHelper() != null) {
                        // If a candidate was already remembered, control falls to the reset and
                        // break below, and no new goal is picked this tick.
                        if (!setNewActionPoint) {
                            setNewActionPoint = true;
                            point = actionPoint;
                            continue;
                        }
                    } else if (actionPoint.getContent() == KitchenActionPointEnum.INGREDIENT_TAKE) {
                        useOrNewActionPointForIngredient(player, i, actionPoint);
                    } else if (actionPoint.getContent() == KitchenActionPointEnum.DISH_TAKING) {
                        useOrNewActionPointForDishes(player, i, actionPoint, cooking);
                    } else {
                        player.setAction(Action.use());
                    }
                    setNewActionPoint = false;
                    break;
                } else {
                    if (this.goalActionPoint.get(i) == null && !setNewActionPoint) {
                        setNewActionPoint = true;
                        point = actionPoint;
                    }
                }
            }
        }

        if (setNewActionPoint) {
            // Ingredient goals are only replaced when the remembered point still holds
            // ingredients; point is non-null here because the flag is only set together with it.
            if (enumPoint != KitchenActionPointEnum.INGREDIENT_TAKE) {
                setBestNextGoalActionPoint(enumPoint, player, i);
            } else if (point.getIngredients().size() > 0) {
                //set the next best ingredient point
                setNextBestIngredient(player, enumPoint, i);
            }
        }
    }

    /**
     * Prefers free points that hold every missing ingredient, choosing the nearest of these by
     * path cost. Until such a point is found, the nearest partial point is kept. The goal is set
     * even when it is null.
     */
    private void setNextBestIngredient(Player player, KitchenActionPointEnum enumPoint, int i) {
        boolean bFoundAll = false;
        ActionPoint bestActionPoint = null;
        PathResult bestPathResult = null;

        for (ActionPoint actionPoint : kitchenInformation.getActionPoints()) {
            if (actionPoint.getContent() == enumPoint && !actionPoint.isUsedAtTheMoment()) {
                // Recomputed on every pass because hasAllMissingIngredient shrinks the list it is
                // given.
                List<KitchenIngredient> missingIngredients = neededIngredient(player.getCooking());
                PathResult pathResult = kitchenInformation.getWays().findWayFromTo(kitchenInformation, player, actionPoint.getPosition());

                if (hasAllMissingIngredient(actionPoint, missingIngredients)) {
                    if (!bFoundAll) {
                        bestActionPoint = actionPoint;
                        bestPathResult = pathResult;
                    } else if (bestPathResult.getCost() > pathResult.getCost()) {
                        bestActionPoint = actionPoint;
                        bestPathResult = pathResult;
                    }
                    bFoundAll = true;
                    continue;
                }

                // Once a full point has been found, partial points can no longer replace it,
                // however close they are.
                if (bestActionPoint == null || bestPathResult.getCost() > pathResult.getCost()) {
                    if (!bFoundAll) {
                        bestActionPoint = actionPoint;
                        bestPathResult = pathResult;
                    }
                }
            }
        }

        this.goalActionPoint.set(i, bestActionPoint);
        if (bestActionPoint != null) {
            moveToActionPoint(i, player);
        }
    }

    /**
     * Nearest point of the kind by path cost, skipping points in use; if every point is busy the
     * goal becomes null and the player does not move.
     */
    private void setBestNextGoalActionPoint(KitchenActionPointEnum enumPoint, Player player, int i) {
        ActionPoint bestActionPoint = null;
        PathResult bestPathResult = null;
        for (ActionPoint actionPoint : kitchenInformation.getActionPoints()) {
            if (actionPoint.getContent() == enumPoint && !actionPoint.isUsedAtTheMoment()) {
                PathResult pathResult = kitchenInformation.getWays().findWayFromTo(kitchenInformation, player, actionPoint.getPosition());
                if (bestActionPoint == null || bestPathResult.getCost() > pathResult.getCost()) {
                    bestActionPoint = actionPoint;
                    bestPathResult = pathResult;
                }
            }
        }
        this.goalActionPoint.set(i, bestActionPoint);
        if (bestActionPoint != null) {
            moveToActionPoint(i, player);
        }
    }

    /**
     * Uses the point if it holds at least one missing ingredient. Otherwise it walks to the first
     * point of any kind that holds one.
     */
    private void useOrNewActionPointForIngredient(Player player, int i, ActionPoint actionPoint) {
        if (findMissingIngredient(player, actionPoint)) {
            player.setAction(Action.use());
        } else {
            for (ActionPoint nextPoint : kitchenInformation.getActionPoints()) {
                if (findMissingIngredient(player, nextPoint)) {
                    this.goalActionPoint.set(i, nextPoint);
                    moveToActionPoint(i, player);
                    break;
                }
            }
        }
    }

    /**
     * If the dish point lacks the recipe's dish, the player goes to wash one, but only while
     * nobody else is washing.
     */
    private void useOrNewActionPointForDishes(Player player, int i, ActionPoint actionPoint, Cooking cooking) {
        if (cooking != null && cooking.getRecipe() != null) {
            if (actionPoint.getDishes().contains(cooking.getRecipe().getDish())) {
                player.setAction(Action.use());
            } else {
                //check for a new dish
                for (ActionPoint nextPoint : kitchenInformation.getActionPoints()) {
                    if (nextPoint.getContent() == KitchenActionPointEnum.DISH_WASHING && noWashPlease()) {
                        this.goalActionPoint.set(i, nextPoint);
                        this.washPlease.set(i, true);
                        moveToActionPoint(i, player);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Matches item by item, so each spice on the point covers only one missing entry. For example,
     * with missing [salt, salt] and a point holding [salt], one is found, the list becomes [salt]
     * and the result is false.
     */
    private boolean hasAllMissingSpices(ActionPoint actionPoint, List<KitchenSpice> missingSpices) {
        int findSpicesCount = 0;
        int startSpicesCount = missingSpices.size();

        List<KitchenSpice> missing = new ArrayList<KitchenSpice>(missingSpices);
        List<KitchenSpice> actionPointSpice = new ArrayList<KitchenSpice>(actionPoint.getSpices());
        for (KitchenSpice missingSpice : missingSpices) {
            if (actionPointSpice.contains(missingSpice)) {
                actionPointSpice.remove(missingSpice);
                missing.remove(missingSpice);
                findSpicesCount++;
            }
        }

        // Rewrites the caller's list in place; hasToBuy relies on this to carry what is still
        // missing over to the next point.
        missingSpices.clear();
        missingSpices.addAll(missing);

        return findSpicesCount == startSpicesCount;
    }

    /**
     * Recipe spices minus those already added, one occurrence per item. For example, with [pepper,
     * pepper, salt] needed and [pepper] added, the result is [pepper, salt].
     */
    private List<KitchenSpice> neededSpice(Cooking cooking) {
        if (cooking == null) {
            return new ArrayList<KitchenSpice>();
        }
        List<KitchenSpice> neededSpices = cooking.getRecipe().getNeededSpice();
        List<KitchenSpice> differences = new ArrayList<KitchenSpice>(neededSpices);
        for (KitchenSpice spice : cooking.getSpice()) {
            differences.remove(spice);
        }

        return differences;
    }

    /**
     * Same item-by-item matching and in-place update as hasAllMissingSpices, applied to
     * ingredients; an empty list returns true.
     */
    private boolean hasAllMissingIngredient(ActionPoint actionPoint, List<KitchenIngredient> missingIngredients) {
        int findIngredientCount = 0;
        int startIngredientCount = missingIngredients.size();

        List<KitchenIngredient> missing = new ArrayList<KitchenIngredient>(missingIngredients);
        List<KitchenIngredient> actionPointIngredients = new ArrayList<KitchenIngredient>(actionPoint.getIngredients());
        for (KitchenIngredient missingIngredient : missingIngredients) {
            if (actionPointIngredients.contains(missingIngredient)) {
                missing.remove(missingIngredient);
                actionPointIngredients.remove(missingIngredient);
                findIngredientCount++;
            }
        }

        missingIngredients.clear();
        missingIngredients.addAll(missing);

        return findIngredientCount == startIngredientCount;
    }

    /**
     * True as soon as the point holds any one missing ingredient; false when the player holds no
     * cooking.
     */
    private boolean findMissingIngredient(Player player, ActionPoint actionPoint) {
        List<KitchenIngredient> missingIngredients = neededIngredient(player.getCooking());

        boolean findIngredient = false;
        for (KitchenIngredient missingIngredient : missingIngredients) {
            if (actionPoint.getIngredients().contains(missingIngredient)) {
                findIngredient = true;
                break;
            }
        }

        return findIngredient;
    }

    /**
     * Recipe ingredients minus those already added, removing one occurrence each; for example,
     * [egg, egg, milk] minus [egg] gives [egg, milk].
     */
    private List<KitchenIngredient> neededIngredient(Cooking cooking) {
        if (cooking == null) {
            return new ArrayList<KitchenIngredient>();
        }
        List<KitchenIngredient> neededIngredients = cooking.getRecipe().getNeededIngredients();
        List<KitchenIngredient> differences = new ArrayList<KitchenIngredient>(neededIngredients);
        for (KitchenIngredient ingredient : cooking.getIngredients()) {
            differences.remove(ingredient);
        }

        return differences;
    }
}
