/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package com.calvavik.wordblobs;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.calvavik.wordblobs.permission.C2D_MESSAGE";
    }
}
