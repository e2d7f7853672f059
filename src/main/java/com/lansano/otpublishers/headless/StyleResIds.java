/*
 * Twenty-five named int values kept as public static, non-final fields and read by class name,
 * with numbers that increase in declaration order.
 */
package com.lansano.otpublishers.headless;

public abstract class StyleResIds {

    public static int styleA = 2131886194;
    public static int styleB = 2131886195;
    public static int styleC = 2131886198;
    /**
     * A jump from 2131886198 to 2131886383 splits styleA through styleC from the rest, so values
     * cannot be derived from letter positions.
     */
    public static int styleD = 2131886383;
    public static int styleE = 2131886386;
    public static int styleF = 2131886387;
    public static int styleG = 2131886395;
    public static int styleH = 2131886397;
    public static int styleI = 2131886398;
    public static int styleJ = 2131886400;
    public static int styleK = 2131886401;
    public static int styleL = 2131886402;
    public static int styleM = 2131886403;
    public static int styleN = 2131886404;
    public static int styleO = 2131886409;
    public static int styleP = 2131886410;
    public static int styleQ = 2131886411;
    public static int styleR = 2131886412;
    public static int styleS = 2131886413;
    public static int styleT = 2131886414;
    public static int styleU = 2131886415;
    public static int styleV = 2131886416;
    /**
     * styleW through styleY sit apart from the block above, with styleX and styleY adjacent.
     */
    public static int styleW = 2131886489;
    public static int styleX = 2131886515;
    public static int styleY = 2131886516;
}
