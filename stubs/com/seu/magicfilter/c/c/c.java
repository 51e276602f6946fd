// Stand-in for the magicfilter filter type.
package com.seu.magicfilter.c.c;

public enum c {
    NONE, SUNRISE, SUNSET, WARM, COOL, SKETCH
}
