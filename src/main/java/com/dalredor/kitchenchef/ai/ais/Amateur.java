/*
 * Drives one or more kitchen players on each tick. update stores the kitchen state, then hands the
 * players to singlePlayer when there is exactly one and to Mehrspieler otherwise. Both routines
 * follow the first player's cooking status through a chain of branches, each picking an action
 * point type such as customer, dish, ingredients, cutting or cooking, and then either walking
 * there or using it. Movement is shared through the nextPoint field: go stores a target, and until
 * the first player reaches it every later call only moves and returns. Counters and flags kept
 * across calls choose how ingredient points are approached, and hasToBuy compares what the recipe
 * still lacks with what the ingredient and spice points hold to decide on a BUY trip.
 */
package com.dalredor.kitchenchef.ai.ais;

import com.dalredor.kitchenchef.ai.Cooking;
import com.dalredor.kitchenchef.ai.KitchenInformation;
import com.dalredor.kitchenchef.ai.KitchenPlayerAI;
import com.dalredor.kitchenchef.ai.Student;
import com.dalredor.kitchenchef.ai.action.Action;
import com.dalredor.kitchenchef.ai.actionPoints.ActionPoint;
import com.dalredor.kitchenchef.ai.player.Player;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPoint;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.enums.CookingStatus;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;
import com.dalredor.kitchenchef.game.pathfinding.PathResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Student(
        author = "Amateur",
        matrikelnummer = 815
)
public class Amateur extends KitchenPlayerAI {
    /**
     * Target chosen by go or go3 for the first player. While it is non-null and the player is not
     * in it, singlePlayer and Mehrspieler only move toward it. They set it back to null once it is
     * reached.
     */
    private ActionPoint nextPoint;
    List<KitchenIngredient> RezeptZutaten = new ArrayList<KitchenIngredient>(); //Liste die am anfang die ZuZubereitenden Zutaten enthält
    List<KitchenSpice> Gewuerze = new ArrayList<KitchenSpice>(); //Liste die am anfang die zuZubereitenden Gewürze enthält
    int RezeptZutatenSize = 0; //Größe der Liste "RezeptZutaten"
    int GewuerzeSize = 0; //Größe der Liste "Gewuerze"
    String RezName = ""; //Name unseres aktuellen "Cooking(currentCooking)"
    private KitchenInformation information;
    int recipeLoaded = 0; //Wird bei 1 gesetzt, wenn "Gewuerze" und "RezeptZutaten" Beschrieben wurden
    List<Boolean> boolList = new ArrayList<Boolean>();
    Boolean flag = true;
    /**
     * Set to true right after heading to COOKING and back to false on serving. While it is true,
     * go issues a use action instead of storing a new target, even if the player stands elsewhere.
     */
    boolean playerwait = false;
    boolean waitcustomer;
    KitchenActionPoint PointCustomer = null;
    List<KitchenIngredient> missingIngredientUno = new ArrayList<>();
    boolean veraendert = true;
    boolean CheckErg;
    int lagerZählerSingle = 0;//Wird im Singleplayermodus verwendet, solange dies < 300 ist wird go5 auf INGREDIENT_TAKE angewendet
    int lagerZählerMultiplayer = 0;//Gegenstück für den Multiplayermodus
    /**
     * Counts calls spent in DISH status. Below 200, go picks the ingredient point; from 200 on,
     * go5 picks it. It is reset to 0 in RAW without buying and on READY_FOR_CUTTING.
     */
    int tellermeister_zähler = 0;
    boolean Entry = false;
    /**
     * True once go5 has stored PointSecondLager; from then on go5 walks to that stored point
     * directly. It is reset on READY_FOR_CUTTING.
     */
    boolean lagerbool = false;
    /**
     * Ingredient point remembered by go5. It is only read while lagerbool is true.
     */
    private ActionPoint PointSecondLager;
    int counter = 0;
    List<Player> Liste = new ArrayList<>();

    @Override
    public String getName() {
        return "bot182";
    }

