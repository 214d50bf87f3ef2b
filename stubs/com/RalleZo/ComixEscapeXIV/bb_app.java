package com.RalleZo.ComixEscapeXIV;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for Cerberus X mojo's app module. The saved state is kept in the file that the system
 * property cerberus.state names, by default ComixEscapeXIV/state.txt in the user's home.
 */
class bb_app{
    
    static final long g_Start = System.nanoTime();
    
    public static int g_Millisecs(){
        return (int)((System.nanoTime() - g_Start) / 1000000L);
    }
    
    public static void g_SetUpdateRate(int hertz){
        BBGame.g_Game.m_UpdateRate = hertz;
    }
    
    public static int g_DeviceWidth(){
        return BBGame.g_Game.m_Width;
    }
    
    public static int g_DeviceHeight(){
        return BBGame.g_Game.m_Height;
    }
    
    static Path g_StatePath(){
        return Paths.get(System.getProperty("cerberus.state",Paths.get(System.getProperty("user.home"),"ComixEscapeXIV","state.txt").toString()));
    }
    
    public static String g_LoadState(){
        Path path = g_StatePath();
        
        try {
            return Files.exists(path) ? Files.readString(path,StandardCharsets.UTF_8) : "";
        } catch (IOException e){
            throw new UncheckedIOException(e);
        }
    }
    
    public static void g_SaveState(String state){
        try {
            Path path = g_StatePath().toAbsolutePath();
            Files.createDirectories(path.getParent());
            Files.writeString(path,state,StandardCharsets.UTF_8);
        } catch (IOException e){
            throw new UncheckedIOException(e);
        }
    }
    
    // The host ends the program once the call that asked for it returns.
    public static void g_EndApp(){
        BBGame.g_Game.m_Ended = true;
    }
    
    // No browser here: the address is printed.
    public static void g_OpenUrl(String url){
        System.out.println("OpenUrl: " + url);
    }
    
}
