package com.RalleZo.ComixEscapeXIV;

/**
 * Stand-in for the AdMob interstitial ad service: prints a line where the ad would show.
 */
class BBAdmobInterstitial{
    
    String m_AdUnitId = "";
    
    public static BBAdmobInterstitial GetAdmobInterstitial(String adUnitId){
        BBAdmobInterstitial interstitial = new BBAdmobInterstitial();
        interstitial.m_AdUnitId = adUnitId;
        
        return interstitial;
    }
    
    public void ShowAdViewInterstitial(){
        System.out.println("AdMob: interstitial ad would show (" + m_AdUnitId + ")");
    }
    
}