    /**
     * Überprüft ob Single oder Multiplayer
     **/
    @Override
    public void update(KitchenInformation kitchenInformation, List<Player> playerList) {
        // Kept in a field because every helper below reads action points and ways from it rather
        // than from a parameter.
        this.information = kitchenInformation;
        Liste = playerList;

        // Mehrspieler reads indexes 0 and 1, so it expects at least two players.
        if (Liste.size() == 1) {
            singlePlayer(Liste);
        } else
            Mehrspieler(Liste);
    }


    public void singlePlayer(List<Player> Liste) {
        Player player = Liste.get(0);
        Cooking cooking = player.getCooking();

        // While an earlier target is pending and not yet reached, only a move step is issued and
        // the call ends. The status logic below runs only when the player stands in the target or
        // there is no target.
        if (nextPoint != null && !nextPoint.isPlayerIn(player)) {
            // wenn wir noch nicht am ActionPoint sind, dann bewegen wir uns einfach weiter darauf zu
            PathResult way = this.information.getWays().findWayFromTo(this.information, player, this.nextPoint.getPosition());
            player.setAction(Action.move(way.getMovement()));
            return;
        }

        // Cleared so a branch below can store a fresh target through go. If no branch stores one,
        // the next call runs the status logic again.
        nextPoint = null;
        if (cooking == null) { //wird am anfang ausgeführt; Versucht neuen Auftrag entgegen zu nehmen
            go(player, KitchenActionPointEnum.CUSTOMER);

        } else { // loading of all neccessary informations
            // All three conditions must hold, so the recipe lists are copied only while both are
            // empty and recipeLoaded is 0. recipeLoaded is set back to 0 only in the SERVEABLE
            // branch.
            if (RezeptZutaten.isEmpty() && Gewuerze.isEmpty() && recipeLoaded == 0) // Fills global Variables in order to recognise and compare things
            {
                RezeptZutaten = cooking.getRecipe().getNeededIngredients();
                Gewuerze = cooking.getRecipe().getNeededSpice();
                RezeptZutatenSize = RezeptZutaten.size();
                GewuerzeSize = Gewuerze.size();
                RezName = cooking.getRecipe().getName();
                recipeLoaded = 1;
            }

            cooking
                    .getStatus().toString();
            // If the washing point holds any dishes, washing comes first; otherwise a dish is
            // taken.
            if (cooking.getStatus() == CookingStatus.NEEDED_DISH) { //Braucht Teller und nimmt diesen falls abgewaschen

                if (Dishwashing())
                    go(player, KitchenActionPointEnum.DISH_WASHING);
                else //nach dem abwaschen dann teller nehmen
                    go(player, KitchenActionPointEnum.DISH_TAKING);


            } else if (cooking.getStatus() == CookingStatus.DISH) {

                if (cooking.getStatus() == CookingStatus.DISH) {
                    // For the first 200 DISH calls, go targets the first INGREDIENT_TAKE point in
                    // list order. After that, go5 chooses the point, which can be a later one in
                    // the list.
                    if (tellermeister_zähler < 200) {
                        go(player, KitchenActionPointEnum.INGREDIENT_TAKE);
                        tellermeister_zähler++;
                    } else
                        go5(player, KitchenActionPointEnum.INGREDIENT_TAKE);
                }

            } else if (cooking.getStatus() == CookingStatus.RAW) {
                if (hasToBuy(player)) {
                    go(player, KitchenActionPointEnum.BUY);
                    return;
                } else {
                    // Reset so that a later DISH phase again starts with 200 calls that use go.
                    tellermeister_zähler = 0;
                    IngredientTaker(player, "single");
                }


            } else if (cooking.getStatus() == CookingStatus.SERVEABLE) {
                // playerwait must be false before go is called, or go would issue a use action
                // instead of setting the customer point as the target.
                playerwait = false;
                recipeLoaded = 0;
                go(player, KitchenActionPointEnum.CUSTOMER);
                waitcustomer = false;
            } else if (cooking.getStatus() == CookingStatus.READY_FOR_CUTTING) {
                // Resetting the counters and lagerbool here makes the next gathering phase choose
                // its ingredient point afresh through go or go5.
                go(player, KitchenActionPointEnum.CUTTING);
                lagerbool = false;
                lagerZählerSingle = 0;
                tellermeister_zähler = 0;
                counter = 0;
            } else if (cooking.getStatus() == CookingStatus.READY_FOR_COOKING) {
                go(player, KitchenActionPointEnum.COOKING);
                // Set after the go call, so that call can still store the cooking point as the
                // target. From the next call on, every go issues a use action.
                playerwait = true;


            } else if (cooking.getStatus() == CookingStatus.SERVEABLE) {


                playerwait = false;
                recipeLoaded = 0;
                go(player, KitchenActionPointEnum.CUSTOMER);
                waitcustomer = false;
                Entry = false;
            }

        }

        for (ActionPoint EachPoint : this.information.getActionPoints()) {
            EachPoint.getPosition();
        }
    }


