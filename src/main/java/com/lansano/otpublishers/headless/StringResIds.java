/*
 * Fifty-one named int values kept as public static fields in two sets: an upper-suffixed run from
 * A to Y and a lower-suffixed run from A to Z. The fields are not final, so they are not
 * compile-time constants. Readers load the current value at run time, any code can reassign them,
 * and they cannot serve as switch case labels. Values rise within each set but skip some numbers,
 * so a field's value cannot be worked out from its letter.
 */
package com.lansano.otpublishers.headless;

public abstract class StringResIds {

    public static int stringUpperA = 2131558556;
    public static int stringUpperB = 2131558557;
    public static int stringUpperC = 2131558558;
    public static int stringUpperD = 2131558559;
    /**
     * The value skips one number after stringUpperD, so the upper fields are not spaced by a fixed
     * step.
     */
    public static int stringUpperE = 2131558561;
    public static int stringUpperF = 2131558562;
    public static int stringUpperG = 2131558563;
    public static int stringUpperH = 2131558564;
    public static int stringUpperI = 2131558565;
    public static int stringUpperJ = 2131558566;
    public static int stringUpperK = 2131558567;
    public static int stringUpperL = 2131558568;
    public static int stringUpperM = 2131558569;
    public static int stringUpperN = 2131558570;
    public static int stringUpperO = 2131558571;
    public static int stringUpperP = 2131558572;
    public static int stringUpperQ = 2131558573;
    public static int stringUpperR = 2131558574;
    public static int stringUpperS = 2131558575;
    public static int stringUpperT = 2131558576;
    public static int stringUpperU = 2131558577;
    public static int stringUpperV = 2131558578;
    public static int stringUpperW = 2131558579;
    public static int stringUpperX = 2131558580;
    public static int stringUpperY = 2131558581;
    /**
     * The lower set starts below every upper value, so sorting by number puts all lower fields
     * first.
     */
    public static int stringLowerA = 2131558459;
    public static int stringLowerB = 2131558460;
    public static int stringLowerC = 2131558461;
    public static int stringLowerD = 2131558462;
    public static int stringLowerE = 2131558463;
    public static int stringLowerF = 2131558464;
    public static int stringLowerG = 2131558465;
    public static int stringLowerH = 2131558466;
    public static int stringLowerI = 2131558467;
    /**
     * A jump of 69 from stringLowerI separates this run from the first nine lower fields.
     */
    public static int stringLowerJ = 2131558536;
    public static int stringLowerK = 2131558537;
    public static int stringLowerL = 2131558538;
    public static int stringLowerM = 2131558539;
    public static int stringLowerN = 2131558540;
    public static int stringLowerO = 2131558541;
    public static int stringLowerP = 2131558542;
    public static int stringLowerQ = 2131558544;
    public static int stringLowerR = 2131558545;
    public static int stringLowerS = 2131558546;
    public static int stringLowerT = 2131558547;
    public static int stringLowerU = 2131558548;
    public static int stringLowerV = 2131558549;
    public static int stringLowerW = 2131558551;
    public static int stringLowerX = 2131558552;
    public static int stringLowerY = 2131558553;
    public static int stringLowerZ = 2131558554;
}
