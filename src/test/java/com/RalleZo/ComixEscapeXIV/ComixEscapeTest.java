package com.RalleZo.ComixEscapeXIV;

import static com.RalleZo.ComixEscapeXIV.GameRun.saved;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * One test for each thing the game does, through g_Main and the frame loop, then the rules those
 * rest on. Taps are in design coordinates.
 */
class ComixEscapeTest{
    
    @Test
    void startShowsTheLogoThenTheMenuAndBanner() throws Exception{
        // The logo lasts exactly 260 steps. After 259 the state is still 1 with no banner printed,
        // and the 260th step moves to 2 and prints it, which is why GameRun.menu steps 260.
        GameRun run = new GameRun(400,780,"").steps(259);
        
        assertEquals(60,run.m_Game.m_UpdateRate);
        assertEquals(1,run.state());
        assertFalse(run.out().contains("banner"));
        run.steps(1);
        assertEquals(2,run.state());
        assertTrue(run.out().contains("banner"));
    }
    
    @Test
    void menuLinksOpenTheirAddresses() throws Exception{
        // Links only print an OpenUrl line through bb_app, so the captured output is checked.
        GameRun run = GameRun.menu("").tap(35,250).tap(60,250).tap(200,740);
        
        assertTrue(run.out().contains("OpenUrl: https://www.facebook.com/SampleStudio"));
        assertTrue(run.out().contains("OpenUrl: https://twitter.com/SampleStudio"));
        assertTrue(run.out().contains("OpenUrl: http://www.samplestudio.example/index_mobile.htm"));
    }
    
    @Test
    void tipsDialogOpensTheVideoOrCloses() throws Exception{
        // Both dialogs share two buttons. (370,400) closes without effect, and (320,400) confirms;
        // either returns menuState to 0.
        GameRun run = GameRun.menu("").tap(110,250);
        
        assertEquals(1,run.m_App.menuState);
        run.tap(370,400);
        assertEquals(0,run.m_App.menuState);
        assertFalse(run.out().contains("youtube"));
        run.tap(110,250).tap(320,400);
        assertEquals(0,run.m_App.menuState);
        assertTrue(run.out().contains("OpenUrl: https://www.youtube.com/watch?v=M5_8iBZlJCQ"));
    }
    
    @Test
    void resetDialogClearsOrKeepsTheProgress() throws Exception{
        GameRun run = GameRun.menu(saved(8,5,20,1)).tap(150,250);
        
        assertEquals(2,run.m_App.menuState);
        run.tap(370,400);
        assertEquals(0,run.m_App.menuState);
        assertEquals(5,run.data(8));
        run.tap(150,250).tap(320,400);
        assertEquals(0,run.m_App.menuState);
        assertEquals(0,run.data(8));
        assertEquals(0,run.data(20));
    }
    
    @Test
    void newGameShowsTheIntroComicThenTheCouch() throws Exception{
        GameRun run = GameRun.menu("").tap(206,563);
        
        // There is no saved progress, so Play leads to state 3. Each tap shows the next of eleven
        // pages, and the eleventh tap on the comic reaches the couch.
        assertEquals(3,run.state());
        assertEquals("IntroComic1.png",run.m_App.nextScene);
        for (int i = 2; i<=11; i = i + 1){
            run.tap(210,700);
            assertEquals("IntroComic" + i + ".png",run.m_App.nextScene);
        }
        assertEquals(3,run.state());
        run.tap(210,700);
        assertEquals(11,run.state());
        assertEquals("CouchView1.png",run.m_App.nextScene);
    }
    
    @Test
    void continueGrowsThePlayButtonThenShowsTheSavedCouch() throws Exception{
        // With saved progress, Play goes to state 4 instead, and 150 frames in all are enough to
        // reach CouchView2.
        GameRun run = GameRun.menu(saved(8,5,20,1)).press(206,563);
        
        assertEquals(4,run.state());
        run.steps(149);
        assertEquals(11,run.state());
        assertEquals("CouchView2.png",run.m_App.nextScene);
    }
    
