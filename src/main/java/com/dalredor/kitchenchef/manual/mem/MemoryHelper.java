/*
 * Builds and drives a row of four drop-down lists for one memory instruction: a slot number, a
 * kind of value, a value or function, and an optional detail for that function. setRectangles must
 * run before any click, drag or render call, because it creates the four Showable objects that
 * those methods use without a null check; it lays them out left to right and keeps earlier
 * selections. Clicks are offered to each list in turn, and opening one list closes the others. A
 * changed selection in the second or third list rebuilds the lists to its right through setChoose
 * and setFunction. When the third list is swapped between a plain and a drag-and-drop Showable it
 * becomes a new object, which needsToBeInitialized reports so the caller can lay the row out
 * again.
 */
package com.dalredor.kitchenchef.manual.mem;

import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.enums.CookingStatus;
import com.dalredor.kitchenchef.game.enums.KitchenActionPointEnum;
import com.dalredor.kitchenchef.manual.DragDropShowable;
import com.dalredor.kitchenchef.manual.Showable;
import com.dalredor.kitchenchef.manual.commands.Command;
import com.dalredor.kitchenchef.manual.compare.IntegerEnum;
import com.badlogic.gdx.math.Rectangle;

public class MemoryHelper {

    /**
     * Number of memory slots offered in the first list; setRectangles labels them "1" through "5".
     */
    public static final int MAX_MEMORY = 5;

    /**
     * The constructor sets this and setRectangles clears it, so every new helper, clones included,
     * needs a layout pass before use.
     */
    private boolean needsToInitialize = false;
    /**
     * First list: the memory slot, labelled 1..MAX_MEMORY.
     */
    private Showable variableShowable;
    /**
     * Second list: the MemoryChoose kind; its selection decides what the third list holds.
     */
    private Showable valueChooseShowable;
    /**
     * Third list: holds slot labels, IntegerEnum values, a single drag-and-drop entry or
     * MemoryFunction values depending on the second list, and may be swapped between Showable and
     * DragDropShowable.
     */
    private Showable valueFunctionShowable;

    /**
     * Fourth list: extra detail shown only for some MemoryFunction selections, such as kitchen
     * action points, cooking statuses or filled-point needs.
     */
    private Showable valueFunctionPointShowable;

    /**
     * The lists stay null until setRectangles creates them.
     */
    public MemoryHelper() {
        this.needsToInitialize = true;
    }

    /**
     * The new helper gets copies of the Showable objects, so it keeps the choices without sharing
     * them; it also starts flagged for initialization.
     */
    public MemoryHelper getClone() {
        MemoryHelper helper = new MemoryHelper();
        helper.variableShowable = Showable.copyOf(this.variableShowable);
        helper.valueFunctionShowable = Showable.copyOf(this.valueFunctionShowable);
        helper.valueChooseShowable = Showable.copyOf(this.valueChooseShowable);
        helper.valueFunctionPointShowable = Showable.copyOf(this.valueFunctionPointShowable);
        return helper;
    }

    /**
     * Lets a caller request a new setRectangles pass through needsToBeInitialized.
     */
    public void setNeedToBeInitialized() {
        this.needsToInitialize = true;
    }

