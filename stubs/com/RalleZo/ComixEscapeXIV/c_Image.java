package com.RalleZo.ComixEscapeXIV;

import java.awt.image.BufferedImage;

/**
 * Stand-in for Cerberus X mojo's Image: frames side by side in one strip; flag 1 puts the handle
 * at the frame's centre, the default flags (0) at its top left.
 */
class c_Image{
    
    static int m_DefaultFlags = 0;
    
    BufferedImage m_Pixels = null;
    int m_Frames = 1;
    float m_HandleX = 0;
    float m_HandleY = 0;
    
    public final c_Image m_Image_new(BufferedImage pixels,int frames,int flags){
        m_Pixels = new BufferedImage(pixels.getWidth(),pixels.getHeight(),BufferedImage.TYPE_INT_ARGB_PRE);
        m_Pixels.createGraphics().drawImage(pixels,0,0,null);
        m_Frames = frames;
        
        // Only bit 1 counts here, unlike mojo, whose other flag bits set frame padding.
        if ((flags & 1)!=0){
            m_HandleX = p_Width() / 2.0f;
            m_HandleY = pixels.getHeight() / 2.0f;
        }
        return this;
    }
    
    public final int p_Width(){
        return m_Pixels.getWidth() / m_Frames;
    }
    
}
