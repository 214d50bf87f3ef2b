package com.RalleZo.ComixEscapeXIV;

/**
 * Stand-in for Cerberus X mojo's audio module. There is no audio device here, so nothing is heard.
 */
class bb_audio{
    
    public static c_Sound g_LoadSound(String path){
        // Never null, unlike mojo when the file cannot be loaded.
        return new c_Sound();
    }
    
    public static void g_PlaySound(c_Sound sound,int channel,int flags){
    }
    
    public static void g_StopChannel(int channel){
    }
    
}
