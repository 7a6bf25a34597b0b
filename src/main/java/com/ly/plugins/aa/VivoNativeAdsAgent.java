/*
 * Agent for the native-rendered splash, banner and interstitial items, which build their views
 * from native ad data. It keeps no SDK state of its own. loadAdSource initializes through
 * VivoAdsAgent's singleton, so an app id already set up by either agent is not initialized twice,
 * and a failure gives error 1001.
 */
package com.ly.plugins.aa;

import android.app.Activity;

import com.ly.child.BaseAdAgent;
import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.AdSourceParam;
import com.ly.child.ads.BaseBannerAdItem;
import com.ly.child.ads.BaseInterstitialAdItem;
import com.ly.child.ads.BaseSplashAdItem;
import com.ly.plugins.aa.vivo.NativeBannerAdItem;
import com.ly.plugins.aa.vivo.NativeInterstitialAdItem;
import com.ly.plugins.aa.vivo.NativeSplashAdItem;

public class VivoNativeAdsAgent extends BaseAdAgent {

	/**
	 * Uses the same tag value as VivoAdsAgent, so log lines from both agents appear under one tag.
	 */
	public static final String TAG = "VivoAdsAgent";
	public static final String AGENTNAME = "VivoNative";

	private static VivoNativeAdsAgent mInstance;

	public static VivoNativeAdsAgent getInstance() {
		if (mInstance == null) {
			mInstance = new VivoNativeAdsAgent();
		}
		return mInstance;
	}
	
	@Override
	public void init(Activity activity) {
		onInitSuccess();
	}

	@Override
	public void loadAdSource(Activity activity, AdSourceParam param) {
		if ( VivoAdsAgent.getInstance().initSdk(activity, param.getAppId()) ) {
			onAdSourceLoadSuccess();
		} else {
			onAdSourceLoadFail(new AdError(1001));
		}
	}

	@Override
	public BaseSplashAdItem createSplashAd(AdParam param) {
		return new NativeSplashAdItem(param);
	}

	@Override
	public BaseBannerAdItem createBannerAd(AdParam param) {
		return new NativeBannerAdItem(param);
	}

	@Override
	public BaseInterstitialAdItem createInterstitialAd(AdParam param) {
		return new NativeInterstitialAdItem(param);
	}
	
	@Override
	public String getAdAgentName() {
		return AGENTNAME;
	}
}
