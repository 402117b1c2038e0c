/*
 * Holds one editable line of an if statement: what is tested, which check of it, a comparator, an
 * expected value and the logic word linking it to the next line. setObject derives the check list,
 * comparators and result kind from the chosen check and marks the line for layout; setRectangles
 * then builds or refreshes five Showable pickers in a row, carrying the current choices into them.
 * clickOnShowAll hands a click to the first picker that takes it, applies a choice when a picker
 * closes and raises flags asking for a condition to be added or deleted. Pickers are null until
 * the first setRectangles call.
 */
package com.dalredor.kitchenchef.manual.compare;

import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.enums.CookingStatus;
import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;
import com.dalredor.kitchenchef.manual.Showable;
import com.dalredor.kitchenchef.manual.commands.Command;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class IfCondition {

    /**
     * Currently chosen object; null only until the constructor's setObject call assigns it.
     */
    private IfChecksObject checksObject;
    /**
     * Current check; in setObject it decides the comparator list and the result kind.
     */
    private IfChecks checks;
    /**
     * Checks that belong to checksObject, in declaration order, rebuilt by each setObject that
     * changes something and offered by the check picker.
     */
    private final List<IfChecks> checksList;
    /**
     * Comparators allowed for the current check: EQUAL and NOT, plus BIGGER and SMALLER for
     * numeric checks.
     */
    private final List<Comparators> comparators;
    private IfResult result;
    /**
     * Set to Logic.END the first time setObject runs and not reset by later calls.
     */
    private Logic logic;

    /**
     * True when the pickers must be laid out again; setRectangles clears it.
     */
    private boolean needsToInitialize;
    /**
     * While true, the next setRectangles drops the previous check, comparator and result choices
     * and picks defaults; that call ends with it false.
     */
    private boolean newObject;
    /**
     * Raised when the logic picker closes having moved from END to AND or OR;
     * setNeedToBeInitialized clears it.
     */
    private boolean newConditionNeeded;
    /**
     * Raised when the logic picker closes having moved to END from another value; cleared only by
     * setNeedToBeInitialized.
     */
    private boolean shouldDeleteAfter;

    /**
     * The five pickers, left to right: object, check, comparator, expected value and logic.
     */
    private Showable conditionObjectShowable;
    private Showable conditionShowable;
    private Showable comparatorShowable;
    private Showable resultShowable;
    private Showable logicShowable;

    /**
     * Starts on the player object with the has cooking check.
     */
    public IfCondition() {
        this(IfChecksObject.PLAYER, IfChecks.HAS_COOKING);
    }

    public IfCondition(final IfChecksObject object, final IfChecks checks) {
        this.needsToInitialize = false;
        this.newObject = false;
        this.newConditionNeeded = false;
        this.shouldDeleteAfter = false;
        // The lists are created before setObject, which clears and refills them.
        this.checksList = new ArrayList<>();
        this.comparators = new ArrayList<>();
        // checksObject is still null, so setObject runs in full and leaves needsToInitialize and
        // newObject true.
        this.setObject(object, checks);
    }

    /**
     * The clone gets copies of the Showables, so laying it out or editing it leaves this
     * condition's choices alone. Logic and result are copied after the constructor has set its
     * defaults.
     */
    public IfCondition getClone() {
        // Going through the constructor rebuilds the check list, comparators and result kind from
        // this condition's object and check.
        IfCondition ifCondition = new IfCondition(this.checksObject, this.checks);
        ifCondition.result = this.result;
        ifCondition.logic = this.logic;
        ifCondition.conditionObjectShowable = Showable.copyOf(this.conditionObjectShowable);
        ifCondition.conditionShowable = Showable.copyOf(this.conditionShowable);
        ifCondition.comparatorShowable = Showable.copyOf(this.comparatorShowable);
        ifCondition.resultShowable = Showable.copyOf(this.resultShowable);
        ifCondition.logicShowable = Showable.copyOf(this.logicShowable);
        return ifCondition;
    }

    /**
     * Asks for a new layout that keeps the current picker choices, since newObject is cleared, and
     * drops any pending add or delete request.
     */
    public void setNeedToBeInitialized() {
        this.needsToInitialize = true;
        this.newObject = false;
        this.newConditionNeeded = false;
        this.shouldDeleteAfter = false;
    }

    public boolean needsToBeInitialized() {
        return this.needsToInitialize;
    }

    /**
     * Places the five pickers from changeX, changeY to the right, each box 26 high and as wide as
     * its widest option plus 10, with the next box starting 15 past that widest text. Text is
     * measured in font15 through the screen's glyph layout, or taken as 100 when headless.
     * Example: a widest object label 40 wide gives a 50-wide box, and the check picker starts at
     * changeX + 55.
     */
    public void setRectangles(final float changeX, final float changeY, final GameScreen screen) {
        // Each channel of COLOR_BLUE raised by 0.2 and capped at 1.0, so 0.9 becomes 1.0; passed
        // to every picker as its second colour.
        final float[] colorChose = {Math.min(Command.COLOR_BLUE[0] + 0.2f, 1.0f), Math.min(Command.COLOR_BLUE[1] + 0.2f, 1.0f), Math.min(Command.COLOR_BLUE[2] + 0.2f, 1.0f)};
        this.needsToInitialize = false;
        float width = 0.0f;
        // Width used for every option when headless, where no text is measured.
        int headlessWidth = 100;
        String[] results = new String[IfChecksObject.values().length];
        int i = 0;
        int chosePosition = 0;
        for (final IfChecksObject ifCheckObject : IfChecksObject.values()) {
            results[i] = ifCheckObject.getValueString();
            if (!GameScreen.headless) {
                screen.getGlyphLayout().setText(AssetLoader.font15, results[i]);
                if (width < screen.getGlyphLayout().width) {
                    width = screen.getGlyphLayout().width;
                }
            } else {
                width = headlessWidth;
            }
            i++;
        }
        // The object picker always shows the current checksObject, even after a new object, while
        // its position is carried over.
        String choseResult = this.checksObject.getValueString();
        if (this.conditionObjectShowable != null) {
            chosePosition = this.conditionObjectShowable.getChosePosition();
        }
        float widthAll = 0.0f;
        // Created on the first layout only; later calls reuse the same Showable and just reset its
        // box, options and choice.
        if (this.conditionObjectShowable == null) {
            this.conditionObjectShowable = new Showable(Command.COLOR_BLUE, colorChose, Command.COLOR_BLUE_STRING);
        }
        this.conditionObjectShowable.setRectangle(new Rectangle(changeX + widthAll, changeY, width + 10, 26));
        this.conditionObjectShowable.setResults(results);
        this.conditionObjectShowable.setChoseResult(choseResult);
        this.conditionObjectShowable.setChosePosition(chosePosition);

        // The next picker starts 5 to the right of this box, which is 10 wider than its text.
        widthAll += width + 15;
        width = 0.0f;
        chosePosition = 0;
        choseResult = this.checks.getValueString();
        // After a new object the check choice resets to the current check at position 0; otherwise
        // the picker keeps the user's choice.
        if (this.conditionShowable != null && !this.newObject) {
            choseResult = this.conditionShowable.getChoseResult();
            chosePosition = this.conditionShowable.getChosePosition();
        }
        // Only the checks of the current object are offered.
        results = new String[this.checksList.size()];
        i = 0;
        for (IfChecks ifCheck : this.checksList) {
            results[i] = ifCheck.getValueString();
            if (!GameScreen.headless) {
                screen.getGlyphLayout().setText(AssetLoader.font15, results[i]);
                if (width < screen.getGlyphLayout().width) {
                    width = screen.getGlyphLayout().width;
                }
            } else {
                width = headlessWidth;
            }
            i++;
        }
        if (this.conditionShowable == null) {
            this.conditionShowable = new Showable(Command.COLOR_BLUE, colorChose, Command.COLOR_BLUE_STRING);
        }
        this.conditionShowable.setRectangle(new Rectangle(changeX + widthAll, changeY, width + 10, 26));
        this.conditionShowable.setResults(results);
        this.conditionShowable.setChoseResult(choseResult);
        this.conditionShowable.setChosePosition(chosePosition);

        widthAll += width + 15;
        width = 0.0f;
        chosePosition = 0;
        // An empty choice means the first option will be taken below.
        choseResult = "";
        if (this.comparatorShowable != null && !this.newObject) {
            choseResult = this.comparatorShowable.getChoseResult();
            chosePosition = this.comparatorShowable.getChosePosition();
        }
        results = new String[this.comparators.size()];
        i = 0;
        for (final Comparators comparator : this.comparators) {
            results[i] = comparator.getValueString();
            if (!GameScreen.headless) {
                screen.getGlyphLayout().setText(AssetLoader.font15, results[i]);
                if (width < screen.getGlyphLayout().width) {
                    width = screen.getGlyphLayout().width;
                    // Width starts at 0, so the first option with any width fills the empty choice
                    // and later ones leave it; headless does the same with the first option.
                    if (choseResult.length() <= 0) {
                        choseResult = results[i];
                    }
                }
            } else {
                width = headlessWidth;
                if (choseResult.length() <= 0) {
                    choseResult = results[i];
                }
            }
            i++;
        }
        if (this.comparatorShowable == null) {
            this.comparatorShowable = new Showable(Command.COLOR_BLUE, colorChose, Command.COLOR_BLUE_STRING);
        }
        this.comparatorShowable.setRectangle(new Rectangle(changeX + widthAll, changeY, width + 10, 26));
        this.comparatorShowable.setResults(results);
        this.comparatorShowable.setChoseResult(choseResult);
        this.comparatorShowable.setChosePosition(chosePosition);

        widthAll += width + 15;
        width = 0.0f;
        chosePosition = 0;
        choseResult = "";
        if (this.resultShowable != null && !this.newObject) {
            choseResult = this.resultShowable.getChoseResult();
            chosePosition = this.resultShowable.getChosePosition();
        }
        // Fills the expected-value options from the result kind set by setObject; without an
        // earlier choice the first option is taken.
        switch (this.result) {
            case BOOLEAN:
                if (!GameScreen.headless) {
                    // Only "false" is measured, as it is the longer of the two words.
                    screen.getGlyphLayout().setText(AssetLoader.font15, "false");
                    width = screen.getGlyphLayout().width;
                } else {
                    width = headlessWidth;
                }
                results = new String[2];
                results[0] = "true";
                results[1] = "false";
                if (choseResult.length() <= 0) {
                    choseResult = results[0];
                }
                break;
            case INTEGER:
                // Sized for every IntegerEnum value plus every MemoryEnum value but EMPTY, which
                // the second loop skips; with N integers and M memory values that is N + M - 1
                // slots.
                results = new String[IntegerEnum.values().length + MemoryEnum.values().length - 1];
                i = 0;
                for (IntegerEnum value : IntegerEnum.values()) {
                    results[i] = value.getValueString();
                    i++;
                }
                for (MemoryEnum mem : MemoryEnum.values()) {
                    if (mem != MemoryEnum.EMPTY) {
                        results[i] = mem.getValueString();
                        i++;
                    }
                }
                if (choseResult.length() <= 0) {
                    choseResult = results[0];
                }
                width = getWidth(screen, results);
                break;
            case COOKING_STATUS:
                results = new String[CookingStatus.values().length];
                i = 0;
                for (CookingStatus status : CookingStatus.values()) {
                    // Statuses are shown by their description, not their name.
                    results[i] = status.getDescription();
                    i++;
                }
                if (choseResult.length() <= 0) {
                    choseResult = results[0];
                }
                width = getWidth(screen, results);
                break;
            case MEMORY:
                // Unlike the INTEGER list, this one includes MemoryEnum.EMPTY.
                results = new String[MemoryEnum.values().length];
                i = 0;
                for (MemoryEnum mem : MemoryEnum.values()) {
                    results[i] = mem.getValueString();
                    i++;
                }
                if (choseResult.length() <= 0) {
                    choseResult = results[0];
                }
                width = getWidth(screen, results);
                break;
            case INGREDIENT:
                // Options are the enum constants' toString texts.
                results = this.getResultForEnum(KitchenIngredient.values());
                if (choseResult.length() <= 0) {
                    choseResult = results[0];
                }
                width = getWidth(screen, results);
                break;
            case SPICE:
                results = this.getResultForEnum(KitchenSpice.values());
                if (choseResult.length() <= 0) {
                    choseResult = results[0];
                }
                width = getWidth(screen, results);
                break;
            case DISH:
                results = this.getResultForEnum(KitchenDish.values());
                if (choseResult.length() <= 0) {
                    choseResult = results[0];
                }
                width = getWidth(screen, results);
                break;
        }
        if (this.resultShowable == null) {
            this.resultShowable = new Showable(Command.COLOR_BLUE, colorChose, Command.COLOR_BLUE_STRING);
        }
        this.resultShowable.setRectangle(new Rectangle(changeX + widthAll, changeY, width + 10, 26));
        this.resultShowable.setResults(results);
        this.resultShowable.setChoseResult(choseResult);
        this.resultShowable.setChosePosition(chosePosition);

        widthAll += width + 15;
        width = 0.0f;
        results = new String[Logic.values().length];
        i = 0;
        chosePosition = 0;
        for (final Logic logic : Logic.values()) {
            results[i] = logic.getValueString();
            i++;
        }
        // The logic choice is kept whenever the picker exists, even after a new object, so
        // changing the tested object leaves the link to the next line alone.
        choseResult = results[0];
        if (this.logicShowable != null) {
            choseResult = this.logicShowable.getChoseResult();
            chosePosition = this.logicShowable.getChosePosition();
        }
        width = this.getWidth(screen, results);
        if (this.logicShowable == null) {
            this.logicShowable = new Showable(Command.COLOR_BLUE, colorChose, Command.COLOR_BLUE_STRING);
        }
        this.logicShowable.setRectangle(new Rectangle(changeX + widthAll, changeY, width + 10, 26));
        this.logicShowable.setResults(results);
        this.logicShowable.setChoseResult(choseResult);
        this.logicShowable.setChosePosition(chosePosition);

        // Cleared here so later layouts keep the choices the user makes from now on.
        this.newObject = false;
    }

    /**
     * Set true to make the next setRectangles reset the check, comparator and result choices.
     */
    public void setNewObject(boolean newObject) {
        this.newObject = newObject;
    }

    /**
     * Returns the widest option text in font15, 100 when headless, or 0 for an empty array.
     */
    private float getWidth(final GameScreen screen, final String[] results) {
        float width = 0.0f;
        int headlessWidth = 100;
        for (final String result : results) {
            if (!GameScreen.headless) {
                screen.getGlyphLayout().setText(AssetLoader.font15, result);
                if (screen.getGlyphLayout().width > width) {
                    width = screen.getGlyphLayout().width;
                }
            } else {
                width = headlessWidth;
            }
        }
        return width;
    }

    /**
     * conditionShowable is null before the first layout, and all five pickers are created in that
     * same call, so this check covers the others too. Returns true when any picker has its full
     * list open.
     */
    public boolean isShowAll() {
        if (this.conditionShowable == null) {
            return false;
        }
        if (this.conditionObjectShowable.isShowAll()) {
            return true;
        }
        if (this.conditionShowable.isShowAll()) {
            return true;
        }
        if (this.comparatorShowable.isShowAll()) {
            return true;
        }
        if (this.resultShowable.isShowAll()) {
            return true;
        }
        if (this.logicShowable.isShowAll()) {
            return true;
        }
        return false;
    }

    /**
     * Sets every picker except the given one; called with false so opening one picker closes the
     * rest.
     */
    private void setOtherShowAll(final boolean showAll, final Showable showable) {
        if (!this.conditionObjectShowable.equals(showable)) {
            this.conditionObjectShowable.setShowAll(showAll);
        }
        if (!this.conditionShowable.equals(showable)) {
            this.conditionShowable.setShowAll(showAll);
        }
        if (!this.comparatorShowable.equals(showable)) {
            this.comparatorShowable.setShowAll(showAll);
        }
        if (!this.resultShowable.equals(showable)) {
            this.resultShowable.setShowAll(showAll);
        }
        if (!this.logicShowable.equals(showable)) {
            this.logicShowable.setShowAll(showAll);
        }
    }

    /**
     * Only false has an effect, closing all five pickers; they open through clickOnShowAll.
     */
    public void setShowAll(boolean showAll) {
        if (!showAll) {
            this.conditionObjectShowable.setShowAll(false);
            this.conditionShowable.setShowAll(false);
            this.comparatorShowable.setShowAll(false);
            this.resultShowable.setShowAll(false);
            this.logicShowable.setShowAll(false);
        }
    }

    /**
     * toString gives the constant name unless an enum overrides it.
     */
    private String[] getResultForEnum(final Enum[] enumObject) {
        final String[] results = new String[enumObject.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = enumObject[i].toString();
        }
        return results;
    }

    public IfChecksObject getChecksObject() {
        return checksObject;
    }

    public Showable getConditionShowable() {
        return conditionShowable;
    }

    public Showable getComparatorShowable() {
        return comparatorShowable;
    }

    public Showable getResultShowable() {
        return resultShowable;
    }

    public Showable getLogicShowable() {
        return logicShowable;
    }

    public Showable getConditionObjectShowable() {
        return conditionObjectShowable;
    }

    /**
     * Takes the first check, in declaration order, that belongs to the object, e.g. INFORMATION
     * gives POINTS and MEMORY gives MEM_ONE. HAS_COOKING is kept only when no check matches.
     */
    public void setObject(final IfChecksObject checksObject) {
        IfChecks checks = IfChecks.HAS_COOKING;
        for (IfChecks checksInList : IfChecks.values()) {
            if (checksInList.getIfChecksObject().equals(checksObject)) {
                checks = checksInList;
                break;
            }
        }
        this.setObject(checksObject, checks);
    }

    public void setObject(final IfChecksObject checksObject, final IfChecks checks) {
        // No-op when object and check are unchanged. checksObject is null only on the
        // constructor's call, and the null test keeps this.checks, also null then, from being
        // used.
        if ( this.checksObject != null && this.checksObject.equals(checksObject) && this.checks.equals(checks)) {
            return;
        }
        // A real change asks for a layout that resets the dependent picker choices.
        this.needsToInitialize = true;
        this.newObject = true;
        this.checksObject = checksObject;
        this.checks = checks;
        this.checksList.clear();
        for (IfChecks checksInList : IfChecks.values()) {
            if (checksInList.getIfChecksObject().equals(checksObject)) {
                this.checksList.add(checksInList);
            }
        }
        // Logic is set only once, so a later object change keeps the link to the next line.
        if (this.logic == null) {
            this.logic = Logic.END;
        }
        this.comparators.clear();
        // Every IfChecks constant has a case, so after this switch the comparator list holds two
        // or four entries and result is set. Numeric checks take all four comparators and an
        // INTEGER value; yes/no checks take EQUAL or NOT against a BOOLEAN; status and memory
        // checks take EQUAL or NOT against their own value kinds.
        switch (checks) {
            case POINTS:
            case TIME:
            case MEALS:
            case PLAYER_COUNT:
            {
                this.comparators.add(Comparators.EQUAL);
                this.comparators.add(Comparators.BIGGER);
                this.comparators.add(Comparators.SMALLER);
                this.comparators.add(Comparators.NOT);
                this.result = IfResult.INTEGER;
                break;
            }
            case HAS_COOKING :
            case ON_ACTION_POINT :
            case HAS_SPEED_UPGRADE :
            case HAS_TIME_UPGRADE :
            case HAS_DOUBLE_EARNINGS_UPGRADE :
            case NEED_TO_REBUY :
            case NEEDS_INGREDIENTS :
            case NEEDS_SPICE :
            case NEED_WASH :
            {
                this.comparators.add(Comparators.EQUAL);
                this.comparators.add(Comparators.NOT);
                this.result = IfResult.BOOLEAN;
                break;
            }
            case COOKING_STATUS:
            {
                this.comparators.add(Comparators.EQUAL);
                this.comparators.add(Comparators.NOT);
                this.result = IfResult.COOKING_STATUS;
                break;
            }
            case MEM_ONE :
            case MEM_TWO :
            case MEM_THREE :
            case MEM_FOUR :
            case MEM_FIVE :
            {
                this.comparators.add(Comparators.EQUAL);
                this.comparators.add(Comparators.NOT);
                this.result = IfResult.MEMORY;
                break;
            }

        }
    }

    /**
     * Returns the live list, which the next changing setObject clears and refills.
     */
    public List<Comparators> getComparators() {
        return comparators;
    }

    public IfResult getResult() {
        return result;
    }

    public Logic getLogic() {
        return logic;
    }

    public void setLogic(final Logic logic) {
        this.logic = logic;
    }

    /**
     * Finds the object whose label equals the text; null when none does.
     */
    public IfChecksObject getNeededChecksObject(final String value) {
        IfChecksObject neededChecksObject = null;
        for (IfChecksObject checksObject : IfChecksObject.values()) {
            if (checksObject.getValueString().equals(value)) {
                neededChecksObject = checksObject;
                break;
            }
        }
        return neededChecksObject;
    }

    /**
     * Searches all checks, not just the current object's, and returns the first whose text
     * matches, or null.
     */
    public IfChecks getNeededChecks(final String value) {
        IfChecks neededChecks = null;
        for (IfChecks checks : IfChecks.values()) {
            if (checks.getValueString().equals(value)) {
                neededChecks = checks;
                break;
            }
        }
        return neededChecks;
    }

    /**
     * Offers the click to the pickers in order object, check, comparator, expected value, logic,
     * and stops at the first that takes it, returning true; false means no picker took it. A
     * picker that closes has its choice applied, and one that opens closes the others.
     */
    public boolean clickOnShowAll(final float changeX, final float changeY) {
        if (this.conditionObjectShowable.clickOnShowAll(changeX, changeY)) {
            if (!this.conditionObjectShowable.isShowAll()) {
                // Closing the object picker applies the chosen object through setObject, which
                // switches to that object's first check; when that matches the current pair
                // nothing changes.
                final IfChecksObject neededChecksObject = this.getNeededChecksObject(this.conditionObjectShowable.getChoseResult());
                this.setObject(neededChecksObject);
            }
            if (this.conditionObjectShowable != null && this.conditionObjectShowable.isShowAll()) {
                this.setOtherShowAll(false, this.conditionObjectShowable);
            }
            return true;
        } else {
            // Choice before the click, so picking the same check again is not treated as a change.
            String choseResult = this.conditionShowable.getChoseResult();
            if (this.conditionShowable.clickOnShowAll(changeX, changeY)) {
                if (!this.conditionShowable.isShowAll()) {
                    final IfChecks neededChecks = this.getNeededChecks(this.conditionShowable.getChoseResult());
                    // The object comes from the object picker's label so that setObject gets the
                    // matching pair.
                    IfChecksObject neededChecksObject = this.getNeededChecksObject(this.conditionObjectShowable.getChoseResult());
                    if (!choseResult.equals(neededChecks.getValueString())) {
                        this.setObject(neededChecksObject, neededChecks);
                    }
                }
                if (this.conditionShowable != null && this.conditionShowable.isShowAll()) {
                    this.setOtherShowAll(false, this.conditionShowable);
                }
                return true;
            } else {
                if (this.comparatorShowable.clickOnShowAll(changeX, changeY)) {
                    if (this.comparatorShowable.isShowAll()) {
                        this.setOtherShowAll(false, this.comparatorShowable);
                    }
                    return true;
                } else if (this.resultShowable.clickOnShowAll(changeX, changeY)) {
                    if (this.resultShowable.isShowAll()) {
                        this.setOtherShowAll(false, this.resultShowable);
                    }
                    return true;
                } else {
                    // Logic choice before the click, used to tell which way it changed.
                    String logicResult = this.logicShowable.getChoseResult();
                    if (this.logicShowable.clickOnShowAll(changeX, changeY)) {
                        // Example: AND changed to END on close raises shouldDeleteAfter; END
                        // changed to AND or OR raises newConditionNeeded; a change between two
                        // non-END values raises neither.
                        if (!this.logicShowable.isShowAll() && this.logicShowable.getChoseResult().equals(Logic.END.getValueString())) {
                            if (!logicResult.equals(this.logicShowable.getChoseResult())) {
                                this.shouldDeleteAfter = true;
                            }
                        } else if (!this.logicShowable.isShowAll() && logicResult.equals(Logic.END.getValueString())) {
                            if (!logicResult.equals(this.logicShowable.getChoseResult())) {
                                // Lowered first so a change from END to a value other than AND or
                                // OR leaves it false.
                                this.newConditionNeeded = false;
                                Logic neededLogic = Logic.END;
                                for (Logic logic : Logic.values()) {
                                    if (logic.getValueString().equals(this.logicShowable.getChoseResult())) {
                                        neededLogic = logic;
                                        break;
                                    }
                                }
                                if (neededLogic == Logic.AND || neededLogic == Logic.OR) {
                                    // only if its actually an logic event a new condition will be needed
                                    this.newConditionNeeded = true;
                                }
                            }
                        }
                        if (this.logicShowable.isShowAll()) {
                            this.setOtherShowAll(false, this.logicShowable);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isNewConditionNeeded() {
        return newConditionNeeded;
    }

    public boolean shouldDeleteAfter() {
        return shouldDeleteAfter;
    }

    /**
     * This and the three draw methods below pass the offset to all five pickers in left-to-right
     * order, so setRectangles must have run before them.
     */
    public void renderSpriteProgram(final GameScreen screen, final float changeX, final float changeY) {
        this.conditionObjectShowable.renderSpriteProgram(screen, changeX, changeY);
        this.conditionShowable.renderSpriteProgram(screen, changeX, changeY);
        this.comparatorShowable.renderSpriteProgram(screen, changeX, changeY);
        this.resultShowable.renderSpriteProgram(screen, changeX, changeY);
        this.logicShowable.renderSpriteProgram(screen, changeX, changeY);
    }

    public void renderSpriteShowAll(final GameScreen screen, final float changeX, final float changeY) {
        this.conditionObjectShowable.renderSpriteShowAll(screen, changeX, changeY);
        this.conditionShowable.renderSpriteShowAll(screen, changeX, changeY);
        this.comparatorShowable.renderSpriteShowAll(screen, changeX, changeY);
        this.resultShowable.renderSpriteShowAll(screen, changeX, changeY);
        this.logicShowable.renderSpriteShowAll(screen, changeX, changeY);
    }

    public void renderFillProgram(final GameScreen screen, final float changeX, final float changeY) {
        this.conditionObjectShowable.renderFillProgram(screen, changeX, changeY);
        this.conditionShowable.renderFillProgram(screen, changeX, changeY);
        this.comparatorShowable.renderFillProgram(screen, changeX, changeY);
        this.resultShowable.renderFillProgram(screen, changeX, changeY);
        this.logicShowable.renderFillProgram(screen, changeX, changeY);
    }

    public void renderFillShowAll(final GameScreen screen, final float changeX, final float changeY) {
        this.conditionObjectShowable.renderFillShowAll(screen, changeX, changeY);
        this.conditionShowable.renderFillShowAll(screen, changeX, changeY);
        this.comparatorShowable.renderFillShowAll(screen, changeX, changeY);
        this.resultShowable.renderFillShowAll(screen, changeX, changeY);
        this.logicShowable.renderFillShowAll(screen, changeX, changeY);
    }

}
