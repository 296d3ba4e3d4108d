package app.velrario.me.platform;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.velrario.me.base.EducateSettings;
import app.velrario.me.platform.type.ALiPayOrderData;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Builds and signs the order string handed to the Alipay PayTask: key="value" pairs joined by
 * '&', then &sign="..."&sign_type="RSA" appended by the caller.
 */
public class AliPayUtils {

	private static final String TAG = "AliPayUtils";

	/**
	 * Returns "" when the order has no trade number, which the caller shows as an empty order.
	 */
	public static String buildOrderInfo(ALiPayOrderData order) {
		if (order == null || TextUtils.isEmpty(order.getOutTradeNo())) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		append(sb, "partner", EducateSettings.PARTNER);
		append(sb, "seller_id", EducateSettings.SELLER);
		append(sb, "out_trade_no", order.getOutTradeNo());
		append(sb, "subject", order.getSubject());
		append(sb, "body", order.getBody());
		append(sb, "total_fee", String.valueOf(order.getTotalFee()));
		append(sb, "notify_url", order.getNotifyUrl());
		append(sb, "service", "mobile.securitypay.pay");
		append(sb, "payment_type", String.valueOf(order.getPaymentType()));
		append(sb, "_input_charset", "utf-8");
		append(sb, "it_b_pay", order.getItBPay());
		return sb.toString();
	}

	private static void append(StringBuilder sb, String key, String value) {
		if (TextUtils.isEmpty(value)) {
			return;
		}
		if (sb.length() > 0) {
			sb.append('&');
		}
		sb.append(key).append("=\"").append(value).append('"');
	}

	/**
	 * SHA1withRSA over the UTF-8 content with the PKCS#8 key EducateSettings.RSA_PRIVATE, Base64
	 * encoded. Returns "" when the key cannot be used.
	 */
	public static String sign(String content) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(EducateSettings.RSA_PRIVATE, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			Log.w(TAG, "sign failed", e);
			return "";
		}
	}

	public static String getSignType() {
		return "sign_type=\"RSA\"";
	}
}
