/*
 * Registers user endpoints on the Backend, each turning a Request into a Reply by reading and
 * changing the shared Store's users, passports, SMS codes and sessions. SMS codes are checked per
 * purpose (reg, passport, reset) and removed after registration, a passport sign-in or bind, or a
 * password reset succeeds. An unbound passport sign-in creates a temp user and answers result 10
 * with its user_code; bindMobile turns that user into an account, while checkPassport repoints its
 * passports to the mobile's existing account. Password changes rotate the user's sessions, and
 * index returns null user_info when no stored user matches the request.
 */
package server;

import com.google.gson.JsonObject;

import java.util.Map;

import static server.Store.map;

/** Stands in for the backend's user endpoints: accounts, SMS codes, sign-in, the "me" home and login passwords (api.md §4.5). */
final class UserApi {

	private final Store store;

	UserApi(Backend b) {
		store = b.store;
		b.on("/1.1/user/SendRegSmsCode", r -> send(r, "reg", "mobile", false));
		b.on("/1.1/user/CheckRegSmsCode", r -> check(r, "reg", "mobile", "code"));
		b.on("/1.1/user/RegistByMobile", this::register);
		b.on("/1.1/user/SendPassportRegSmsCode", r -> send(r, "passport", "mobile", null));
		b.on("/1.1/user/CheckPassportRegSmsCode", this::checkPassport);
		b.on("/1.1/user/BindLoginMobile", this::bindMobile);
		b.on("/1.1/user/LoginByMobile", this::login);
		b.on("/1.1/user/LoginByPassport", this::loginByPassport);
		b.on("/1.1/user/index", this::index);
		b.on("/1.1/user/SendResetLoginPasswordVerifyCode", r -> send(r, "reset", "mobile", true));
		b.on("/1.1/user/CheckResetLoginPasswordVerifyCode", r -> check(r, "reset", "mobile", "verify_code"));
		b.on("/1.1/user/ResetLoginPassword", this::resetPassword);
		b.on("/1.1/user/UpdateLoginPassword", this::updatePassword);
		b.on("/1.1/user/enablePush", this::enablePush);
	}

	/** Sends a code; registered: true = the mobile must have an account, false = must not, null = either. */
	private Reply send(Request r, String purpose, String key, Boolean registered) {
		String mobile = r.param(key, "");
		if (!mobile.matches("1\\d{10}")) {
			return Reply.fail(1, "请输入正确的手机号");
		}
		if (registered != null && registered != (store.userByMobile(mobile) != null)) {
			return Reply.fail(1, registered ? "该手机号尚未注册" : "该手机号已注册");
		}
		store.sendSms(purpose, mobile);
		return Reply.ok(null);
	}

	private Reply check(Request r, String purpose, String mobileKey, String codeKey) {
		return store.checkSms(purpose, r.param(mobileKey, ""), r.param(codeKey, "")) ? Reply.ok(null) : Reply.fail(1, "验证码错误");
	}

	private Reply register(Request r) {
		String mobile = r.param("mobile", "");
		String password = r.param("login_password", "");
		if (!store.checkSms("reg", mobile, r.param("check_code", ""))) {
			return Reply.fail(1, "验证码错误");
		}
		if (store.userByMobile(mobile) != null) {
			return Reply.fail(1, "该手机号已注册");
		}
		if (password.length() < 6) {
			return Reply.fail(1, "密码至少6位");
		}
		Store.User u = store.newUser();
		u.mobile = mobile;
		u.password = Store.md5(password);
		u.nick = "用户" + mobile.substring(mobile.length() - 4);
		store.smsCodes.remove("reg:" + mobile);
		return Reply.ok(store.login(u, r));
	}

	/**
	 * The mobile has an account: the passport (if any: none is quick login by phone) joins it and the
	 * user is signed in; else the app asks for a password.
	 */
	private Reply checkPassport(Request r) {
		String mobile = r.param("mobile", "");
		if (!store.checkSms("passport", mobile, r.param("code", ""))) {
			return Reply.fail(1, "验证码错误");
		}
		Store.User temp = store.users.get(r.param("user_code", ""));
		Store.User u = store.userByMobile(mobile);
		if (u == null || temp != null && !temp.temp) {
			return Reply.ok(null);
		}
		if (temp != null) {
			for (Map.Entry<String, Store.User> e : store.passports.entrySet()) {
				if (e.getValue() == temp) {
					e.setValue(u);
				}
			}
			store.users.remove(temp.code);
		}
		store.smsCodes.remove("passport:" + mobile);
		return Reply.ok(store.login(u, r));
	}

