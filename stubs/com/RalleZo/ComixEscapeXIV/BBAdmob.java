package com.RalleZo.ComixEscapeXIV;

/**
 * Stand-in for the AdMob banner ad service: prints a line where the ad would show.
 */
class BBAdmob{
    
    public static BBAdmob GetAdmob(){
        return new BBAdmob();
    }
    
    public void ShowAdView(int style,int layout){
        System.out.println("AdMob: banner ad would show (style " + style + ", layout " + layout + ")");
    }
    
}
