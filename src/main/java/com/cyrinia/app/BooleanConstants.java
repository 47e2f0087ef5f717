/*
 * Holds boxed Boolean constants, with defaultValue being falseValue, plus two compile-time boolean
 * flags that javac inlines into every caller.
 */
package com.cyrinia.app;

public final class BooleanConstants {
    public static final Boolean trueValue = Boolean.TRUE;
    public static final Boolean falseValue = Boolean.FALSE;
    public static final Boolean defaultValue = falseValue;
    public static final boolean FILE_LOGGING = true;
    public static final boolean enableFirebase = true;
}
