package com.RalleZo.ComixEscapeXIV;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Stand-in for the Cerberus X engine's game host: the frame loop that the window (BBDesktopGame)
 * and the tests share. It holds the device's size, the app that c_App.m_App_new registers, the
 * off-screen frame that p_OnRender draws onto, and the touch that a mouse press or a test gives.
 */
class BBGame{
    
    static BBGame g_Game = null;
    
    int m_Width = 0;
    int m_Height = 0;
    c_App m_App = null;
    int m_UpdateRate = 0;
    boolean m_Ended = false;
    BufferedImage m_Frame = null;
    Graphics2D m_Graphics = null;
    float m_TouchX = 0;
    float m_TouchY = 0;
    int m_Presses = 0;
    int m_Hits = 0;
    
    public final BBGame m_BBGame_new(int width,int height){
        m_Width = width;
        m_Height = height;
        m_Frame = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
        m_Graphics = m_Frame.createGraphics();
        g_Game = this;
        
        return this;
    }
    
    // A press at a device pixel, seen by the next step's p_OnUpdate.
    public final void p_Touch(float x,float y){
        m_TouchX = x;
        m_TouchY = y;
        m_Presses = m_Presses + 1;
    }
    
    public final void p_Start(){
        m_App.p_OnCreate();
    }
    
    public final void p_Step(){
        m_Hits = m_Presses;
        m_Presses = 0;
        m_App.p_OnUpdate();
        
        m_Graphics.setTransform(new AffineTransform());
        bb_graphics.g_Matrices.clear();
        m_App.p_OnRender();
    }
    
}