    @Test
    void roomsCloseUpsFadesAndTheMenuButton() throws Exception{
        GameRun run = GameRun.play(saved(8,1));
        
        // The left arrow walks 11, 12, 13 and back to 11, and the right arrow walks the same ring
        // the other way.
        run.tap(25,470);
        assertEquals(12,run.state());
        run.tap(25,470);
        assertEquals(13,run.state());
        run.tap(25,470);
        assertEquals(11,run.state());
        run.tap(375,470);
        assertEquals(13,run.state());
        run.tap(375,470);
        assertEquals(12,run.state());
        run.tap(375,470);
        assertEquals(11,run.state());
        
        // Forty-nine steps after the close-up press, a press on the back spot still finds state 14
        // with transFx above 0. Two steps later transFx is 0.
        run.press(186,200).steps(48).press(200,667);
        assertEquals(14,run.state());
        assertTrue(run.m_App.transFx>0);
        run.steps(2);
        assertEquals(0,run.m_App.transFx);
        assertEquals("BonesView1.png",run.m_App.nextScene);
        run.tap(200,667);
        assertEquals(11,run.state());
        run.tap(30,100);
        assertEquals(2,run.state());
    }
    
    @Test
    void inventoryFliesSelectsZoomsSplitsAndJoins() throws Exception{
        // A picked-up item flies as addItem with m_ID 3 while slot 2 is still 0. After 149 more
        // steps, m_ID is 0 and the slot holds 3.
        GameRun run = GameRun.play(saved(8,1,27,1)).tap(375,470).tap(255,536).press(200,340);
        
        assertEquals(3,run.m_App.addItem.m_ID);
        assertEquals(0,run.data(2));
        run.steps(149);
        assertEquals(0,run.m_App.addItem.m_ID);
        assertEquals(3,run.data(2));
        // The first press on a slot only sets selected1, and a second press on the same slot opens
        // state 8 on its item.
        run.select(2);
        assertEquals(2,run.m_App.selected1);
        run.select(2);
        assertEquals(8,run.state());
        assertEquals(3,run.m_App.zoomItem);
        run.tap(208,540);
        assertEquals(13,run.state());
        
        // Splitting the 8 in slot 5 gives 9 and 10 in slots 5 and 6. Zooming slot 5 and then
        // selecting 6 joins them back to 8.
        run = GameRun.play(saved(8,1,5,8)).select(5).select(5).tap(180,320);
        assertEquals(11,run.state());
        assertEquals(9,run.data(5));
        assertEquals(10,run.data(6));
        run.select(5).select(5).select(6).tap(180,320);
        assertEquals(11,run.state());
        assertEquals(8,run.data(5));
        assertEquals(0,run.data(6));
    }
    
    @Test
    void hintShowsFor200FramesAndTheNextTapClearsIt() throws Exception{
        // The timer reads 199 after the press step and 99 after 100 more steps, and any later
        // press zeroes it.
        GameRun run = GameRun.play(saved(8,1,19,1)).tap(25,470).press(150,300);
        
        assertEquals(12,run.state());
        assertEquals(0,run.m_App.hintMessage);
        assertEquals(199,run.m_App.hintTimer);
        run.steps(100);
        assertEquals(99,run.m_App.hintTimer);
        run.press(200,600);
        assertEquals(0,run.m_App.hintTimer);
    }
    
    @Test
    void beerFreesTheLeftBoneThenChipsTheRight() throws Exception{
        // While index 19 is 0, slot 2 on (275,350) only changes the picture and keeps its 3. Once
        // slot 1 has set index 19, the same use sets indices 17 and 20 and empties slot 2.
        GameRun run = GameRun.play(saved(8,1,1,2,2,3)).tap(275,350).select(2).tap(236,380);
        
        assertEquals("BonesView5.png",run.m_App.nextScene);
        assertEquals(0,run.data(17));
        assertEquals(3,run.data(2));
        run.tap(200,667).tap(120,350).select(1).tap(170,360);
        assertEquals(1,run.data(19));
        assertEquals(0,run.data(1));
        assertEquals("BonesView6.png",run.m_App.nextScene);
        run.tap(200,667).tap(275,350).select(2).tap(236,380);
        assertEquals(1,run.data(17));
        assertEquals(2,run.data(20));
        assertEquals(0,run.data(2));
        assertEquals("BonesView7.png",run.m_App.nextScene);
    }
    
