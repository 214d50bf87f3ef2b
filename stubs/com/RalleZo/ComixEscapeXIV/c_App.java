package com.RalleZo.ComixEscapeXIV;

/**
 * Stand-in for Cerberus X mojo's App: creating one makes it the engine's app, and the frame loop
 * (BBGame) calls its hooks, which by default do nothing.
 */
class c_App{
    
    public final c_App m_App_new(){
        BBGame.g_Game.m_App = this;
        
        return this;
    }
    
    public int p_OnCreate(){
        return 0;
    }
    
    public int p_OnUpdate(){
        return 0;
    }
    
    public int p_OnRender(){
        return 0;
    }
    
    public int p_OnBack(){
        return 0;
    }
    
    public int p_OnSuspend(){
        return 0;
    }
    
    public int p_OnResume(){
        return 0;
    }
    
}
