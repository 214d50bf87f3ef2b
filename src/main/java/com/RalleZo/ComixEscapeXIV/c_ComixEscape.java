/*
 * Runs a point-and-click escape game on the platform's App callbacks. p_OnUpdate reads one new
 * touch per update and moves a scene state machine keyed by gameState, and p_OnRender draws the
 * current scene, per-state extras, the inventory bar and the animations at 60 updates per second.
 * All puzzle progress lives in the 50-slot gameData array, which p_SaveGame writes as
 * comma-separated text and p_LoadGame reads back, so each scene decision is a check of some
 * gameData index. A scene change sets nextScene, loads the new image into scenes[1] and sets
 * transFx to 1; the render pass cross-fades until transFx reaches 0, then loads nextScene into
 * scenes[0], and touches are ignored while the fade runs. Layout uses a 400 by 780 coordinate
 * space that p_ScaleToDevice and p_TapRegion map to the device through xScale and yScale.
 */
package com.RalleZo.ComixEscapeXIV;

import com.cerberus.LangUtil;

class c_ComixEscape extends c_App{
    
    /**
     * Banner ad view, obtained in p_OnCreate and shown when the logo countdown ends unless adsFree
     * is set.
     */
    BBAdmob banner = null;
    String admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
    /**
     * Interstitial ad. It is shown on resume, when leaving the results screen, and by p_OnUpdate
     * after 20 seconds in play without a tap.
     */
    BBAdmobInterstitial fullScreen = null;
    
    /**
     * Device pixels per layout unit: device width over 400 and device height over 780, computed
     * once in p_OnCreate. An 800 by 1560 screen gives 2 for both.
     */
    float xScale = 0;
    float yScale = 0;
    
    /**
     * Whole saved progress. Slots 0 to 6 hold the item IDs on the inventory bar (0 is empty), 7
     * counts taps, and 8 and 9 hold elapsed seconds and minutes. The higher slots are puzzle flags
     * and counters that the scene cases in p_OnUpdate test and set; 38 becomes 1 on escape, which
     * freezes the clock and the tap count.
     */
    int[] gameData = new int[50];

    /**
     * Y of the intro comic's next or start button. p_ResetGame sets it to 576, and p_OnRender
     * slides it down 4 units a frame to 715.
     */
    int buttonY = 0;
    /**
     * Scale of the tap ripple. A tap sets 0.2, p_RenderObjects grows it by 0.04 a frame and stops
     * drawing it at 1, so a ripple lasts 20 frames.
     */
    float tapScale = 0;
    /**
     * Intro comic page shown, 1 to 11. Page 11 swaps the next button for the start button, and a
     * tap past it starts play.
     */
    int introCounter = 0;
    /**
     * Pop-in scale for buttons. It is set to 0.6 before the state-4 animation, which switches
     * state when the value reaches exactly 1.
     */
    float animFx = 0;
    /**
     * Millisecond time at which the game clock in gameData[8] and gameData[9] next ticks one
     * second.
     */
    int msTimer = 0;
    /**
     * Millisecond deadline for the next interstitial during play; each tap pushes it 20 seconds
     * ahead.
     */
    int adTimer = 0;
    
    /**
     * Selected inventory slot, and the slot selected on the previous bar tap; 7 means none, since
     * the bar has slots 0 to 6. Tapping the same slot twice in a row makes them equal and opens
     * the zoom view.
     */
    int selected1 = 0;
    int selected2 = 0;
    
    /**
     * Position and wait counter of the scrolling banner image on the menu screen, animated by case
     * 2 of p_OnRender.
     */
    int bBarX = 0;
    int bBarY = 0;
    int bBarTimer = 0;
    /**
     * 1 while the lamp in state 33 is switched on. It decides whether the keypad or the scorpion
     * can be tapped, and it is not saved.
     */
    int lampOn = 0;
    
    c_Image hsLogo = null;
    c_Image template = null;
    c_Image resultsText = null;
    c_Image moreComix = null;
    c_Image itemWindow = null;
    c_Image tapIcon = null;
    c_Image playButton = null;
    c_Image startButton = null;
    c_Image nextButton = null;
    c_Image exitButton = null;
    c_Image hintBox = null;
    c_Image digitBox = null;
    c_Image menuHint = null;
    c_Image menuReset = null;
    c_Image[] titleTexts = new c_Image[2];
    /**
     * One image per hint ID 0 to 12, the IDs passed to p_RenderHints.
     */
    c_Image[] hints = new c_Image[13];
    /**
     * Sheet of 19 frames. p_FontDraw maps the 11 characters of its lookup string to frames 0 to
     * 10, and the box keypad cycles its entries through frames 11 to 18.
     */
    c_Image font = null;
    /**
     * Indexed by item ID. Index 0 stays null because ID 0 means an empty slot; IDs 1 to 11 are
     * loaded.
     */
    c_Image[] items = new c_Image[30];
    
    c_Sound click1Sound = null;
    c_Sound notifySound = null;
    c_Sound getItemSound = null;
    c_Sound gotItemSound = null;
    c_Sound lockedSound = null;
    c_Sound open1Sound = null;
    c_Sound open2Sound = null;
    c_Sound open3Sound = null;
    c_Sound unlockSound = null;
    c_Sound close1Sound = null;
    c_Sound lampSound = null;
    c_Sound ploopSound = null;
    c_Sound pourSound = null;
    c_Sound spraySound = null;
    c_Sound grantedSound = null;
    
    /**
     * Frames left on the logo screen. It starts at 260, and the logo is drawn only while it is
     * above 60.
     */
    int logoTimer = 0;
    /**
     * Cross-fade amount, from 1 down to 0. While it is nonzero, p_OnRender blends scenes[1] under
     * scenes[0] and p_OnUpdate ignores touches.
     */
    float transFx = 0;
    /**
     * Screen state: 1 logo, 2 menu, 3 intro comic, 4 button animation before a switch, 6 escape
     * comic, 7 results, 8 item zoom, and 11 to 35 the rooms and close-ups. Values above 7 count as
     * in play for the clock, the ads, the menu button and the inventory bar.
     */
    int gameState = 0;
    /**
     * Index 0 holds the scene being shown and index 1 the one being faded in. p_LoadScene with
     * type 0 replaces the shown scene at once.
     */
    c_Image[] scenes = new c_Image[2];
    /**
     * Frames a hint stays on screen. A hint request sets it to 200, and any in-play tap clears it.
     */
    int hintTimer = 0;
    /**
     * Item ID drawn in the zoom view (state 8). Its value also decides which combine action the
     * zoom view offers.
     */
    int zoomItem = 0;
    boolean adsFree = false;
    /**
     * Which navigation arrows p_RenderObjects draws, plus their bob offset.
     */
    c_TheArrows arrows  = new c_TheArrows().m_TheArrows_new();
    
    /**
     * Image file loaded into scenes[0] when the current cross-fade finishes.
     */
    String nextScene = "";

    /**
     * Menu dialog: 0 none, 1 the dialog opened by the third icon, 2 the reset confirmation.
     */
    int menuState = 0;
    /**
     * Next audio channel for p_RenderChannel, cycling 0 to 10.
     */
    int channel = 0;
    /**
     * State that started the state-4 button animation. p_OnRender uses it to pick which button to
     * draw and where to go next.
     */
    int backState = 0;
    /**
     * State to return to when the zoom view closes.
     */
    int exitState = 0;
    /**
     * Item flying from the scene to the inventory bar; m_ID 0 means none is in flight.
     */
    c_GameItems addItem = new c_GameItems().m_GameItems_new();
    /**
     * Code entries for the laptop, box and lamp keypads. The array is shared, so each keypad
     * resets entries 0 to 3 when it is entered (laptop and lamp to 0, box to 18).
     */
    int[] passDigits = new int[8];
    /**
     * Hint ID drawn while hintTimer is nonzero.
     */
    int hintMessage = 0;
    /**
     * Escape comic pages advanced; the ninth advance leads to the results.
     */
    int animCounter = 0;
    
    /**
     * Returns this, so creation and initialisation chain in one expression, as the field
     * initialisers above do for the arrows and the flying item.
     */
    public final c_ComixEscape m_ComixEscape_new(){
 
        super.m_App_new();
        
        return this;
    }
    
    /**
     * With resetVars true, only the saved progress is zeroed; the menu's reset dialog uses this.
     * With false, only the per-session view state is reset, for a new play, for creation and for
     * suspend.
     */
    public final void p_ResetGame (boolean resetVars){
        int i;
        
        if (resetVars==true){
            for (i = 0; i<=49; i = i + 1){
                gameData[i] = 0;
            }
            
        } else {
            buttonY = 576;
            tapScale = 1;
            animFx = 1;
            // Clock and ad deadlines restart from now, so time spent away from play is not
            // counted.
            msTimer = bb_app.g_Millisecs() + 1000;
            adTimer = bb_app.g_Millisecs() + 20000;
            
            // Clears any inventory selection.
            selected1 = 7;
            selected2 = 7;
            
            // The banner image starts below the screen at x 60, so it slides in again.
            bBarX = 60;
            bBarY = 780;
            bBarTimer = 0;
            
            if (lampOn!=0){
                lampOn = 0;
            }
            
            // A heart left in the freezer (state 1) counts as frozen (state 2) after a reset, the
            // same step the freezer's back arrow takes.
            if (gameData[31]==1){
                gameData[31] = 2;
            }
        }
    }
    
    /**
     * Returns the single character at a 1-based position by slicing pos - 1 to pos, so pos 1
     * yields the first character.
     */
    public final String p_GetStrChar( String dataStr,int pos){
        if (pos<0){
            bb_std_lang.error("Illegal call. Index must be greater than zero.");
        }
        return bb_std_lang.slice(dataStr,pos - 1,pos);
    }
    
    /**
     * Rebuilds gameData from the saved text. Characters are gathered until a comma, and then the
     * gathered text is trimmed and parsed into the next slot. Input "3,0,12," sets slots 0, 1 and
     * 2 to 3, 0 and 12, and digits after the last comma are not stored. Empty saved state leaves
     * gameData as it was.
     */
    public final void p_LoadGame (){
        int index = 0;
        int index2 = 0;
        String data = bb_app.g_LoadState();
        String ch = "";
        String text = "";
        
        if (data.length()!=0){
            for (index = 0; index<=data.length(); index = index + 1){
                ch = p_GetStrChar(data,index);
                if (ch.compareTo(",")!=0){
                    text = text + ch;
                } else {
                    gameData[index2] = LangUtil.parseInt(text.trim());
                    text = "";
                    index2 = index2 + 1;
                }
            }
        }
    }
    
