// Stand-in for the magicfilter beauty setting: the current beauty level.
package com.seu.magicfilter.e;

public class c {
    public static int a = 5;
}
