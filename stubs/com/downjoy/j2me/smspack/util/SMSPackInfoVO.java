package com.downjoy.j2me.smspack.util;

/**
 * 替身: 当乐 (Downjoy) 短信计费包 SMSPackInfoVO, 值由 SMSPackInfoReader 按其参数填入。
 * 没有免费短信 (免费号码与内容为 null)。
 */
public class SMSPackInfoVO {
	String title;
	int unitPrice;
	String feeNum;
	String feeContent;

	public String getFeeSMSTitle() {
		return title;
	}

	public int getFeeSMSUnitPrice() {
		return unitPrice;
	}

	public String getFeeSMSNum() {
		return feeNum;
	}

	public String getFeeSMSContent() {
		return feeContent;
	}

	public String getFreeSMSNum() {
		return null;
	}

	public String getFreeSMSContent() {
		return null;
	}
}
