package app.velrario.me.platform;

import app.velrario.me.common.utils.EduCommonUtils;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * Builds the WeChat app-pay request for a prepay id returned by the backend, signed with the
 * merchant API key (MD5 over the sorted fields, upper case).
 */
public class PayRequestFactory {

	public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
	public static final String PARTNER_ID = "YOUR_WEIXIN_PARTNER_ID";
	public static final String API_KEY = "YOUR_WEIXIN_API_KEY";

	public static PayReq createPayReq(String prepayId) {
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = PARTNER_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = Long.toHexString(new Random().nextLong());
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		String content = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
				+ "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
				+ "&key=" + API_KEY;
		try {
			req.sign = EduCommonUtils.encryptMD5ToHex(content.getBytes("UTF-8")).toUpperCase();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return req;
	}
}
