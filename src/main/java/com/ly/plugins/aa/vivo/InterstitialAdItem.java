/*
 * Interstitial item with separate load and show steps. load builds the SDK interstitial and then
 * starts the request. Its listener maps ready to onLoadSuccess, and failure to onLoadFail with
 * code 3001 plus the SDK code and message. show displays the stored instance. Show and click
 * events are passed on, and close calls destroy, which holds no cleanup, then onClosed.
 */
package com.ly.plugins.aa.vivo;

import android.app.Activity;
import android.util.Log;

import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseInterstitialAdItem;
import com.ly.plugins.aa.VivoAdsAgent;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class InterstitialAdItem extends BaseInterstitialAdItem {

	public static final String TAG = VivoAdsAgent.TAG;

	public InterstitialAdItem(AdParam param) {
		super(param);
	}
	
	private VivoInterstitialAd mInterstitialAd;
	
	@Override
	public void load(Activity activity) {
		InterstitialAdParams params = new InterstitialAdParams.Builder(getAdPlacementId()).build();
		final InterstitialAdItem adItem = this;
		mInterstitialAd = new VivoInterstitialAd(activity, params, new IAdListener() {
			@Override
			public void onAdShow() {
				Log.d(TAG, "Interstitial onAdShow");
				adItem.onShowSuccess();
			}

			@Override
			public void onAdFailed(VivoAdError error) {
				Log.d(TAG, "Interstitial onAdFailed: "+error.toString());

				AdError adError = new AdError(3001);
				adError.setSdkCode(error.getErrorCode());
				adError.setSdkMsg(error.getErrorMsg());

				adItem.onLoadFail(adError);
			}

			@Override
			public void onAdReady() {
				Log.d(TAG, "Interstitial onAdReady");
				adItem.onLoadSuccess();
			}

			@Override
			public void onAdClick() {
				Log.d(TAG, "Interstitial onAdClick");
				adItem.onClicked();
			}

			@Override
			public void onAdClosed() {
				Log.d(TAG, "Interstitial onAdClosed");
				adItem.destroy();
				adItem.onClosed();
			}
		});

		// The listener goes to the constructor before load starts, so the ready or failed result
		// reaches this item.
		mInterstitialAd.load();
	}

	@Override
	public void show(Activity activity) {
		// Only load sets mInterstitialAd, so calling show before any load fails with 3003.
		if( mInterstitialAd != null ) {
			mInterstitialAd.showAd();
		} else {
			destroy();
			onShowFailed(new AdError(3003, "no ad"));
		}
	}

	@Override
	public void destroy() {
	}
	
}
