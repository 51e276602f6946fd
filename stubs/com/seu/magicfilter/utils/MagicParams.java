// Stand-in for the magicfilter settings: the current beauty level.
package com.seu.magicfilter.utils;

public class MagicParams {
    public static int beautyLevel = 5;
}