    public void Mehrspieler(List<Player> Liste) {


        // Index 0 cooks, 1 washes dishes and 2 buys; with two players the washer is also the
        // buyer.
        Player player = Liste.get(0);
        Player Tellerwaescher = Liste.get(1);
        // With three players this is index 2; with two players it is min(2, 1) = 1, the same
        // player as the washer.
        Player IngredientsDealer = Liste.get(Math.min(2, Liste.size() - 1));
        Cooking cooking = player.getCooking();
        // Only the cook's target is kept in nextPoint. The helper players are moved by go2, which
        // computes a path on every call.
        if (nextPoint != null && !nextPoint.isPlayerIn(player)) {
            // wenn wir noch nicht am ActionPoint sind, dann bewegen wir uns einfach weiter darauf zu
            PathResult way = this.information.getWays().findWayFromTo(this.information, player, this.nextPoint.getPosition());
            player.setAction(Action.move(way.getMovement()));
            return;
        }

        nextPoint = null;
        // Runs before the status logic on every call, so the buyer heads to BUY whenever the
        // cook's order lacks something that no ingredient or spice point holds.
        if (hasToBuy(player))
            go2(IngredientsDealer, KitchenActionPointEnum.BUY);

        if (cooking == null) { //wird am anfang ausgeführt; Versucht neuen Auftrag entgegen zu nehmen
            go(player, KitchenActionPointEnum.CUSTOMER);

        } else { // loading of all neccessary informations
            if (RezeptZutaten.isEmpty() && Gewuerze.isEmpty() && recipeLoaded == 0) // Fills global Variables in order to recognise and compare things
            {
                RezeptZutaten = cooking.getRecipe().getNeededIngredients();
                Gewuerze = cooking.getRecipe().getNeededSpice();
                RezeptZutatenSize = RezeptZutaten.size();
                GewuerzeSize = Gewuerze.size();
                RezName = cooking.getRecipe().getName();
                recipeLoaded = 1;
            }

            cooking
                    .getStatus().toString();
            // Sent on every call while there is an order; go2 makes the washer use the point once
            // standing in it.
            if (cooking != null)
                go2(Tellerwaescher, KitchenActionPointEnum.DISH_WASHING);
            // Unlike singlePlayer, the cook never washes here and takes a dish directly, because
            // the washer handles the washing point.
            if (cooking.getStatus() == CookingStatus.NEEDED_DISH) { //Braucht Teller und nimmt diesen
                go(player, KitchenActionPointEnum.DISH_TAKING);


            } else if (cooking.getStatus() == CookingStatus.DISH) {
                if (cooking.getStatus() == CookingStatus.DISH) {
                    if (tellermeister_zähler < 200) {
                        go(player, KitchenActionPointEnum.INGREDIENT_TAKE);
                        tellermeister_zähler++;
                    } else
                        go5(player, KitchenActionPointEnum.INGREDIENT_TAKE);
                }
            } else if (cooking.getStatus() == CookingStatus.RAW) {
                // In RAW the cook also goes to BUY when something is missing, on the same call
                // that sends the buyer.
                if (hasToBuy(player)) {
                    go(player, KitchenActionPointEnum.BUY);
                    return;
                } else {
                    tellermeister_zähler = 0;
                    IngredientTaker(player, "multiplayer");
                }


            } else if (cooking.getStatus() == CookingStatus.SERVEABLE) {
                playerwait = false;
                recipeLoaded = 0;
                go(player, KitchenActionPointEnum.CUSTOMER);
                waitcustomer = false;
            } else if (cooking.getStatus() == CookingStatus.READY_FOR_CUTTING) {
                go(player, KitchenActionPointEnum.CUTTING);
                lagerZählerMultiplayer = 0;
                lagerbool = false;
                tellermeister_zähler = 0;
            } else if (cooking.getStatus() == CookingStatus.READY_FOR_COOKING) {
                go(player, KitchenActionPointEnum.COOKING);
                playerwait = true;


            } else if (cooking.getStatus() == CookingStatus.SERVEABLE) {
                playerwait = false;
                recipeLoaded = 0;
                go(player, KitchenActionPointEnum.CUSTOMER);
                waitcustomer = false;
            }

        }


    }

