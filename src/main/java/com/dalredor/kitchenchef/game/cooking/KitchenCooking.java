/*
 * Tracks one plate being prepared for a recipe: its dish shape, the ingredients and spices added,
 * which recipe needs they meet, its status and where it sits. Correctness lists are rebuilt only
 * by setCorrectIngredientsAndSpice, so callers that change the live ingredient or spice lists must
 * call it again. setCooking parks the plate on an action point with a WaitHelper, and think polls
 * that helper to move the status to SERVEABLE or ROTTEN. takeCooking and putDown move the plate
 * between a player's hands and the floor, and serve adds calculatePoints to the holding player's
 * score. renderCooking draws the plate and its small ingredient and spice icons, offset by
 * direction.
 */
package com.dalredor.kitchenchef.game.cooking;

import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.common.IDGenerator;
import com.dalredor.kitchenchef.game.actionPoint.ActionPointCustomer;
import com.dalredor.kitchenchef.game.actionPoint.KitchenActionPoint;
import com.dalredor.kitchenchef.game.entity.KitchenPlayer;
import com.dalredor.kitchenchef.game.entity.Vector;
import com.dalredor.kitchenchef.game.entity.WaitHelper;
import com.dalredor.kitchenchef.game.enums.CookingStatus;
import com.dalredor.kitchenchef.game.enums.Direction;
import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;
import com.dalredor.kitchenchef.game.interfaces.Think;
import com.dalredor.kitchenchef.game.recipe.Recipe;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * This describes a cooking: a dish with its ingredients and spices, prepared for a recipe and served to an {@link ActionPointCustomer}
 */
public class KitchenCooking implements Think {

    private final long id;
    /**
     * Halves the drawn size of the ingredient and spice icons in renderCooking.
     */
    private static final float SCALE = 1.0f / 2.0f;
    /**
     * the recipe this cooking is made for
     */
    private final Recipe recipe;
    /**
     * status of the cook
     */
    private CookingStatus status = CookingStatus.NEEDED_DISH;
    /**
     * quality of the cook in percent; 100% = high quality; 0% = low quality
     */
    private float quality = 100;
    /**
     * time in the current CookingStatus
     */
    private int timeInStatus = 0;
    /**
     * what ist the chosen dish ?
     */
    private KitchenDish dish = null;
    /**
     * what are all the chosen ingredients ?
     */
    private final List<KitchenIngredient> ingredients = new ArrayList<>();
    /**
     * which spices are used?
     */
    private final List<KitchenSpice> spice = new ArrayList<>();
    /**
     * which ingredients were choosen correct?
     */
    private final List<Boolean> ingredientsCorrect = new ArrayList<>();
    /**
     * which spice were chosen correct?
     */
    private final List<Boolean> spiceCorrect = new ArrayList<>();
    /**
     * time for the status; rotten or can be served
     */
    private WaitHelper waitHelper = null;
    /**
     * the current position of the cooking
     */
    private Vector position = null;
    /**
     * the current direction of the cooking
     */
    private Direction direction = Direction.UP;
    /**
     * the player who takes the cooking, can be null!
     */
    private KitchenPlayer player;
    /**
     * the action point where it stands, can be null!
     */
    private KitchenActionPoint actionPoint;
    /**
     * the customer who wants this cooking, can be null!
     */
    private KitchenPlayer customer;

    public KitchenCooking(final Recipe recipe) {
        // Starts with no player and no customer.
        this(recipe, null, null);
    }

    public KitchenCooking(final Recipe recipe, final KitchenPlayer player, final KitchenPlayer customer) {
        this.id = IDGenerator.createID();

        this.recipe = recipe;
        this.player = player;
        this.customer = customer;

        // Ingredients and spices are still empty here, so every recipe need starts as false. Each
        // list gets one entry per needed item.
        this.setCorrectIngredientsAndSpice();
    }

    public long getId() {
        return this.id;
    }