    @Test
    void laptopCodeAndFoldersSetTheKitchenAndLampUnlocks() throws Exception{
        GameRun run = GameRun.play(saved(8,1,17,1,19,1,20,2)).tap(25,470).tap(150,300);
        
        assertEquals(18,run.state());
        // Each digit counts presses, so 2, 1 and 6 presses enter the code that sets index 26 to 1.
        run.presses(139,283,2).presses(207,283,1).presses(241,283,6);
        assertEquals(1,run.data(26));
        // Three folder presses set index 25, and a fourth returns index 26 to 1. The press at
        // (190,300) then sets index 34 with index 26 at 6.
        run.press(190,275).press(190,266).press(190,266);
        assertEquals(1,run.data(25));
        run.press(190,266);
        assertEquals(1,run.data(26));
        run.press(190,300);
        assertEquals(1,run.data(34));
        assertEquals(6,run.data(26));
    }
    
    @Test
    void laptopLeftFromTheSecondFolderByTheMenuReopensAtTheFolderList() throws Exception{
        GameRun run = GameRun.play(saved(8,1,17,1,19,1,20,2,26,1)).tap(25,470).tap(150,300);
        
        // After the round trip through the menu and Play, one press at (190,266) gives index 26 at
        // 2.
        run.press(190,300).tap(30,100).tap(206,563).tap(25,470).tap(150,300);
        assertEquals(18,run.state());
        run.press(190,266);
        assertEquals(2,run.data(26));
    }
    
    @Test
    void boxCodeOpensOnceTheEyeBallIsTakenAndGivesTheKey() throws Exception{
        // With index 24 set, 1, 6, 4 and 3 presses set index 29. The next two taps set index 32
        // and put 7 in slot 6.
        GameRun run = GameRun.play(saved(8,1,24,1)).tap(25,470).tap(250,300).tap(193,365);
        
        assertEquals(20,run.state());
        run.presses(138,300,1).presses(183,300,6).presses(228,300,4).presses(273,300,3);
        assertEquals(1,run.data(29));
        run.tap(150,400).tap(168,414);
        assertEquals(1,run.data(32));
        assertEquals(7,run.data(6));
    }
    
    @Test
    void kitchenOpensItsPlacesOnceTheLaptopPagesAreRead() throws Exception{
        // Without index 25 this place only raises hint 1, while the hotspot at (255,536) still
        // hands out its item.
        GameRun run = GameRun.play(saved(8,1,27,1)).tap(375,470).tap(173,287);
        
        assertEquals(13,run.state());
        assertEquals(1,run.m_App.hintMessage);
        run.tap(255,536).tap(200,340);
        assertEquals(3,run.data(2));
        
        run = GameRun.play(saved(8,1,19,1,25,1)).tap(375,470).tap(173,287).tap(332,365);
        assertEquals(4,run.data(0));
        run.tap(200,667).tap(48,300).tap(190,260);
        assertEquals(5,run.data(4));
        run.tap(335,380).tap(184,534).tap(199,400);
        assertEquals(6,run.data(2));
        run.tap(200,667).tap(335,300).tap(107,333).tap(237,337).tap(115,227);
        assertEquals(27,run.state());
        assertEquals(2,run.data(1));
        assertEquals(2,run.data(30));
    }
    
