/*
 * Holds a compile-time debug constant set to true, inlined into callers.
 */
package com.e.flags;

public final class DebugFlags {

    public static final boolean DEBUG          = true;
}