    /**
     * The base score is recipe points times quality/100, then penalties and a bonus are applied.
     * Example: 1000 points at quality 80 gives 800. With 3 needed ingredients and 1 needed spice,
     * 3 of them met, correct*2=6>4, so there is no halving. One miss takes off 1000, which gives
     * -200. The customer parameter shadows the customer field, and only the parameter is used.
     */
    public int calculatePoints(final ActionPointCustomer customer) {
        float points = this.recipe.getPoints() * (this.quality / 100.0f);
        if (this.dish == null) {
            // Having no dish returns a flat penalty, whatever the quality or ingredients.
            return -10000;
        }

        // max is the number of recipe needs, not the number of items added, because each
        // correctness list holds one entry per need.
        final int max = this.ingredientsCorrect.size() + this.spiceCorrect.size();
        int correct = 0;
        for (final boolean cor : this.ingredientsCorrect) {
            if (cor) {
                ++correct;
            }
        }
        for (final boolean cor : this.spiceCorrect) {
            if (cor) {
                ++correct;
            }
        }


        // Halves at exactly half or worse: 2 of 4 halves, 3 of 4 does not. A recipe with no needs
        // gives 0<=0, so it also halves.
        if (correct * 2 <= max) {
            points = points / 2.0f;
        }

        // Subtracts 1000 per unmet need, so 3 misses cost 3000.
        for (int i = 0; i < max - correct; ++i) {
            points -= 1000.0f;
        }

        // The speed bonus needs every need met and the SERVEABLE status.
        if (max == correct && this.status == CookingStatus.SERVEABLE) {
            if (customer.getWaitingTime() < this.recipe.getWaitTimeOk()) {
                // The bonus is a tenth of the recipe points, scaled by how much of the allowed
                // wait is left. With 1000 points and a waiting time of 0, it adds 100.
                points += (this.recipe.getPoints() * (1.0f - customer.getWaitingTime() / this.recipe.getWaitTimeOk())) / 10.0f;
            }
        }

        if (this.status == CookingStatus.ROTTEN) {
            // This penalty stacks on top of everything above, including the bonus check.
            points -= 5000;
        }

        // The cast truncates toward zero.
        return (int)points;
    }

    /**
     * Each recipe need is matched against a working copy of the added items, and matched copies
     * are removed so duplicates count only once each. Example: the recipe needs [MEAT, MEAT] and
     * [MEAT] was added, which gives [true, false]. Added items the recipe does not need leave no
     * trace in the lists. The entries follow the recipe's order.
     */
    public void setCorrectIngredientsAndSpice() {
        /* check which ingredients are correct */
        List<KitchenIngredient> differences = new ArrayList<>(this.ingredients);
        this.ingredientsCorrect.clear();
        for (final KitchenIngredient ingredient : this.getRecipe().getNeededIngredients()) {
            boolean found = false;
            if (differences.contains(ingredient)) {
                differences.remove(ingredient);
                found = true;
            }
            this.ingredientsCorrect.add(found);
        }
        List<KitchenSpice> differencesSpice = new ArrayList<>(this.spice);
        this.spiceCorrect.clear();
        for (final KitchenSpice spice : this.getRecipe().getNeededSpice()) {
            boolean found = false;
            if (differencesSpice.contains(spice)) {
                differencesSpice.remove(spice);
                found = true;
            }
            this.spiceCorrect.add(found);
        }
    }

    /**
     * Returns true when no need is unmet, including when the recipe has no needs. Extra items are
     * ignored, and the answer is only as current as the last setCorrectIngredientsAndSpice call.
     */
    public boolean hasAllIngredientsAndSpices() {
        for (final boolean correct : this.ingredientsCorrect) {
            if (!correct) {
                return false;
            }
        }
        for (final boolean correct : this.spiceCorrect) {
            if (!correct) {
                return false;
            }
        }

        return true;
    }

    public Vector getPosition() {
        return this.position;
    }

    public KitchenPlayer getCustomer() {
        return this.customer;
    }

    public void setCustomer(KitchenPlayer customer) {
        this.customer = customer;
    }