    @Test
    void kitchenCabinetNeedsTheKeySelectedAndHoldsTheCleaner() throws Exception{
        // Without the key selected the cabinet stays at state 30. With slot 6 selected it opens to
        // state 31, and the next tap moves slot 6's 7 out and puts 8 in slot 5.
        GameRun run = GameRun.play(saved(8,1,25,1,6,7)).tap(375,470).tap(335,300).tap(291,446).tap(188,400);
        
        assertEquals(30,run.state());
        run.select(6).tap(188,400);
        assertEquals(31,run.state());
        run.tap(247,381);
        assertEquals(0,run.data(6));
        assertEquals(8,run.data(5));
        assertEquals(1,run.data(30));
    }
    
    @Test
    void spoonOnTheBonesGivesTheEyeBall() throws Exception{
        // Using slot 0's 4 sets index 24, turns slot 0 into 1, sets index 30 to 1 and shows hint
        // 10.
        GameRun run = GameRun.play(saved(8,1,17,1,19,1,20,2,0,4)).tap(186,200).tap(206,383).select(0).tap(167,302);
        
        assertEquals(1,run.data(24));
        assertEquals(1,run.data(0));
        assertEquals(1,run.data(30));
        assertEquals(10,run.m_App.hintMessage);
    }
    
    @Test
    void heartFreezesOnceLeftInTheFreezer() throws Exception{
        // Taking the heart after leaving and returning gives index 31 at 3 and index 30 at 1.
        // Taking it back without leaving (heart-stage test) gives 0.
        GameRun run = GameRun.play(saved(8,1,25,1,19,1,2,6)).toFreezer();
        
        assertEquals(29,run.state());
        run.select(2).tap(146,321);
        assertEquals(1,run.data(31));
        assertEquals(0,run.data(2));
        run.tap(200,667).tap(150,337);
        assertEquals("FreezerView2.png",run.m_App.nextScene);
        run.tap(146,321);
        assertEquals(3,run.data(31));
        assertEquals(6,run.data(2));
        assertEquals(1,run.data(30));
    }
    
    @Test
    void lampKeypadOpensToTheScorpion() throws Exception{
        // Each press at (66,383) toggles lampOn. The third press turns it on again before the 1,
        // 3, 8, 2 code sets index 33.
        GameRun run = GameRun.play(saved(8,1,34,1)).tap(375,470).tap(335,200).tap(152,240).press(66,383);
        
        assertEquals(1,run.m_App.lampOn);
        run.press(66,383);
        assertEquals(0,run.m_App.lampOn);
        run.press(66,383).presses(253,184,1).presses(283,184,3).presses(313,184,8).presses(343,184,2);
        assertEquals(1,run.data(33));
        run.tap(321,190);
        assertEquals(32,run.state());
        assertEquals(11,run.data(3));
        assertEquals(1,run.data(35));
    }
    
    @Test
    void brewTakesSixIngredientsThenTheBottleTakesTheBrew() throws Exception{
        // Six select-and-press pairs raise index 30 from 6 to 12. The last pair, on slot 5, keeps
        // its 9, and the final tap turns that 9 into 8, sets index 36 and goes to state 24.
        GameRun run = GameRun.play(saved(8,1,25,1,22,1,30,6,0,1,1,2,2,6,3,11,4,5,5,9)).toBrew();
        
        assertEquals(25,run.state());
        for (int slot = 0; slot<=5; slot = slot + 1){
            run.select(slot).press(178,358);
        }
        assertEquals(12,run.data(30));
        assertEquals(9,run.data(5));
        run.tap(178,358);
        assertEquals(1,run.data(36));
        assertEquals(8,run.data(5));
        assertEquals(24,run.state());
    }
    
    @Test
    void cleanerOnTheCabinetEscapesThroughTheComicToTheResults() throws Exception{
        // After the escape, nine pages follow, and the ninth tap reaches state 7.
        GameRun run = GameRun.play(saved(8,1,36,1,5,8)).tap(186,200).select(5).press(206,383);
        
        assertEquals(6,run.state());
        assertEquals(1,run.data(38));
        for (int i = 2; i<=9; i = i + 1){
            run.tap(210,700);
            assertEquals("Escaped" + i + ".png",run.m_App.nextScene);
        }
        run.tap(210,700);
        assertEquals(7,run.state());
    }
    