	/** The passport's temp user (or, with no user_code, a new one: quick login by phone) becomes an account with this mobile. */
	private Reply bindMobile(Request r) {
		String mobile = r.param("login_mobile", "");
		Store.User temp = store.users.get(r.param("user_code", ""));
		if (!store.checkSms("passport", mobile, r.param("code", ""))) {
			return Reply.fail(1, "验证码错误");
		}
		if (temp == null ? !r.param("user_code", "").isEmpty() : !temp.temp) {
			return Reply.fail(1, "请重新登录");
		}
		if (store.userByMobile(mobile) != null) {
			return Reply.fail(1, "该手机号已注册");
		}
		if (temp == null) {
			temp = store.newUser();
			temp.nick = "用户" + mobile.substring(mobile.length() - 4);
		}
		temp.temp = false;
		temp.mobile = mobile;
		temp.password = Store.md5(r.param("login_password", ""));
		store.smsCodes.remove("passport:" + mobile);
		return Reply.ok(store.login(temp, r));
	}

	private Reply login(Request r) {
		Store.User u = store.userByMobile(r.param("mobile", ""));
		if (u == null || !u.password.equalsIgnoreCase(r.param("login_password", ""))) {
			return Reply.fail(1, "手机号或密码错误");
		}
		return Reply.ok(store.login(u, r));
	}

	/** Bound passports sign in; a new one gets a temp user and result 10 (bind a mobile first). */
	private Reply loginByPassport(Request r) {
		String key = r.param("passport_method", "") + ":" + r.param("passport_token", "");
		if (r.param("passport_token", "").isEmpty()) {
			return Reply.fail(1, "登录失败");
		}
		Store.User u = store.passports.get(key);
		if (u == null) {
			u = store.newUser();
			u.temp = true;
			u.nick = r.param("nick_name", "");
			u.avatar = r.param("avatar_url", "");
			u.sex = r.intParam("user_sex", 0);
			store.passports.put(key, u);
		}
		if (u.temp) {
			return Reply.of(10, "请绑定手机号", map("user_code", u.code));
		}
		return Reply.ok(store.login(u, r));
	}

	/** The me home; user_info null tells the app it is logged out. */
	private Reply index(Request r) {
		Store.User u = r.user() == null ? null : store.users.get(r.user());
		Map<String, Object> info = null;
		Map<String, Object> firstChild = null;
		int[] counts = new int[7];
		if (u != null) {
			info = map("user_code", u.code, "nick", u.nick, "nick_name", u.nick, "title", u.nick, "avatar_pic_url", u.avatar,
					"level_name", store.cfg("level_name"), "bind_mobile", u.mobile, "user_sex", u.sex,
					"pay_password", u.payPassword.isEmpty() ? "" : "1");
			Store.Child c = store.currentChild(u.code);
			if (c != null) {
				firstChild = store.childDetail(c);
				firstChild.put("child_age", store.childAge(c));
				firstChild.put("childId", c.code);
				firstChild.put("parentCode", u.code);
			}
			for (Store.Order o : store.ordersOf(u.code, 0)) {
				counts[o.status]++;
			}
		}
		JsonObject share = store.config.getAsJsonObject("share_friends");
		return Reply.ok(map("user_info", info, "first_child", firstChild, "user_balance", store.balanceJson(u),
				"order_statis", map("wait_pay_orders_num", counts[1], "wait_receive_orders_num", counts[3],
						"wait_return_orders_num", counts[4], "finish_orders_num", counts[5]),
				"share_friends", map("title", share.get("title").getAsString(), "content", share.get("content").getAsString(),
						"url", r.baseUrl() + share.get("url").getAsString()),
				"push_info", map("enable_push", u == null ? 1 : u.push)));
	}

	private Reply resetPassword(Request r) {
		String mobile = r.param("mobile", "");
		Store.User u = store.userByMobile(mobile);
		if (!store.checkSms("reset", mobile, r.param("verify_code", "")) || u == null) {
			return Reply.fail(1, "验证码错误");
		}
		u.password = r.param("password", "");
		store.sessions.rotate(u.code);
		store.smsCodes.remove("reset:" + mobile);
		return Reply.ok(null);
	}

	private Reply updatePassword(Request r) {
		Store.User u = r.user() == null ? null : store.users.get(r.user());
		if (u == null) {
			return Backend.NOT_LOGGED_IN;
		}
		if (!u.password.equalsIgnoreCase(r.param("old_password", ""))) {
			return Reply.fail(1, "原密码错误");
		}
		u.password = r.param("new_password", "");
		store.sessions.rotate(u.code);
		return Reply.ok(null);
	}

	private Reply enablePush(Request r) {
		Store.User u = r.user() == null ? null : store.users.get(r.user());
		if (u == null) {
			return Backend.NOT_LOGGED_IN;
		}
		u.push = "1".equals(r.param("enable")) ? 1 : 0;
		return Reply.ok(map("enable_push", u.push));
	}
}