    public KitchenPlayer getPlayer() {
        return this.player;
    }

    public Direction getDirection() {
        return this.direction;
    }

    public void setPlayer(KitchenPlayer player) {
        this.player = player;
    }

    public WaitHelper getWaitHelper() {
        return this.waitHelper;
    }

    public KitchenActionPoint getActionPoint() {
        return this.actionPoint;
    }

    /**
     * Parks the plate on an action point. It is released from any player, and a new position is
     * made from the vector and nudged by direction: UP (+10,-10), DOWN (+10,+10), LEFT (-3,+10),
     * RIGHT (+5,+10). A null direction throws in the switch.
     */
    public void setCooking(WaitHelper helper, KitchenActionPoint action, Vector vector, Direction direction) {
        this.player = null;
        this.waitHelper = helper;
        this.actionPoint = action;
        this.position = new Vector(vector);
        this.direction = direction;
        switch (this.direction) {
            case UP:
                this.position.y -= 10;
                this.position.x += 10;
                break;
            case DOWN:
                this.position.y += 10;
                this.position.x += 10;
                break;
            case LEFT:
                this.position.x -= 3;
                this.position.y += 10;
                break;
            case RIGHT:
                this.position.x += 5;
                this.position.y += 10;
                break;
        }
    }

    /**
     * Does nothing unless a player holds the plate.
     */
    public void putDown() {
        if (this.player != null) {
            this.position = null;
            if (this.status != CookingStatus.NEEDED_DISH) {
                // A plate still in NEEDED_DISH keeps a null position, so it is neither drawn by
                // the three-argument renderCooking nor hit by isPlayerIn. This must run before
                // player is cleared, because getDishPosition reads the player.
                this.position = this.getDishPosition();
            }

            this.direction = this.player.getDirection();

            this.player = null;
            this.actionPoint = null;
            this.waitHelper = null;
        }
    }

    /**
     * Uses the player's radius for both sides and tests distance below radius times the square
     * root of 2. Example: radius 10, player at (0,0), plate at (12,0) gives x=12, and 144<200 is a
     * hit. A null position always misses.
     */
    public boolean isPlayerIn(KitchenPlayer player) {
        final float radius = player.getRadius();
        if (this.position != null) {
            float x = (this.position.x + radius) - (player.getPosition().x + player.getRadius());
            float y = (this.position.y + radius) - (player.getPosition().y + player.getRadius());
            return (x * x) + (y * y) < radius * radius * 2.0f;
        }
        return false;
    }

    /**
     * Needs a non-null player. The result is the player's position moved two radii in the facing
     * direction, so radius 15 facing LEFT at (100,50) gives (70,50).
     */
    public Vector getDishPosition() {
        Vector dishPosition = new Vector(this.player.getPosition());
        switch (this.player.getDirection()) {
            case UP:
                dishPosition.y -= 2.0f * this.player.getRadius();
                break;
            case DOWN:
                dishPosition.y += 2.0f * this.player.getRadius();
                break;
            case LEFT:
                dishPosition.x -= 2.0f * this.player.getRadius();
                break;
            case RIGHT:
                dishPosition.x += 2.0f * this.player.getRadius();
                break;
        }

        return dishPosition;
    }

    /**
     * Clearing the helper stops think from changing the status, and clearing the position stops
     * the three-argument render. actionPoint is left as it was.
     */
    public void takeCooking(KitchenPlayer player) {
        this.waitHelper = null;
        this.position = null;
        this.player = player;
    }

    /**
     * Needs a holding player, whose points are increased by the calculated score, which may be
     * negative.
     */
    public void serve(final ActionPointCustomer customer) {
        this.getPlayer().setPoints(this.getPlayer().getPoints() + this.calculatePoints(customer));
    }

    /**
     * Returns the live list, so callers see later rebuilds.
     */
    public List<Boolean> getIngredientsCorrect() {
        return this.ingredientsCorrect;
    }

    public List<Boolean> getSpiceCorrect() {
        return this.spiceCorrect;
    }

