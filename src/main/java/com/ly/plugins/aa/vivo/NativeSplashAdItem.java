/*
 * Shows a splash ad built from native ad data. load asks NativeLoadData for data under the
 * placement id and takes one response with useLoadedDataForSplash. It wraps that response in a
 * NativeAd adapter and passes it to NativeAdUtil to create a NativePublicSplash, whose own load
 * then reports success or failure. Events from that splash are forwarded to this item's callbacks,
 * and destroy runs first on load failure, show failure and close. show needs mSplashAd to have
 * been set by that chain.
 */
package com.ly.plugins.aa.vivo;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseSplashAdItem;
import com.ly.child.ads.NativeAd;
import com.ly.child.ads.NativeAdUtil;
import com.ly.child.ads.NativePublicSplash;
import com.ly.child.ads.NativePublicSplashListener;
import com.vivo.ad.nativead.NativeResponse;

public class NativeSplashAdItem extends BaseSplashAdItem {
    public static final String TAG = "VivoAdsAgent";

    /**
     * Set only inside the load success path and cleared by destroy; show treats null as no ad.
     */
    private NativePublicSplash mSplashAd;

    public NativeSplashAdItem(AdParam adParam) {
        super(adParam);
    }

    @Override
    public void load(final Activity activity) {
        // The nested anonymous listeners need this alias to reach this item's callbacks, because
        // inside them `this` means the listener.
        final NativeSplashAdItem adItem = this;
        NativeLoadData.load(activity, getAdPlacementId(), new NativeLoadData.AdLoadListener() {
            @Override
            public void onLoadSuccess() {
                Log.d(TAG, "Native Splash onLoadSuccess");
                // A success callback alone is not enough: the cached data for this placement must
                // be non-empty, or the load fails with code 3000.
                boolean loaded = NativeLoadData.getLoadedDataSize(getAdPlacementId()) > 0;
                if (loaded) {
                    // Takes one cached response for splash use; a null result is treated the same
                    // as an empty cache.
                    final NativeResponse nativeResponse = NativeLoadData.useLoadedDataForSplash(getAdPlacementId());
                    if (nativeResponse == null) {
                        adItem.onLoadFail(new AdError(3000));
                    } else {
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
                            public String getIconUrl() {
                                return nativeResponse.getIconUrl();
                            }

                            @Override
                            public String getImgUrl() {
                                // Only the first image URL in the response's list is exposed.
                                return nativeResponse.getImgUrl().get(0);
                            }

                            @Override
                            public void onExposured(View view) {
                                // The view is registered with the response only at exposure;
                                // onClicked below does nothing.
                                nativeResponse.registerView(view, view);
                            }

                            @Override
                            public void onClicked(View view) {

                            }

                            @Override
                            public void destroy() {

                            }

                            @Override
                            public String getLogoUrl() {
                                return "";
                            }
                        };
                        // The adapter is wrapped with this item's own AdParam; the listener must
                        // be set before load is called below, or its results would go nowhere.
                        mSplashAd = NativeAdUtil.createNativePublicSplash(getAdParam(), nativeAd);
                        mSplashAd.setAdListener(new NativePublicSplashListener() {
                            @Override
                            public void onLoadSuccess() {
                                adItem.onLoadSuccess();
                            }

                            @Override
                            public void onLoadFail(AdError adError) {
                                // destroy runs before the failure is reported so that mSplashAd is
                                // already null when callers see it; a later show then fails with
                                // "no ad".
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
                        // This item reports load success only when this splash load succeeds, not
                        // when the native data arrives.
                        mSplashAd.load();
                    }
                } else {
                    adItem.onLoadFail(new AdError(3000));
                }
            }

            @Override
            public void onLoadFail(com.vivo.ad.model.AdError error) {
                Log.d(TAG, "Native Splash onLoadFail: " + error.toString());
                // SDK load errors are mapped to code 3001, keeping the SDK's own error code and
                // message on the error.
                AdError adError = new AdError(3001);
                adError.setSdkCode(error.getErrorCode());
                adError.setSdkMsg(error.getErrorMsg());
                adItem.onLoadFail(adError);
            }
        });
    }

    @Override
    public void show(Activity activity) {
        // mSplashAd is set as soon as the native data has been wrapped, even if the splash's own
        // load has not yet reported.
        if (mSplashAd != null) {
            mSplashAd.show(activity);
        } else {
            // With no splash, destroy does nothing and the show fails with code 3003 and message
            // "no ad".
            destroy();
            onShowFailed(new AdError(3003, "no ad"));
        }
    }

    @Override
    public void destroy() {
        if (mSplashAd != null) {
            // The field is cleared before the splash is destroyed, so a callback that re-enters
            // destroy finds null and returns; a second call does nothing.
            NativePublicSplash splash = mSplashAd;
            mSplashAd = null;
            splash.destroy();
        }
    }
}