    /**
     * Creates any missing list and places each at height changeY, left to right from changeX. Each
     * list is its longest entry plus 10 wide, and the running offset grows by the text width plus
     * 35 after the first list and plus 15 after the second and third. Example with text widths 20,
     * 60 and 80: the x offsets are 0, 55, 130 and 225. Stored selections are carried over so a
     * relayout keeps them.
     */
    public void setRectangles(GameScreen screen, float changeX, float changeY) {
        // Highlight colour: the yellow brightened by 0.2 per channel and capped at 1, so a channel
        // of 0.9 becomes 1.0.
        float[] colorChose = {Math.min(Command.COLOR_YELLOW[0] + 0.2f, 1f), Math.min(Command.COLOR_YELLOW[1] + 0.2f, 1f), Math.min(Command.COLOR_YELLOW[2] + 0.2f, 1f)};
        needsToInitialize = false;

        // Slot labels are rebuilt on every call, so the first list always offers exactly
        // MAX_MEMORY entries.
        String[] results = new String[MAX_MEMORY];
        for (int i = 1; i <= MAX_MEMORY; i++) {
            results[i - 1] = String.valueOf(i);
        }

        float width = getWidth(screen, results);

        // Defaults to the first slot; an existing list supplies its own choice instead, so a
        // relayout does not reset it.
        int chosePosition = 0;
        String choseResult = results[chosePosition];
        if (variableShowable != null) {
            choseResult = variableShowable.getChoseResult();
            chosePosition = variableShowable.getChosePosition();
        }

        float widthAll = 0;
        if (variableShowable == null) {
            variableShowable = new Showable(Command.COLOR_YELLOW, colorChose, Command.COLOR_YELLOW_STRING);
        }
        variableShowable.setRectangle(new Rectangle(changeX + widthAll, changeY, width + 10, 26));
        variableShowable.setResults(results);
        variableShowable.setChoseResult(choseResult);
        variableShowable.setChosePosition(chosePosition);
        widthAll += width + 35;

        // Red highlight, shared by the second, third and fourth lists.
        colorChose = new float[]{Math.min(Command.COLOR_RED[0] + 0.2f, 1f), Math.min(Command.COLOR_RED[1] + 0.2f, 1f), Math.min(Command.COLOR_RED[2] + 0.2f, 1f)};

        chosePosition = 0;
        // A new second list starts on FUNCTION; its entries are rebuilt from MemoryChoose on every
        // call.
        choseResult = MemoryChoose.FUNCTION.getValueString();
        if (valueChooseShowable != null) {
            choseResult = valueChooseShowable.getChoseResult();
            chosePosition = valueChooseShowable.getChosePosition();
        }

        results = new String[MemoryChoose.values().length];
        int i = 0;
        for (MemoryChoose mem : MemoryChoose.values()) {
            results[i] = mem.getValueString();
            i++;
        }
        width = getWidth(screen, results);

        if (valueChooseShowable == null) {
            valueChooseShowable = new Showable(Command.COLOR_RED, colorChose, Command.COLOR_RED_STRING);
        }
        valueChooseShowable.setRectangle(new Rectangle(changeX + widthAll, changeY, width + 10, 26));

        valueChooseShowable.setResults(results);
        valueChooseShowable.setChoseResult(choseResult);
        valueChooseShowable.setChosePosition(chosePosition);

        widthAll += width + 15;

        // The third list keeps its current entries when it exists, because setFunction may have
        // filled it with slot labels, IntegerEnum values or a single entry; only a new list gets
        // the MemoryFunction defaults.
        chosePosition = 0;
        choseResult = MemoryFunction.FREE.getValueString();
        if (valueFunctionShowable != null) {
            choseResult = valueFunctionShowable.getChoseResult();
            chosePosition = valueFunctionShowable.getChosePosition();
            results = valueFunctionShowable.getResults();
        } else {
            results = new String[MemoryFunction.values().length];

            i = 0;
            for (MemoryFunction mem : MemoryFunction.values()) {
                results[i] = mem.getValueString();
                i++;
            }
        }

        width = getWidth(screen, results);

        if (valueFunctionShowable == null) {
            valueFunctionShowable = new Showable(Command.COLOR_RED, colorChose, Command.COLOR_RED_STRING);
        }
        // This list is 30 high rather than 26, and the offset uses its rectangle width, which
        // equals width + 10.
        valueFunctionShowable.setRectangle(new Rectangle(changeX + widthAll, changeY, width + 10, 30));
        valueFunctionShowable.setResults(results);
        valueFunctionShowable.setChoseResult(choseResult);
        valueFunctionShowable.setChosePosition(chosePosition);
        widthAll += valueFunctionShowable.getRectangle().width + 5;


        // Same pattern for the fourth list: keep entries set by setFunction, otherwise list every
        // kitchen action point with INGREDIENT_TAKE as the default text.
        chosePosition = 0;
        choseResult = KitchenActionPointEnum.INGREDIENT_TAKE.getValueString();
        if (valueFunctionPointShowable != null) {
            choseResult = valueFunctionPointShowable.getChoseResult();
            chosePosition = valueFunctionPointShowable.getChosePosition();
            results = valueFunctionPointShowable.getResults();
        } else {
            results = new String[KitchenActionPointEnum.values().length];
            i = 0;
            for (KitchenActionPointEnum point : KitchenActionPointEnum.values()) {
                results[i] = point.getValueString();
                i++;
            }
        }
        width = getWidth(screen, results);

        if (valueFunctionPointShowable == null) {
            valueFunctionPointShowable = new Showable(Command.COLOR_RED, colorChose, Command.COLOR_RED_STRING);
        }
        valueFunctionPointShowable.setRectangle(new Rectangle(changeX + widthAll, changeY, width + 10, 26));
        valueFunctionPointShowable.setResults(results);
        valueFunctionPointShowable.setChoseResult(choseResult);
        valueFunctionPointShowable.setChosePosition(chosePosition);
    }