    public float getQuality() {
        return this.quality;
    }

    public int getTimeInStatus() {
        return this.timeInStatus;
    }

    public void setQuality(float quality) {
        this.quality = quality;
    }

    public void setTimeInStatus(int timeInStatus) {
        this.timeInStatus = timeInStatus;
    }

    public Recipe getRecipe() {
        return this.recipe;
    }

    public KitchenDish getDish() {
        return this.dish;
    }

    public void setDish(KitchenDish dish) {
        this.dish = dish;
    }

    /**
     * Returns the live list. Adding to it does not update the correctness lists until
     * setCorrectIngredientsAndSpice runs.
     */
    public List<KitchenIngredient> getIngredients() {
        return this.ingredients;
    }

    public List<KitchenSpice> getSpice() {
        return this.spice;
    }

    public CookingStatus getStatus() {
        return this.status;
    }

    public void setStatus(CookingStatus status) {
        this.status = status;
    }

    @Override
    public void think(float delta) {
        // Only a parked plate, one with a helper, advances. The rotten check comes first, so
        // ROTTEN wins over ready on the same tick.
        if (this.waitHelper != null) {
            this.waitHelper.think(delta);
            if (this.waitHelper.isRotten()) {
                this.setStatus(CookingStatus.ROTTEN);
            } else if (this.waitHelper.isReady()) {
                // The SERVEABLE status is set only once rather than rewritten on every ready tick.
                if (this.status != CookingStatus.SERVEABLE) {
                    this.setStatus(CookingStatus.SERVEABLE);
                }
            }
        }
    }

    public void renderCooking(final GameScreen screen, final float changeX, final float changeY) {
        // Draws only plates that have a position, always with radius 25 and the stored direction.
        if (this.position != null) {
            renderCooking(screen, changeX, changeY, this.position, 25.0f, this.direction);
        }
    }

