/*
 * Starts a fresh Backend before each test and stops it after, and talks to it over
 * HttpURLConnection with device, uid and token headers; uid and token stay empty until a login
 * fills them. One test checks how values packed into the path as name/value pairs are read, the
 * other the totals and deductions of a cart.
 */
package server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Rules of the backend stand-in that the app rests on without noticing when they break. */
public class BackendRulesTest {

	private Backend backend;
	private String uid = "";
	private String token = "";

	@Before
	public void setUp() throws Exception {
		backend = Backend.start();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private JsonObject call(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.bookservice.example" + path).openConnection();
		c.setRequestProperty("bef_device_id", "device-1");
		c.setRequestProperty("bef_uid", uid);
		c.setRequestProperty("bef_token", token);
		// A form turns the request into a POST with a UTF-8 url-encoded body; without one it stays
		// a GET.
		if (form != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		// The whole body is read as UTF-8 and must be a JSON object; getInputStream throws for an
		// HTTP error status.
		return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/** EduUrls.getUrlAppendPath writes "name//" for an empty value and %2F and %20 inside values. */
	@Test
	public void pathPairsKeepEmptyValuesAndEncodedSlashes() throws Exception {
		// birth_day// gives an empty value, stored as 0, and %2F and %20 are decoded inside
		// values; the response data is the code the saved child is looked up by.
		String code = call("/1.1/child/saveTempChild/avatar_pic_url/http%3A%2F%2Fhost%2Fa.jpg/birth_day//birth_month/2/"
				+ "birth_year/2021/child_sex/1/grade/LEVEL2/nick_name/Dou%20Dou/", null).get("data").getAsString();

		Store.Child child = backend.store.child(code);
		assertEquals("http://host/a.jpg", child.avatar);
		assertEquals(0, child.day);
		assertEquals(2, child.month);
		assertEquals("LEVEL2", child.grade);
		assertEquals("Dou Dou", child.nick);
	}

	/** Totals cover checked items at the chosen period; pledge comes from credit, then balance, then points pay. */
	@Test
	public void cartTotalsAndDeductions() throws Exception {
		// The cart is filled and set up while uid and token are still empty, and read only after
		// login.
		call("/1.1/cart/AddBook/volume_id/101,107,110/", null);
		call("/1.1/cart/CheckProduct", "volume_ids_str=101%2C107");
		call("/1.1/cart/ModifyRentDays/rent_days/14/", null);
		backend.store.grant("13800000000", -90, -150, -70);
		JsonObject login = call("/1.1/user/LoginByMobile/mobile/13800000000/login_password/e10adc3949ba59abbe56e057f20f883e/", null)
				.getAsJsonObject("data");
		uid = login.get("user_code").getAsString();
		token = login.get("login_token").getAsString();

		JsonObject order = call("/1.1/cart/GetCartInfo", null).getAsJsonObject("data").getAsJsonObject("order");
		assertEquals(3, order.getAsJsonArray("items").size());
		assertEquals(12, order.get("total_rent").getAsInt());
		assertEquals(90, order.get("total_pledge").getAsInt());
		assertEquals(0, order.get("express_fee").getAsDouble(), 0);
		// The three deductions, 30, 10 and 50, add up to the 90 of pledge.
		assertEquals(30, order.get("cash_pledge_credit_freezed").getAsDouble(), 0);
		assertEquals(10, order.get("rent_balance_paid").getAsDouble(), 0);
		assertEquals(50, order.get("used_point_paid").getAsDouble(), 0);
		assertEquals(57, order.get("need_pay_money").getAsDouble(), 0);
	}
}