    /**
     * Prints the position of each waiting customer and one separator line per action point. It
     * then returns nextPoint unchanged.
     */
    private ActionPoint Customer() //Gibt die Positionen wartender Customer aus
    {
        for (ActionPoint EachPoint : this.information.getActionPoints()) {
            ActionPoint auftrag = null;
            if (EachPoint.isCustomerWaiting()) {
                if (EachPoint.getCustomerPosition() != EachPoint.getCustomerPosition())
                    auftrag = EachPoint;
                Vector CustomerVector = EachPoint.getCustomerPosition();
                System.out.println("Vektor Customer Position: " + CustomerVector);
            }
            System.out.println("--------");
        }
        return nextPoint;
    }

    /**
     * Returns false at once if any action point reports null ingredients. Otherwise, for each
     * INGREDIENT_TAKE point the player is in, every recipe ingredient must be found in that
     * point's list, and each match is removed from that list. Example: a recipe of [tomato,
     * tomato] against a point holding [tomato] finds the first tomato, removes it, then misses the
     * second and returns false.
     */
    private boolean CheckIngr(Player player) {
        Cooking coooking = player.getCooking();
        boolean check = false;
        for (ActionPoint ERWEITERT : information.getActionPoints()) {
            if (ERWEITERT.getIngredients() == null)
                return false;

        }
        for (ActionPoint EachPoint : this.information.getActionPoints()) {
            if (EachPoint.getContent() == KitchenActionPointEnum.INGREDIENT_TAKE && EachPoint.isPlayerIn(player)) {
                List<KitchenIngredient> Zutaten = EachPoint.getIngredients();
                for (KitchenIngredient RecipeIngr : coooking.getRecipe().getNeededIngredients()) {
                    for (KitchenIngredient ActionPointZutaten : Zutaten) {
                        if (ActionPointZutaten == RecipeIngr) {
                            check = true;
                            break;
                        }
                    }
                    Zutaten.remove(RecipeIngr);
                    if (!check)
                        return false;
                    check = false;

                }
            }
        }

        return true;
    }


    /**
     * Issues a move toward each INGREDIENT_TAKE point the player is not in. Each one overwrites
     * the previous action, so the last such point in list order wins. The loop variable shadows
     * the field of the same name, which stays untouched.
     */
    private void GOGOGOGOPOWERRANGER(Player player) {
        for (ActionPoint PointSecondLager : this.information.getActionPoints()) {
            if (PointSecondLager.getContent() == KitchenActionPointEnum.INGREDIENT_TAKE && !PointSecondLager.isPlayerIn(player)) {
                PathResult way = this.information.getWays().findWayFromTo(this.information, player, PointSecondLager.getPosition());
                player.setAction(Action.move(way.getMovement()));
            }
        }
    }