    @Test
    void resultsShowTheScoresTheStoreAndExitToTheMenu() throws Exception{
        // The three presses made in play lift the preset 117 taps to 120. The interstitial waits
        // until the results are left.
        GameRun run = GameRun.results(5,20,117);
        
        assertEquals(7,run.state());
        assertEquals("5:20",run.text(204,195));
        assertEquals("120",run.text(204,262));
        assertEquals("77000",run.text(204,329));
        assertEquals("9500",run.text(204,396));
        assertEquals("91500",run.text(204,463));
        run.tap(200,580);
        assertTrue(run.out().contains("OpenUrl: https://play.google.com/store/apps/details?id=com.RalleZo.ComixEscapeXIV"));
        assertFalse(run.out().contains("interstitial"));
        run.tap(210,700);
        assertEquals(2,run.state());
        assertTrue(run.out().contains("interstitial"));
    }
    
    @Test
    void anItemHotspotNeedsASelectedSlotNotTheTapCount() throws Exception{
        // Without a selected slot, the hotspot only counts the tap: index 7 goes to 2, and indices
        // 16 and 19 keep their values.
        GameRun run = GameRun.play(saved(8,1)).tap(120,350);
        
        assertEquals(16,run.state());
        run.tap(170,360);
        assertEquals(2,run.data(7));
        assertEquals(16,run.state());
        assertEquals(0,run.data(19));
    }
    
    @Test
    void theBarsLastUnitSelectsNoSlot() throws Exception{
        // x 399.5 lies past slot 6, which select presses at 370. selected1 reads 7, yet the press
        // still counts as a tap.
        GameRun run = GameRun.play(saved(8,1)).tap(399.5f,750);
        
        assertEquals(1,run.data(7));
        assertEquals(11,run.state());
        assertEquals(7,run.m_App.selected1);
    }
    
    @Test
    void clockAndTapsRunInPlayAndStopOnceEscaped() throws Exception{
        // saved(8,59,9,2) is 2:59, and the loop waits up to 3 seconds of real time for the
        // roll-over to 3:00. With index 38 set, the clock holds 59 past a second and taps stay
        // uncounted.
        GameRun run = GameRun.play(saved(8,59,9,2));
        long end = System.currentTimeMillis() + 3000;
        
        while (run.data(9)==2 && System.currentTimeMillis()<end){
            run.steps(1);
        }
        assertEquals(3,run.data(9));
        assertEquals(0,run.data(8));
        run.tap(200,600).tap(30,100);
        assertEquals(1,run.data(7));
        
        run = GameRun.play(saved(8,59,9,2,38,1)).tap(200,600);
        Thread.sleep(1100);
        run.steps(1);
        assertEquals(59,run.data(8));
        assertEquals(0,run.data(7));
    }
    
    @Test
    void backKeyFadesToTheMenuThenClosesTheDialogThenSavesAndEnds() throws Exception{
        GameRun run = GameRun.play(saved(8,1));
        
        // Back returns to state 2 from play with transFx at 1, from the intro comic, and from the
        // results, which also shows the interstitial.
        run.m_App.p_OnBack();
        assertEquals(2,run.state());
        assertEquals(1,run.m_App.transFx);
        run = GameRun.menu("").tap(206,563);
        run.m_App.p_OnBack();
        assertEquals(2,run.state());
        run = GameRun.results(1,0,0);
        run.m_App.p_OnBack();
        assertEquals(2,run.state());
        assertTrue(run.out().contains("interstitial"));
        
        // At the menu the first Back closes the dialog, and the second ends the app and saves the
        // results run. The save holds 3 play taps at index 7 and minutes 1 at index 9.
        run.steps(60).tap(110,250);
        run.m_App.p_OnBack();
        assertEquals(0,run.m_App.menuState);
        assertFalse(run.m_Game.m_Ended);
        run.m_App.p_OnBack();
        assertTrue(run.m_Game.m_Ended);
        assertEquals(saved(5,8,7,3,9,1,36,1,38,1),Files.readString(run.m_State));
    }
    