    /**
     * Loads every image and sound once at startup. The frame counts passed here matter, because
     * many draws pick a frame by index.
     */
    public final void p_LoadMedia(){
        int i = 0;
        
        hsLogo = bb_graphics.g_LoadImage("HSRG_logo.png",1,1);
        template = bb_graphics.g_LoadImage("Template.png",1,c_Image.m_DefaultFlags);
        resultsText = bb_graphics.g_LoadImage("ResultsText.png",1,c_Image.m_DefaultFlags);
        moreComix = bb_graphics.g_LoadImage("MoreComix.png",1,c_Image.m_DefaultFlags);
        itemWindow = bb_graphics.g_LoadImage("ItemWindow.png",1,c_Image.m_DefaultFlags);
        // Seven frames: 0 the tap ripple, 1 the navigation arrow, 2 the icon drawn at the in-play
        // menu button, and 3 to 6 the menu icons.
        tapIcon = bb_graphics.g_LoadImage("TapIcons.png",7,1);
        playButton = bb_graphics.g_LoadImage("PlayButton.png",1,1);
        startButton = bb_graphics.g_LoadImage("StartButton.png",1,1);
        nextButton = bb_graphics.g_LoadImage("NextButton.png",1,1);
        exitButton = bb_graphics.g_LoadImage("ExitButton.png",1,1);
        hintBox = bb_graphics.g_LoadImage("HintBox.png",1,c_Image.m_DefaultFlags);
        digitBox = bb_graphics.g_LoadImage("DigitBox.png",1,1);
        menuHint = bb_graphics.g_LoadImage("MenuHint.png",1,c_Image.m_DefaultFlags);
        menuReset = bb_graphics.g_LoadImage("MenuReset.png",1,c_Image.m_DefaultFlags);
        for (i = 0; i<=1; i = i + 1){
            titleTexts[i] = bb_graphics.g_LoadImage("TitleText"+String.valueOf(i+1)+".png",1,c_Image.m_DefaultFlags);
        }
        for (i = 0; i<=12; i = i + 1){
            hints[i] = bb_graphics.g_LoadImage("HintMessage"+String.valueOf(i+1)+".png",1,c_Image.m_DefaultFlags);
        }
    
        font = bb_graphics.g_LoadImage("ComixFont.png",19,1);
        
        // Items.
        items[1] = bb_graphics.g_LoadImage("EyeBall.png",1,1);
        items[2] = bb_graphics.g_LoadImage("Beer.png",1,1);
        items[3] = bb_graphics.g_LoadImage("Chips.png",1,1);
        items[4] = bb_graphics.g_LoadImage("Spoon.png",1,1);
        items[5] = bb_graphics.g_LoadImage("BloodVial.png",1,1);
        items[6] = bb_graphics.g_LoadImage("Heart.png",1,1);
        items[7] = bb_graphics.g_LoadImage("CabinetKey.png",1,1);
        items[8] = bb_graphics.g_LoadImage("GlassCleaner.png",1,1);
        items[9] = bb_graphics.g_LoadImage("EmptyBottle.png",1,1);
        items[10] = bb_graphics.g_LoadImage("SprayNozzle.png",1,1);
        items[11] = bb_graphics.g_LoadImage("Scorpion.png",1,1);
        
        // Sounds.
        click1Sound = bb_audio.g_LoadSound("Click1.ogg");
        notifySound = bb_audio.g_LoadSound("Notify.ogg");
        getItemSound = bb_audio.g_LoadSound("GetItem.ogg");
        gotItemSound = bb_audio.g_LoadSound("GotItem.ogg");
        lockedSound = bb_audio.g_LoadSound("Locked.ogg");
        open1Sound = bb_audio.g_LoadSound("Open1.ogg");
        open2Sound = bb_audio.g_LoadSound("Open2.ogg");
        open3Sound = bb_audio.g_LoadSound("Open3.ogg");
        unlockSound = bb_audio.g_LoadSound("UnLock.ogg");
        close1Sound = bb_audio.g_LoadSound("Close1.ogg");
        lampSound = bb_audio.g_LoadSound("LampSwitch.ogg");
        ploopSound = bb_audio.g_LoadSound("Ploop.ogg");
        pourSound = bb_audio.g_LoadSound("Pour.ogg");
        spraySound = bb_audio.g_LoadSound("SprayBottle.ogg");
        grantedSound = bb_audio.g_LoadSound("Granted.ogg");
    }
    
    /**
     * Loads an image into scenes[0] (shown at once) or scenes[1] (faded in). Each call reads the
     * file again.
     */
    public final void p_LoadScene( String sceneName,int sceneType){
        scenes[sceneType] = bb_graphics.g_LoadImage(sceneName,1,c_Image.m_DefaultFlags);
    }
    
    /**
     * Order matters here. p_ResetGame(false) sets the view state before p_LoadGame fills gameData,
     * and media must be loaded before the first render. The app starts on the logo with the menu
     * scene already in scenes[0].
     */
    @Override public final int p_OnCreate(){

        bb_app.g_SetUpdateRate(60);
        
        // Seeds the random generator from the millisecond clock.
        bb_random.g_Seed=bb_app.g_Millisecs();
        
        banner = BBAdmob.GetAdmob();
        fullScreen = BBAdmobInterstitial.GetAdmobInterstitial(admobInterstitialId);
        
        // Abs keeps both scale factors positive.
        xScale = bb_math.g_Abs2(bb_app.g_DeviceWidth()/400.0f);
        yScale = bb_math.g_Abs2(bb_app.g_DeviceHeight()/780.0f);
        
        p_ResetGame(false);
        p_LoadGame();
        
        p_LoadMedia();
        
        logoTimer = 260;
        transFx = 0;
        gameState = 1;
        
        p_LoadScene("MultiScreen.png",0);
        
        return 1;
    }
    
    /**
     * Sets which of the left, right and back arrows are drawn. Tap regions respond whether or not
     * their arrow is shown.
     */
    public final void p_NavButtons (boolean lArrow,boolean rArrow,boolean bArrow){
        arrows.m_Lbutton = lArrow;
        arrows.m_Rbutton = rArrow;
        arrows.m_Bbutton = bArrow;
    }

    public final void p_SaveGame (){
        int i = 0;
        String text = "";
        
        // Writes all 50 values, each followed by a comma, the format p_LoadGame splits on. An item
        // still in flight is written into its target slot.
        for (i = 0; i<=49; i = i + 1){
            text = text + String.valueOf(addItem.m_ID!=0 && i==addItem.m_Slot ? addItem.m_ID : gameData[i]) + ",";
        }
        bb_app.g_SaveState(text);
    }

    
    /**
     * In any state other than the logo or menu, the back key returns to the menu with a fade,
     * stopping channel 12 and showing an interstitial when leaving the results. On the logo or
     * menu, it first closes an open dialog, and otherwise saves and quits.
     */
    @Override public final int p_OnBack(){

        if (gameState!=2 && gameState!=1){
            
            hintTimer = 0;
            transFx = 1;
            
            zoomItem = 0;
            
            bb_audio.g_StopChannel(12);
            
            if (adsFree==false && gameState==7){
                fullScreen.ShowAdViewInterstitial();
            }
            
            gameState = 2;
            p_NavButtons(false,false,false);
            nextScene = "MultiScreen.png";
            p_LoadScene("MultiScreen.png",1);
            
        } else{
            if (menuState!=0){
                menuState = 0;
                
            } else {
                p_SaveGame();
                bb_app.g_EndApp();
            }
        }
        
        return 1;
    }

    /**
     * Saves first, so the file holds gameData before p_ResetGame(false) turns a freezer state of 1
     * into 2 and restarts the clocks.
     */
    @Override public final int p_OnSuspend(){
        p_SaveGame();
        p_ResetGame(false);
        
        return 1;
    }

    /**
     * Restarts the clock and ad deadlines from the resume time, so suspended time is not scored
     * and does not trigger an early ad. Then it shows an interstitial unless adsFree is set.
     */
    @Override public final int p_OnResume(){
        
        msTimer = bb_app.g_Millisecs() + 1000;
        adTimer = bb_app.g_Millisecs() + 20000;
        
        if (adsFree==false){
            fullScreen.ShowAdViewInterstitial();
        }
        
        return 1;
        
    }
    
    // True when the touch lies inside the scaled rectangle and the selected item matches (0 = any).
    public final boolean p_TapRegion (float rx1,float ry1,float rx2,float ry2,int itemID){
        // Reads touch 0 in device pixels; the rectangle is scaled instead of the touch. With
        // xScale 2, a region from 0 to 60 covers pixels 0 to 120.
        float tapX = bb_input.g_TouchX(0);
        float tapY = bb_input.g_TouchY(0);
        
        rx1 = rx1 * xScale;
        rx2 = rx2 * xScale;
        
        ry1 = ry1 * yScale;
        ry2 = ry2 * yScale;
        
        // Edges are excluded (strict comparisons). itemID 0 accepts any selection; otherwise a
        // slot must be selected and hold that item.
        if (tapX>rx1 && tapY>ry1 && tapX<rx2 && tapY<ry2 && (itemID==0 || selected1<7 && itemID==gameData[selected1])){
            return true;
            
        } else {
            return false;
        }
    }
    
    /**
     * Plays on the next of channels 0 to 10 in turn, so the twelfth call reuses channel 0. Channel
     * 12, stopped elsewhere, lies outside this range.
     */
    public final void p_RenderChannel (c_Sound audioFx){
        bb_audio.g_PlaySound(audioFx,channel,0);
        channel = channel + 1;
        
        if (channel>10){
            channel = 0;
        }
    }
    
    /**
     * Busy-waits on the millisecond clock, blocking the update for sleepTime milliseconds. Each
     * caller plays a sound just before it and opens a web address just after it.
     */
    public final void p_DelayMsecs (int sleepTime){
        int startTime = bb_app.g_Millisecs();
        int finalTime = startTime + sleepTime;
        
        while(startTime<finalTime){
            startTime = bb_app.g_Millisecs();
        }
    }

    /**
     * Writes or selects inventory slots. The flying item and the scene puzzles write; p_OnUpdate
     * calls it with itemState 0 for taps on the bar.
     */
    public final void p_Inventory( int itemState,int slot,int itemID,boolean itemSound){
        // Converts the touch to a bar slot 57 layout units wide: x 120 gives slot 2.
        int slotID = (int)(bb_input.g_TouchX(0)/xScale/57.0f);

        // itemState 1 writes itemID into slot; itemID 0 empties it. Any other itemState picks the
        // slot under the current touch; empty slots and the bar's last unit (slot 7) are ignored.
        if (itemState==1){
            // Writing clears the selection, so an item that was used up leaves nothing selected.
            gameData[slot] = itemID;
            selected1 = 7;
            selected2 = 7;
            
            if (itemSound==true){
                p_RenderChannel(gotItemSound);
            }
            
        } else{
            if (slotID<7 && gameData[slotID]!=0){
                selected1 = slotID;
                
                // A second tap on the same slot toggles the zoom view. It opens on the slot's item
                // and remembers the state to return to, or it closes the zoom view if that is
                // already open.
                if (selected2==selected1){
                    if (gameState!=8){
                        exitState = gameState;
                        zoomItem = gameData[slotID];
                        
                        gameState = 8;
                    } else{
                        zoomItem = 0;
                        gameState = exitState;
                        selected1 = 7;
                        selected2 = 7;
                    }
                } else{
                    // A tap on a different slot only records it, so the next tap on this slot
                    // opens the zoom.
                    selected2 = selected1;
                }
            }
        }
    }

    /**
     * Starts the fly-in animation from (slotX, slotY) in layout units toward the bar. m_SX is the
     * target slot's draw x (39 + 54 per slot, so slot 5 ends at 309), m_ST the vertical speed
     * starting upward at -6, and m_SC the start scale. One item flies at a time; a new call
     * replaces the fields of any item in flight.
     */
    public final void p_GrabItem( int slotX,int slotY,float itemScale,int targetSlot,int iconID){
        addItem.m_X = slotX;
        addItem.m_Y = slotY;
        addItem.m_ID = iconID;
        
        addItem.m_Slot = targetSlot;
        addItem.m_RT = 0;
        addItem.m_ST = -6;
        
        addItem.m_SC = itemScale;
        addItem.m_SX = 39 + (targetSlot * 54);
    }
    