    /**
     * Only "single" and "multiplayer" do anything. With exactly 12 action points (single) or 16
     * (multiplayer), the point type comes from the correctness flags. Otherwise the cooking's
     * ingredient count is compared with the recipe's.
     */
    private void IngredientTaker(Player player, String playerzahl) {
        Cooking cooking = player.getCooking();
        if (playerzahl.equals("single")) {
            if (this.information.getActionPoints().size() == 12) {
                KitchenActionPointEnum PointAction = null;
                for (boolean b : cooking.getSpiceCorrect()) {
                    if (!b)
                        PointAction = KitchenActionPointEnum.SPICE_TAKE;
                }
                // Ingredients are checked after spices, so any wrong ingredient overrides a wrong
                // spice. If every flag is true, PointAction stays null and go is called with null.
                for (boolean b : cooking.getIngredientsCorrect()) {
                    if (!b)
                        PointAction = KitchenActionPointEnum.INGREDIENT_TAKE;
                }
                go(player, PointAction);
            } else {
                // Once the cooking holds as many ingredients as the recipe needs, spices are next.
                // Until then, the first 300 calls route through go5 and later calls through go.
                if (player.getCooking().getIngredients().size() == player.getCooking().getRecipe().getNeededIngredients().size())
                    go(player, KitchenActionPointEnum.SPICE_TAKE);
                else if (lagerZählerSingle < 300) {
                    go5(player, KitchenActionPointEnum.INGREDIENT_TAKE);
                    lagerZählerSingle++;
                } else
                    go(player, KitchenActionPointEnum.INGREDIENT_TAKE);
            }
        } else if (playerzahl.equals("multiplayer")) {
            if (this.information.getActionPoints().size() == 16) {
                KitchenActionPointEnum PointAction = null;
                for (boolean b : cooking.getSpiceCorrect()) {
                    if (!b)
                        PointAction = KitchenActionPointEnum.SPICE_TAKE;
                }
                for (boolean b : cooking.getIngredientsCorrect()) {
                    if (!b)
                        PointAction = KitchenActionPointEnum.INGREDIENT_TAKE;
                }
                go(player, PointAction);
            } else {
                if (player.getCooking().getIngredients().size() == player.getCooking().getRecipe().getNeededIngredients().size())
                    go(player, KitchenActionPointEnum.SPICE_TAKE);
                else if (lagerZählerMultiplayer < 300) {
                    go5(player, KitchenActionPointEnum.INGREDIENT_TAKE);
                    lagerZählerMultiplayer++;
                } else
                    go(player, KitchenActionPointEnum.INGREDIENT_TAKE);
            }
        }


    }

    /**
     * The loop keeps overwriting the count, so only the last DISH_WASHING point in list order
     * decides. The result is true when that point holds any dishes.
     */
    private boolean Dishwashing() {
        int TellerSpuelen = 0;
        for (ActionPoint EachPoint : this.information.getActionPoints())
            if (EachPoint.getContent() == KitchenActionPointEnum.DISH_WASHING)

                TellerSpuelen = EachPoint.getDishes().size();
        if (TellerSpuelen != 0)
            return true;
        else
            return false;
    }

    /**
     * Acts on the first point in list order with the requested content. It never moves the player
     * itself; a stored target is walked to on the following update calls.
     */
    private void go(Player player, KitchenActionPointEnum actionPointEnum) {
        for (ActionPoint EntryPoint : this.information.getActionPoints()) {
            if (EntryPoint.getContent() == actionPointEnum) {

                if (!EntryPoint.isPlayerIn(player) && !playerwait)
                    nextPoint = EntryPoint;
                else
                    player.setAction(Action.use());
                break;
            }
        }
    }

