/*
 * Banner item whose request and display both happen in show. show builds the placement params and
 * creates the SDK banner with a listener that passes show, ready, click, failure and close events
 * to the base callbacks. It then attaches the ad view. On failure or close the banner is destroyed
 * before the item reports, so its view is removed first.
 */
package com.ly.plugins.aa.vivo;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseBannerAdItem;
import com.ly.plugins.aa.VivoAdsAgent;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class BannerAdItem extends BaseBannerAdItem {

	public static final String TAG = VivoAdsAgent.TAG;

	public BannerAdItem(AdParam param) {
		super(param);
	}
	
	private VivoBannerAd mBannerAd;
	
	@Override
	public void load(Activity activity) {
		//Banner没有单独的load步骤, 广告在show中请求
		onLoadSuccess();
	}

	@Override
	public void show(Activity activity) {
		BannerAdParams params = new BannerAdParams.Builder(getAdPlacementId())
			.setRefreshIntervalSeconds(0)
			.build();
		
		final BannerAdItem adItem = this;
		mBannerAd = new VivoBannerAd(activity, params, new IAdListener() {
			@Override
			public void onAdShow() {
				Log.d(TAG, "Banner onAdShow");
				adItem.onShowSuccess();
			}
			
			@Override
			public void onAdFailed(VivoAdError error) {
				Log.d(TAG, "Banner onAdFailed");
				AdError adError = new AdError(3001);
				adError.setSdkCode(error.getErrorCode());
				adError.setSdkMsg(error.getErrorMsg());
				adItem.destroy();
				adItem.onShowFailed(adError);
			}
			
			@Override
			public void onAdReady() {
				Log.d(TAG, "Banner onAdReady");
				adItem.onLoadSuccess();
			}
			
			@Override
			public void onAdClick() {
				Log.d(TAG, "Banner onAdClick");
				adItem.onClicked();
			}
			
			@Override
			public void onAdClosed() {
				Log.d(TAG, "Banner onAdClosed");
				adItem.destroy();
				adItem.onClosed();
			}
		});

		View adContainer = mBannerAd.getAdView();
		// Without an ad view there is nothing to attach, so the banner is released and show fails
		// with 3003.
		if( adContainer != null ) {
			showBannerAdView(activity, adContainer);
		} else {
			destroy();
			onShowFailed(new AdError(3003, "无广告View"));
		}
	}

	@Override
	public void destroy() {
		// The field is cleared before the view is removed and the SDK banner is destroyed, so any
		// repeated call finds null and returns.
		if( mBannerAd != null ) {
			VivoBannerAd tmp = mBannerAd;
			mBannerAd = null;
			removeBannerAdView();
			tmp.destroy();
		}
	}

}
