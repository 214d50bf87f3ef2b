/*
 * Each instance runs one game on the BBGame loop that the desktop window uses, so g_Main,
 * p_OnCreate, p_OnUpdate and p_OnRender run unchanged. The constructor points the state property
 * at a fresh temp file and captures System.out. Every helper is then presses scaled from the 400 x
 * 780 design plus p_Step calls. Both the property and System.out are process-wide, so each new run
 * takes them over, and an older run's out() stops growing.
 */
package com.RalleZo.ComixEscapeXIV;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the game as the host does (g_Main, then the shared frame loop) on a device of the given
 * size, with the given saved state, and taps at design coordinates mapped to device pixels.
 */
class GameRun{
    
    BBGame m_Game;
    c_ComixEscape m_App;
    Path m_State;
    ByteArrayOutputStream m_Out = new ByteArrayOutputStream();
    
    GameRun(int width,int height,String saved) throws IOException{
        m_State = Files.createTempFile("state",".txt");
        Files.writeString(m_State,saved);
        // This must be set before g_Main, since bb_app reads it on each load and save.
        System.setProperty("cerberus.state",m_State.toString());
        System.setOut(new PrintStream(m_Out,true));
        m_Game = new BBGame().m_BBGame_new(width,height);
        bb_ComixEscape.g_Main();
        m_App = (c_ComixEscape)m_Game.m_App;
        // m_App exists only after g_Main, and the saved list is readable here before any step.
        m_Game.p_Start();
    }
    
    // The saved comma list of 50 values, with the given index and value pairs set.
    static String saved(int... pairs){
        int[] data = new int[50];
        StringBuilder text = new StringBuilder();
        
        // Later pairs for the same index win. saved(8,1) is eight zeros, a 1, then 41 zeros, each
        // followed by a comma.
        for (int i = 0; i<pairs.length; i = i + 2){
            data[pairs[i]] = pairs[i + 1];
        }
        for (int value : data){
            text.append(value).append(",");
        }
        return text.toString();
    }
    
    // Starts at the menu, past the logo.
    static GameRun menu(String saved) throws IOException{
        return new GameRun(400,780,saved).steps(260);
    }
    
    // Continues a saved game from the menu's Play button to the couch view.
    static GameRun play(String saved) throws IOException{
        return menu(saved).tap(206,563);
    }
    
    // Escapes with the filled cleaner in slot 5 and pages through the comic to the results.
    static GameRun results(int minutes,int seconds,int taps) throws IOException{
        GameRun run = menu(saved(9,minutes,8,seconds,7,taps,36,1,5,8)).press(206,563).steps(60);
        
        run.press(186,200).steps(55).select(5).press(206,383);
        for (int i = 1; i<=9; i = i + 1){
            run.press(210,700).steps(60);
        }
        return run;
    }
    
    GameRun steps(int count){
        for (int i = 0; i<count; i = i + 1){
            m_Game.p_Step();
        }
        return this;
    }
    
    // A press at design x, y, seen by one step.
    GameRun press(float x,float y){
        // On an 800 x 1560 device, design (25,470) becomes (50,940).
        m_Game.p_Touch(x * m_Game.m_Width / 400.0f,y * m_Game.m_Height / 780.0f);
        return steps(1);
    }
    
    // A press, then time for a fade and an item's flight to end.
    GameRun tap(float x,float y){
        return press(x,y).steps(149);
    }
    
    // A press on an inventory slot in the bar.
    GameRun select(int slot){
        // Slot 0 is pressed at x 28 and slot 6 at 370.
        return press(slot * 57 + 28,750);
    }
    
    // From the couch through the kitchen, its hall and the fridge doors into the freezer.
    GameRun toFreezer(){
        return tap(375,470).tap(335,300).tap(107,333).tap(150,337);
    }
    
    // From the couch through the kitchen and the stove into the brew view.
    GameRun toBrew(){
        return tap(375,470).tap(173,287).tap(135,296);
    }
    
    GameRun presses(float x,float y,int count){
        for (int i = 0; i<count; i = i + 1){
            press(x,y);
        }
        return this;
    }
    
    int state(){
        return m_App.gameState;
    }
    
    int data(int index){
        return m_App.gameData[index];
    }
    
    String out(){
        return m_Out.toString();
    }
    
    // Reads the text that p_FontDraw drew at x, y on a 400 x 780 device, off the test font whose
    // frame f is coloured (12 f, 255, 0).
    String text(int x,int y){
        StringBuilder text = new StringBuilder();
        
        for (int i = 0; ; i = i + 1){
            // One point per 16-pixel glyph is read, 4 left of x and 13 above y. Reading stops at
            // the first point that isn't green 255 with blue 0.
            int rgb = m_Game.m_Frame.getRGB(x + 16 * i - 4,y - 13);
            
            if ((rgb & 0xffff)!=0xff00){
                return text.toString();
            }
            // Red 120 gives index 10, which is ':'.
            text.append("0123456789:".charAt(((rgb >> 16) & 0xff) / 12));
        }
    }
    
}
