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
    
}
