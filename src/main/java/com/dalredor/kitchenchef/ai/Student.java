/*
 * Names the author of an AI: the student's name and matriculation number.
 */
package com.dalredor.kitchenchef.ai;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Student {

    String author();

    long matrikelnummer();
}
