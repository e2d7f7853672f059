/*
 * Two named int values kept as public static fields and read through the class name.
 */
package com.lansano.otpublishers.headless;

public abstract class DimenResIds {

    public static int dimenA = 2131951946;
    public static int dimenB = 2131952196;
}