    public Showable getVariableShowable() {
        return variableShowable;
    }

    public Showable getValueChooseShowable() {
        return valueChooseShowable;
    }

    public Showable getValueFunctionShowable() {
        return valueFunctionShowable;
    }

    public Showable getValueFunctionPointShowable() {
        return valueFunctionPointShowable;
    }

    /**
     * Berechnet, welche Breite die Schrift benötigt.
     *
     * @param screen  GameScreen
     * @param results Array mit den Namen, die angezeigt werden sollen
     * @return Width of the widest text (100 when running headless)
     */
    private float getWidth(GameScreen screen, String[] results) {
        float width = 0;
        for (String result : results) {
            // Headless runs measure no font, so every entry counts as 100 wide; an empty array
            // gives 0 in either mode.
            if (!GameScreen.headless) {
                // The screen's single GlyphLayout is reused for each string, so its width is read
                // right after setText.
                screen.getGlyphLayout().setText(AssetLoader.font15, result);
                if (screen.getGlyphLayout().width > width) {
                    width = screen.getGlyphLayout().width;
                }
            } else {
                width = 100;
            }
        }

        return width;
    }

    /**
     * The rectangle check catches a third list that setFunction replaced with a new object, which
     * gets no rectangle there. While the flag is true the right side is not evaluated, which
     * matters before the first setRectangles, when the third list is still null.
     */
    public boolean needsToBeInitialized() {
        return (needsToInitialize || valueFunctionShowable.getRectangle() == null);
    }

    /**
     * False before the first layout; otherwise true when any of the four lists shows all its
     * entries.
     */
    public boolean isShowAll() {
        if (variableShowable == null) {
            return false;
        }
        if (variableShowable.isShowAll()) {
            return true;
        } else if (valueChooseShowable.isShowAll()) {
            return true;
        } else if (valueFunctionShowable.isShowAll()) {
            return true;
        } else if (valueFunctionPointShowable.isShowAll()) {
            return true;
        }
        return false;
    }

    /**
     * Only closing is passed on to the four lists; a true argument changes nothing.
     */
    public void setShowAll(boolean showAll) {
        if (!showAll) {
            variableShowable.setShowAll(showAll);
            valueChooseShowable.setShowAll(showAll);
            valueFunctionShowable.setShowAll(showAll);
            valueFunctionPointShowable.setShowAll(showAll);
        }
    }

    /**
     * Only the third list takes drags, as it is the one that can become a DragDropShowable.
     */
    public boolean dragOnShowAll(float x, float y) {
        if (valueFunctionShowable.dragOnShowAll(x, y)) {
            return true;
        }
        return false;
    }