    @Test
    void suspendSavesAndFreezesTheHeartResumeRearmsAndShowsAnAd() throws Exception{
        GameRun run = GameRun.play(saved(8,1,25,1,19,1,2,6)).toFreezer().select(2).tap(146,321);
        
        assertEquals(1,run.data(31));
        // The file matches the list from before p_OnSuspend: it holds 1 at index 31 while memory
        // already holds 2.
        String record = Arrays.stream(run.m_App.gameData).mapToObj(value -> value + ",").collect(Collectors.joining());
        run.m_App.p_OnSuspend();
        assertEquals(2,run.data(31));
        assertEquals(record,Files.readString(run.m_State));
        Thread.sleep(1100);
        run.m_App.p_OnResume();
        assertTrue(run.out().contains("interstitial"));
        // After resume, the clock timer lies about a second ahead and the ad timer about 20
        // seconds ahead.
        assertTrue(run.m_App.msTimer>bb_app.g_Millisecs() + 900);
        assertTrue(run.m_App.adTimer>bb_app.g_Millisecs() + 19900);
    }
    
    @Test
    void savedProgressRoundTripsAsACommaList() throws Exception{
        String saved = saved(0,8,6,10,7,321,8,45,9,12,25,1,31,2,49,7);
        // Before any step the list is already loaded, and suspending writes it back exactly,
        // trailing comma included.
        GameRun run = new GameRun(400,780,saved);
        
        assertEquals(321,run.data(7));
        assertEquals(7,run.data(49));
        run.m_App.p_OnSuspend();
        assertEquals(saved,Files.readString(run.m_State));
        
        // The menu is pressed 51 steps into the flight, sooner than the 150 that the inventory
        // test allows, yet slot 2 is saved as 3.
        run = GameRun.play(saved(8,1,27,1)).tap(375,470).tap(255,536).press(200,340).steps(50).tap(30,100);
        assertEquals(2,run.state());
        run.m_App.p_OnSuspend();
        assertEquals("3",Files.readString(run.m_State).split(",")[2]);
    }
    
    @Test
    void interstitialShowsAfter20SecondsOfPlayWithoutATap() throws Exception{
        GameRun run = GameRun.play(saved(8,1));
        long start = System.currentTimeMillis();
        
        // Each loop step sleeps 10 ms, for at most 25 seconds, and at least 19 seconds must pass
        // before the ad shows.
        while (!run.out().contains("interstitial") && System.currentTimeMillis()<start + 25000){
            Thread.sleep(10);
            run.steps(1);
        }
        assertTrue(run.out().contains("interstitial"));
        assertTrue(System.currentTimeMillis() - start>=19000);
    }
    
    @Test
    void anotherDeviceSizeFitsTheDesignAndItsHotspots() throws Exception{
        // On this 2x device, the pixels (795,1405) and (795,1415) are design points (397.5,702.5)
        // and (397.5,707.5).
        GameRun run = new GameRun(800,1560,saved(8,1)).steps(260).tap(206,563);
        
        assertEquals(11,run.state());
        assertEquals(0xff464650,run.m_Game.m_Frame.getRGB(795,1405));
        assertEquals(0xff000000,run.m_Game.m_Frame.getRGB(795,1415));
        run.tap(25,470);
        assertEquals(12,run.state());
    }
    
