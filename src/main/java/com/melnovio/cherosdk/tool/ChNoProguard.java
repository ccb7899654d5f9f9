package com.melnovio.cherosdk.tool;

/**
 * Marker for SDK classes whose names must be kept as they are when the code is shrunk.
 */
public interface ChNoProguard {
}
