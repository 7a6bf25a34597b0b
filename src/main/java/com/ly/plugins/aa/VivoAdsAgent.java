/*
 * Initializes the ad SDK on demand and produces the splash, banner, interstitial and rewarded
 * video items for this SDK. init reports success at once. The real SDK setup happens in
 * loadAdSource through initSdk, which keeps the last initialized app id in mCurrentInitedSdkAppid.
 * VivoNativeAdsAgent calls initSdk on the singleton from getInstance, so both agents share that
 * one record and the SDK is set up once per app id.
 */
package com.ly.plugins.aa;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.ly.child.BaseAdAgent;
import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.AdSourceParam;
import com.ly.child.ads.BaseBannerAdItem;
import com.ly.child.ads.BaseInterstitialAdItem;
import com.ly.child.ads.BaseSplashAdItem;
import com.ly.child.ads.BaseVideoAdItem;
import com.ly.plugins.aa.vivo.BannerAdItem;
import com.ly.plugins.aa.vivo.InterstitialAdItem;
import com.ly.plugins.aa.vivo.RewardVideoAdItem;
import com.ly.plugins.aa.vivo.SplashAdItem;
import com.ly.utils.AppInfoUtil;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;

import java.util.ArrayList;
import java.util.List;

public class VivoAdsAgent extends BaseAdAgent {

	public static final String TAG = "VivoAdsAgent";
	public static final String AGENTNAME = "Vivo";

	private static VivoAdsAgent mInstance;
	/**
	 * Creates the shared instance on the first call; later calls return the same object, which
	 * holds the initialized app id.
	 */
	public static VivoAdsAgent getInstance() {
		if( mInstance == null ) {
			mInstance = new VivoAdsAgent();
		}
		return mInstance;
	}
	
	private String mCurrentInitedSdkAppid;
	
	public List<String> getNecessaryPermissionList() {
		return new ArrayList<String>() {
			{
				add(Manifest.permission.READ_PHONE_STATE);
				add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
		};
	}
	public List<String> getOptionalPermissionList() {
		return new ArrayList<String>() {
			{
				add(Manifest.permission.WRITE_CALENDAR);
				add(Manifest.permission.ACCESS_FINE_LOCATION);
			}
		};
	}
	/**
	 * Returns the necessary permissions that are not yet granted. The runtime check runs only when
	 * both the device and the app's target are API 23 or later. Otherwise the list is empty and
	 * initSdk treats every permission as present.
	 */
	private List<String> getMissingNecessaryPermissions(Activity activity) {
		List<String> result = new ArrayList<>();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AppInfoUtil.getTargetSdkVersion() >= Build.VERSION_CODES.M) {
			List<String> list = getNecessaryPermissionList();
			for (String permission : list) {
				boolean hasPermission = (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
				if( !hasPermission ) {
					result.add(permission);
				}
			}
		}
		return result;
	}
	
	@Override
	public void init(Activity activity) {
		onInitSuccess();
	}
	
	@Override
	public void loadAdSource(Activity activity, AdSourceParam param) {
		// A failed init, from an empty app id or a missing permission, is reported as error 1001.
		// Nothing here asks the user for the missing permissions.
		if (initSdk(activity, param.getAppId())) {
			onAdSourceLoadSuccess();
		} else {
			onAdSourceLoadFail(new AdError(1001));
		}
	}
	
	/**
	 * Example: a first call with id "A" and all permissions granted initializes the SDK and stores
	 * "A". A second call with "A" returns true at the first check. A later call with "B"
	 * initializes again and replaces "A". An empty id returns false, as does any missing
	 * permission, and the stored id stays unchanged.
	 */
	protected boolean initSdk(Activity activity, String appId) {
		if (!TextUtils.isEmpty(mCurrentInitedSdkAppid) && appId.equals(mCurrentInitedSdkAppid)) {
			return true;
		}
		
		if( !TextUtils.isEmpty(appId) && !appId.equals(mCurrentInitedSdkAppid) ) {
			List<String> missing = getMissingNecessaryPermissions(activity);
			if( missing.isEmpty() ) {
				VivoAdManager.getInstance().init(activity.getApplication(), appId);
				VOpenLog.setEnableLog(AppInfoUtil.isDebug());
				mCurrentInitedSdkAppid = appId;
				return true;
			}
		}
		return false;
	}

	protected boolean isInitedSdk() {
		return !TextUtils.isEmpty(mCurrentInitedSdkAppid);
	}
	
	@Override
	public BaseSplashAdItem createSplashAd(AdParam param) {
		return new SplashAdItem(param);
	}
	
	@Override
	public BaseBannerAdItem createBannerAd(AdParam param) {
		return new BannerAdItem(param);
	}

	public BaseInterstitialAdItem createInterstitialAd(AdParam param) {
		return new InterstitialAdItem(param);
	}

	public BaseVideoAdItem createVideoAd(AdParam param) {
		return new RewardVideoAdItem(param);
	}
	
	@Override
	public String getAdAgentName() {
		return AGENTNAME;
	}
	
}
