package com.RalleZo.ComixEscapeXIV;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayDeque;
import javax.imageio.ImageIO;

/**
 * Stand-in for Cerberus X mojo's graphics module, drawing with Java2D onto the frame of the frame
 * loop (BBGame). Images are not tinted by the colour.
 */
class bb_graphics{
    
    static ArrayDeque<AffineTransform> g_Matrices = new ArrayDeque<AffineTransform>();
    
    // Loads from the game's data folder; null when there is no such file, as in the engine.
    public static c_Image g_LoadImage(String path,int frameCount,int flags){
        URL url = bb_graphics.class.getResource("/data/" + path);
        
        if (url==null){
            return null;
        }
        try {
            return new c_Image().m_Image_new(ImageIO.read(url),frameCount,flags);
        } catch (IOException e){
            throw new UncheckedIOException(e);
        }
    }
    
    public static void g_DrawImage(c_Image image,float x,float y,int frame){
        g_DrawImage2(image,x,y,0,1,1,frame);
    }
    
    // Rotation is in degrees, counter-clockwise on screen.
    public static void g_DrawImage2(c_Image image,float x,float y,float rotation,float scaleX,float scaleY,int frame){
        Graphics2D g = BBGame.g_Game.m_Graphics;
        AffineTransform saved = g.getTransform();
        int width = image.p_Width();
        int height = image.m_Pixels.getHeight();
        int hx = Math.round(image.m_HandleX);
        int hy = Math.round(image.m_HandleY);
        
        g.translate(x,y);
        g.rotate(-Math.toRadians(rotation));
        g.scale(scaleX,scaleY);
        g.drawImage(image.m_Pixels,-hx,-hy,width - hx,height - hy,frame * width,0,frame * width + width,height,null);
        g.setTransform(saved);
    }
    
    public static void g_SetColor(float r,float g,float b){
        BBGame.g_Game.m_Graphics.setColor(new Color((int)r,(int)g,(int)b));
    }
    
    public static void g_SetAlpha(float alpha){
        BBGame.g_Game.m_Graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,alpha));
    }
    
    public static void g_DrawRect(float x,float y,float w,float h){
        BBGame.g_Game.m_Graphics.fill(new Rectangle2D.Float(x,y,w,h));
    }
    
    public static void g_Cls(float r,float g,float b){
        Graphics2D graphics = BBGame.g_Game.m_Graphics;
        AffineTransform saved = graphics.getTransform();
        
        graphics.setTransform(new AffineTransform());
        graphics.setBackground(new Color((int)r,(int)g,(int)b));
        graphics.clearRect(0,0,BBGame.g_Game.m_Width,BBGame.g_Game.m_Height);
        graphics.setTransform(saved);
    }
    
    public static void g_PushMatrix(){
        g_Matrices.push(BBGame.g_Game.m_Graphics.getTransform());
    }
    
    public static void g_PopMatrix(){
        BBGame.g_Game.m_Graphics.setTransform(g_Matrices.pop());
    }
    
    public static void g_Scale(float x,float y){
        BBGame.g_Game.m_Graphics.scale(x,y);
    }
    
}
