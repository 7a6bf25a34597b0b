/*
 * Interstitial item built from cached native ad data. load gets a response through NativeLoadData
 * and wraps it in a NativeAd adapter. It asks NativeAdUtil for a NativePublicInterstitial tied to
 * the activity, passes that interstitial's events to this item, and loads it. Load success is
 * reported only when that interstitial loads. Unlike the banner, it takes the oldest cached entry
 * without checking its fields, and closing it grants a reward.
 */
package com.ly.plugins.aa.vivo;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseInterstitialAdItem;
import com.ly.child.ads.NativeAd;
import com.ly.child.ads.NativeAdUtil;
import com.ly.child.ads.NativePublicInterstitial;
import com.ly.child.ads.NativePublicInterstitialListener;
import com.ly.plugins.aa.VivoAdsAgent;
import com.vivo.ad.nativead.NativeResponse;

public class NativeInterstitialAdItem extends BaseInterstitialAdItem {
	public static final String TAG = VivoAdsAgent.TAG;
	public NativeInterstitialAdItem(AdParam param) {
		super(param);
	}

	private NativePublicInterstitial mInterstitialAd;

	@Override
	public void load(final Activity activity) {

		final NativeInterstitialAdItem adItem = this;

		NativeLoadData.load(activity, getAdPlacementId(), new NativeLoadData.AdLoadListener() {
			@Override
			public void onLoadSuccess() {
				Log.d(TAG, "Native Interstitial onLoadSuccess");
				if (NativeLoadData.getLoadedDataSize(getAdPlacementId()) > 0) {
					// Takes the head of the placement's list whatever its title, description or
					// images hold. The size check above guarantees that the list exists.
					final NativeResponse nativeResponse = NativeLoadData.useLoadedDataForInterstitial(getAdPlacementId());
					if (nativeResponse == null) {
						adItem.onLoadFail(new AdError(3000));
						return;
					}

					NativeAd nativeAd = new NativeAd() {

						@Override
						public boolean isApp() {
							// isApp is true when the ad type is 2, and isAppInstalled is true when
							// the app status is 1. Together they decide the install tip below.
							return nativeResponse.getAdType() == 2;
						}

						@Override
						public boolean isAppInstalled() {
							return nativeResponse.getAPPStatus() == 1;
						}

						@Override
						public String getTitle() {
							return nativeResponse.getTitle();
						}

						@Override
						public String getDesc() {
							return nativeResponse.getDesc();
						}

						@Override
						public String getLogoUrl() {
							return "";
						}

						@Override
						public String getIconUrl() {
							return nativeResponse.getIconUrl();
						}

						@Override
						public String getImgUrl() {
							// First image URL, or an empty string when the response has none.
							return nativeResponse.getImgUrl().isEmpty() ? "" : nativeResponse.getImgUrl().get(0);
						}

						@Override
						public void onClicked(View view) {

						}

						@Override
						public void onExposured(View view) {
							nativeResponse.registerView(view, view);
						}

						@Override
						public void destroy() {

						}
					};

					mInterstitialAd = NativeAdUtil.createNativePublicInterstitial(activity, adItem.getAdParam(), nativeAd);
					mInterstitialAd.setAdListener(new NativePublicInterstitialListener() {
						@Override
						public void onLoadSuccess() {
							adItem.onLoadSuccess();
						}

						@Override
						public void onLoadFail(AdError adError) {
							adItem.destroy();
							adItem.onLoadFail(adError);
						}

						@Override
						public void onShowSuccess() {
							adItem.onShowSuccess();
						}

						@Override
						public void onShowFailed(AdError adError) {
							adItem.destroy();
							adItem.onShowFailed(adError);
						}

						// Close destroys the interstitial, then reports onReward and onClosed in
						// that order, so each close through this listener counts as a reward.
						@Override
						public void onClosed() {
							adItem.destroy();
							adItem.onReward();
							adItem.onClosed();
						}

						@Override
						public void onClicked() {
							adItem.onClicked();
						}
					});

					// The tip is set before load, so it is in place when the interstitial is
					// built. Only app ads whose app is not reported as installed show it.
					if (nativeAd.isApp() && !nativeAd.isAppInstalled()) {
						mInterstitialAd.setTipsVisible(true);
						mInterstitialAd.setTipsText("点击安装");
					}

					mInterstitialAd.load();
				} else {
					adItem.onLoadFail(new AdError(3000));
				}
			}

			@Override
			public void onLoadFail(com.vivo.ad.model.AdError error) {
				Log.d(TAG, "Native Interstitial onLoadFail: "+error.toString());
				AdError adError = new AdError(3001);
				adError.setSdkCode(error.getErrorCode());
				adError.setSdkMsg(error.getErrorMsg());
				adItem.onLoadFail(adError);
			}
		});

	}

	@Override
	public void show(Activity activity) {
		if( mInterstitialAd != null ) {
			mInterstitialAd.show(activity);
		} else {
			destroy();
			onShowFailed(new AdError(3003, "no ad"));
		}
	}

	@Override
	public void destroy() {
		// The field is cleared first, so repeated calls do nothing, and a later show fails with
		// 3003.
		if( mInterstitialAd != null ) {
			NativePublicInterstitial tmp = mInterstitialAd;
			mInterstitialAd = null;
			tmp.destroy();
		}
	}
}
