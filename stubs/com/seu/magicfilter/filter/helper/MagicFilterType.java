// Stand-in for the magicfilter filter type.
package com.seu.magicfilter.filter.helper;

public enum MagicFilterType {
    NONE, SUNRISE, SUNSET, WARM, COOL, SKETCH
}
