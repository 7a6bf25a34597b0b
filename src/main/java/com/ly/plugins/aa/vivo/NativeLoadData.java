/*
 * Process-wide cache of native ad responses keyed by placement id, shared by the native banner,
 * interstitial and splash items. load reports success at once when a placement already has
 * entries. Otherwise it requests native ads and appends every non-null response before reporting.
 * The use methods then remove entries from the front, so each response is handed out at most once.
 */
package com.ly.plugins.aa.vivo;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NativeLoadData {
	/**
	 * Lists stay in the map even when emptied, so a size of 0 can mean either no list or an
	 * emptied one.
	 */
	public static Map<String, List<NativeResponse>> m_loadDatas = new HashMap<>();

	public interface AdLoadListener {
		public void onLoadSuccess();
		public void onLoadFail(com.vivo.ad.model.AdError error);
	}

	public static void load(Activity activity, final String posId, final AdLoadListener adLoadListener) {
		synchronized (m_loadDatas) {
			List<NativeResponse> list = m_loadDatas.get(posId);
			// With cached data no request is made, and the listener runs synchronously while still
			// inside the lock.
			if (list != null && list.size() >= 1) {
				adLoadListener.onLoadSuccess();
			} else {
				NativeAdParams params = new NativeAdParams.Builder(posId).build();
				VivoNativeAd nativeAd = new VivoNativeAd(activity, params, new NativeAdListener() {
					@Override
					public void onADLoaded(List<NativeResponse> list) {
						// Example: with an empty cache, two responses for placement "p" produce
						// the list [r1, r2] under "p", and nulls in the SDK list are skipped.
						for (NativeResponse r : list) {
							if (r != null) {
								List<NativeResponse> cachedList = m_loadDatas.get(posId);
								if (cachedList == null) {
									cachedList = new ArrayList<>();
								}
								cachedList.add(r);
								m_loadDatas.put(posId, cachedList);
							}
						}
						// Success is reported even if every response was null, so callers must
						// check getLoadedDataSize.
						adLoadListener.onLoadSuccess();
					}

					@Override
					public void onNoAD(com.vivo.ad.model.AdError error) {
						adLoadListener.onLoadFail(error);
					}

					@Override
					public void onClick(NativeResponse nativeResponse) {

					}
				});

				nativeAd.loadAd();
			}
		}
	}

	public static int getLoadedDataSize(String posId) {
		List<NativeResponse> list = m_loadDatas.get(posId);
		if (list != null) {
			return list.size();
		}
		return 0;
	}

	/**
	 * Delegates to the splash filter, so it also requires an image URL.
	 */
	public static NativeResponse useLoadedData(String posId){
		return useLoadedDataForSplash(posId);
	}

	/**
	 * Callers check getLoadedDataSize first, because a missing list for posId would have no
	 * iterator. Example: [A without icon, B complete, C] returns B and leaves [C].
	 */
	public static NativeResponse useLoadedDataForBanner(String posId) {
		synchronized (m_loadDatas) {
			NativeResponse result = null;
			List<NativeResponse> list = m_loadDatas.get(posId);
			Iterator<NativeResponse> iter = list.iterator();
			while(iter.hasNext()){
				NativeResponse r = iter.next();

				// Takes the first entry with title, description and icon. Skipped entries are
				// dropped too, so a cache of unusable entries empties and the next load requests.
				iter.remove();
				if( !TextUtils.isEmpty(r.getTitle())
						&& !TextUtils.isEmpty(r.getDesc())
						&& !TextUtils.isEmpty(r.getIconUrl()) ){
					result = r;
					break;
				}
			}

			return result;
		}
	}

	public static NativeResponse useLoadedDataForInterstitial(String posId) {
		synchronized (m_loadDatas) {
			NativeResponse result = null;
			List<NativeResponse> list = m_loadDatas.get(posId);
			// There is no field filter here: the head entry is returned and removed, leaving later
			// entries for the next call.
			if (!list.isEmpty()) {
				result = list.get(0);
				list.remove(0);
			}

			return result;
		}
	}

	public static NativeResponse useLoadedDataForSplash(String posId){
		synchronized (m_loadDatas) {
			NativeResponse result = null;
			List<NativeResponse> list = m_loadDatas.get(posId);
			Iterator<NativeResponse> iter = list.iterator();
			while(iter.hasNext()){
				NativeResponse r = iter.next();

				// We do not show native ad in splash ad when the item don't have img url. Skipped
				// entries are dropped, as for the banner.
				iter.remove();
				if( !TextUtils.isEmpty(r.getTitle())
						&& !TextUtils.isEmpty(r.getDesc())
						&& !TextUtils.isEmpty(r.getIconUrl())
						&& r.getImgUrl().size() > 0 ) {
					result = r;
					break;
				}
			}

			return result;
		}
	}


}
