/*
 * Holds three flags and an offset, all false or zero, and m_TheArrows_new assigns nothing, so
 * callers set them.
 */
package com.RalleZo.ComixEscapeXIV;

/**
 * The navigation arrows: which of left, right and back p_RenderObjects draws, and their bob.
 */
class c_TheArrows{
    
    boolean m_Lbutton = false;
    boolean m_Rbutton = false;
    boolean m_Bbutton = false;
    float m_Offset = 0;
    
    public final c_TheArrows m_TheArrows_new(){
        
        return this;
    }
    
}
