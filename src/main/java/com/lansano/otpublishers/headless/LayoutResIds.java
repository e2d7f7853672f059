/*
 * Four named int values kept as public static fields, where layoutC and layoutD hold adjacent
 * numbers.
 */
package com.lansano.otpublishers.headless;

public abstract class LayoutResIds {

    public static int layoutA = 2131230981;
    public static int layoutB = 2131231002;
    public static int layoutC = 2131231124;
    public static int layoutD = 2131231125;
}