    /**
     * Moves the given player on this very call instead of going through nextPoint. That is why it
     * works for helper players whose targets are not stored.
     */
    private void go2(Player player, KitchenActionPointEnum actionPointEnum) {
        for (ActionPoint EntryPoint : this.information.getActionPoints()) {
            if (EntryPoint.getContent() == actionPointEnum) {
                if (!EntryPoint.isPlayerIn(player)) {
                    PathResult way = this.information.getWays().findWayFromTo(this.information, player, EntryPoint.getPosition());
                    player.setAction(Action.move(way.getMovement()));
                } else
                    player.setAction(Action.use());
                break;
            }
        }
    }

    /**
     * Like go2, but it only walks toward the point and never uses it.
     */
    private void go4(Player player, KitchenActionPointEnum actionPointEnum) {
        for (ActionPoint EntryPoint : this.information.getActionPoints()) {
            if (EntryPoint.getContent() == actionPointEnum) {
                if (!EntryPoint.isPlayerIn(player)) {
                    PathResult way = this.information.getWays().findWayFromTo(this.information, player, EntryPoint.getPosition());
                    player.setAction(Action.move(way.getMovement()));
                }
                break;
            }
        }
    }

    /**
     * Whenever the current point is INGREDIENT_TAKE, the iterator advances once more and the
     * following point is tested instead. Example: with points [INGREDIENT_TAKE, SPICE_TAKE], a
     * search for SPICE_TAKE reads the first, skips to the second and matches.
     */
    private void go3(Player player, KitchenActionPointEnum actionPointEnum) {
        ActionPoint EntryPoint = null;
        Iterator<ActionPoint> iterator = this.information.getActionPoints().iterator();
        player.getCooking();
        while (iterator.hasNext()) {
            EntryPoint = iterator.next();
            if (EntryPoint.getContent() == KitchenActionPointEnum.INGREDIENT_TAKE)
                EntryPoint = iterator.next();

            if (EntryPoint.getContent() == actionPointEnum) {
                if (EntryPoint.isPlayerIn(player))
                    player.setAction(Action.use());
                else
                    nextPoint = EntryPoint;
                break;
            }
        }
    }

    private void go5(Player player, KitchenActionPointEnum actionPointEnum) {
        Iterator<ActionPoint> iterator = this.information.getActionPoints().iterator();
        // Once a point is stored, it is used for as long as its content still matches. If the
        // content no longer matches, this call does nothing.
        if (lagerbool) { //has to be true to enter
            if (PointSecondLager.getContent() == actionPointEnum) {
                if (PointSecondLager.isPlayerIn(player))
                    player.setAction(Action.use());
                else {
                    PathResult way = this.information.getWays().findWayFromTo(this.information, player, PointSecondLager.getPosition());
                    player.setAction(Action.move(way.getMovement()));
                }
                return;
            }
        } else
            while (iterator.hasNext()) {
                ActionPoint EntryPoint = iterator.next();
                if (EntryPoint.getContent() == actionPointEnum && EntryPoint.getIngredients() != null) {
                    if (EntryPoint.isPlayerIn(player))
                        player.setAction(Action.use());
                    else {
                        PointSecondLager = EntryPoint;
                        lagerbool = true;
                    }
                }

            }
    }

    /**
     * Returns true when something the recipe still needs is not covered by all ingredient and
     * spice points together. An order of null never needs buying.
     */
    private boolean hasToBuy(Player player) {
        Cooking cooking = player.getCooking();

        if (cooking == null) {
            return false;
        }

        // These copies shrink as each point is checked, so stock is pooled across points. Example:
        // missing [onion, carrot], with onion at one point and carrot at another, ends empty and
        // yields false.
        List<KitchenIngredient> missingIngredient = new ArrayList<>(neededIngredient(cooking));
        List<KitchenSpice> missingSpices = new ArrayList<>(neededSpice(cooking));

        Iterator<ActionPoint> pointIterator = this.information.getActionPoints().iterator();
        while (pointIterator.hasNext()) {
            ActionPoint actionPoint = pointIterator.next();
            if (actionPoint.getContent() == KitchenActionPointEnum.INGREDIENT_TAKE) {
                // The returned boolean is ignored; only the in-place shrinking of
                // missingIngredient matters here.
                this.hasAllMissingIngredient(actionPoint, missingIngredient);
            }
            if (actionPoint.getContent() == KitchenActionPointEnum.SPICE_TAKE) {
                hasAllMissingSpices(actionPoint, missingSpices);
            }
        }

        return (missingIngredient.size() != 0 || missingSpices.size() != 0);
    }

