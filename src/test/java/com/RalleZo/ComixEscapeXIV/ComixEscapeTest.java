package com.RalleZo.ComixEscapeXIV;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ComixEscapeTest{
    
    @Test
    void startShowsTheLogoThenTheMenuAndBanner() throws Exception{
        GameRun run = new GameRun(400,780,"").steps(259);
        
        assertEquals(60,run.m_Game.m_UpdateRate);
        assertEquals(1,run.state());
        assertFalse(run.out().contains("banner"));
        run.steps(1);
        assertEquals(2,run.state());
        assertTrue(run.out().contains("banner"));
    }
    
    @Test
    void anItemHotspotNeedsASelectedSlotNotTheTapCount() throws Exception{
        GameRun run = GameRun.play(GameRun.saved(8,1)).tap(120,350);
        
        assertEquals(16,run.state());
        run.tap(170,360);
        assertEquals(2,run.m_App.gameData[7]);
        assertEquals(16,run.state());
        assertEquals(0,run.m_App.gameData[19]);
    }
    
    @Test
    void theBarsLastUnitSelectsNoSlot() throws Exception{
        GameRun run = GameRun.play(GameRun.saved(8,1)).tap(399.5f,750);
        
        assertEquals(1,run.m_App.gameData[7]);
        assertEquals(11,run.state());
        assertEquals(7,run.m_App.selected1);
    }
    
}
