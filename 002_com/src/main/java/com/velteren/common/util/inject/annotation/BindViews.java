/*
 * Marks a field with an array of integer IDs; CLASS retention keeps it in class files, not in
 * run-time reflection.
 */
package com.velteren.common.util.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface BindViews {
    /**
     * 控件ID
     */
    int[] value();
}