    /**
     * With requestNew true, it selects the message and starts a 200-frame timer. With false, it
     * draws the hint and counts down; p_OnRender calls it that way each frame while hintTimer is
     * nonzero, so a hint lasts about 3.3 seconds at 60 updates per second. messageID is ignored
     * when drawing.
     */
    public final void p_RenderHints( int messageID,boolean requestNew){
        
        if (requestNew==true){
            hintMessage = messageID;
            hintTimer = 200;
            
        } else{
            bb_graphics.g_DrawImage(hintBox,0,120,0);
            bb_graphics.g_DrawImage(hints[hintMessage],10,124,0);
            // = = = = = = = = = =
            if (hintTimer>0){
                hintTimer = hintTimer - 1;
            }
        }
        
    }
    
    /**
     * Runs once per update. It first advances the play clock and the ad timer. For a new touch
     * with no fade running, it then handles the menu button and tap counting, sends the touch to
     * the current state's case, and finally passes low touches to the inventory bar.
     */
    @Override public final int p_OnUpdate(){
        
        if (gameState>7){
            
            // The clock ticks in whole seconds: 59 seconds plus one tick becomes 0 seconds and one
            // more minute. It stops once gameData[38] marks the escape.
            if (bb_app.g_Millisecs()>=msTimer){
                msTimer = bb_app.g_Millisecs() + 1000;
                
                if (gameData[38]==0){
                    gameData[8] = gameData[8] + 1;
                    
                    if (gameData[8]>=60){
                        gameData[8] = 0;
                        gameData[9] = gameData[9] + 1;
                    }
                }
            }
            // = = = = = = = = = = = = =
            if (adsFree==false && bb_app.g_Millisecs()>=adTimer){
                // Showing an ad restarts the 20-second wait, so an idle player sees one every 20
                // seconds.
                fullScreen.ShowAdViewInterstitial();
                adTimer = bb_app.g_Millisecs() + 20000;
            }
            
        }
        
        // TouchHit counts new presses, so a held finger is handled once. Taps made during a fade
        // are dropped entirely.
        if (bb_input.g_TouchHit(0)!=0 && transFx==0){
            // Menu button.
            if (gameState>7){
                // Any in-play tap dismisses the hint on screen.
                hintTimer = 0;
                
                // Top-left menu button, where p_RenderObjects draws tapIcon frame 2.
                if (p_TapRegion(0,66,60,130,0)){
                    transFx = 1;
                    zoomItem = 0;
                    bb_audio.g_StopChannel(12);
                    
                    gameState = 2;
                    p_NavButtons(false,false,false);
                    nextScene = "MultiScreen.png";
                    p_LoadScene("MultiScreen.png",1);
                    
                    p_RenderChannel(notifySound);
                    
                } else {
                    // Every other in-play tap starts the ripple and counts toward the tap score
                    // until the escape.
                    tapScale = 0.2f;
                    
                    if (gameData[38] == 0){
                        gameData[7] = gameData[7] + 1;
                    }
                    adTimer = bb_app.g_Millisecs() + 20000;
                    p_RenderChannel(click1Sound);
                }
            } else {
                // Outside play, a tap only postpones the ad.
                adTimer = bb_app.g_Millisecs() + 20000;
            }
            
            // Main game loop.
            switch(gameState){
            // Multi Screen.
            case 2:
                // Both dialog buttons share one region: the left half (x below 345) confirms and
                // the right half cancels. Confirming dialog 1 opens a web address after a short
                // pause.
                if (menuState==1){
                    if (p_TapRegion(300,364,390,438,0)){
                        if (bb_input.g_TouchX(0)/xScale < 345.00){
                            menuState=0; 
                            p_RenderChannel(notifySound);
                            p_DelayMsecs(400);
                            bb_app.g_OpenUrl("https://www.youtube.com/watch?v=M5_8iBZlJCQ");
                        } else {
                            menuState=0; 
                            p_RenderChannel(click1Sound);
                        }
                    }
                } else if (menuState==2){
                    // Confirming here zeroes gameData through p_ResetGame(true) and keeps the
                    // session's view state.
                    if (p_TapRegion(300,364,390,438,0)){
                        if (bb_input.g_TouchX(0)/xScale < 345.00){
                            menuState=0; 
                            p_ResetGame(true);
                            p_RenderChannel(notifySound);
                        } else {
                            menuState=0; 
                            p_RenderChannel(click1Sound);
                        }
                    }
                }else {
                    //| = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
                    // Facebook, Twitter and Tips.
                    int column;
                    // Icon row. column is x divided by 45, so x 100 gives column 2 (dialog 1) and
                    // x 150 gives column 3 (the reset dialog). Columns 0 and 1 open web addresses,
                    // and column 4 does nothing.
                    if (p_TapRegion(24,224,204,270,0)){
                        column = (int)(bb_input.g_TouchX(0)/xScale/45.0f);
                        
                        if (column==0){
                            p_RenderChannel(click1Sound);
                            p_DelayMsecs(400);
                            bb_app.g_OpenUrl("https://www.facebook.com/SampleStudio");
                            
                        } else if (column==1){
                            p_RenderChannel(click1Sound);
                            p_DelayMsecs(400);
                            bb_app.g_OpenUrl("https://twitter.com/SampleStudio");
                            
                        }else if (column==2){
                            menuState=1; 
                            p_RenderChannel(notifySound);
                            
                        } else if (column==3){
                            menuState=2; 
                            p_RenderChannel(notifySound);
                            
                        }
                    }
                    //| = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
                    
                    // Website.
                    if (p_TapRegion(0,700,400,780,0)){
                        // The bottom strip, where the banner image scrolls, opens a web address.
                        p_RenderChannel(click1Sound);
                        p_DelayMsecs(400);
                        bb_app.g_OpenUrl("http://www.samplestudio.example/index_mobile.htm");
                    }
                    // = = = = = = = = = = = = = = = =
                    // Play.
                    if (p_TapRegion(136,516,280,610,0)){
                        // A clock still at 0:00 means a new game, so the intro comic starts from
                        // page 1. Otherwise the state-4 animation leads straight to the couch
                        // view.
                        p_ResetGame(false);
                        
                        if (gameData[9]==0 && gameData[8]==0 ){
                            transFx = 1;
                            introCounter = 1;
                            gameState = 3;
                            nextScene = "IntroComic1.png";
                            p_LoadScene("IntroComic1.png",1);
                            
                        } else {
                            animFx = 0.6f;
                            backState = gameState;
                            gameState = 4;
                        }
                        
                        // Left and right arrows are shown for the room views that follow.
                        p_NavButtons(true,true,false);
                        p_RenderChannel(click1Sound);
                    } 
                }break;
                
            // Intro comic.
            case 3:
                // Each tap on the bottom button moves one page. Pages 2 to 10 click, reaching 11
                // plays the notify sound and shows the start button, and the tap after 11 starts
                // play through state 4 with backState 3.
                if (p_TapRegion(138,662,286,744,0)){
                    transFx = 1;
                    animFx = 0.6f;
                    
                    introCounter = introCounter + 1;
                    
                    if (introCounter<=10){
                        p_RenderChannel(click1Sound);
                        
                    } else if (introCounter==11){
                        p_RenderChannel(notifySound);
                    }
                    
                    if (introCounter>11){
                        animFx = 0.6f;
                        backState = gameState;
                        gameState = 4;
                        p_RenderChannel(click1Sound);
                        
                    } else {
                        nextScene = "IntroComic" + String.valueOf(introCounter) + ".png";
                        p_LoadScene("IntroComic" + String.valueOf(introCounter) + ".png",1);
                    }
                }break;
                
            // = = = = = = = = = = = = = = = =
            case 5:
                break;
                
            // = = = = = = = = = = = = = = = =
            // Comic image view.
            case 6:
                // The escape comic returns through state 4, where p_OnRender counts pages in
                // animCounter and loads the next Escaped image.
                if (p_TapRegion(138,662,286,744,0)){
                    // back.
                    animFx = 0.6f;
                    backState = gameState;
                    gameState = 4;
                    p_RenderChannel(click1Sound);
                }break;
                
            // = = = = = = = = = = = = = = = =
            // Results.
            case 7:
                // The upper region opens a store web address. The lower button returns to the menu
                // without a fade, loading the menu scene straight into scenes[0].
                if (p_TapRegion(50,524,352,634,0)){
                    p_RenderChannel(click1Sound);
                    p_DelayMsecs(500);
                    bb_app.g_OpenUrl("https://play.google.com/store/apps/details?id=com.RalleZo.ComixEscapeXIV");
                }
                
                if (p_TapRegion(138,662,286,744,0)){
                    gameState = 2;
                    
                    p_LoadScene("MultiScreen.png",0);
                    p_RenderChannel(click1Sound);
                    
                    if (adsFree==false){
                        fullScreen.ShowAdViewInterstitial();
                    }
                }break;
                
            // = = = = = = = = = = = = = = = =
            // Zoomed item view.
            case 8:
                // Zoomed item 8 can be taken apart while gameData[36] is 0: slot 5 becomes item 9,
                // and item 10 flies into slot 6. Zoomed item 9 with item 10 selected recombines
                // them into item 8 in slot 5. Both actions close the zoom.
                if (zoomItem==8){
                    if (gameData[36]==0 && p_TapRegion(106,288,256,356,0)){
                        zoomItem = 9;
                        gameState = exitState;
                        p_Inventory(1,5,9,false);
                        
                        p_GrabItem(216,392,0.8f,6,10);
                        p_RenderChannel(getItemSound);
                    }
                    
                }else if (zoomItem==9){
                    if (p_TapRegion(106,288,256,356,10)){
                        zoomItem = 8;
                        gameState = exitState;
                        
                        p_Inventory(1,6,0,false);
                        p_Inventory(1,5,0,false);
                        p_GrabItem(216,392,0.8f,5,8);
                        p_RenderChannel(getItemSound);
                    }
                }
                // Clicked back.
                if (p_TapRegion(172,510,244,570,0)){
                    // The back arrow closes the zoom and clears the selection. Its region does not
                    // overlap the combine region above.
                    zoomItem = 0;
                    gameState = exitState;
                    selected1 = 7;
                    selected2 = 7;
                }break;
                
            // = = = = = = = = = = = = = = = =
            // Main game screen.
            case 11:
                // Couch view. Once gameData[36] is set, the cabinet opens the BonesView2 close-up.
                // Before that, it sets gameData[27], which the chips and the fridge check, and
                // picks the close-up from progress: no bone placed, left bone only, eyeball taken,
                // or otherwise. Each bone region responds only while that bone is unplaced.
                if (gameData[36]==1){
                    if (p_TapRegion(94,108,278,290,0)){
                        transFx = 1;
                        gameState = 14;
                        p_NavButtons(false,false,true);
                        nextScene = "BonesView2.png";
                        p_LoadScene("BonesView2.png",1);
                    }
                    
                } else{
                    // Cabinet.
                    if (p_TapRegion(94,108,278,290,0)){
                        transFx = 1;
                        gameState = 14;
                        gameData[27] = 1;
                        p_NavButtons(false,false,true);
                        
                        if (gameData[19]==0 && gameData[17]==0){
                            nextScene = "BonesView1.png";
                            p_LoadScene("BonesView1.png",1);
                            
                        } else if (gameData[19]==1 && gameData[17]==0){
                            nextScene = "BonesView6.png";
                            p_LoadScene("BonesView6.png",1);
                            
                        }else if (gameData[24]==1){
                            nextScene = "BonesView9.png";
                            p_LoadScene("BonesView9.png",1);
                            
                        }else {
                            nextScene = "BonesView7.png";
                            p_LoadScene("BonesView7.png",1);
                            
                        }
                    }
                    // Left Bone.
                    if (gameData[19]==0 && p_TapRegion(66,292,178,414,0)){
                        transFx = 1;
                        gameState = 16;
                        p_NavButtons(false,false,true);
                        nextScene = "LeftHand.png";
                        p_LoadScene("LeftHand.png",1);
                    }
                    // Right bone.
                    if (gameData[17]==0 && p_TapRegion(222,292,328,414,0)){
                        transFx = 1;
                        gameState = 17;
                        p_NavButtons(false,false,true);
                        nextScene = "RightHand.png";
                        p_LoadScene("RightHand.png",1);
                    }
                }
                
                // Left arrow.
                if (p_TapRegion(0,430,50,510,0)){
                    transFx = 1;
                    gameState = 12;
                    nextScene = "DeskView.png";
                    p_LoadScene("DeskView.png",1);
                }
                
                // Right arrow.
                if (p_TapRegion(352,430,400,510,0)){
                    transFx = 1;
                    gameState = 13;
                    nextScene = "KitchenView.png";
                    p_LoadScene("KitchenView.png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            case 12:
                // LapTop.
                if (p_TapRegion(78,234,296,386,0)){
                    // The laptop area splits at x 216. The left part opens the laptop only after
                    // both bones are placed (gameData[19] and gameData[17]), and otherwise shows
                    // hint 0. The right part opens the box.
                    if (bb_input.g_TouchX(0)/xScale < 216.00){
                        
                        if (gameData[19]!=0 && gameData[17]!=0){
                            transFx = 1;
                            gameState = 18;
                            p_NavButtons(false,false,true);
                            
                            // Digits are cleared only while still locked, and an unlocked laptop
                            // opens at the folder list however it was left.
                            if (gameData[26]==0){
                                for (int i = 0; i<=3; i = i + 1){
                                    passDigits[i] = 0;
                                }
                            }else if (gameData[26]>1){
                                gameData[26] = 1;
                            }
                            
                            // Hint 3 repeats on each entry until the laptop pages set
                            // gameData[25].
                            if (gameData[25]==0){
                                p_RenderHints(3,true);
                            }
                            // gameData[26] picks the screen: 0 gives LapTopView1 (locked) and 1
                            // gives LapTopView2 (the folder list).
                            nextScene = "LapTopView" + String.valueOf(gameData[26] + 1) + ".png";
                            p_LoadScene("LapTopView" + String.valueOf(gameData[26] + 1) + ".png",1);
                            
                        } else {
                            p_RenderHints(0,true);
                        }
                        
                    }else {
                        transFx = 1;
                        gameState = 19;
                        p_NavButtons(false,false,true);
                        nextScene = "BoxView.png";
                        p_LoadScene("BoxView.png",1);
                    }
                }
                
                // Left arrow.
                if (p_TapRegion(0,430,50,510,0)){
                    transFx = 1;
                    gameState = 13;
                    nextScene = "KitchenView.png";
                    p_LoadScene("KitchenView.png",1);
                }
                
                // Right arrow.
                if (p_TapRegion(352,430,400,510,0)){
                    transFx = 1;
                    gameState = 11;
                    nextScene = "CouchView" +String.valueOf(gameData[20]+1) + ".png";
                    p_LoadScene("CouchView" +String.valueOf(gameData[20]+1) + ".png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            // Kitchen view.
            case 13:
                // Living Room.
                if (p_TapRegion(270,152,400,422,0)){
                    // The right-hand region splits by height: above 272 is the living room, below
                    // 346 the trash can (once gameData[25] is set), and between them the kitchen
                    // hall.
                    int tapY = (int)(bb_input.g_TouchY(0)/yScale);
                    
                    if (tapY<272){
                        transFx = 1;
                        gameState = 32;
                        p_NavButtons(false,false,true);
                        nextScene = "LivingRoom.png";
                        p_LoadScene("LivingRoom.png",1);
                        
                    }else if (tapY>346){
                        if (gameData[25]==1){
                            transFx = 1;
                            gameState = 34;
                            p_NavButtons(false,false,true);
                            nextScene = "TrashCan1.png";
                            p_LoadScene("TrashCan1.png",1);
                        }else{
                            p_RenderHints(0,true);
                        }
                    }else{
                        transFx = 1;
                        gameState = 26;
                        p_NavButtons(false,false,true);
                        nextScene = "KitchenHall.png";
                        p_LoadScene("KitchenHall.png",1);
                    }
                }
                // Stove.
                if (p_TapRegion(96,222,250,352,0)){
                    // The stove and the vial wait for gameData[25], and the chips for
                    // gameData[27]; until then, a hint is shown instead of a scene change.
                    if (gameData[25]==1){
                        transFx = 1;
                        gameState = 24;
                        p_NavButtons(false,false,true);
                        // PotView2 is shown once the spoon has been taken (gameData[22]).
                        nextScene = "PotView" + String.valueOf(gameData[22] + 1) + ".png";
                        p_LoadScene("PotView" + String.valueOf(gameData[22] + 1) + ".png",1);
                        
                    }else {
                        p_RenderHints(1,true);
                    }
                }
                // Chips.
                if (gameData[16]==0 && p_TapRegion(210,470,300,602,0)){
                    if (gameData[27]==1){
                        transFx = 1;
                        gameState = 22;
                        p_NavButtons(false,false,true);
                        nextScene = "ChipsView.png";
                        p_LoadScene("ChipsView.png",1);
                        
                    }else {
                        p_RenderHints(0,true);
                    }
                }
                // Vial.
                if (gameData[23]==0 && p_TapRegion(0,202,96,400,0)){
                    if (gameData[25]==1){
                        transFx = 1;
                        gameState = 23;
                        p_NavButtons(false,false,true);
                        nextScene = "VialView.png";
                        p_LoadScene("VialView.png",1);
                        
                    }else {
                        p_RenderHints(0,true);
                    }
                }
                // Left arrow.
                if (p_TapRegion(0,430,50,510,0)){
                    transFx = 1;
                    gameState = 11;
                    nextScene = "CouchView" +String.valueOf(gameData[20]+1) + ".png";
                    p_LoadScene("CouchView" +String.valueOf(gameData[20]+1) + ".png",1);
                }
                // Right arrow.
                if (p_TapRegion(352,430,400,510,0)){
                    transFx = 1;
                    gameState = 12;
                    nextScene = "DeskView.png";
                    p_LoadScene("DeskView.png",1);
                }break;
                
                // = = = = = = = = = = = = = = = =
            case 14:
                
                // With the final item made (gameData[36]), tapping the bones with item 8 selected
                // ends the game. State 6 starts with Escaped1 loaded at once, and gameData[38]
                // stops the clock and the tap count.
                if (gameData[36]==1){
                    if (p_TapRegion(86,238,326,528,8)){
                        animCounter = 0;
                        gameState =6; // Go to comic screen.
                        gameData[38] = 1; // Escaped!
                        
                        p_LoadScene("Escaped1.png",0);
                        p_RenderChannel(spraySound);
                    }
                }
                else{
                    // Bones.
                    if (p_TapRegion(86,238,326,528,0)){
                        // Before that, the bones open a closer view whose image follows bone and
                        // eyeball progress.
                        transFx = 1;
                        gameState = 15;
                        
                        if (gameData[19]==0 && gameData[17]==0){
                            nextScene = "BonesView3.png";
                            p_LoadScene("BonesView3.png",1);
                            
                        } else if (gameData[24]==1){
                            nextScene = "BonesView4.png";
                            p_LoadScene("BonesView4.png",1);
                            
                        } else {
                            nextScene = "BonesView8.png";
                            p_LoadScene("BonesView8.png",1);
                            
                        }
                    }
                }
                
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    // Back returns to the couch and shows the side arrows again. The couch image
                    // follows gameData[20], which grows with each bone placed.
                    transFx = 1;
                    gameState = 11;
                    p_NavButtons(true,true,false);
                    
                    nextScene = "CouchView" +String.valueOf(gameData[20]+1) + ".png";
                    p_LoadScene("CouchView" +String.valueOf(gameData[20]+1) + ".png",1);
                } break;
                
            // = = = = = = = = = = = = = = = =
            case 15:
                // Bones.
                if (gameData[19]==1 && gameData[17]==1){
                    // The eyeball needs both bones placed and item 4 selected. The spoon in slot 0
                    // is removed, the eyeball (item 1) flies into the same slot, and the brew
                    // counter gameData[30] gains one.
                    if (p_TapRegion(120,254,214,350,4)){
                        p_RenderHints(10,true);
                        
                        p_Inventory(1,0,0,false);
                        
                        gameData[24] = 1;
                        gameData[30] = gameData[30] + 1;
                        
                        p_GrabItem(164,310,0.6f,0,1);
                        
                        p_LoadScene("BonesView4.png",0);
                        p_RenderChannel(getItemSound);
                    }
                }
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 11;
                    p_NavButtons(true,true,false);
                    nextScene = "CouchView" +String.valueOf(gameData[20]+1) + ".png";
                    p_LoadScene("CouchView" +String.valueOf(gameData[20]+1) + ".png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            case 16:
                // Left bone.
                if (p_TapRegion(120,292,228,436,2)){
                    // Needs item 2 selected. The beer in slot 1 is used up, gameData[18] returns
                    // to 0 so the fridge can give beer again, and gameData[20] advances the couch
                    // image.
                    transFx = 1;
                    gameState = 14;
                    
                    p_Inventory(1,1,0,false);
                    
                    gameData[18] = 0;
                    gameData[19] = 1; // Left bone.
                    gameData[20] = gameData[20] + 1;
                    
                    nextScene = "BonesView6.png";
                    p_LoadScene("BonesView6.png",1);
                }
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 11;
                    p_NavButtons(true,true,false);
                    nextScene = "CouchView" +String.valueOf(gameData[20]+1) + ".png";
                    p_LoadScene("CouchView" +String.valueOf(gameData[20]+1) + ".png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            case 17:
                // Right bone.
                if (p_TapRegion(132,280,340,484,3)){
                    // Needs item 3 selected. The chips are used only after the left bone is
                    // placed; tapping here first just shows BonesView5 and keeps them.
                    transFx = 1;
                    gameState = 14;
                    
                    if (gameData[19]==1){
                        p_Inventory(1,2,0,false);
                        
                        gameData[17] = 1;
                        gameData[20] = gameData[20] + 1;
                        
                        nextScene = "BonesView7.png";
                        p_LoadScene("BonesView7.png",1);
                        
                    } else {
                        nextScene = "BonesView5.png";
                        p_LoadScene("BonesView5.png",1);
                    }
                }
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 11;
                    p_NavButtons(true,true,false);
                    nextScene = "CouchView" +String.valueOf(gameData[20]+1) + ".png";
                    p_LoadScene("CouchView" +String.valueOf(gameData[20]+1) + ".png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            // Laptop view.
            case 18:
                // Access code.
                if (gameData[26]==0){
                    
                    // Locked laptop: four entries 34 units wide from x 122, so x 200 gives entry
                    // (200 - 122) / 34 = 2. Each tap steps that entry from 0 to 9 and back to 0.
                    // The fixed combination below unlocks to the folder list (gameData[26] = 1)
                    // without a fade.
                    if (p_TapRegion(122,264,260,302,0)){
                        int slot = (int)((bb_input.g_TouchX(0)/xScale - 122)/34);
                        
                        passDigits[slot] =passDigits[slot]+ 1;
                        
                        if (passDigits[slot]>9){
                            passDigits[slot] = 0;
                        }
                        
                        if (passDigits[0] == 2 && passDigits[1] == 0 && passDigits[2] == 1 && passDigits[3] == 6){
                            gameData[26]++;
                            
                            p_LoadScene("LapTopView2.png",0);
                            p_RenderChannel(grantedSound);
                        }
                    }
                    
                    // Folders.
                }else if (gameData[26]==1){
                    if (p_TapRegion(100,262,288,316,0)){
                        // Folder rows are 27 units high from y 262. Row 0 opens the first folder;
                        // any lower row opens the second and sets gameData[34], which the lamp
                        // keypad requires.
                        int row = (int)((bb_input.g_TouchY(0)/yScale - 262)/27);
                        
                        if (row==0){
                            gameData[26] = 2;
                            p_LoadScene("LapTopView3.png",0);
                            
                        } else{
                            gameData[34] = 1;
                            gameData[26] = 6;
                            p_LoadScene("LapTopView6.png",0);
                        }
                    }
                    
                } else if (gameData[26]>=2 && gameData[26]<=5){
                    // Each tap pages forward. gameData[26] goes from 2 to 3, then to 4, which sets
                    // gameData[25] and shows hint 2, then to 5, which wraps back to the folder
                    // list (1). The image is LapTopView(gameData[26] + 1).
                    if (p_TapRegion(62,196,318,336,0)){
                        gameData[26] = gameData[26] + 1;
                        
                        if (gameData[26]==4){
                            gameData[25] = 1;
                            p_RenderHints(2,true);
                        }
                        
                        if (gameData[26]>4){
                            gameData[26] = 1;
                        }
                        p_LoadScene("LapTopView" +String.valueOf(gameData[26]+1) + ".png",0);
                    }
                    
                } else {
                    // Back to laptop folders.
                    if (p_TapRegion(62,196,318,336,0)){
                        gameData[26] = 1;
                        p_LoadScene("LapTopView2.png",0);
                    }
                }
                
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 12;
                    p_NavButtons(true,true,false);
                    nextScene = "DeskView.png";
                    p_LoadScene("DeskView.png",1);
                    
                    // Leaving from inside a folder stores the folder list as the current screen.
                    if (gameData[26]>1){
                        gameData[26] = 1;
                    }
                }break;
                
            // = = = = = = = = = = = = = = = =
            // Box.
            case 19:
                // Opening the box presets its four entries to 18, the last frame of the 11-to-18
                // cycle, so the first tap on each shows 11.
                if (p_TapRegion(80,282,306,448,0)){
                    transFx = 1;
                    gameState = 20;
                    
                    for (int i = 0; i<=3; i = i + 1){
                        passDigits[i] = 18;
                    }
                    
                    nextScene = "BoxView1.png";
                    p_LoadScene("BoxView1.png",1);
                }
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 12;
                    p_NavButtons(true,true,false);
                    nextScene = "DeskView.png";
                    p_LoadScene("DeskView.png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            case 20:
                // Enter code.
                if (gameData[29]==0){
                    if (p_TapRegion(116,228,296,386,0)){
                        // Entries are 45 units wide from x 116. A tap steps the entry through font
                        // frames 11 to 18, wrapping from 18 to 11. The lock opens only once
                        // gameData[24] is set and the entries match the fixed sequence.
                        int slot = (int)((bb_input.g_TouchX(0)/xScale - 116)/45);
                        
                        if (slot<=3){
                            passDigits[slot] = passDigits[slot] + 1;
                        }
                        
                        if (passDigits[slot]>18){
                            passDigits[slot] = 11;
                        }
                        
                        if (gameData[24] != 0 && passDigits[0] == 11 && passDigits[1] == 16 && passDigits[2] == 14 && passDigits[3] == 13)
                        {
                            gameData[29] = 1;
                            p_RenderChannel(unlockSound);
                        }
                    }
                    
                } else {
                    if (p_TapRegion(112,336,190,452,0)){
                        transFx = 1;
                        gameState = 21;
                        
                        // BoxView2 is shown while the key is inside, and BoxView3 after
                        // gameData[32] is set.
                        nextScene = "BoxView" + String.valueOf(gameData[32] + 2) + ".png";
                        p_LoadScene("BoxView" + String.valueOf(gameData[32] + 2) + ".png",1);
                        p_RenderChannel(open2Sound);
                    }
                }
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 12;
                    p_NavButtons(true,true,false);
                    nextScene = "DeskView.png";
                    p_LoadScene("DeskView.png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            case 21:
                // Cabinet key.
                if (gameData[32]==0 && p_TapRegion(80,342,256,486,0)){
                    // The key (item 7) flies into slot 6 and the box image changes at once.
                    gameData[32] = 1;
                    p_GrabItem(180,414,0.8f,6,7);
                    
                    p_LoadScene("BoxView3.png",0);
                    p_RenderChannel(getItemSound);
                }
                
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 12;
                    p_NavButtons(true,true,false);
                    nextScene = "DeskView.png";
                    p_LoadScene("DeskView.png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            // Chips view.
            case 22:
                // Taking the chips sets gameData[16], which stops their kitchen region from
                // responding. Item 3 goes to slot 2 while the view fades back to the kitchen.
                if (p_TapRegion(90,200,332,480,0)){
                    transFx = 1;
                    gameState = 13;
                    gameData[16] = 1;
                    p_NavButtons(true,true,false);
                    
                    p_GrabItem(204,328,1.0f,2,3);
                    
                    nextScene = "KitchenView.png";
                    p_LoadScene("KitchenView.png",1);
                    p_RenderChannel(getItemSound);
                }
                
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 13;
                    p_NavButtons(true,true,false);
                    nextScene = "KitchenView.png";
                    p_LoadScene("KitchenView.png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            // Blood vial.
            case 23:
                // The vial (item 5) goes to slot 4, sets gameData[23] so its kitchen region stops
                // responding, and adds one to the brew counter.
                if (p_TapRegion(140,202,240,318,0)){
                    transFx = 1;
                    
                    p_RenderHints(8,true);
                    
                    gameState = 13;
                    gameData[23] = 1;
                    gameData[30] = gameData[30] + 1;
                    p_NavButtons(true,true,false);
                    
                    p_GrabItem(196,252,0.6f,4,5);
                    
                    nextScene = "KitchenView.png";
                    p_LoadScene("KitchenView.png",1);
                    p_RenderChannel(getItemSound);
                    
                }
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 13;
                    p_NavButtons(true,true,false);
                    nextScene = "KitchenView.png";
                    p_LoadScene("KitchenView.png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            // Pot view.
            case 24:
                // Spoon.
                if (gameData[22]==0 && p_TapRegion(280,334,384,396,0)){
                    // The spoon (item 4) goes to slot 0 and the pot image changes at once.
                    gameData[22] = 1;
    
                    p_GrabItem(330,366,0.8f,0,4);
                    
                    p_LoadScene("PotView2.png",0);
                    p_RenderChannel(getItemSound);
                }
                
                // Brew.
                if (gameData[36]==0 && p_TapRegion(30,208,240,384,0)){
                    // Brewing is offered until the final item exists (gameData[36]).
                    transFx = 1;
                    gameState = 25;
                    
                    p_RenderHints(5,true);
                    
                    nextScene = "BrewView.png";
                    p_LoadScene("BrewView.png",1);
                }
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 13;
                    p_NavButtons(true,true,false);
                    nextScene = "KitchenView.png";
                    p_LoadScene("KitchenView.png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            // Brew view.
            case 25:
                // gameData[30] counts brew progress; pickups elsewhere raise it to 6. Then each of
                // items 1, 2, 5, 6 and 11 dropped here is used up and adds one, while item 9 adds
                // one only the first time (gameData[37]) and is kept. At 12, tapping with item 9
                // selected clears slots 5 and 6, sets gameData[36] and sends item 8 to slot 5.
                // Below 6, hint 4 shows.
                if (p_TapRegion(24,248,332,468,0)){
                    if (gameData[30]>=6 && gameData[30]<12){
                        // A selected1 of 7 means nothing is selected; it is read as item 0, which
                        // matches no branch.
                        int itemID = selected1<7 ? gameData[selected1] : 0;
                        
                        if (itemID==1){ // Eye ball.
                            p_Inventory(1,selected1,0,true);
                            
                            gameData[30] = gameData[30] + 1;
                            p_RenderChannel(ploopSound);
                            
                        }else  if (itemID==2){ // Beer bottle.
                            p_Inventory(1,selected1,0,true);
                            
                            gameData[30] = gameData[30] + 1;
                            p_RenderChannel(pourSound);
                            
                        }else  if (itemID==5){ // Blood vial.
                            p_Inventory(1,selected1,0,true);
                            
                            gameData[30] = gameData[30] + 1;
                            p_RenderChannel(pourSound);
                            
                        }else  if (itemID==6){ // Heart.
                            p_Inventory(1,selected1,0,true);
                            
                            gameData[30] = gameData[30] + 1;
                            p_RenderChannel(ploopSound);
                            
                        }else  if (itemID==9){ // Empty bottle.
                            if (gameData[37] == 0)
                            {
                                gameData[30] = gameData[30] + 1;
                                gameData[37] = 1;
                                p_RenderChannel(pourSound);
                            }
                            
                            
                        }else  if (itemID==11){ // Scorpion.
                            p_Inventory(1,selected1,0,true);
                            
                            gameData[30] = gameData[30] + 1;
                            p_RenderChannel(ploopSound);
                            
                        }
                        
                    }else if (gameData[30]==12){
                        if (selected1<7 && gameData[selected1]==9){
                            transFx = 1;
                            gameState = 24;
                            p_RenderHints(2,true);
                            // Remove items.
                            p_Inventory(1,6,0,false);
                            p_Inventory(1,5,0,false);
                            
                            // Grab item.
                            gameData[36] = 1;
                            p_GrabItem(184,368,0.8f,5,8);
                            
                            // Other.
                            nextScene = "PotView2.png";
                            p_LoadScene("PotView2.png",1);
                            p_RenderChannel(ploopSound);
                            p_RenderChannel(getItemSound);
                        }
                    }else{
                        p_RenderHints(4,true);
                    }
                }
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 24;
                    nextScene = "PotView" + String.valueOf(gameData[22] + 1) + ".png";
                    p_LoadScene("PotView" + String.valueOf(gameData[22] + 1) + ".png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            // Kitchen Hall view.
            case 26:
                // Fridge view.
                if (p_TapRegion(60,150,154,516,0)){
                    transFx = 1;
                    gameState = 27;
                    
                    nextScene = "FridgeDoors.png";
                    p_LoadScene("FridgeDoors.png",1);
                }
                
                // Cabinet.
                if (p_TapRegion(224,292,358,600,0)){
                    transFx = 1;
                    gameState = 30;
                    
                    nextScene = "CabinetView1.png";
                    p_LoadScene("CabinetView1.png",1);
                }
                
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 13;
                    p_NavButtons(true,true,false);
                    
                    nextScene = "KitchenView.png";
                    p_LoadScene("KitchenView.png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            // Fridge doors view.
            case 27:
                // The doors split at x 200. The right side opens the fridge only while
                // gameData[18] is 0 and either the left bone is unplaced and gameData[27] is set,
                // or it is placed and gameData[25] is set; otherwise the locked sound plays. The
                // left side opens the freezer, using FreezerView2 when gameData[31] is 2.
                if (p_TapRegion(100,102,274,572,0)){
                    if (bb_input.g_TouchX(0)/xScale>200){
                        if (gameData[18]==0 && gameData[19]==1 && gameData[25]==1){
                            transFx = 1;
                            gameState = 28;
                            nextScene = "FridgeView.png";
                            p_LoadScene("FridgeView.png",1);
                            p_RenderChannel(open2Sound);
                        
                        }else if (gameData[18]==0 && gameData[19]==0 && gameData[27]==1){
                            transFx = 1;
                            gameState = 28;
                            
                            nextScene = "FridgeView.png";
                            p_LoadScene("FridgeView.png",1);
                            p_RenderChannel(open2Sound);
                            
                        } else {
                            p_RenderChannel(lockedSound);
                        }
                        
                    } else {
                        transFx = 1;
                        gameState = 29;
                        
                        if (gameData[31]==2){
                            nextScene = "FreezerView2.png";
                            p_LoadScene("FreezerView2.png",1);
                            
                        } else {
                            nextScene = "FreezerView1.png";
                            p_LoadScene("FreezerView1.png",1);
                            
                        }
                        p_RenderChannel(open2Sound);
                    }
                }
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 26;
                    nextScene = "KitchenHall.png";
                    p_LoadScene("KitchenHall.png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            case 28:
                // Beer.
                if (p_TapRegion(76,130,154,324,0)){
                    transFx = 1;
                    
                    // The beer (item 2) goes to slot 1 and sets gameData[18], which closes the
                    // fridge. It adds to the brew counter only after gameData[25] is set.
                    gameData[18] = 1;
                    gameState = 27;
                    
                    p_GrabItem(116,238,0.8f,1,2);
                    
                    nextScene = "FridgeDoors.png";
                    p_LoadScene("FridgeDoors.png",1);
                    
                    if (gameData[25] == 1){
                        p_RenderHints(12,true);
                        gameData[30] = gameData[30] + 1;
                    }
                    p_RenderChannel(getItemSound);
                }
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 27;
                    
                    nextScene = "FridgeDoors.png";
                    p_LoadScene("FridgeDoors.png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            // Freezer open view.
            case 29:
                // gameData[31] tracks the heart: 0 none, 1 just placed with item 6 (slot 2
                // cleared), 2 after leaving or a reset, 3 taken back frozen. Tapping at 1 returns
                // the heart without counting, and tapping at 2 returns it and adds one to the brew
                // counter. Nothing here responds before gameData[25] is set.
                if (gameData[25]==1){
                    // Heart.
                    if (p_TapRegion(76,222,216,420,6)){
                        if (gameData[31]==0){
                            p_Inventory(1,2,0,false);
                            
                            gameData[31] = 1;
                            p_LoadScene("FreezerView2.png",0);
                        }
                    }else if (p_TapRegion(76,222,216,420,0)){
                        if (gameData[31]==1){
                            // Remove heart.
                            p_RenderHints(6,true);
                            
                            gameData[31] = 0;
                            p_GrabItem(188,228,0.8f,2,6);
                            
                            p_LoadScene("FreezerView1.png",0);
                            p_RenderChannel(getItemSound);
                        }
                    }
                    
                    if (p_TapRegion(76,222,216,420,0)){
                        if (gameData[31]==2){
                            // Remove heart.
                            p_RenderHints(7,true);
                            
                            gameData[31] = 3;
                            
                            gameData[30] = gameData[30] + 1;
                            
                            p_GrabItem(188,228,0.8f,2,6);
                            
                            p_LoadScene("FreezerView1.png",0);
                            p_RenderChannel(getItemSound);
                        }
                    }
                }
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 27;
                    
                    nextScene = "FridgeDoors.png";
                    p_LoadScene("FridgeDoors.png",1);
                    
                    if (gameData[31]==1){
                        gameData[31] = 2;
                    }
                }break;
                
            // = = = = = = = = = = = = = = = =
            case 30:
                // Cabinet door.
                if (p_TapRegion(146,290,230,508,7)){
                    // The door opens only with item 7 selected; any other tap on it plays the
                    // locked sound.
                    transFx = 1;
                    
                    gameState = 31;
                    
                    nextScene = "CabinetView2.png";
                    p_LoadScene("CabinetView2.png",1);
                    p_RenderChannel(open1Sound);
                    
                }else if (p_TapRegion(146,290,230,508,0)){
                    p_RenderChannel(lockedSound);
                }
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 26;
                    nextScene = "KitchenHall.png";
                    p_LoadScene("KitchenHall.png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            case 31:
                // Bottle of glass cleaner.
                if (p_TapRegion(224,260,270,502,0)){
                    // The key in slot 6 is used up, and item 8 goes to slot 5 and adds to the brew
                    // counter.
                    transFx = 1;
                    
                    p_RenderHints(11,true);
                    
                    gameState = 30;
                    
                    // Remove cabinet key.
                    p_Inventory(1,6,0,false);
                    
                    gameData[30] = gameData[30] + 1;
                    p_GrabItem(256,382,0.8f,5,8);
                    
                    nextScene = "CabinetView1.png";
                    p_LoadScene("CabinetView1.png",1);
                    p_RenderChannel(getItemSound);
                }
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 30;
                    nextScene = "CabinetView1.png";
                    p_LoadScene("CabinetView1.png",1);
                    p_RenderChannel(close1Sound);
                }break;
                
            // = = = = = = = = = = = = = = = =
            // Living room.
            case 32:
                // Lamp.
                if (gameData[35]==0 && p_TapRegion(96,158,208,322,0)){
                    // The lamp close-up is offered until the scorpion is taken (gameData[35]).
                    transFx = 1;
                    gameState = 33;
                    nextScene = "LampView1.png";
                    p_LoadScene("LampView1.png",1);
                    
                    // Clear keypad digits.
                    for (int i = 0; i<=3; i = i + 1){
                        passDigits[i] = 0;
                    }
                }
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 13;
                    p_NavButtons(true,true,false);
                    nextScene = "KitchenView.png";
                    p_LoadScene("KitchenView.png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            case 33:
                // With the lamp on, the keypad responds until gameData[33] is set. After that the
                // scorpion can be taken: item 11 goes to slot 3, the brew counter gains one, and
                // gameData[35] closes the lamp.
                if (lampOn==1){
                    if (gameData[33]==1){
                        // Scorpion.
                        if (p_TapRegion(282,142,360,238,0)){
                            transFx = 1;
                            p_RenderHints(9,true);
                            
                            gameState = 32;
                            gameData[35] = 1;
                            gameData[30] = gameData[30] + 1;
                            
                            p_GrabItem(318,190,0.6f,3,11);
                            
                            nextScene = "LivingRoom.png";
                            p_LoadScene("LivingRoom.png",1);
                            
                            p_RenderChannel(getItemSound);
                        }
                    } else {
                        // Keypad.
                        if (p_TapRegion(238,148,360,220,0)){
                            // Keypad entries are 30 units wide from x 238, each cycling from 0 to
                            // 9. The combination counts only once gameData[34] is set.
                            int slot = (int)((bb_input.g_TouchX(0)/xScale - 238)/30);
                            
                            if (slot<=3){
                                passDigits[slot] = passDigits[slot] + 1;
                            }
                            
                            if (passDigits[slot]>9){
                                passDigits[slot] = 0;
                            }
                            if (gameData[34] != 0 && passDigits[0] == 1 && passDigits[1] == 3 && passDigits[2] == 8 && passDigits[3] == 2){
                                gameData[33] = 1;
                                p_RenderChannel(open3Sound);
                                p_LoadScene("LampView3.png",0);
                            }
                        }
                    }
                    // Lamp switch.
                    if (p_TapRegion(20,328,112,438,0)){
                        lampOn = 0;
                        p_LoadScene("LampView1.png",0);
                        p_RenderChannel(lampSound);
                    }
                }else {
                    // Lamp switch.
                    if (p_TapRegion(20,328,112,438,0)){
                        lampOn = 1;
                        // Turning the lamp on shows LampView2 with the keypad, or LampView3 once
                        // the keypad is solved.
                        p_LoadScene("LampView" + String.valueOf(gameData[33] + 2) + ".png",0);
                        p_RenderChannel(lampSound);
                    }
                }
                
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    // Leaving turns the lamp off.
                    lampOn = 0;
                    gameState = 32;
                    nextScene = "LivingRoom.png";
                    p_LoadScene("LivingRoom.png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            // Trash can.
            case 34:
                // Handle.
                if (gameData[28]==0 && p_TapRegion(132,496,236,572,0)){
                    // The trash opens only until its heart is taken (gameData[28]).
                    transFx = 1;
                    gameState = 35;
                    nextScene = "TrashCan2.png";
                    p_LoadScene("TrashCan2.png",1);
                    p_RenderChannel(open2Sound);
                }
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 13;
                    p_NavButtons(true,true,false);
                    nextScene = "KitchenView.png";
                    p_LoadScene("KitchenView.png",1);
                }break;
                
            // = = = = = = = = = = = = = = = =
            // Trash can open.
            case 35:
                // Heart.
                if (p_TapRegion(120,346,278,454,0)){
                    // The heart (item 6) goes to slot 2. This pickup does not add to the brew
                    // counter.
                    transFx = 1;
                    
                    p_RenderHints(6,true);
                    
                    gameState = 34;
                    gameData[28] = 1;
                    
                    p_GrabItem(198,408,0.6f,2,6);
                    
                    nextScene = "TrashCan1.png";
                    p_LoadScene("TrashCan1.png",1);
                    p_RenderChannel(getItemSound);
                }
                // Back arrow.
                if (p_TapRegion(162,640,244,694,0)){
                    transFx = 1;
                    gameState = 34;
                    
                    nextScene = "TrashCan1.png";
                    p_LoadScene("TrashCan1.png",1);
                }break;
                default:break;
            } 
            
            // = = = = = = = = = = = = = = = =
            // Inventory bar and item zoom.
            if (gameState>7 && (bb_input.g_TouchY(0)/yScale) > 700){
                // Touches below y 700 also reach the inventory bar, after the state's own regions,
                // in every play state including the zoom.
                p_Inventory(0,0,0,true);
            }
            
        }
        
        return 1;
    }

    // Scale from original.
    public final void p_ScaleToDevice(){
        bb_graphics.g_Scale(xScale, yScale);
    }
    
    /**
     * Draws only characters found in "0123456789:", each as the font frame of its position ("7" is
     * frame 7, ":" frame 10), and advances x by the scaled frame width plus offset. Other
     * characters are skipped without moving x. The xScale and yScale parameters hide the fields of
     * the same name.
     */
    public final void p_FontDraw( String text,int x,int y,float rotation,float xScale,float yScale, int offset, c_Image font){
        int i = 0;
        int i2  = 0;
        
        String ch = "";
        
        for (i = 1; i<=text.length(); i = i + 1){
            ch = p_GetStrChar(text,i);
            
            for (i2 = 1; i2<="0123456789:".length(); i2 = i2 + 1){
                if (ch.compareTo(p_GetStrChar("0123456789:",i2))==0){
                    bb_graphics.g_DrawImage2(font,x,y,rotation,xScale,yScale,i2-1);
                    x = (int)(x + (font.p_Width() * xScale + offset));
                    break;
                }
            }
        }
    }
    
    // The code security keypad.
    public final void p_RenderDigits (float dx,float dy,int start,int finish,float rotation,float scale,float xStep,float yStep){
        int i = 0;
        
        for (i = start; i<=finish; i = i + 1){
            bb_graphics.g_SetAlpha(0.8f);
            bb_graphics.g_DrawImage2(digitBox,dx,dy,rotation,scale,scale,0);
            bb_graphics.g_SetAlpha(1.0f);
            bb_graphics.g_DrawImage2(font,dx + 2.0f,dy,rotation + 10,scale - 0.1f,scale - 0.1f,passDigits[i]);
            
            dx = dx + xStep;
            dy = dy + yStep;
        }
    }
    
    // = = = = = = = = = = =
    // Draw all of the items, arrows & taps.
    public final void p_RenderObjects(){
        
        int i = 0;
        int x = 0;
        
        // Draws the in-play overlays and advances their animations, so it must run once per frame.
        if (gameState>7){
            // Taps index 2.
            bb_graphics.g_DrawImage2(tapIcon,30,100,0,1,1,2);
            
            // Items.
            x = 39;
            
            // Bar slots are 54 units apart from x 39. The selected slot draws brighter and larger.
            for (i = 0; i<=6; i = i + 1){
                if (gameData[i]!=0){
                    float scale = 0;
                    if (i==selected1){
                        bb_graphics.g_SetColor(255,255,255);
                        scale = 0.4f;
                    } else{
                        bb_graphics.g_SetColor(180,180,180);
                        scale = 0.3f;
                    }
                    bb_graphics.g_DrawImage2(items[gameData[i]],x,745,0,scale,scale,0);
                }
                x = x+54;
            }
            bb_graphics.g_SetColor(255,255,255);
            
            // Rotate the new item when aquired. 
            if (addItem.m_ID!=0){
                // Each frame the rotation falls 5 degrees, down to -360. The vertical speed rises
                // 0.2 from -6, so the item climbs for about 30 frames and then falls. Its scale
                // grows while it rises and shrinks while it falls, but not below 0.3, and x closes
                // in 3 units a frame on the slot.
                bb_graphics.g_DrawImage2(items[addItem.m_ID],addItem.m_X,addItem.m_Y,addItem.m_RT,addItem.m_SC,addItem.m_SC,0);
                
                // = = = = = = = = =
                // Controling the animation here.
                addItem.m_RT = addItem.m_RT - 5;
                addItem.m_ST = addItem.m_ST + 0.2f;
                
                // Rotation.
                if (addItem.m_RT<-360){
                    addItem.m_RT = -360;
                }
                
                // Scale.
                if (addItem.m_SC<0.3f){
                    addItem.m_SC = 0.3f;
                }
                
                // X - position.
                if (addItem.m_X>addItem.m_SX){
                    addItem.m_X = addItem.m_X - 3;
                    if (addItem.m_X<addItem.m_SX){
                        addItem.m_X = addItem.m_SX;
                    }
                    
                } else if (addItem.m_X<addItem.m_SX){
                    addItem.m_X = addItem.m_X + 3;
                    if (addItem.m_X>addItem.m_SX){
                        addItem.m_X = addItem.m_SX;
                    }
                }
                
                // Y - position.
                if (addItem.m_Y < 735){
                    addItem.m_Y = addItem.m_Y + addItem.m_ST;
                    
                    if (addItem.m_ST<0){
                        addItem.m_SC = addItem.m_SC + 0.02f;
                    }else {
                        addItem.m_SC = addItem.m_SC - 0.02f;
                    }
                } else{
                    // At y 735 the item lands: it is written to its slot with the pickup sound,
                    // and the flight ends.
                    p_Inventory(1,addItem.m_Slot,addItem.m_ID,true);
                    addItem.m_ID = 0;
                }
            }
            
        }
        
        // Taps index 1.
        if (gameState>8){
            
            // Draw arrow taps.
            if (arrows.m_Lbutton == true){
                // Arrows are drawn only above state 8, so the zoom view hides them.
                bb_graphics.g_DrawImage2(tapIcon,25 - arrows.m_Offset,480,90,0.6f,0.6f,1);
            }
            if (arrows.m_Rbutton == true){
                bb_graphics.g_DrawImage2(tapIcon,375 + arrows.m_Offset,480,-90,0.6f,0.6f,1);
            }
            if (arrows.m_Bbutton == true){
                bb_graphics.g_DrawImage2(tapIcon,200,670 + arrows.m_Offset,180,0.6f,0.6f,1);
            }
            
        }
        
        // tap arrow animation here.
        arrows.m_Offset = arrows.m_Offset + 0.2f;
        // The arrow bob runs from 0 to 10 in 0.2 steps, a 50-frame loop; the zoom view's back
        // arrow uses it too.
        if (arrows.m_Offset>=10){
            arrows.m_Offset = 0;
        }
        
        // Taps index 0.
        if (tapScale<1.0){
            // The ripple is drawn at the last touch point, converted back to layout units.
            bb_graphics.g_DrawImage2(tapIcon,(bb_input.g_TouchX(0)/xScale),(bb_input.g_TouchY(0)/yScale),0,tapScale,tapScale,0);
            // = = = = = = = = = = =
            // Controlling the tap display here.
            tapScale = tapScale + 0.04f;
            if (tapScale>=1.0){
                tapScale = 1.0f;
            }
        }
        
    }

    /**
     * Draws the frame under the device scale: the scene and fade, the template, per-state extras,
     * the overlays and the hint. Several states also advance timers and switch state here, so
     * rendering is part of the game logic.
     */
    @Override public final int p_OnRender(){
        
        
        int i = 0;
        int slotX = 0;

        int timeScore = 0;
        int tapScore = 0;
        int totalScore = 0;
        
        String text = "";
        
        // = = = = = = = =
        // Templates.
        bb_graphics.g_Cls(0,0,0);
        bb_graphics.g_PushMatrix();
        
        // Device scale.
        p_ScaleToDevice();
        
        // The scene is drawn at y 66 in layout units; the logo state draws no scene.
        if (gameState!=1){
            if (transFx!=0){
                bb_graphics.g_DrawImage(scenes[1],0,66,0);
                bb_graphics.g_SetAlpha(transFx);
                bb_graphics.g_DrawImage(scenes[0],0,66,0);
                bb_graphics.g_SetAlpha(1.0f);
                
                // The fade runs 50 frames (1 / 0.02). At its end the incoming scene is loaded
                // again into scenes[0], replacing the one faded out.
                transFx = transFx - 0.02f;
                if (transFx<=0){
                    transFx = 0;
                    p_LoadScene(nextScene,0);
                }
            }else{
                bb_graphics.g_DrawImage(scenes[0],0,66,0);
            }
            
            // The results screen darkens the scene at half alpha.
            if (gameState==7){
                bb_graphics.g_SetAlpha(0.5f);
                bb_graphics.g_SetColor(4,4,4);
                bb_graphics.g_DrawRect(0,66,400,640);
                
                bb_graphics.g_SetAlpha(1.0f);
            }
            bb_graphics.g_SetColor(255,255,255);
            
            // The template draws over every scene except on the logo.
            bb_graphics.g_DrawImage(template,0,66,0);
            
        }
        
        // Main game loop.
        switch (gameState){
        // = = = = = = = = = = = = = = = =
        // App logo.
        case 1:
            // The logo shows for the first 200 of 260 frames, followed by 60 blank frames before
            // the menu.
            if (logoTimer>60){
                bb_graphics.g_DrawImage2(hsLogo,200,330,0,0.6f,0.6f,0);
            }
            
            logoTimer = logoTimer - 1;
            
            if (logoTimer<=0){
                gameState = 2;
                if (adsFree==false){
                    banner.ShowAdView(1,2);
                }
            }break;
            
        // = = = = = = = = = = = = = = = =
        // Multi-screen.
        case 2:
            bb_graphics.g_DrawImage(titleTexts[0],20,91,0);
            bb_graphics.g_DrawImage(titleTexts[1],20,156,0);
            // With a dialog open, the menu dims and the play button draws grey.
            if (menuState == 1){
                bb_graphics.g_SetAlpha(0.8f);
                bb_graphics.g_SetColor(4,4,4);
                bb_graphics.g_DrawRect(0,250,400,200);
                
                bb_graphics.g_SetAlpha(1.0f);
                bb_graphics.g_SetColor(120,120,120);
                bb_graphics.g_DrawImage(playButton,206,576,0);
                
                bb_graphics.g_SetColor(255,255,255);
                bb_graphics.g_DrawImage(menuHint,0,270,0);
                
                
                
            } else if (menuState == 2){
                bb_graphics.g_SetAlpha(0.8f);
                bb_graphics.g_SetColor(4,4,4);
                bb_graphics.g_DrawRect(0,250,400,200);
                
                bb_graphics.g_SetAlpha(1.0f);
                bb_graphics.g_SetColor(120,120,120);
                bb_graphics.g_DrawImage(playButton,206,576,0);
                
                bb_graphics.g_SetColor(255,255,255);
                bb_graphics.g_DrawImage(menuReset,0,270,0);
            }
            else{
                // Menu icons use tapIcon frames 3 to 6, placed 42 units apart from x 40.
                slotX = 40; // x.position.
                for (i = 3; i<=6; i = i + 1){
                    bb_graphics.g_DrawImage2(tapIcon,slotX,250,0,0.8f,0.8f,i);
                    slotX = slotX + 42;
                }
                bb_graphics.g_DrawImage(playButton,206,576,0);
            }
            
            if (menuState!=0){
                bb_graphics.g_SetColor(120,120,120);
            }
            
            bb_graphics.g_DrawImage(moreComix,bBarX,bBarY,0);
                    
            // The banner rises one unit a frame from 780 to 725 (55 frames), waits 100 frames,
            // scrolls left 2 units a frame to -1200 (630 frames), and then restarts.
            if (bBarY>725){
                bBarY = bBarY - 1;
                
            } else {
                bBarTimer = bBarTimer + 1;
                
                if (bBarTimer>=100){
                    bBarTimer = 100;
                    if (bBarX>-1200){
                        bBarX = bBarX - 2;
                        
                    }else {
                        bBarX = 60;
                        bBarY = 780;
                        bBarTimer = 0;
                    }
                }
            }
            
            if (menuState!=0){
                bb_graphics.g_SetColor(255,255,255);
            }break;
            
        // = = = = = = = = = = = = = = = =
        // Comic intros screen.
        case 3:
            if (introCounter==11){
                bb_graphics.g_DrawImage2(startButton,206,buttonY,0,animFx,animFx,0);
                
            } else {
                bb_graphics.g_DrawImage2(nextButton,206,buttonY,0,animFx,animFx,0);
            }
            
            if (animFx<1){
                animFx = animFx + 0.2f;
            }
            
            // The button slides from 576 toward 715 at 4 units a frame. The last step is clamped,
            // since 139 is not a multiple of 4.
            if (buttonY<715){
                buttonY = buttonY + 4;
            }
            
            if (buttonY>715){
                buttonY = 715;
            }break;
            
        // = = = = = = = = = = = = = = = =
        // Play button's scaling animation.
        case 4:
            // State 4 grows the tapped button from 0.6. On reaching 1, it starts the switch chosen
            // by backState.
            animFx = animFx + 0.08f;
            
            if (animFx>1){
                animFx = 1;
            }
            
            switch (backState){
            case 2:
                // The clamp above is what lets this exact comparison become true: 0.6 + 6 * 0.08
                // = 1.08 is clamped to 1.
                if (animFx==1){
                    transFx = 1;
                    gameState = 11;
                    nextScene = "CouchView" +String.valueOf(gameData[20]+1) + ".png";
                    p_LoadScene("CouchView" +String.valueOf(gameData[20]+1) + ".png",1);
                }
                bb_graphics.g_DrawImage2(playButton,206,576,0,animFx,animFx,0);
                break;
            // Same switch to the couch view as case 2, but the start button grows at the intro's
            // button height.
            case 3:
                if (animFx==1){
                    transFx = 1;
                    gameState = 11;
                    nextScene = "CouchView" +String.valueOf(gameData[20]+1) + ".png";
                    p_LoadScene("CouchView" +String.valueOf(gameData[20]+1) + ".png",1);
                }
                bb_graphics.g_DrawImage2(startButton,206,buttonY,0,animFx,animFx,0);
                break;
            // After the escape, each comic tap arrives here. animCounter values 1 to 8 load
            // Escaped2 to Escaped9 and return to state 6, and the ninth advance fades to the
            // results over the menu scene.
            case 6:
                if (animFx==1){
                    transFx = 1;
                    
                    animCounter = animCounter + 1;
                    
                    if (animCounter==9){
                        gameState = 7;
                        nextScene = "MultiScreen.png";
                        p_LoadScene("MultiScreen.png",1);
                    } else {
                        gameState = backState;
                        nextScene = "Escaped" + String.valueOf(animCounter+1) + ".png";
                        p_LoadScene("Escaped" + String.valueOf(animCounter+1) + ".png",1);
                    }
                }
                bb_graphics.g_DrawImage2(nextButton,206,715,0,animFx,animFx,0);
                break;
            default:break;
            }break;
        // = = = = = = = = = = = = = = = =
        case 5:
            bb_graphics.g_DrawImage(template,0,66,0);break;
            
        // = = = = = = = = = = = = = = = =
        // Comic view.
        case 6:
            bb_graphics.g_DrawImage(nextButton,206,715,0);break;
            
        // = = = = = = = = = = = = = = = =
        // Results screen.
        case 7:
            bb_graphics.g_DrawImage(resultsText,0,66,0);
            // = = = = = = = = = = =
            // Drawing the text to the results screen. Using a function created above.
            text = "";
            // Time shows as minutes:seconds with the seconds padded to two digits, so 3 minutes 7
            // seconds reads 3:07.
            if (gameData[8]<10){
                text = String.valueOf(gameData[9]) + ":" + "0" + String.valueOf(gameData[8]);
                
            } else {
                text = String.valueOf(gameData[9]) + ":" + String.valueOf(gameData[8]);
            }
            
            // Shadow.
            bb_graphics.g_SetColor(0,0,0);
            p_FontDraw(text,208,199,0,0.6f,0.6f,-8,font);
            
            bb_graphics.g_SetColor(255,255,255);
            p_FontDraw(text,204,195,0,0.6f,0.6f,-8,font);
            // = = = = = = = = = =
            text = String.valueOf(gameData[7]);
            
            // Shadow.
            bb_graphics.g_SetColor(0,0,0);
            p_FontDraw(text,208,266,0,0.6f,0.6f,-8,font);
            
            bb_graphics.g_SetColor(255,255,255);
            p_FontDraw(text,204,262,0,0.6f,0.6f,-8,font);
            // = = = = = = = = = =
            // 50 points per second.
            if (gameData[9]<30){
                // Under 30 minutes, the time score is (1800 - 60 * minutes + (60 - seconds)) * 50
                // and the total adds a 5000 base. At 2:15 that is (1800 - 120 + 45) * 50 = 86250,
                // a total of 91250.
                timeScore = (1800 - (gameData[9] * 60) + (60 - gameData[8])) * 50;
                totalScore = timeScore + 5000;
                text = String.valueOf(timeScore);
                
            }else{
                // At 30 minutes or more no time score is shown, and each second past 30 minutes
                // takes 50 from the base, so at 30:20 this is 5000 - 20 * 50 = 4000.
                totalScore = 5000 - (((gameData[9] - 30) * 60) + gameData[8]) * 50;
                text = "0";
            }
            
            // Shadow.
            bb_graphics.g_SetColor(0,0,0);
            p_FontDraw(text,208,333,0,0.6f,0.6f,-8,font);
            
            bb_graphics.g_SetColor(255,255,255);
            p_FontDraw(text,204,329,0,0.6f,0.6f,-8,font);
            // = = = = = = = = = =
            // 25 points per tap under 500 taps.
            if (gameData[7]<500){
                // Under 500 taps, each unused tap adds 25, so 100 taps give 10000. At 500 or more,
                // five points per tap come off the total instead, so 600 taps subtract 3000.
                tapScore = (500 - gameData[7]) * 25;
                
                text =  String.valueOf(tapScore);
                totalScore = totalScore + tapScore;
                
            }else{
                tapScore = gameData[7] * 5;
                totalScore = totalScore - tapScore;
                text = "0";
            }
            
            // Shadow.
            bb_graphics.g_SetColor(0,0,0);
            p_FontDraw(text,208,400,0,0.6f,0.6f,-8,font);
            
            bb_graphics.g_SetColor(255,255,255);
            p_FontDraw(text,204,396,0,0.6f,0.6f,-8,font);
            // = = = = = = = = = =
            // Final score.
            text = String.valueOf(totalScore < 0 ? 0 : totalScore);
            
            // Shadow.
            bb_graphics.g_SetColor(0,0,0);
            p_FontDraw(text,208,467,0,0.6f,0.6f,-8,font);
            
            bb_graphics.g_SetColor(255,255,255);
            p_FontDraw(text,204,463,0,0.6f,0.6f,-8,font);
            // = = = = = = = = = =
            bb_graphics.g_DrawImage(exitButton,206,715,0);break;
            
        // = = = = = = = = = = = = = = = =
        // Zoomed item view.
        case 8:
            // The zoom view darkens the play area and draws the item at full size in a window,
            // with a back arrow that bobs with the arrow offset.
            bb_graphics.g_SetAlpha(0.8f);
            bb_graphics.g_SetColor(4,4,4);
            bb_graphics.g_DrawRect(0,208,400,362);
            
            bb_graphics.g_SetAlpha(1.0f);
            bb_graphics.g_SetColor(255,255,255);
            bb_graphics.g_DrawImage(itemWindow,0,212,0);
            bb_graphics.g_DrawImage(items[zoomItem],200,380,0);
            
            // Back arrow.
            bb_graphics.g_DrawImage2(tapIcon,200,536 + arrows.m_Offset,180,0.6f,0.6f,1);break;
            
        case 9:
            break;
        // = = = = = = = = = = = = = = = =
        case 10:
            break;
        // = = = = = = = = = = = = = = = =
        case 11:
            break;
        // = = = = = = = = = = = = = = = =
        case 12:
            break;
        // = = = = = = = = = = = = = = = =
        case 13:
            break;
        // = = = = = = = = = = = = = = = =
        case 14:
            break;
        // = = = = = = = = = = = = = = = =
        case 15:
            break;
        // = = = = = = = = = = = = = = = =
        case 16:
            break;
        // = = = = = = = = = = = = = = = =
        case 17:
            break;
        // = = = = = = = = = = = = = = = =
        case 18:
            // Digit render here.
            if (gameData[26]==0 && transFx==0){
                // Laptop entries draw only while locked and after the fade, from x 144 stepping
                // 30.
                bb_graphics.g_SetColor(160,160,160);
                slotX = 144;
                for (i = 0; i<=3; i = i + 1){
                    bb_graphics.g_DrawImage2(font,slotX,286,0,0.8f,0.8f,passDigits[i]);
                    slotX = slotX + 30;
                }
                bb_graphics.g_SetColor(255,255,255);
            }break;
            
        // = = = = = = = = = = = = = = = =
        case 19:
            break;
        // = = = = = = = = = = = = = = = =
        case 20:
            // Secure digits.
            if (transFx == 0 && gameData[29]==0){
                // Box entries draw on a diagonal only while the box is locked and no fade runs.
                p_RenderDigits(140,274,0,3,-40,1.0f,45,26);
            }break;
        // = = = = = = = = = = = = = = = =
        case 21:
            break;
        // = = = = = = = = = = = = = = = =
        case 22:
            break;
        // = = = = = = = = = = = = = = = =
        case 23:
            break;
        // = = = = = = = = = = = = = = = =
        case 24:
            break;
        // = = = = = = = = = = = = = = = =
        case 25:
            break;
        // = = = = = = = = = = = = = = = =
        case 26:
            break;
        // = = = = = = = = = = = = = = = =
        case 27:
            break;
        // = = = = = = = = = = = = = = = =
        case 28:
            break;
        // = = = = = = = = = = = = = = = =
        case 29:
            break;
        // = = = = = = = = = = = = = = = =
        case 30:
            break;
        // = = = = = = = = = = = = = = = =
        case 31:
            break;
        // = = = = = = = = = = = = = = = =
        case 32:
            break;
        // = = = = = = = = = = = = = = = =
        case 33:
            // Digit render here,
            if (lampOn==1 && gameData[33]==0 && transFx==0){
                // Lamp keypad entries draw in perspective: each box is 0.1 smaller, and the step
                // shrinks by 5.5 times the new scale. This places them at x 260, 292, 320 and 344.
                slotX = 260;
                int slotY = 186;
                float slotScale = 0.8f;
                float xStep = 32.0f;
                
                for (i = 0; i<=3; i = i + 1){
                    bb_graphics.g_DrawImage2(digitBox,slotX,slotY,0,slotScale,slotScale,0);
                    bb_graphics.g_DrawImage2(font,slotX,slotY,-5,slotScale,slotScale,passDigits[i]);
                    
                    slotX = (int)(slotX + xStep);
                    slotY = slotY + 2;
                    slotScale = slotScale - 0.1f;
                    xStep = xStep - (5.5f * (slotScale));
                }
            }break;
            
        // = = = = = = = = = = = = = = = =
        case 34:
            break;
        // = = = = = = = = = = = = = = = =
        case 35:
            break;
            default :break;
            
        }
        
        // Functions to draw taps, items, icons, arrows.
        p_RenderObjects();
        
        // Hints.
        if (hintTimer!=0){
            // Hints draw last, above the overlays.
            p_RenderHints(0,false);
        }
        
        // Restores the matrix pushed before p_ScaleToDevice.
        bb_graphics.g_PopMatrix();
        
        return 1;
    }
    
}
