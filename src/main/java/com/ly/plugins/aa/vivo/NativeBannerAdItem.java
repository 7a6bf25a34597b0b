/*
 * Banner item built from cached native ad data rather than an SDK banner view. load asks
 * NativeLoadData for the placement and takes one usable response. It wraps that response in a
 * NativeAd adapter and hands it to NativeAdUtil, which builds a NativePublicBanner whose events
 * are passed to this item. Load success is reported only when that banner's own load succeeds.
 * show then displays the built banner.
 */
package com.ly.plugins.aa.vivo;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseBannerAdItem;
import com.ly.child.ads.NativeAd;
import com.ly.child.ads.NativeAdUtil;
import com.ly.child.ads.NativePublicBanner;
import com.ly.child.ads.NativePublicBannerListener;
import com.ly.plugins.aa.VivoAdsAgent;
import com.vivo.ad.nativead.NativeResponse;

public class NativeBannerAdItem extends BaseBannerAdItem {

	public static final String TAG = VivoAdsAgent.TAG;

	public NativeBannerAdItem(AdParam param) {
		super(param);
	}

	private NativePublicBanner mBannerAd;

	@Override
	public void load(Activity activity) {
		final NativeBannerAdItem adItem = this;

		NativeLoadData.load(activity, getAdPlacementId(), new NativeLoadData.AdLoadListener() {
			@Override
			public void onLoadSuccess() {
				Log.d(TAG, "Native Banner onLoadSuccess");
				// NativeLoadData can leave a cache size of zero after a request whose responses
				// were all null; that case fails with 3000 before any entry is taken.
				if (NativeLoadData.getLoadedDataSize(getAdPlacementId()) > 0) {
					final NativeResponse nativeResponse = NativeLoadData.useLoadedDataForBanner(getAdPlacementId());
					// Null means every cached entry lacked a title, description or icon. Those
					// entries are already removed, so the next load requests fresh data.
					if (nativeResponse == null) {
						adItem.onLoadFail(new AdError(3000));
						return;
					}

					NativeAd nativeAd = new NativeAd() {

						@Override
						public boolean isApp() {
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
							// Only the first image URL is used, and an empty list gives an empty
							// string.
							return nativeResponse.getImgUrl().isEmpty() ? "" : nativeResponse.getImgUrl().get(0);
						}

						@Override
						public void onClicked(View view) {

						}

						@Override
						public void onExposured(View view) {
							// Exposure registers the shown view with the response, passing the
							// same view as both arguments.
							nativeResponse.registerView(view, view);
						}

						@Override
						public void destroy() {

						}
					};

					mBannerAd = NativeAdUtil.createNativePublicBanner(adItem.getAdParam(), nativeAd);
					mBannerAd.setAdListener(new NativePublicBannerListener() {
						@Override
						public void onLoadSuccess() {
							adItem.onLoadSuccess();
						}

						// Failures and close destroy the banner before notifying, so mBannerAd is
						// already null when callers hear of it.
						@Override
						public void onLoadFail(final AdError adError) {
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

						@Override
						public void onClosed() {
							adItem.destroy();
							adItem.onClosed();
						}

						@Override
						public void onClicked() {
							adItem.onClicked();
						}
					});
					mBannerAd.load();
				} else {
					adItem.onLoadFail(new AdError(3000));
				}
			}

			@Override
			public void onLoadFail(com.vivo.ad.model.AdError error) {
				Log.d(TAG, "Native Banner onLoadFail: "+error.toString());

				AdError adError = new AdError(3001);
				adError.setSdkCode(error.getErrorCode());
				adError.setSdkMsg(error.getErrorMsg());

				adItem.onLoadFail(adError);
			}
		});
	}

	@Override
	public void show(Activity activity) {
		if( mBannerAd != null ) {
			mBannerAd.show(activity);
		} else {
			// Here the failure is reported before destroy, while the other items destroy first.
			onShowFailed(new AdError(3003, "no ad"));
			destroy();
		}
	}

	@Override
	public void destroy() {
		if( mBannerAd != null ) {
			// Clearing the field first makes repeated calls return without destroying the banner
			// twice.
			NativePublicBanner tmp = mBannerAd;
			mBannerAd = null;
			tmp.destroy();
		}
	}

}
