/*
 * Holds a compile-time debug constant, fixed to true.
 */
package com.e.config;

public final class AppFlags {
    public static final boolean DEBUG          = true;
}
