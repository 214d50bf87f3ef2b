/*
 * Holds plain fields that all start at zero, and m_GameItems_new sets none of them, so callers
 * fill each field after construction.
 */
package com.RalleZo.ComixEscapeXIV;

/**
 * The item in flight to the inventory bar: position, item ID, target slot, rotation, vertical
 * speed, scale and target x.
 */
class c_GameItems{
    
    float m_X = 0;
    float m_Y = 0;
    int m_ID = 0;
    int m_Slot = 0;
    float m_RT = 0;
    float m_ST = 0;
    float m_SC = 0;
    int m_SX = 0;
    
    public final c_GameItems m_GameItems_new(){
        
        return this;
    }
    
}
