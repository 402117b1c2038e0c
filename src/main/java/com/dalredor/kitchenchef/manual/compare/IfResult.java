/*
 * Lists the kinds of value a condition's expected result can take, each paired with the Java class
 * its values come from.
 */
package com.dalredor.kitchenchef.manual.compare;

import com.dalredor.kitchenchef.game.enums.CookingStatus;
import com.dalredor.kitchenchef.game.enums.KitchenDish;
import com.dalredor.kitchenchef.game.enums.KitchenIngredient;
import com.dalredor.kitchenchef.game.enums.KitchenSpice;
import com.dalredor.kitchenchef.game.enums.KitchenUpgrade;

public enum IfResult {

    BOOLEAN(Boolean.class),
    COOKING_STATUS(CookingStatus.class),
    SPICE(KitchenSpice.class),
    DISH(KitchenDish.class),
    INTEGER(Integer.class),
    INGREDIENT(KitchenIngredient.class),
    UPGRADE(KitchenUpgrade.class),
    MEMORY(MemoryEnum.class);

    /**
     * Class of the values, such as Boolean or a game enum, read through getValueObject.
     */
    private final Class<?> resultObject;

    IfResult(final Class<?> resultObject) {
        this.resultObject = resultObject;
    }

    public Class<?> getValueObject() {
        return this.resultObject;
    }

}
