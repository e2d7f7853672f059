/*
 * Five named int values kept as public static, non-final fields that callers read by class name.
 */
package com.lansano.otpublishers.headless;

public abstract class DrawableResIds {

    public static int drawableA = 2131165986;
    public static int drawableB = 2131166012;
    public static int drawableC = 2131166016;
    public static int drawableD = 2131166017;
    public static int drawableE = 2131166035;
}
