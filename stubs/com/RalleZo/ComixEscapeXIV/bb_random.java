package com.RalleZo.ComixEscapeXIV;

/**
 * Stand-in for the Cerberus X random module: its seed.
 */
class bb_random{
    
    static int g_Seed = 1234;
    
}
