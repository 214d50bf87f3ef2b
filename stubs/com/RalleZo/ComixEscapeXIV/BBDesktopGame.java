package com.RalleZo.ComixEscapeXIV;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Stand-in for the device that hosts the Cerberus X engine: a window of the device's size (400 x
 * 780, or the width and height on the command line) that runs the frame loop (BBGame) at the app's
 * update rate. A mouse press is touch 0, Escape is the Back key, minimising suspends, restoring
 * resumes, and closing suspends, then ends.
 */
public class BBDesktopGame extends JComponent{
    
    BBGame m_Game = null;
    Timer m_Timer = null;
    
    public static void main(String[] args){
        int width = args.length>=2 ? Integer.parseInt(args[0]) : 400;
        int height = args.length>=2 ? Integer.parseInt(args[1]) : 780;
        
        SwingUtilities.invokeLater(() -> new BBDesktopGame().p_Run(width,height));
    }
    
    public final void p_Run(int width,int height){
        m_Game = new BBGame().m_BBGame_new(width,height);
        bb_ComixEscape.g_Main();
        m_Game.p_Start();
        
        JFrame frame = new JFrame("ComixEscapeXIV");
        setPreferredSize(new Dimension(width,height));
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.setResizable(false);
        frame.add(this);
        frame.pack();
        
        addMouseListener(new MouseAdapter(){
            @Override public void mousePressed(MouseEvent e){
                m_Game.p_Touch(e.getX(),e.getY());
            }
        });
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),"back");
        getActionMap().put("back",new AbstractAction(){
            @Override public void actionPerformed(ActionEvent e){
                m_Game.m_App.p_OnBack();
                p_EndIfAsked();
            }
        });
        frame.addWindowListener(new WindowAdapter(){
            @Override public void windowIconified(WindowEvent e){
                m_Timer.stop();
                m_Game.m_App.p_OnSuspend();
            }
            @Override public void windowDeiconified(WindowEvent e){
                m_Game.m_App.p_OnResume();
                m_Timer.start();
            }
            // Closing the window suspends the app and then exits, and the app gets no close hook;
            // this differs from mojo, where closing calls the app's OnClose, whose default ends
            // the app.
            @Override public void windowClosing(WindowEvent e){
                m_Game.m_App.p_OnSuspend();
                System.exit(0);
            }
        });
        
        m_Timer = new Timer(1000 / m_Game.m_UpdateRate,e -> {
            m_Game.p_Step();
            repaint();
            p_EndIfAsked();
        });
        frame.setVisible(true);
        m_Timer.start();
    }
    
    final void p_EndIfAsked(){
        if (m_Game.m_Ended){
            System.exit(0);
        }
    }
    
    @Override protected void paintComponent(Graphics g){
        g.drawImage(m_Game.m_Frame,0,0,null);
    }
    
}