    /**
     * Draws nothing until a dish is chosen. The dish shape selects the row of AssetLoader.dishes,
     * and column 0 is always used.
     */
    public void renderCooking(final GameScreen screen, float changeX, float changeY, final Vector position, final float radius, Direction direction) {
        if (this.getDish() != null) {
            int index = 0;
            switch (this.getDish()) {
                case ROUND:
                    index = 0;
                    break;
                case OVAL:
                    index = 1;
                    break;
                case TRIANGLE:
                    index = 2;
                    break;
                case QUADRAT:
                    index = 3;
                    break;
            }
            // For a loose plate, one with no holder and no action point, this shift cancels the
            // beside-offset below. UP adds the plate height that is later subtracted, and DOWN
            // subtracts the 2*radius that is later added, so the plate lands on its stored
            // position. The shifted changeX and changeY also move every icon.
            if ((this.player == null) && (this.actionPoint == null)) {
                /* if player not have the dish change the position */
                switch (direction) {
                    case UP:
                        changeY += AssetLoader.dishes[index][0].getRegionHeight();
                        break;
                    case DOWN:
                        changeY -= 2.0f * radius;
                        break;
                    case LEFT:
                        changeX += AssetLoader.dishes[index][0].getRegionWidth();
                        break;
                    case RIGHT:
                        changeX -= 2.0f * radius;
                        break;
                }
            }
            // Otherwise the plate is drawn beside the position: above it by its height, below by
            // 2*radius, left by its width or right by 2*radius.
            if (direction == Direction.UP) {
                screen.spriteBatch.draw(AssetLoader.dishes[index][0], position.x + changeX, position.y + changeY - AssetLoader.dishes[index][0].getRegionHeight());
            } else if (direction == Direction.DOWN) {
                screen.spriteBatch.draw(AssetLoader.dishes[index][0], position.x + changeX, position.y + changeY + (2.0f * radius));
            } else if (direction == Direction.LEFT) {
                screen.spriteBatch.draw(AssetLoader.dishes[index][0],
                        position.x + changeX - AssetLoader.dishes[index][0].getRegionWidth(),
                        position.y + changeY
                );
            } else if (direction == Direction.RIGHT) {
                screen.spriteBatch.draw(AssetLoader.dishes[index][0], position.x + changeX + (2.0f * radius), position.y + changeY);
            }
            // add staggers icons by 2 per earlier item, but among ingredients only the LEFT case
            // reads it. CAFE resets it to 10 before use, so [CAFE, MEAT] facing LEFT offsets them
            // by 10 and 12.
            int add = 0;
            for (final KitchenIngredient ingredient : this.getIngredients()) {
                // Carrot is the fallback texture for any ingredient without its own case.
                TextureRegion ingredientTexture = AssetLoader.ingredientCarrot;
                switch (ingredient) {
                    case CARROT:
                        ingredientTexture = AssetLoader.ingredientCarrot;
                        break;
                    case CHEESE:
                        ingredientTexture = AssetLoader.ingredientCheese;
                        break;
                    case MEAT:
                        ingredientTexture = AssetLoader.ingredientMeat;
                        break;
                    case PASTA:
                        ingredientTexture = AssetLoader.ingredientPasta;
                        break;
                    case SALAD:
                        ingredientTexture = AssetLoader.ingredientSalad;
                        break;
                    case TOAST:
                        ingredientTexture = AssetLoader.ingredientToast;
                        break;
                    case GINGERBREAD:
                        ingredientTexture = AssetLoader.ingredientGinger;
                        break;
                    case CAFE:
                        ingredientTexture = AssetLoader.ingredientCafe;
                        add = 10;
                        break;
                }
                float addY = 0;
                float addX = 0;
                switch (direction) {
                    case UP:
                        addY = -ingredientTexture.getRegionHeight();
                        break;
                    case DOWN:
                        addY = (2.0f * radius) - 3;
                        break;
                    case LEFT:
                        addX = -ingredientTexture.getRegionWidth() + add;
                        break;
                    case RIGHT:
                        addX = (2.0f * radius);
                        break;
                }
                // Drawn at half size, nudged by 3 in x and 5 in y.
                screen.spriteBatch.draw(ingredientTexture,
                        position.x + changeX + addX + 3,
                        position.y + changeY + addY + 5,
                        ingredientTexture.getRegionWidth() * SCALE, ingredientTexture.getRegionHeight() * SCALE
                );
                add += 2;
            }
            // The stagger restarts for spices, and every spice direction reads it.
            add = 0;
            for (final KitchenSpice spice : this.getSpice()) {
                // White is the fallback texture for any spice without its own case.
                TextureRegion spiceTexture = AssetLoader.spiceWhite;
                switch (spice) {
                    case RED:
                        spiceTexture = AssetLoader.spiceRed;
                        break;
                    case YELLOW:
                        spiceTexture = AssetLoader.spiceYellow;
                        break;
                    case BLACK:
                        spiceTexture = AssetLoader.spiceBlack;
                        break;
                    case WHITE:
                        spiceTexture = AssetLoader.spiceWhite;
                        break;
                    case GREEN:
                        spiceTexture = AssetLoader.spiceGreen;
                        break;
                }
                float addY = 0;
                float addX = 0;
                switch (direction) {
                    case UP:
                        addY = -spiceTexture.getRegionHeight() + add;
                        break;
                    case DOWN:
                        addY = (2.0f * radius) - 3 + add;
                        addX += 5;
                        break;
                    case LEFT:
                        addX = -spiceTexture.getRegionWidth() + 5 + add;
                        break;
                    case RIGHT:
                        addX = (2.0f * radius) + 5 + add;
                        break;
                }
                // Spices get a larger x nudge of 8, so they sit right of the ingredient icons.
                screen.spriteBatch.draw(spiceTexture,
                        position.x + changeX + addX + 8,
                        position.y + changeY + addY + 5,
                        spiceTexture.getRegionWidth() * SCALE, spiceTexture.getRegionHeight() * SCALE
                );
                add += 2;
            }
        }
    }

}
