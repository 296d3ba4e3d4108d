/*
 * Payload of a ShareBean response grouping the current user's counts, an ad banner, exchange
 * totals and the exchange_order_telphone string. Gson fills each nested object from the matching
 * nested JSON object, and a missing key leaves that field null.
 */
package app.velrario.me.swap.type;

import app.velrario.me.common.type.AppAdBanner;

import com.google.gson.annotations.SerializedName;

public class ShareBeanData{

	@SerializedName("current_user")
	private CurrentUser mCurrentUser;

	@SerializedName("ad_banner")
	private AppAdBanner mAdBanner;

	@SerializedName("exchange_total")
	private ExchangeTotal mExchangeTotal;

	/**
	 * Kept as the raw string from the JSON.
	 */
	@SerializedName("exchange_order_telphone")
	private String mExchangeOrderTelphone;

	public AppAdBanner getAdBanner(){
		return mAdBanner;
	}

	public CurrentUser getCurrentUser(){
		return mCurrentUser;
	}

	public String getExchangeOrderTelphone(){
		return mExchangeOrderTelphone;
	}

	public ExchangeTotal getExchangeTotal(){
		return mExchangeTotal;
	}

	public void setAdBanner(AppAdBanner adBanner){
		mAdBanner = adBanner;
	}

	public void setCurrentUser(CurrentUser currentUser){
		mCurrentUser = currentUser;
	}

	public void setExchangeOrderTelphone(String exchangeOrderTelphone){
		mExchangeOrderTelphone = exchangeOrderTelphone;
	}

	public void setExchangeTotal(ExchangeTotal exchangeTotal){
		mExchangeTotal = exchangeTotal;
	}
}
