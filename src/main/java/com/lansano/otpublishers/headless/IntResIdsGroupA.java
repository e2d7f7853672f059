/*
 * Six named int values kept as public static fields, with numbers that rise in declaration order
 * but leave gaps.
 */
package com.lansano.otpublishers.headless;

public abstract class IntResIdsGroupA {

    public static int intA = 2131099684;
    public static int intB = 2131099711;
    public static int intC = 2131099723;
    public static int intD = 2131099779;
    public static int intE = 2131099786;
    public static int intF = 2131100498;
}