    /**
     * Offers the click to the lists in order first, second, third, fourth; the first one that
     * takes it ends the search and the method returns true, or false if none does. A list that
     * opens closes the others. Each previous selection is read before its click so a real change
     * can be told from picking the same entry again.
     */
    public boolean clickOnShowAll(float changeX, float changeY) {
        if (variableShowable.clickOnShowAll(changeX, changeY)) {
            if (variableShowable.isShowAll()) {
                setOtherShowAll(false, variableShowable);
            }
            return true;
        } else {
            // Example: switching the second list from FUNCTION to MEMORY closes it on a new
            // selection, so setChoose refills the third list with slot labels and selects the
            // first.
            String choseResult = valueChooseShowable.getChoseResult();
            if (valueChooseShowable.clickOnShowAll(changeX, changeY)) {
                if (!valueChooseShowable.isShowAll()) {
                    MemoryChoose chooseObject = getChooseForString(valueChooseShowable.getChoseResult());

                    if (chooseObject != null && !choseResult.equals(valueChooseShowable.getChoseResult())) {
                        setChoose(chooseObject);
                    }
                } else {
                    setOtherShowAll(false, valueChooseShowable);
                }
                return true;
            } else {
                choseResult = valueFunctionShowable.getChoseResult();
                if (valueFunctionShowable.clickOnShowAll(changeX, changeY)) {
                    if (!valueFunctionShowable.isShowAll()) {
                        // On a changed selection the current second-list kind is looked up and
                        // setFunction runs without resetting this list's selection; for FUNCTION
                        // that rebuilds the fourth list for the newly chosen function.
                        MemoryChoose chooseObject = null;
                        for (MemoryChoose choose : MemoryChoose.values()) {
                            if (choose.getValueString().equals(valueChooseShowable.getChoseResult())) {
                                chooseObject = choose;
                                break;
                            }
                        }

                        if (chooseObject != null && !choseResult.equals(valueFunctionShowable.getChoseResult())) {
                            setFunction(chooseObject, false);
                        }
                        return true;
                    } else {
                        setOtherShowAll(false, valueFunctionShowable);
                        return true;
                    }
                } else if (valueFunctionPointShowable.clickOnShowAll(changeX, changeY)) {
                    if (valueFunctionPointShowable.isShowAll()) {
                        setOtherShowAll(false, valueFunctionPointShowable);
                    }
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Linear search over MemoryChoose by display string; returns null for an unknown or null
     * string.
     */
    public MemoryChoose getChooseForString(String checkString) {
        MemoryChoose chooseObject = null;
        for (MemoryChoose choose : MemoryChoose.values()) {
            if (choose.getValueString().equals(checkString)) {
                chooseObject = choose;
                break;
            }
        }

        return chooseObject;
    }

    /**
     * Unknown strings are ignored and the lists stay as they are.
     */
    public void setChoose(String checkString) {
        MemoryChoose chooseForString = getChooseForString(checkString);

        if (chooseForString != null) {
            setChoose(chooseForString);
        }
    }

    /**
     * EMPTY hides the third and fourth lists; every other kind refills the third list and selects
     * its first entry.
     */
    private void setChoose(MemoryChoose chose) {
        switch (chose) {
            case EMPTY:
                valueFunctionPointShowable.setVisible(false);
                valueFunctionShowable.setVisible(false); break;
            case MEMORY:
            case POINT:
            case NUMBER:
            case FUNCTION: setFunction(chose, true); break;
            default:
        }
    }

    /**
     * The string is matched against MemoryChoose, not MemoryFunction, and the third list's
     * selection is kept; for FUNCTION the fourth list is still rebuilt and reset to its first
     * entry.
     */
    public void setFunction(String choseString) {
        MemoryChoose chooseForString = getChooseForString(choseString);

        if (chooseForString != null) {
            setFunction(chooseForString, false);
        }
    }

    /**
     * Hides the fourth list and shows the third before filling it for the given kind. With
     * newChoseResult false the MEMORY, POINT and NUMBER cases change nothing more, while FUNCTION
     * still rebuilds both lists but keeps the third list's selection.
     */
    private void setFunction(MemoryChoose chose, boolean newChoseResult) {
        valueFunctionPointShowable.setVisible(false);
        valueFunctionShowable.setVisible(true);
        switch (chose) {
            case MEMORY:
                if (newChoseResult) {
                    // The third list gets a new array holding the first list's slot labels, so the
                    // two lists never hold the same array instance.
                    String[] variableResults = variableShowable.getResults();
                    String[] results = new String[variableResults.length];
                    System.arraycopy(variableResults, 0, results, 0, results.length);

                    // A drag-and-drop list left from NUMBER is replaced by a plain Showable with
                    // the same colours; the new object gets no rectangle here, which
                    // needsToBeInitialized detects.
                    if (valueFunctionShowable instanceof DragDropShowable) {
                        valueFunctionShowable = new Showable(valueFunctionShowable.getColor(), valueFunctionShowable.getColorChose(), valueFunctionShowable.getColorString());
                    }
                    setResultAndChoseResult(valueFunctionShowable, results, true);
                }
                break;
            case POINT:
                if (newChoseResult) {
                    IntegerEnum[] values = IntegerEnum.values();
                    String[] results = new String[values.length];

                    for (int i = 0; i < values.length; i++) {
                        results[i] = values[i].getValueString();
                    }

                    if (valueFunctionShowable instanceof DragDropShowable) {
                        valueFunctionShowable = new Showable(valueFunctionShowable.getColor(), valueFunctionShowable.getColorChose(), valueFunctionShowable.getColorString());
                    }
                    setResultAndChoseResult(valueFunctionShowable, results, true);
                }
                break;
            case NUMBER:
                if (newChoseResult) {
                    // NUMBER needs a DragDropShowable, so a plain list is swapped for one with the
                    // same colours and, likewise, no rectangle.
                    if (!(valueFunctionShowable instanceof DragDropShowable)) {
                        valueFunctionShowable = new DragDropShowable(valueFunctionShowable.getColor(), valueFunctionShowable.getColorChose(), valueFunctionShowable.getColorString());
                    }
                    // A single entry, which setResultAndChoseResult then selects.
                    String[] results = new String[1];
                    results[0] = "blabla";
                    setResultAndChoseResult(valueFunctionShowable, results, true);
                }
                break;
            case FUNCTION:
                // Unlike the other cases, the MemoryFunction entries are set even when
                // newChoseResult is false; only the selection reset depends on the flag.
                MemoryFunction[] memoryValues = MemoryFunction.values();
                String[] results = new String[memoryValues.length];
                for (int i = 0; i < results.length; i++) {
                    results[i] = memoryValues[i].getValueString();
                }
                if (valueFunctionShowable instanceof DragDropShowable) {
                    valueFunctionShowable = new Showable(valueFunctionShowable.getColor(), valueFunctionShowable.getColorChose(), valueFunctionShowable.getColorString());
                }
                setResultAndChoseResult(valueFunctionShowable, results, newChoseResult);

                // The current third-list text decides which detail list the fourth list shows; a
                // text that matches no MemoryFunction, or a function without a case below, leaves
                // it hidden.
                MemoryFunction chooseObject = null;
                for (MemoryFunction function : MemoryFunction.values()) {
                    if (function.getValueString().equals(valueFunctionShowable.getChoseResult())) {
                        chooseObject = function;
                        break;
                    }
                }

                valueFunctionPointShowable.setVisible(false);
                if (chooseObject == null) {
                    break;
                }
                switch (chooseObject) {
                    case FREE:
                        valueFunctionPointShowable.setVisible(true);
                        KitchenActionPointEnum[] points = KitchenActionPointEnum.values();
                        results = new String[points.length];
                        for (int i = 0; i < results.length; i++) {
                            results[i] = points[i].getValueString();
                        }
                        setResultAndChoseResult(valueFunctionPointShowable, results, true);
                        break;
                    case FREE_COOKING_WITH_STATUS:
                        valueFunctionPointShowable.setVisible(true);
                        CookingStatus[] status = CookingStatus.values();
                        // A leading NO_MATTER_WHAT entry shifts the statuses by one, so results[i]
                        // holds status[i - 1]; with 4 statuses the list has 5 entries.
                        results = new String[status.length + 1];
                        results[0] = MemoryHelpEnum.NO_MATTER_WHAT.getValueString();
                        for (int i = 1; i < results.length; i++) {
                            results[i] = status[i - 1].getDescription();
                        }
                        setResultAndChoseResult(valueFunctionPointShowable, results, true);
                        break;
                    case FILLED_POINT:
                        valueFunctionPointShowable.setVisible(true);

                        // Three fixed entries in the order dishes, ingredients, spices.
                        results = new String[3];
                        results[0] = MemoryFilledPoint.NEEDED_DISHES.getValueString();
                        results[1] = MemoryFilledPoint.NEEDED_INGREDIENTS.getValueString();
                        results[2] = MemoryFilledPoint.NEEDED_SPICES.getValueString();
                        setResultAndChoseResult(valueFunctionPointShowable, results, true);
                        break;
                }

                break;
            default:
        }
    }

    /**
     * Always replaces the entries; with newChoseResult true it selects index 0, so results must
     * then hold at least one entry or results[0] throws.
     */
    private void setResultAndChoseResult(Showable showable, String[] results, boolean newChoseResult) {
        showable.setResults(results);
        if (newChoseResult) {
            int position = 0;
            showable.setChoseResult(results[position]);
            showable.setChosePosition(position);
        }
    }

    /**
     * Sets every list except the given one, compared with equals; callers pass false to close the
     * others after one opened.
     */
    private void setOtherShowAll(boolean showAll, Showable showable) {
        if (!variableShowable.equals(showable)) {
            variableShowable.setShowAll(showAll);
        }
        if (!valueChooseShowable.equals(showable)) {
            valueChooseShowable.setShowAll(showAll);
        }
        if (!valueFunctionShowable.equals(showable)) {
            valueFunctionShowable.setShowAll(showAll);
        }
        if (!valueFunctionPointShowable.equals(showable)) {
            valueFunctionPointShowable.setShowAll(showAll);
        }
    }

    /**
     * Draws the four lists in row order; all must exist, so setRectangles has to run first.
     */
    public void renderSpriteProgram(GameScreen screen, float changeX, float changeY) {
        variableShowable.renderSpriteProgram(screen, changeX, changeY);
        valueChooseShowable.renderSpriteProgram(screen, changeX, changeY);
        valueFunctionShowable.renderSpriteProgram(screen, changeX, changeY);
        valueFunctionPointShowable.renderSpriteProgram(screen, changeX, changeY);
    }

    /**
     * Same order and precondition for the expanded entry lists.
     */
    public void renderSpriteShowAll(GameScreen screen, float changeX, float changeY) {
        variableShowable.renderSpriteShowAll(screen, changeX, changeY);
        valueChooseShowable.renderSpriteShowAll(screen, changeX, changeY);
        valueFunctionShowable.renderSpriteShowAll(screen, changeX, changeY);
        valueFunctionPointShowable.renderSpriteShowAll(screen, changeX, changeY);
    }

    /**
     * Fill pass for the collapsed lists, same order and precondition.
     */
    public void renderFillProgram(GameScreen screen, float changeX, float changeY) {
        variableShowable.renderFillProgram(screen, changeX, changeY);
        valueChooseShowable.renderFillProgram(screen, changeX, changeY);
        valueFunctionShowable.renderFillProgram(screen, changeX, changeY);
        valueFunctionPointShowable.renderFillProgram(screen, changeX, changeY);
    }

    /**
     * Fill pass for the expanded lists, same order and precondition.
     */
    public void renderFillShowAll(GameScreen screen, float changeX, float changeY) {
        variableShowable.renderFillShowAll(screen, changeX, changeY);
        valueChooseShowable.renderFillShowAll(screen, changeX, changeY);
        valueFunctionShowable.renderFillShowAll(screen, changeX, changeY);
        valueFunctionPointShowable.renderFillShowAll(screen, changeX, changeY);
    }
}