    /**
     * Each missing entry is matched against a copy of the point's stock, and each match consumes
     * one item, so duplicates need duplicate stock. Example: missing [tomato, tomato] against
     * stock [tomato] leaves [tomato] and returns false.
     */
    private boolean hasAllMissingIngredient(ActionPoint actionPoint, List<KitchenIngredient> missingIngredients) {
        int findIngredientCount = 0;
        int startIngredientCount = missingIngredients.size();

        List<KitchenIngredient> missing = new ArrayList<>(missingIngredients);
        List<KitchenIngredient> actionPointIngredients = new ArrayList<>(actionPoint.getIngredients());

        // The caller's list is only iterated here and changed afterward through clear and addAll.
        // This keeps removals away from the list being iterated.
        Iterator<KitchenIngredient> iterator = missingIngredients.iterator();
        while (iterator.hasNext()) {
            KitchenIngredient missingIngredient = iterator.next();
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
     * Gives the recipe's ingredients minus those the cooking already holds, removing one
     * occurrence per held item. Example: recipe [tomato, tomato, onion] with [tomato] held gives
     * [tomato, onion]. An order of null gives an empty list.
     */
    private List<KitchenIngredient> neededIngredient(Cooking cooking) {
        if (cooking == null) {
            return new ArrayList<KitchenIngredient>();
        }
        List<KitchenIngredient> neededIngredients = cooking.getRecipe().getNeededIngredients();
        // Removals act on this copy, not on the list obtained from the recipe.
        List<KitchenIngredient> differences = new ArrayList<KitchenIngredient>(neededIngredients);

        Iterator<KitchenIngredient> iterator = cooking.getIngredients().iterator();
        while (iterator.hasNext()) {
            KitchenIngredient ingredient = iterator.next();
            differences.remove(ingredient);
        }

        return differences;
    }

    /**
     * Spice counterpart of hasAllMissingIngredient, with the same one-for-one matching and
     * in-place rewrite of the caller's list.
     */
    private boolean hasAllMissingSpices(ActionPoint actionPoint, List<KitchenSpice> missingSpices) {
        int findSpicesCount = 0;
        int startSpicesCount = missingSpices.size();

        List<KitchenSpice> missing = new ArrayList<>(missingSpices);
        List<KitchenSpice> actionPointSpice = new ArrayList<>(actionPoint.getSpices());

        Iterator<KitchenSpice> iterator = missingSpices.iterator();
        while (iterator.hasNext()) {
            KitchenSpice missingSpice = iterator.next();
            if (actionPointSpice.contains(missingSpice)) {
                actionPointSpice.remove(missingSpice);
                missing.remove(missingSpice);
                findSpicesCount++;
            }
        }
        missingSpices.clear();
        missingSpices.addAll(missing);
        return findSpicesCount == startSpicesCount;
    }

    /**
     * Spice counterpart of neededIngredient: the recipe's spices minus those already held, one
     * occurrence per held spice.
     */
    private List<KitchenSpice> neededSpice(Cooking cooking) {
        if (cooking == null) {
            return new ArrayList<KitchenSpice>();
        }
        List<KitchenSpice> neededSpices = cooking.getRecipe().getNeededSpice();
        List<KitchenSpice> differences = new ArrayList<KitchenSpice>(neededSpices);

        Iterator<KitchenSpice> iterator = cooking.getSpice().iterator();
        while (iterator.hasNext()) {
            KitchenSpice spice = iterator.next();
            differences.remove(spice);
        }

        return differences;
    }

}
