package com.RalleZo.ComixEscapeXIV;

/**
 * Stand-in for the Cerberus X math module.
 */
class bb_math{
    
    public static float g_Abs2(float x){
        return Math.abs(x);
    }
    
}