    @Test
    void keypadDigitsWrapAndCodesWaitForTheirClue() throws Exception{
        GameRun run = GameRun.play(saved(8,1,17,1,19,1)).tap(25,470).tap(150,300).presses(139,283,9);
        
        // Laptop digits wrap: nine presses give 9 and the tenth gives 0. The lamp digit also wraps
        // after ten presses, and without index 34 its 1, 3, 8, 2 code leaves index 33 at 0.
        assertEquals(9,run.m_App.passDigits[0]);
        run.press(139,283);
        assertEquals(0,run.m_App.passDigits[0]);
        
        run = GameRun.play(saved(8,1)).tap(375,470).tap(335,200).tap(152,240).press(66,383).presses(253,184,10);
        assertEquals(0,run.m_App.passDigits[0]);
        run.presses(253,184,1).presses(283,184,3).presses(313,184,8).presses(343,184,2);
        assertEquals(0,run.data(33));
        
        run = GameRun.play(saved(8,1)).tap(25,470).tap(250,300).tap(193,365).press(138,300);
        // The box digit reads 11 after one press and 18 after eight. Without index 24, the next
        // presses leave index 29 at 0.
        assertEquals(11,run.m_App.passDigits[0]);
        run.presses(138,300,7);
        assertEquals(18,run.m_App.passDigits[0]);
        run.presses(138,300,1).presses(183,300,6).presses(228,300,4).presses(273,300,3);
        assertEquals(0,run.data(29));
    }
    
    @ParameterizedTest
    @CsvSource({
        "3,7,117,3:07,120,83650,9500,98150",
        "30,20,117,30:20,120,0,9500,13500",
        "30,20,597,30:20,600,0,0,1000",
        "40,50,997,40:50,1000,0,0,0"})
    void scoreBranchesOnTheResultsScreen(int minutes,int seconds,int taps,String time,String tapCount,String timeScore,String tapScore,String total) throws Exception{
        // Seconds are shown in two digits, as in 3:07, and the tap count includes the three play
        // presses. From 320 s to 187 s the time score rises by 6650, which is 50 per second, and
        // at 30:20 it is 0. The total exceeds the two scores by 5000 at 5:20 and 3:07, by 4000 at
        // 30:20 with 120 taps, by 1000 at 600 taps, and by none at 1000.
        GameRun run = GameRun.results(minutes,seconds,taps);
        
        assertEquals(time,run.text(204,195));
        assertEquals(tapCount,run.text(204,262));
        assertEquals(timeScore,run.text(204,329));
        assertEquals(tapScore,run.text(204,396));
        assertEquals(total,run.text(204,463));
    }
    
    @Test
    void heartStagesPlayFreezesAndAnUnfrozenHeartComesBackUncounted() throws Exception{
        // A saved heart at stage 1 is at 2 once play resumes. Taking it back before leaving
        // returns 6 to slot 2, keeps index 30 at 0 and shows hint 6.
        assertEquals(2,GameRun.play(saved(8,1,31,1)).data(31));
        
        GameRun run = GameRun.play(saved(8,1,25,1,19,1,2,6)).toFreezer().select(2).tap(146,321);
        assertEquals(1,run.data(31));
        run.tap(146,321);
        assertEquals(0,run.data(31));
        assertEquals(6,run.data(2));
        assertEquals(0,run.data(30));
        assertEquals(6,run.m_App.hintMessage);
    }
    
    @Test
    void brewWaitsForSixTakesOnlyASelectedItemAndCountsTheBottleOnce() throws Exception{
        // At 5 ingredients the item is refused with hint 4. At 6 an unselected tap only counts (7
        // plus 4 route taps gives 11), and two taps with slot 5 add one. At 12 nothing is taken.
        GameRun run = GameRun.play(saved(8,1,25,1,22,1,30,5,0,1)).toBrew().select(0).tap(178,358);
        
        assertEquals(4,run.m_App.hintMessage);
        assertEquals(1,run.data(0));
        assertEquals(5,run.data(30));
        
        run = GameRun.play(saved(8,1,7,7,25,1,22,1,30,6,5,9)).toBrew().tap(178,358);
        assertEquals(11,run.data(7));
        assertEquals(6,run.data(30));
        run.select(5).tap(178,358).tap(178,358);
        assertEquals(7,run.data(30));
        assertEquals(9,run.data(5));
        
        run = GameRun.play(saved(8,1,25,1,22,1,30,12,0,1)).toBrew().select(0).tap(178,358);
        assertEquals(12,run.data(30));
        assertEquals(1,run.data(0));
        assertEquals(0,run.data(36));
    }
    
}
