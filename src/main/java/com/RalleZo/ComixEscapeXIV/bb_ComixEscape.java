/*
 * g_Main only constructs the game and always returns 0; the host calls it before starting the
 * frame loop.
 */
package com.RalleZo.ComixEscapeXIV;

/**
 * The program's Main: creates the game, which registers itself as the engine's app.
 */
class bb_ComixEscape{
    
    public static int g_Main(){
        new c_ComixEscape().m_ComixEscape_new();
        
        return 0;
    }
    
}
