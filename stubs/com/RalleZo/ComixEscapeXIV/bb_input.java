package com.RalleZo.ComixEscapeXIV;

/**
 * Stand-in for Cerberus X mojo's input module: touch 0 is the press that the frame loop (BBGame)
 * was given, in device pixels.
 */
class bb_input{
    
    /**
     * Ignores index, so every touch reports touch 0, unlike mojo.
     */
    public static int g_TouchHit(int index){
        return BBGame.g_Game.m_Hits;
    }
    
    public static float g_TouchX(int index){
        return BBGame.g_Game.m_TouchX;
    }
    
    public static float g_TouchY(int index){
        return BBGame.g_Game.m_TouchY;
    }
    
}
