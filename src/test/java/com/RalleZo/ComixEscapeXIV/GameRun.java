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
        System.setProperty("cerberus.state",m_State.toString());
        System.setOut(new PrintStream(m_Out,true));
        m_Game = new BBGame().m_BBGame_new(width,height);
        bb_ComixEscape.g_Main();
        m_App = (c_ComixEscape)m_Game.m_App;
        m_Game.p_Start();
    }
    
    // The saved comma list of 50 values, with the given index and value pairs set.
    static String saved(int... pairs){
        int[] data = new int[50];
        StringBuilder text = new StringBuilder();
        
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
    
    GameRun steps(int count){
        for (int i = 0; i<count; i = i + 1){
            m_Game.p_Step();
        }
        return this;
    }
    
    // A press at design x, y, then time for the fade and any item flight to end.
    GameRun tap(float x,float y){
        m_Game.p_Touch(x * m_Game.m_Width / 400.0f,y * m_Game.m_Height / 780.0f);
        return steps(100);
    }
    
    int state(){
        return m_App.gameState;
    }
    
    String out(){
        return m_Out.toString();
    }
    
}
