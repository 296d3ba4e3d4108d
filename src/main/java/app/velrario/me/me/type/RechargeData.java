/*
 * Maps the data object of a recharge response field by field through Gson serialized names, with
 * only setters and getters and no logic. Money and the create, pay and update times arrive as
 * strings, so callers parse them if they need numbers or dates. The int fields invalid, status,
 * points_give and user_id read as 0 when their keys are missing. The pay_order_info key is decoded
 * into a nested PayOrdeInfo from the platform package. Unlike the Parcelable types beside it, this
 * class holds no Parcel code.
 */
package app.velrario.me.me.type;

import app.velrario.me.platform.type.PayOrdeInfo;

import com.google.gson.annotations.SerializedName;

public class RechargeData
{
	@SerializedName("create_time")
	private String mCreateTime;
	@SerializedName("invalid")
	private int mInvalid;
	/**
	 * Kept as a string, so its format is whatever the server sends and no rounding happens here.
	 */
	@SerializedName("money")
	private String mMoney;
	@SerializedName("pay_account")
	private String mPayAccount;
	@SerializedName("pay_order_info")
	private PayOrdeInfo mPayOrderInfo;
	@SerializedName("pay_other_info")
	private String mPayOtherInfo;
	@SerializedName("pay_platform")
	private String mPayPlatform;
	@SerializedName("pay_time")
	private String mPayTime;
	@SerializedName("points_give")
	private int mPointsGive;
	@SerializedName("recharge_code")
	private String mRechargeCode;
	@SerializedName("remark")
	private String mRemark;
	/**
	 * The numeric status and its status_name text are set independently; nothing here keeps them
	 * consistent.
	 */
	@SerializedName("status")
	private int mStatus;

	@SerializedName("status_name")
	private String mStatusName;
	@SerializedName("update_time")
	private String mUpdateTime;
	@SerializedName("user_id")
	private int mUserId;

	public void setCreateTime(String createTime)
	{
		mCreateTime = createTime;
	}

	public void setInvalid(int invalid)
	{
		mInvalid = invalid;
	}

	public void setMoney(String money)
	{
		mMoney = money;
	}

	public void setPayAccount(String payAccount)
	{
		mPayAccount = payAccount;
	}

	public void setPayOrderInfo(PayOrdeInfo payOrderInfo)
	{
		mPayOrderInfo = payOrderInfo;
	}

	public void setPayOtherInfo(String payOtherInfo)
	{
		mPayOtherInfo = payOtherInfo;
	}

	public void setPayPlatform(String payPlatform)
	{
		mPayPlatform = payPlatform;
	}

	public void setPayTime(String payTime)
	{
		mPayTime = payTime;
	}

	public void setPointsGive(int pointsGive)
	{
		mPointsGive = pointsGive;
	}

	public void setRechargeCode(String rechargeCode)
	{
		mRechargeCode = rechargeCode;
	}

	public void setRemark(String remark)
	{
		mRemark = remark;
	}

	public void setStatus(int status)
	{
		mStatus = status;
	}

	public void setStatusName(String statusName)
	{
		mStatusName = statusName;
	}

	public void setUpdateTime(String updateTime)
	{
		mUpdateTime = updateTime;
	}

	public void setUserId(int userId)
	{
		mUserId = userId;
	}

	public String getCreateTime()
	{
		return mCreateTime;
	}

	public int getInvalid()
	{
		return mInvalid;
	}

	public String getMoney()
	{
		return mMoney;
	}

	public String getPayAccount()
	{
		return mPayAccount;
	}

	public PayOrdeInfo getPayOrderInfo()
	{
		return mPayOrderInfo;
	}

	public String getPayOtherInfo()
	{
		return mPayOtherInfo;
	}

	public String getPayPlatform()
	{
		return mPayPlatform;
	}

	public String getPayTime()
	{
		return mPayTime;
	}

	public int getPointsGive()
	{
		return mPointsGive;
	}

	public String getRechargeCode()
	{
		return mRechargeCode;
	}

	public String getRemark()
	{
		return mRemark;
	}

	public int getStatus()
	{
		return mStatus;
	}

	public String getStatusName()
	{
		return mStatusName;
	}

	public String getUpdateTime()
	{
		return mUpdateTime;
	}

	public int getUserId()
	{
		return mUserId;
	}
}
