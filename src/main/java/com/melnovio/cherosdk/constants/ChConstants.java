/*
 * Holds one shared int constant, MANUFACTURERID, on a ChNoProguard class.
 */
package com.melnovio.cherosdk.constants;

import com.melnovio.cherosdk.tool.ChNoProguard;

public class ChConstants implements ChNoProguard {

    public static final int MANUFACTURERID = 0x5148;
    
}
