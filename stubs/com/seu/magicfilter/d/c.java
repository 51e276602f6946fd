// Stand-in for the magicfilter saved-picture callback.
package com.seu.magicfilter.d;

public interface c {
    void a(String path);
}
